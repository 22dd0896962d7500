/*
 * Bundles five PostFeedPage actions into one Function0, with kind choosing which runs against the
 * owning page. Each branch returns Unit.INSTANCE.
 */
package app.ui;

import com.zalrinex.nativeapp.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionHandler implements Function0 {
    public final int kind;
    public final PostFeedPage owner;

    public ActionHandler(PostFeedPage postFeedPage, int i) {
        this.kind = i;
        this.owner = postFeedPage;
    }

    @Override // functions.ActionCallback
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                PagedListController pagedListController = this.owner.feedAdapter;
                // Does nothing when the page has no feed adapter yet, so this kind is harmless
                // before the feed exists.
                if (pagedListController != null) {
                    pagedListController.reset(false);
                }
                return Unit.INSTANCE;
            case 1:
                MainActivity mainActivity = this.owner.activity;
                // Opens whatever URL the prefs hold under "appPromoAndroidUrl".
                mainActivity.openUrl(mainActivity.getPrefs().getString("appPromoAndroidUrl"));
                return Unit.INSTANCE;
            case 2:
                this.owner.scrollToMatchingPost();
                return Unit.INSTANCE;
            case 3:
                this.owner.resetState(true);
                return Unit.INSTANCE;
            default:
                // Any kind other than 0 to 3 lands here and pushes the "create_post" page.
                MainActivity.pushPage(this.owner.activity, "create_post", null, null, 30);
                return Unit.INSTANCE;
        }
    }
}
