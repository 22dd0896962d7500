/*
 * Optional hooks with empty defaults. onStarted does nothing, and each method taking a
 * continuation ignores its arguments and returns s6.i_2.a immediately.
 */
package app.ads;

public interface SuspendCallbacks {
    default void onStarted() {
    }
    
    default Object onVisibilityChanged(final boolean visible, final w6.c_2 continuation) {
        return s6.i_2.a;
    }
    
    default Object handleVisibility(final boolean visible, final w6.c_2 continuation) {
        return s6.i_2.a;
    }
    
    default Object awaitReady(final w6.c_2 continuation) {
        return s6.i_2.a;
    }
}
