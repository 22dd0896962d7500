// Stand-in for the consent SDK's consent-update request. With no consent service to ask, the
// update ends at once as where no consent form is required: ads may be requested from then on.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;

import com.google.android.ump.ConsentRequestParameters;

public final class n7_2 implements Runnable {
    private final d_2 loader;

    public n7_2(d_2 loader, Activity activity, ConsentRequestParameters params, Object onSuccess, Object onFailure, int kind) {
        this.loader = loader;
    }

    @Override
    public void run() {
        b3_2 information = (b3_2) ((k7_2) loader.h).c();
        synchronized (information.c) {
            information.e = false;
            information.updated = true;
        }
    }
}
