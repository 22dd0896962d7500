package app.ui;

/**
 * Pairs an AdFormat with the callback to run for it.
 */
public final class KeyedCallback {
    public final AdFormat key;
    public final f7.l_2 callback;

    public KeyedCallback(AdFormat key, f7.l_2 callback) {
        this.key = key;
        this.callback = callback;
    }
}
