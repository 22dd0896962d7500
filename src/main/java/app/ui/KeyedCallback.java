/*
 * Pairs an AdFormat with its callback. RequestQueue keys its waiting entries by this format.
 */
package app.ui;

public final class KeyedCallback {
    public final AdFormat key;
    public final kotlin.jvm.functions.Function1 callback;

    public KeyedCallback(AdFormat key, kotlin.jvm.functions.Function1 callback) {
        this.key = key;
        this.callback = callback;
    }
}
