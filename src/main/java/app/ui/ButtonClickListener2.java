package app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.zalrinex.nativeapp.MainActivity;

import runtime.BooleanBox;
import runtime.ObjectBox;

public final class ButtonClickListener2 implements View.OnClickListener {
    public final Button button;
    public final QuizScreen host;
    public final String placement;
    public final ProgressBar spinner;
    public final int index;

    public ButtonClickListener2(int index, Button button, ProgressBar spinner, String placement, QuizScreen host) {
        this.button = button;
        this.host = host;
        this.spinner = spinner;
        this.index = index;
        this.placement = placement;
    }

    /**
     * The button is disabled and its text made transparent while the spinner shows. Every early
     * exit invokes onDone; later paths hand onDone to the reward flow.
     */
    public final void onClick(View view) {
        Button button = this.button;
        button.setEnabled(false);
        button.setTextColor(0);
        QuizScreen host = this.host;
        button.setContentDescription(host.localize("loading"));
        ProgressBar spinner = this.spinner;
        spinner.setVisibility(0);
        AdManager ads = host.activity.getAds();
        QuizStepAction onReward = new QuizStepAction(host, this.index, 1);
        AdListener onDone = new AdListener(this.index, button, spinner, placement, host);
        MainActivity activity = ads.activity;
        if (ads.stopped || ads.interstitialShowing || ads.waitingForReward || !activity.resumed || !activity.getPrefs().isSignedIn()) {
            onDone.invoke();
            return;
        }
        // Missing consent or unready ads start a request, but this click still ends without an ad.
        if (!ads.consentForm.isGranted() || !ads.adsReady) {
            ads.requestConsentAndAds();
            onDone.invoke();
            return;
        }
        String userId = activity.getPrefs().getString("userId");
        BooleanBox active = new BooleanBox(0);
        active.value = true;
        ObjectBox timeoutRef = new ObjectBox(0);
        // While waitingForReward is set, further clicks exit at the check above.
        ads.waitingForReward = true;
        ads.rewardCallback = new RewardCallback(active, ads, onDone, timeoutRef);
        // Gives up on the reward flow if it has not finished after 30 seconds.
        TaskRunnable timeout = new TaskRunnable(active, ads, onDone, timeoutRef, 0);
        activity.handler.postDelayed(timeout, 30000);
        // The timeout is stored after posting so the rest of the flow can reach it.
        timeoutRef.value = timeout;
        AdScheduler scheduler = ads.adScheduler;
        RewardLoader loader = new RewardLoader(
                active,
                ads,
                userId,
                onDone,
                timeoutRef,
                onReward,
                0
        );
        // If the scheduler refuses the load, the flow ends at once.
        if (!scheduler.enqueue(AdFormat.REWARDED, loader)) {
            AdManager.onRewardEnded(active, ads, onDone, timeoutRef);
        }
    }
}
