// Stand-in for the consent SDK's consent information. It answers as the consent service does where
// no consent form is required: once an update has run, a() (may ads be requested) is true.
package com.google.android.gms.internal.consent_sdk;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicReference;

public final class b3_2 {
    public final d_2 b;
    public final Object c = new Object();
    public final Requests d = new Requests();
    /** An update is under way. */
    public boolean e;
    /** An update has run. */
    boolean updated;

    b3_2(d_2 b) {
        this.b = b;
    }

    public boolean a() {
        synchronized (c) {
            return updated;
        }
    }

    /** The times of the consent updates asked for. */
    public static final class Requests {
        public final AtomicReference<Queue<Long>> f = new AtomicReference<>(new ConcurrentLinkedQueue<>());
    }
}
