// Stand-in for the consent SDK's per-app component, which AdManager reaches into: h holds the
// consent information and c runs its requests. There is no consent service here.
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;

import java.util.concurrent.Executor;

public final class d_2 {
    private static d_2 instance;
    public final Object h = new k7_2(new b3_2(this));
    public final Executor c = Runnable::run;

    private d_2() {
    }

    public static synchronized d_2 q(Context context) {
        if (instance == null) instance = new d_2();
        return instance;
    }
}
