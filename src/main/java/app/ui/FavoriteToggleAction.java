/*
 * Applies a favorite toggle to a conversation when invoked. It writes "1" or "0" under favorited
 * in the conversation JSON, refreshes the screen's paged list if there is one, and posts a
 * DispatchRunnable of kind 20 with a notice key for pinning or removal. Any throwable is rethrown
 * as it is.
 */
package app.ui;

import com.zalrinex.nativeapp.MainActivity;

import org.json.JSONObject;

import app.ads.DispatchRunnable;

// Stores the new favorite flag on the conversation, refreshes the list and posts the matching notice.
public final class FavoriteToggleAction implements kotlin.jvm.functions.Function0 {
    public final SocialScreen owner;
    public final JSONObject json;
    public final boolean favorite;

    public FavoriteToggleAction(JSONObject jSONObject, boolean z, SocialScreen socialScreen) {
        this.json = jSONObject;
        this.favorite = z;
        this.owner = socialScreen;
    }

    @Override // f7.a_2
    public final Object invoke() {
        try {
            // Both the notice key and the stored flag follow favorite: true gives the pinned key
            // and "1", false gives the removed key and "0".
            String status = "conversation_removed_as_favorite";
            if (this.favorite) {
                status = "conversation_pinned_as_favorite";
            }
            JSONObject jSONObject = this.json;
            String str = "0";
            if (this.favorite) {
                str = "1";
            }
            // Written in place on the JSON object passed in, before the list is refreshed.
            jSONObject.put("favorited", str);
            PagedListController list = this.owner.list;
            // With no list yet, the JSON is still updated and the notice still posted.
            if (list != null) {
                list.refresh();
            }

            MainActivity activity = this.owner.activity;
            activity.handler.post(new DispatchRunnable(activity, 20, status));
            return kotlin.Unit.INSTANCE;
        } catch (Throwable exc) {
            throw rethrow(exc);
        }
    }

    // Passes checked exceptions on unchanged.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
