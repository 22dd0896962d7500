/*
 * Adapts a page to a no-argument function: invoking it hands the page's activity and the stored
 * argument list to MainActivity.openGallery and returns Unit. The stored kind is checked, but
 * every value of it leads to the same call.
 */
package app.ui;

import com.zalrinex.nativeapp.MainActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActivityAction implements Function0 {
    public final int kind;
    public final SocialScreen page;
    public final List args;

    public ActivityAction(SocialScreen socialScreen, List list, int i) {
        this.kind = i;
        this.page = socialScreen;
        this.args = list;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                MainActivity.openGallery(page.activity, args, 0, null, 6);
                return Unit.INSTANCE;
            default:
                MainActivity.openGallery(page.activity, args, 0, null, 6);
                return Unit.INSTANCE;
        }
    }
}
