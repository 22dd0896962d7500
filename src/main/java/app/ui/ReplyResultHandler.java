/*
 * Treats a reply as success when its text is non-blank and, once trimmed, is not one of four error
 * words; literal backslash-n pairs are first turned into newlines. Success updates the shared
 * WeakListenerList and passes the text on, and failure goes to RoutePage.releaseCachedEntry.
 */
package app.ui;

public final class ReplyResultHandler implements kotlin.jvm.functions.Function1 {
    public final WeakListenerList state;
    public final kotlin.jvm.functions.Function1 onSuccess;
    public final boolean allowRetry;
    public final RoutePage host;
    public final String key;

    public ReplyResultHandler(final WeakListenerList state, final kotlin.jvm.functions.Function1 onSuccess, final boolean allowRetry, final RoutePage host, final String key) {
        this.state = state;
        this.onSuccess = onSuccess;
        this.allowRetry = allowRetry;
        this.host = host;
        this.key = key;
    }

    @Override
    public final Object invoke(final Object p0) {
        final Reply it = (Reply)p0;
        /*
        g7.i_2.e((Object)it, "it");
        */
        final String text = kotlin.text.StringsKt.replace(it.raw, "\\n", "\n", false);
        // Example: "Hi\\nthere" becomes two lines and succeeds, while " error " trims to "error"
        // and fails. The untrimmed text is what is stored and passed on.
        if (!kotlin.text.StringsKt.isBlank(text) && !kotlin.collections.CollectionsKt.listOf(new String[] { "error", "failed", "unauthorized", "invalid" }).contains(kotlin.text.StringsKt.trim(text).toString())) {
            this.state.dirty = false;
            this.state.label = text;
            // The label is updated and listeners are notified before onSuccess runs.
            this.state.notifyListeners();
            this.onSuccess.invoke(text);
        }
        else {
            RoutePage.releaseCachedEntry(this.allowRetry, this.host, this.key, this.state);
        }
        return kotlin.Unit.INSTANCE;
    }
}
