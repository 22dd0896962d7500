package app.ui;

import app.ads.DispatchTask;

import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError;
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAd;

/**
 * Both callbacks post work to the activity handler instead of acting directly: an error goes to
 * TaskRunnable, and a dismissal goes to DispatchTask type 7.
 */
public final class RewardedAdCallback implements u3.c_2 {
    public final AdManager manager;
    public final RewardedAd holder;
    public final EnableButtonAction listener;

    public RewardedAdCallback(AdManager adManager, RewardedAd holder, EnableButtonAction listener) {
        this.manager = adManager;
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(FullScreenContentError error) {
        AdManager adManager = this.manager;
        adManager.activity.handler.post(new TaskRunnable(error, adManager, this.holder, this.listener));
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        AdManager adManager = this.manager;
        adManager.activity.handler.post(new DispatchTask(7, adManager, this.holder, this.listener));
    }
}
