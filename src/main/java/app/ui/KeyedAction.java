/*
 * Holds a key and a feed page for one of two actions. Kind 0 calls page.switchTab(key); any other
 * kind, not only 1, pushes the profile route with key as its id. Every call returns Unit.
 */
package app.ui;

import com.zalrinex.nativeapp.MainActivity;

/**
 * A post feed action on a key: kind 0 switches the feed to the tab named by the key, kind 1 opens
 * the profile of the user whose id is the key.
 */
public final class KeyedAction implements kotlin.jvm.functions.Function0 {
    public final PostFeedPage page;
    public final String key;
    public final int kind;

    public KeyedAction(PostFeedPage page, String key, int kind) {
        this.page = page;
        this.key = key;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (kind == 0) page.switchTab(key);
        else MainActivity.pushPage(page.activity, "profile", key, null, 28);
        return kotlin.Unit.INSTANCE;
    }
}
