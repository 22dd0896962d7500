/*
 * A Function1 with two behaviours chosen by kind. Kind 0 receives a completion callback and starts
 * loading a rewarded ad, but only while the active flag is set and the stored userId still
 * matches; otherwise, or if starting the load throws, it ends the reward flow through
 * AdManager.onRewardEnded and calls the callback at once. When the load does start,
 * RewardedLoadCallback receives the callback and the shared state. Any other kind is an error
 * handler taking a Throwable that takes the report form out of its busy layout. The untyped fields
 * change meaning with kind: loader is an AdManager or a Button, userId a String or a ProgressBar,
 * callback a listener or a LinearLayout, retry a QuizStepAction or a SafeEditText.
 */
package app.ui;

import adcallbacks.RewardedLoadCallback;

import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAd;

/*
import core.Unit;
*/
import kotlin.Unit;

/*
import functions.Action;
import functions.Callback;
*/
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

/*
import runtime.BooleanBox;
import runtime.Intrinsics;
import runtime.ObjectBox;
*/
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class RewardLoader implements Function1 {
    public final Object retry;
    public final Object userId;
    public final Object callback;
    public final Object loader;
    public final BooleanRef flag;
    public final ObjectRef state;
    public final int kind;

    /**
     * Arguments are stored by role, not by position: manager goes to loader, shown to flag, and
     * state and retry keep their names.
     */
    public RewardLoader(BooleanRef shown, Object manager, Object userId, Object callback, ObjectRef state, Object retry, int kind) {
        this.kind = kind;
        this.flag = shown;
        this.loader = manager;
        this.userId = userId;
        this.callback = callback;
        this.state = state;
        this.retry = retry;
    }

    public final Object invoke(Object p) {
        switch (kind) {
            case 0:
                AdManager adManager = (AdManager) loader;
                String userId = (String) this.userId;
                EnableButtonAction listener = (EnableButtonAction) callback;
                QuizStepAction quizStepAction = (QuizStepAction) retry;
                Function0 done = (Function0) p;
                Intrinsics.checkNotNullParameter(done, "done");
                BooleanRef active = flag;
                boolean hasSignedIn = active.element;
                ObjectRef timeoutRef = state;
                // Only load the ad if the flow is still active for the same signed-in user.
                if (!hasSignedIn || !com.google.android.gms.internal.auth.b_2.m(adManager.activity, "userId", userId)) {
                    // On both early-exit paths the flow is ended before done runs, so the caller
                    // continues only after the reward state is reset.
                    AdManager.onRewardEnded(active, adManager, listener, timeoutRef);
                    done.invoke();
                } else {
                    try {
                        String rewardedAdUnit = "ca-app-pub-0000000000000000/".concat("0000000000");
                        Intrinsics.checkNotNullParameter(rewardedAdUnit, "adUnitId");
                        // On this path done is not called here; it is passed to
                        // RewardedLoadCallback together with the active flag, the timeout
                        // reference and the quiz action.
                        RewardedAd.load(
                                new AdRequest(
                                        rewardedAdUnit,
                                        new LinkedHashSet(),
                                        null,
                                        new LinkedHashMap(),
                                        new Bundle(),
                                        new HashSet(),
                                        new HashSet(),
                                        new LinkedHashMap(),
                                        null
                                ), new RewardedLoadCallback(
                                        adManager,
                                        active,
                                        userId,
                                        done,
                                        listener,
                                        timeoutRef,
                                        quizStepAction
                                )
                        );
                    } catch (Exception e) {
                        // Only exceptions thrown while building or starting the request are
                        // caught; later load results reach the callback object.
                        Log.w("WayfarerAds", "Rewarded request failed", (Throwable) e);
                        AdManager.onRewardEnded(active, adManager, listener, timeoutRef);
                        done.invoke();
                    }
                }
                // Both kinds return Unit, as the Function1 contract needs a value.
                return Unit.INSTANCE;
            default:
                Button button = (Button) loader;
                ProgressBar progress = (ProgressBar) this.userId;
                LinearLayout linearLayout = (LinearLayout) callback;
                SafeEditText owner = (SafeEditText) retry;
                // The argument must be a non-null Throwable; its content is not otherwise used.
                Intrinsics.checkNotNullParameter((Throwable) p, "it");
                // Passing false takes the form out of the busy layout, using the same shared flag
                // and state references as when it was entered.
                ProfileEditor.applyBusyLayout(this.flag, button, progress, linearLayout, this.state, owner, false);
                return Unit.INSTANCE;
        }
    }
}
