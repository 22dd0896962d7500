/*
 * Reports an ad load result back on the activity's handler thread. Both outcomes post a
 * DestroyTask built from the same manager and listener, and only the integer flag differs: 1 on
 * success and 0 on error.
 */
package app.ui;

import adevents.AdEventListener;
import adloading.LoadCallback;
import adloading.LoadError;
import runtime.Intrinsics;

public final class AdLoadCallback2 implements LoadCallback {
    public final AdEventListener $listener;
    public final AdManager manager;

    public AdLoadCallback2(AdManager adManager, AdEventListener listener) {
        this.manager = adManager;
        this.$listener = listener;
    }

    @Override // adloading.LoadCallback
    public final void onSuccess() {
        AdManager adManager = this.manager;
        adManager.activity.handler.post(new DestroyTask(adManager, this.$listener, 1));
    }

    @Override // adloading.LoadCallback
    public final void onError(LoadError error) {
        // The error is only null-checked. None of its content reaches the posted task, so every
        // failure is handled alike.
        Intrinsics.checkParam(error, "error");
        AdManager adManager = this.manager;
        adManager.activity.handler.post(new DestroyTask(adManager, this.$listener, 0));
    }
}
