/*
 * Runs after a rewarded ad has been requested and decides whether to show it. If any guard
 * condition fails, the ad is destroyed and the reward flow is ended. Otherwise the task clears the
 * loading state and any pending timeout, attaches server-side verification with the user id and a
 * RewardedAdCallback, marks a full-screen ad as showing, registers a RewardListener and shows the
 * ad. onDone is invoked on both paths.
 */
package app.ui;

import dramerex.a33;
import dramerex.by2;
import dramerex.gh1;
import dramerex.ih0;
import dramerex.oo;
import dramerex.yu;

import android.util.Log;

import app.callbacks.RewardListener;

import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAd;
import com.google.android.libraries.ads.mobile.sdk.rewarded.ServerSideVerificationOptions;
import com.zalrinex.nativeapp.MainActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

public final class RewardedLoadTask implements Runnable {
    public final Ref.BooleanRef loaded;
    public final AdManager adManager;
    public final String userId;
    public final RewardedAd holder;
    public final Function0 onDone;
    public final EnableButtonAction listener;
    public final Ref.ObjectRef timeoutHolder;
    public final QuizStepAction quizStep;

    public RewardedLoadTask(Ref.BooleanRef loaded, AdManager adManager, String userId, RewardedAd holder, Function0 onDone, EnableButtonAction listener, Ref.ObjectRef timeoutHolder, QuizStepAction quizStep) {
        this.loaded = loaded;
        this.adManager = adManager;
        this.userId = userId;
        this.holder = holder;
        this.onDone = onDone;
        this.listener = listener;
        this.timeoutHolder = timeoutHolder;
        this.quizStep = quizStep;
    }

    @Override
    public final void run() {
        final Ref.BooleanRef loaded = this.loaded;
        final AdManager adManager = this.adManager;
        final String userId = this.userId;
        final RewardedAd holder = this.holder;
        final Function0 onDone = this.onDone;
        final EnableButtonAction listener = this.listener;
        final Ref.ObjectRef timeoutHolder = this.timeoutHolder;
        final QuizStepAction quizStep = this.quizStep;

        // When any guard fails, this ad is dropped. onRewardEnded receives the shared flag and
        // timeout holder, and onDone still runs.
        if (!loaded.element || adManager.destroyed || !adManager.activity.resumed || !com.google.android.gms.internal.auth.b_2.m(adManager.activity, "userId", userId) || adManager.showingFullScreen) {
            ((yu) holder).destroy();
            AdManager.onRewardEnded(loaded, adManager, listener, timeoutHolder);
            onDone.invoke();
            return;
        }
        // Clearing loaded before showing means a second run of this task with the same flag takes
        // the guard branch instead of showing again.
        loaded.element = false;
        adManager.rewardedLoading = false;
        adManager.rewardedRequest = null;
        // The stored timeout runnable, if any, is removed from the handler so it cannot fire after
        // the ad is shown.
        Runnable runnable = (Runnable) timeoutHolder.element;
        if (runnable != null) {
            adManager.activity.handler.removeCallbacks(runnable);
        }
        // The user id is attached as the server-side verification user before the ad is shown.
        ServerSideVerificationOptions verificationOptions = new ServerSideVerificationOptions(userId, "");
        oo rewardedAd = (oo) holder;
        gh1 adImpl = rewardedAd.b_3;
        a33 optionsDelegate = adImpl.p;
        optionsDelegate.a.setValue(optionsDelegate, a33.b_3[0], verificationOptions);
        Log.d("ExampleAppAds", "Rewarded loaded; server-side verification options set");
        RewardedAdCallback rewardedAdCallback = new RewardedAdCallback(adManager, holder, listener);
        by2 callbackTarget = (by2) holder;
        callbackTarget.c.setValue(callbackTarget, by2.e[0], rewardedAdCallback);
        // showingFullScreen is set before the show, so a later attempt is stopped by the guard
        // above. lastFullScreenAt records the time in milliseconds.
        adManager.showingFullScreen = true;
        adManager.lastFullScreenAt = System.currentTimeMillis();
        onDone.invoke();
        MainActivity mainActivity = adManager.activity;
        RewardListener rewardListener = new RewardListener(1, adManager, userId, quizStep);
        gh1 showImpl = rewardedAd.b_3;
        ih0 showState = showImpl.j();
        synchronized (showState) {
            showState.o = rewardListener;
        }
        showImpl.a(mainActivity);
    }
}
