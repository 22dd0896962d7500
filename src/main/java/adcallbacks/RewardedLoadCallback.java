/*
 * Each rewarded load gets one of these, carrying the reward flow's shared state: the active flag,
 * the timeout holder, the button action and the quiz step. Either outcome can then finish the
 * flow. The Ref holders are passed by reference, so a change made through them is seen by every
 * other holder of the same Ref.
 */
package adcallbacks;

import android.util.Log;

import app.ui.AdManager;
import app.ui.EnableButtonAction;
import app.ui.QuizStepAction;
import app.ui.RewardedLoadTask;

import com.google.android.libraries.ads.mobile.sdk.MobileAds;
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAd;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

/**
 * The end of a rewarded load. A loaded ad goes to RewardedLoadTask on the main thread, which shows
 * it; a failed load ends the reward flow and frees the queue with done.
 */
public final class RewardedLoadCallback implements MobileAds.LoadCallback<RewardedAd> {
    public final AdManager adManager;
    public final Ref.BooleanRef active;
    public final String userId;
    public final Function0 done;
    public final EnableButtonAction listener;
    public final Ref.ObjectRef timeoutRef;
    public final QuizStepAction quizStep;

    public RewardedLoadCallback(AdManager adManager, Ref.BooleanRef active, String userId, Function0 done, EnableButtonAction listener, Ref.ObjectRef timeoutRef, QuizStepAction quizStep) {
        this.adManager = adManager;
        this.active = active;
        this.userId = userId;
        this.done = done;
        this.listener = listener;
        this.timeoutRef = timeoutRef;
        this.quizStep = quizStep;
    }

    @Override
    public void onAdLoaded(RewardedAd ad) {
        // done goes along with the ad, so on success RewardedLoadTask, not this callback, must
        // free the queue.
        adManager.activity.handler.post(new RewardedLoadTask(active, adManager, userId, ad, done, listener, timeoutRef, quizStep));
    }

    @Override
    public void onAdFailedToLoad(String message) {
        Log.w("ZalrinexAds", "Rewarded load failed: " + message);
        // The reward flow is ended first, and done frees the queue last, so the next queued load
        // starts only after the flow is closed.
        AdManager.onRewardEnded(active, adManager, listener, timeoutRef);
        done.invoke();
    }
}
