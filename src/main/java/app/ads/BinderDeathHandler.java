/*
 * Handles the death of a remote binder by completing the outstanding q3.i_2 entries held by the
 * k33 session it was built with. binderDied logs through adSession.b, then walks the list d and
 * the set e, passing each entry a RemoteException that names adSession.c, and clears both
 * collections.
 */
package app.ads;

import dramerex.e13;
import dramerex.k33;

import android.os.IBinder;
import android.os.RemoteException;

import app.ads.d_2;

import java.util.ArrayList;
import java.util.HashSet;

public final class BinderDeathHandler implements IBinder.DeathRecipient {
    public final k33 adSession;

    public BinderDeathHandler(final k33 adSession) {
        this.adSession = adSession;
    }

    @Override
    public final void binderDied() {
        final k33 adSession = this.adSession;
        adSession.b.a("reportBinderDeath", new Object[0]);
        // A non-null value in j ends the handler with ClassCastException before any entry is
        // completed.
        if (adSession.j.get() != null) {
            throw new ClassCastException();
        }
        adSession.b.a("%s : Binder has died.", new Object[]{adSession.c});
        final ArrayList pending = adSession.d;
        final int size = pending.size();
        int index = 0;
        while (index < size) {
            final Object item = pending.get(index);
            index++;
            final e13 e13 = (e13)item;
            // A new exception is built for each entry, and entries whose a is null are skipped.
            final RemoteException ex = new RemoteException(d_2.q(new StringBuilder(), adSession.c, " : Binder has died."));
            final q3.i_2 a = e13.a;
            if (a != null) {
                a.c(ex);
            }
        }
        adSession.d.clear();
        // The set e is iterated and cleared under the lock f, while the list d is handled without
        // it.
        synchronized (adSession.f) {
            for (final q3.i_2 source : (HashSet<q3.i_2>) adSession.e) {
                source.c(new RemoteException(adSession.c + " : Binder has died."));
            }
            adSession.e.clear();
        }
    }
}
