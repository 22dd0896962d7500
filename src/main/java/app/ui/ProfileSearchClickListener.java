/*
 * Click handler with two uses. Kind 0 opens the profile page on a PostFeedPage for the id held in
 * data. Other kinds rerun the username search on a SocialScreen. They save the typed text in
 * state, cancel and drop every pending request, strip the root down to its first child, and
 * install a new PagedListController whose parameters and rows come from QueryMapper.
 */
package app.ui;

import android.view.View;

import com.zalrinex.nativeapp.MainActivity;

import java.util.ArrayList;

// Opens a profile, or reruns the username search with the typed query.
public final class ProfileSearchClickListener implements View.OnClickListener {
    public final RoutePage target;
    public final Object data;
    public final int kind;

    public ProfileSearchClickListener(RoutePage screen, Object callback, int kind) {
        this.kind = kind;
        this.target = screen;
        this.data = callback;
    }

    @Override
    public final void onClick(View view) {
        try {
            switch (this.kind) {
                case 0:
                    RoutePage screen = (PostFeedPage) this.target;
                    // For kind 0, data carries the profile id string.
                    MainActivity.pushPage(screen.activity, "profile", (String) this.data, null, 28);
                    return;
                default:
                    SocialScreen page = (SocialScreen) this.target;
                    SafeEditText searchInput = (SafeEditText) this.data;
                    // Saved first because QueryMapper kind 0 reads query from state when it builds
                    // the request.
                    page.state.put("query", searchInput.getText().toString());

                    ArrayList<CancellableRequest> requestList = page.pendingRequests;
                    int k = 0;
                    // Every earlier request is cancelled before the list is cleared, rather than
                    // just dropped from it.
                    for (int size = requestList.size(); k < size; ++k) {
                        CancellableRequest previousRequest = requestList.get(k);
                        previousRequest.cancel();
                    }
                    requestList.clear();

                    // Child 0 is kept and index 1 is removed until one child remains; with 4
                    // children this removes three times.
                    while (page.getRoot().getChildCount() > 1) {
                        page.getRoot().removeViewAt(1);
                    }

                    // QueryMapper 0 supplies the request parameters and QueryMapper 1 builds the
                    // card for each result item.
                    page.list = new PagedListController(page, "searchUsername", new QueryMapper(page, 0), 0, null, false, false, false, false, false, new QueryMapper(page, 1), 1016);
                    return;
            }
        } catch (Throwable exc) {
            throw rethrow(exc);
        }
    }

    // Passes checked exceptions on unchanged.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
