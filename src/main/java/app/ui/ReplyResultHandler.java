package app.ui;

public final class ReplyResultHandler implements f7.l_2 {
    public final WeakListenerList state;
    public final f7.l_2 onSuccess;
    public final boolean allowRetry;
    public final RoutePage host;
    public final String key;

    public ReplyResultHandler(final WeakListenerList state, final f7.l_2 onSuccess, final boolean allowRetry, final RoutePage host, final String key) {
        this.state = state;
        this.onSuccess = onSuccess;
        this.allowRetry = allowRetry;
        this.host = host;
        this.key = key;
    }

    @Override
    public final Object invoke(final Object p0) {
        final Reply it = (Reply)p0;
        g7.i_2.e((Object)it, "it");
        final String text = p7.q_2.L(it.raw, "\\n", "\n");
        // Success needs text that passes W and, after j0, matches none of the four failure words.
        // The stored label keeps the text as it was before j0.
        if (!p7.i_2.W(text) && !t6.k_2.L(new String[] { "error", "failed", "unauthorized", "invalid" }).contains(p7.i_2.j0(text).toString())) {
            // State is updated and listeners are notified before onSuccess runs with the same
            // text.
            this.state.dirty = false;
            this.state.label = text;
            this.state.notifyListeners();
            this.onSuccess.invoke(text);
        }
        else {
            // Every other reply releases the cached entry, passing allowRetry along.
            RoutePage.releaseCachedEntry(this.allowRetry, this.host, this.key, this.state);
        }
        return s6.i_2.a;
    }
}
