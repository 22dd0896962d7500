/*
 * Ignores the hasFocus argument. After calling p72.a, it rereads the state from
 * dramerex.i6_2.d.a() on each window focus change.
 */
package app.ads;

import dramerex.p72;

import android.view.ViewTreeObserver;

import app.ads.fd;

public final class WindowFocusListener implements ViewTreeObserver.OnWindowFocusChangeListener {
    @Override
    public final void onWindowFocusChanged(final boolean hasFocus) {
        p72.a();
        final dramerex.i6_2 d = dramerex.i6_2.d;
        final boolean a = d.a();
        // Only a changed value is stored in b, and it is forwarded to d and its fd only while d.a
        // is set.
        if (d.b != a) {
            d.b = a;
            if (d.a) {
                d.a(a);
                final fd c = d.c;
                if (c != null) {
                    c.a(a);
                }
            }
        }
    }
}
