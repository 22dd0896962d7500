/*
 * Starts a rewarded-ad flow from a gift dialog button. The button first switches to a loading
 * state. The AdManager's flags then decide whether the click ends at once through onDone or goes
 * on to a queued RewardLoader guarded by a 30-second timeout. The active flag and timeoutRef are
 * shared by reference among the cancel action, the timeout, the loader and onRewardEnded, so all
 * of them read and write the same flag and timeout.
 */
package app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.zalrinex.nativeapp.MainActivity;

import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class RewardButtonClickListener implements View.OnClickListener {
    public final Button button;
    public final GiftDialog host;
    public final String placement;
    public final ProgressBar spinner;
    public final int index;

    public RewardButtonClickListener(int index, Button button, ProgressBar spinner, String placement, GiftDialog host) {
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
        GiftDialog host = this.host;
        // The content description is set while the text is invisible, so screen readers announce
        // the loading string instead of the hidden label.
        button.setContentDescription(host.localize("loading"));
        ProgressBar spinner = this.spinner;
        spinner.setVisibility(0);
        AdManager ads = host.activity.getAds();
        QuizStepAction onReward = new QuizStepAction(host, this.index, 1);
        EnableButtonAction onDone = new EnableButtonAction(this.index, button, spinner, placement, host);
        MainActivity activity = ads.activity;
        // Every check here reads the ad manager's activity, not the dialog's. Any one of them ends
        // the click through onDone without starting a request.
        if (ads.destroyed || ads.showingFullScreen || ads.rewardedLoading || !activity.resumed || !activity.getPrefs().isLoggedIn()) {
            onDone.invoke();
            return;
        }
        // Missing consent or unready ads start a request, but this click still ends without an ad.
        if (!ads.consentInformation.a() || !ads.sdkReady) {
            ads.requestConsentAndAds();
            onDone.invoke();
            return;
        }
        String userId = activity.getPrefs().getString("userId");
        BooleanRef active = new BooleanRef();
        active.element = true;
        // timeoutRef is still empty when the cancel action and the timeout are built, so they must
        // read its element later.
        ObjectRef timeoutRef = new ObjectRef();
        // While waitingForReward is set, further clicks exit at the check above.
        ads.rewardedLoading = true;
        ads.rewardedRequest = new RewardedCancelAction(active, ads, onDone, timeoutRef);
        // Gives up on the reward flow if it has not finished after 30 seconds.
        TaskRunnable timeout = new TaskRunnable(active, ads, onDone, timeoutRef, 0);
        activity.handler.postDelayed(timeout, 30000);
        // The timeout is stored after posting so the rest of the flow can reach it.
        timeoutRef.element = timeout;
        RequestQueue scheduler = ads.loadQueue;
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
            // onRewardEnded gets the same active flag, onDone and timeoutRef as the timeout, so a
            // refused load ends through the shared state that the other paths use.
            AdManager.onRewardEnded(active, ads, onDone, timeoutRef);
        }
    }
}
