/*
 * Runs one of seven actions chosen by kind, with its data held in four untyped slots. Kind 0 ends
 * a reward flow; kind 1 handles a rewarded ad that failed to show; kind 2 hands a result to a
 * route page's callbacks. Kind 3 loads a bitmap with an optional fallback and posts it to the main
 * handler. Kind 4 encodes a photo and posts a kind 5 task to the activity handler, which then
 * calls success or error if the activity is still alive. Any other kind runs an API call and sends
 * the reply through a dispatcher. In kinds 2, 4, 5 and the default, a result is either a plain
 * value or a ResultUtils failure, told apart with exceptionOrNull.
 */
package app.ui;

import dramerex.yu;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;

import app.ads.DispatchTask;

import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError;
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAd;
import com.zalrinex.nativeapp.MainActivity;

import dispatch.Dispatcher;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.concurrent.ExecutorService;

import results.ResultUtils;

import kotlin.jvm.internal.Intrinsics;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public TaskRunnable(Object page, Object result, Object success, Object failure, int kind) {
        this.kind = kind;
        this.first = page;
        this.second = result;
        this.third = success;
        this.fourth = failure;
    }

    /**
     * The listener goes into the third slot and the ad into the fourth, matching the casts in kind
     * 1.
     */
    public TaskRunnable(FullScreenContentError failure, AdManager adManager, RewardedAd adHolder, EnableButtonAction onEnded) {
        this(failure, adManager, onEnded, adHolder, 1);
    }

    public final void run() {
        int i = kind;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (i) {
            case 0:
                AdManager.onRewardEnded(
                        (kotlin.jvm.internal.Ref.BooleanRef) first,
                        (AdManager) second,
                        (EnableButtonAction) third,
                        (kotlin.jvm.internal.Ref.ObjectRef) fourth
                );
                return;
            case 1:
                FullScreenContentError failure = (FullScreenContentError) first;
                AdManager adManager = (AdManager) second;
                RewardedAd adHolder = (RewardedAd) fourth;
                EnableButtonAction adListener = (EnableButtonAction) third;
                int code = failure.code;
                String message = failure.message;
                Log.w("WayfarerAds", "Rewarded show failed: " + code + ": " + message);
                // The showing flag is cleared before the ad is destroyed and the listener
                // notified, and the load queue is then scheduled again.
                adManager.showingFullScreen = false;
                ((yu) adHolder).destroy();
                adListener.invoke();
                adManager.loadQueue.schedule();
                return;
            case 2:
                RoutePage routePage = (RoutePage) first;
                Function1 onResult = (Function1) third;
                Function0 onFailure = (Function0) fourth;
                // If the page has been detached, neither callback runs and the result is dropped.
                if (routePage.attached) {
                    Object obj = second;
                    // A null exception marks success: onResult gets the raw result, while
                    // onFailure is called without the error.
                    if (ResultUtils.exceptionOrNull(obj) == null) {
                        onResult.invoke(obj);
                        return;
                    } else {
                        onFailure.invoke();
                        return;
                    }
                }
                return;
            case 3:
                ImageView imageView = (ImageView) first;
                String source = (String) second;
                String fallback = (String) third;
                String requestKey = (String) fourth;
                ExecutorService executorService = ImageLoader.networkExecutor;
                Context context = imageView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                // If the source yields nothing, the fallback is taken from bitmapCache when
                // present and loaded otherwise; with no fallback the result stays null.
                Bitmap loaded = ImageLoader.loadBitmap(context, source);
                if (loaded == null) {
                    if (fallback != null) {
                        Bitmap bitmap = (Bitmap) ImageLoader.bitmapCache.get(fallback);
                        if (bitmap == null) {
                            Context context2 = imageView.getContext();
                            Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
                            loaded = ImageLoader.loadBitmap(context2, fallback);
                        } else {
                            loaded = bitmap;
                        }
                    } else {
                        loaded = null;
                    }
                }
                // The result is posted to the main handler with the request key even when it is
                // null.
                ImageLoader.mainHandler.post(new DispatchTask(10, imageView, requestKey, loaded));
                return;
            case 4:
                final MainActivity mainActivity = (MainActivity) first;
                final Uri uri = (Uri) second;
                final Function1 onLoaded = (Function1) third;
                final Function1 onLoadFailed = (Function1) fourth;
                Object content;
                try {
                    // Any Throwable from encoding becomes a failure value, so the kind 5 task is
                    // always posted.
                    content = com.google.android.gms.internal.auth.f_2.encodePhoto(mainActivity, uri);
                } catch (Throwable throwable) {
                    content = ResultUtils.failure(throwable);
                }
                mainActivity.handler.post(
                        new TaskRunnable(
                                mainActivity,
                                content,
                                onLoaded,
                                onLoadFailed,
                                5
                        )
                );
                return;
            case 5:
                MainActivity mainActivity2 = (MainActivity) first;
                Function1 onSuccess = (Function1) third;
                Function1 onError = (Function1) fourth;
                // A destroyed activity gets neither callback, so the result is dropped.
                if (!mainActivity2.isDestroyed()) {
                    Object obj2 = second;
                    Throwable error = ResultUtils.exceptionOrNull(obj2);
                    if (error == null) {
                        onSuccess.invoke(obj2);
                        return;
                    } else {
                        onError.invoke(error);
                        return;
                    }
                }
                return;
            default:
                AnimationHolder animationHolder = (AnimationHolder) first;
                ApiCallback apiCallback = (ApiCallback) second;
                CancellableRequest cancellableRequest = (CancellableRequest) third;
                final Function1 onReply = (Function1) fourth;
                Object reply;
                try {
                    // As in kind 4, a thrown error becomes a failure value. The reply, the request
                    // and onReply go to the dispatcher held as owner, so the holder must have been
                    // built as kind 0.
                    reply = (Reply) apiCallback.invoke(cancellableRequest);
                } catch (Throwable throwable) {
                    reply = ResultUtils.failure(throwable);
                }
                ((Dispatcher) animationHolder.owner).invoke(
                        new ActionInvoker(7, cancellableRequest, onReply, reply)
                );
                return;
        }
    }
}
