/*
 * Writes each rating bar change straight into the owner's profile JSON under "rating". It ignores
 * whether the user or code made the change, so setting the rating from code also updates the
 * profile.
 */
package app.ui;

import android.widget.RatingBar;

import org.json.JSONException;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final ProfileEditor owner;

    public RatingChangeListener(ProfileEditor profilePage) {
        this.owner = profilePage;
    }

    public final void onRatingChanged(RatingBar ratingBar, float f, boolean z) {
        try {
            // JSONObject.put declares the checked JSONException, which is rethrown here without
            // being wrapped.
            this.owner.profile.put("rating", Float.valueOf(f));
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
