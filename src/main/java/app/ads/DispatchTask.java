package app.ads;

import dramerex.yu;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import app.audio.RecordingSession;
import app.ui.AdManager;
import app.ui.AudioRecordDialog;
import app.ui.BillingManager;
import app.ui.EnableButtonAction;
import app.ui.GradientBarsView;
import app.ui.QuizStepAction;
import app.ui.RecordingState;
import app.ui.RoutePage;
import app.ui.VisibilityUpdater;
import app.ui.VoiceWaveform;

import com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAd;
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd;
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAd;

import java.io.File;
import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * A single Runnable serves many posted jobs: kind picks the branch, and first, second and third
 * are cast per branch, so their types must match the kind given at construction.
 */
public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public DispatchTask(final int kind, final Object first, final Object second, final Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        final int kind = this.kind;
        final Object first = this.first;
        final Object second = this.second;
        final Object third = this.third;
        switch (kind) {
            /*
            case 0: {
                final a63 a63 = (a63)first;
                final HashMap map = (HashMap)second;
                final Context context = (Context)third;
                final ub3 g = a63.g;
                g.getClass();
                final HashMap hashMap = new HashMap();
                // Providers fill a fresh map that is merged in before a63.a runs; the "f" and
                // "ctx" entries are put afterwards and replace any same-named entries.
                for (final i1_2 provider : (Set<i1_2>) g.a) {
                    provider.a(hashMap);
                }
                map.putAll(hashMap);
                a63.a(map);
                map.put("f", "q");
                map.put("ctx", context);
                return;
            }
            case 1: {
                final w53 w53 = (w53)first;
                final c6.o_2 handler = (c6.o_2)second;
                final MotionEvent motionEvent = (MotionEvent)third;
                w53.getClass();
                // A wo3 from the handler is logged as event 15004 instead of propagating; the
                // event is recycled in every case, so it must not be used once this task has run.
                try {
                    handler.a(motionEvent);
                }
                catch (wo3 wo3) {
                    final vi3 d = w53.d;
                    final yk0 event_ID_UNSPECIFIED = yk0.EVENT_ID_UNSPECIFIED;
                    ((qm1)d.a).a(15004, -1L, wo3, null);
                }
                finally {
                    motionEvent.recycle();
                }
                return;
            }
            case 2: {
                final c6.g_2 service = (c6.g_2)first;
                final Intent intent = (Intent)second;
                final q3.i_2 completion = (q3.i_2)third;
                // completion always receives null, even if service.b throws, so anything waiting
                // on it is released either way.
                try {
                    service.b(intent);
                }
                finally {
                    completion.b(null);
                }
                return;
            }
            case 3: {
                final AdManager adManager = (AdManager)first;
                final AppOpenAd appOpenAd = (AppOpenAd)second;
                final f7.a_2 onComplete = (f7.a_2)third;
                // The ad is kept only while the manager is running, not ad-free, ads are enabled
                // and useAppOpenAds is "1"; otherwise it is destroyed. onComplete runs in both
                // cases.
                if (!adManager.stopped && !adManager.isAdFree() && adManager.activity.getPrefs().adsEnabled() && com.google.android.gms.internal.auth.b_2.m(adManager.activity, "useAppOpenAds", "1")) {
                    adManager.appOpenAd = appOpenAd;
                }
                else {
                    ((yu)appOpenAd).destroy();
                }
                onComplete.invoke();
                return;
            }
            case 4: {
                final AdManager adManager2 = (AdManager)first;
                final InterstitialAd interstitialAd = (InterstitialAd)second;
                final f7.a_2 onComplete2 = (f7.a_2)third;
                // The retry index resets on every successful load, even when the ad is then
                // discarded.
                adManager2.retryIndex = 0;
                if (!adManager2.stopped && !adManager2.isAdFree() && adManager2.activity.getPrefs().adsEnabled()) {
                    adManager2.interstitialAd = interstitialAd;
                }
                else {
                    ((yu)interstitialAd).destroy();
                }
                onComplete2.invoke();
                return;
            }
            case 5: {
                final u3.q_2 loadError = (u3.q_2)first;
                final AdManager adManager3 = (AdManager)second;
                final f7.a_2 onComplete3 = (f7.a_2)third;
                final u3.p code = loadError.D();
                final String message = loadError.E();
                Log.w("ZalrinexAds", "Interstitial load failed: " + code + ": " + message);
                AdManager.onInterstitialLoadFailed(adManager3, onComplete3);
                return;
            }
            */
            case 6: {
                final AdManager adManager4 = (AdManager)first;
                final String s = (String)second;
                final QuizStepAction quizStepAction = (QuizStepAction)third;
                Log.d("ZalrinexAds", "Rewarded client reward callback received");
                // The reward action runs only when the stored userId equals s.
                if (com.google.android.gms.internal.auth.b_2.m(adManager4.activity, "userId", s)) {
                    quizStepAction.invoke();
                }
                return;
            }
            case 7: {
                final AdManager adManager5 = (AdManager)first;
                final RewardedAd rewardedAd = (RewardedAd)second;
                final EnableButtonAction enableButtonAction = (EnableButtonAction)third;
                Log.d("ZalrinexAds", "Rewarded dismissed");
                // The showing flag is cleared before the ad is destroyed, and the schedule is
                // rebuilt only after the button is enabled again.
                adManager5.showingFullScreen = false;
                ((yu)rewardedAd).destroy();
                enableButtonAction.invoke();
                adManager5.loadQueue.schedule();
                return;
            }
            case 8: {
                final RoutePage routePage = (RoutePage)first;
                final String s2 = (String)second;
                final kotlin.jvm.functions.Function1 onDeviceId = (kotlin.jvm.functions.Function1)third;
                // A page that is no longer attached neither stores the device id nor calls back.
                if (routePage.attached) {
                    routePage.activity.getPrefs().putString("deviceId", s2);
                    onDeviceId.invoke(s2);
                }
                return;
            }
            case 9: {
                final m1.e billingResult = (m1.e)first;
                final BillingManager billingManager = (BillingManager)second;
                final LinkedHashMap purchaseDetailsById = billingManager.productDetails;
                final l2.i_2 response = (l2.i_2)third;
                // The cached details are replaced only on response code 0; a later entry with the
                // same id overwrites an earlier one. pendingCallback runs whatever the outcome.
                if (billingResult.a == 0) {
                    purchaseDetailsById.clear();
                    final List list = (List)response.b_3;
                    /*
                    g7.i_2.d(list, "getProductDetailsList(...)");
                    */
                    for (final m1.i_2 details : (List<m1.i_2>) list) {
                        purchaseDetailsById.put(details.c, details);
                    }
                }
                final kotlin.jvm.functions.Function0 pendingCallback = billingManager.productsListener;
                if (pendingCallback != null) {
                    pendingCallback.invoke();
                }
                return;
            }
            case 10: {
                final ImageView imageView = (ImageView)first;
                final String s3 = (String)second;
                final Bitmap bitmap = (Bitmap)third;
                // The bitmap is applied only if the view's tag still equals s3, so a view
                // re-tagged in the meantime keeps its newer image; a null bitmap changes nothing.
                if (kotlin.jvm.internal.Intrinsics.areEqual(imageView.getTag(), s3) && bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                }
                return;
            }
            case 11: {
                final AudioRecordDialog audioRecordDialog = (AudioRecordDialog)first;
                final kotlin.jvm.internal.Ref.ObjectRef fileRef = (kotlin.jvm.internal.Ref.ObjectRef)second;
                final Serializable result = (Serializable)third;
                byte[] payload = null;
                // If the dialog has closed, the recorded file is deleted and the result ignored. A
                // successful result carries the audio bytes and waveform; a failed one deletes the
                // file and closes the dialog.
                if (!audioRecordDialog.isShowing()) {
                    final File file = (File)fileRef.element;
                    if (file != null) {
                        file.delete();
                    }
                }
                else if (results.ResultUtils.exceptionOrNull(result) == null) {
                    final kotlin.Pair pair = (kotlin.Pair)result;
                    final byte[] array = (byte[])pair.getFirst();
                    final VoiceWaveform waveform = (VoiceWaveform)pair.getSecond();
                    audioRecordDialog.audioFile = (File)fileRef.element;
                    audioRecordDialog.waveform = waveform;
                    audioRecordDialog.listener.invoke();
                    final RecordingSession audioCache = audioRecordDialog.sessionState;
                    audioCache.getClass();
                    /*
                    g7.i_2.e(array, "audio");
                    */
                    if ((RecordingState)audioCache.state == RecordingState.FINALIZING) {
                        // An empty audio array is rejected while finalizing; the cache becomes
                        // READY only with non-empty audio.
                        if (array.length == 0) {
                            throw new IllegalArgumentException("Failed requirement.");
                        }
                        audioCache.audio = array;
                        audioCache.state = RecordingState.READY;
                        if (audioCache.active) {
                            payload = audioCache.pendingAudio();
                        }
                    }
                    // If a send was already requested, the audio is handed straight to onStop;
                    // otherwise the waveform is shown and retry and send are enabled.
                    if (payload != null) {
                        audioRecordDialog.dismiss();
                        audioRecordDialog.onStop.invoke(payload);
                    }
                    else {
                        final GradientBarsView levelView = audioRecordDialog.levelView;
                        final VoiceWaveform waveform2 = audioRecordDialog.waveform;
                        levelView.getClass();
                        /*
                        g7.i_2.e(waveform2, "value");
                        */
                        // Running animators are cancelled before the levels are replaced, so they
                        // cannot keep drawing the old waveform; playback position then restarts at
                        // 0.
                        final ValueAnimator levelAnimator = levelView.levelAnimator;
                        if (levelAnimator != null) {
                            levelAnimator.cancel();
                        }
                        final ValueAnimator pulseAnimator = levelView.pulseAnimator;
                        if (pulseAnimator != null) {
                            pulseAnimator.cancel();
                        }
                        levelView.levels = waveform2;
                        levelView.playing = false;
                        levelView.offset = 0.0f;
                        levelView.progress = 0.0f;
                        levelView.invalidate();
                        audioRecordDialog.retryButton.setVisibility(0);
                        audioRecordDialog.sendButton.setEnabled(true);
                        audioRecordDialog.updateDisplay();
                    }
                }
                else {
                    final File file2 = (File)fileRef.element;
                    if (file2 != null) {
                        file2.delete();
                    }
                    audioRecordDialog.dismiss();
                }
                return;
            }
            /*
            case 12: {
                final t8.l0_2 uploadSink = (t8.l0_2)first;
                final String s4 = (String)second;
                final t8.x0_2 uploadTask = (t8.x0_2)third;
                q8.a_2.a("Cronet JavaUploadDataSinkBase#executeOnUploadExecutor " + s4 + " running callback");
                // Exceptions from the upload task go to m.c instead of being thrown.
                // Trace.endSection runs on both normal and failing exit, and an error from it
                // during a failure is attached as suppressed.
                try {
                    final t8.w0_2 m = ((t8.u0_2)uploadSink).m;
                    try {
                        uploadTask.run();
                    }
                    catch (Throwable t) {
                        m.c(new t8.c_2("Exception received from UploadDataProvider", t));
                    }
                }
                catch (Throwable t) {
                    try {
                        Trace.endSection();
                    }
                    catch (Throwable t2) {
                        t.addSuppressed(t2);
                    }
                    throw t;
                }
                Trace.endSection();
                return;
            }
            case 13: {
                final t8.w0_2 responseState = (t8.w0_2)first;
                final String next = (String)second;
                final t8.d1_2 redirectCallback = (t8.d1_2)third;
                responseState.p = URI.create(responseState.m).resolve(next).toString();
                responseState.e.add(responseState.p);
                responseState.g(2, 3, new j_2(responseState, 25, redirectCallback));
                return;
            }
            case 14: {
                final t8.t0_2 responseRunnable = (t8.t0_2)first;
                final UrlResponseInfo urlResponseInfo = (UrlResponseInfo)second;
                final CronetException ex = (CronetException)third;
                final t8.w0_2 request = responseRunnable.d;
                try {
                    // An exception from onFailed is passed to t8.w0_2.a rather than thrown, so the
                    // cleanup and the counter decrement below still run.
                    responseRunnable.a.onFailed(request, urlResponseInfo, ex);
                }
                catch (Exception ex2) {
                    t8.w0_2.a(request, "onFailed", ex2);
                }
                responseRunnable.d();
                request.s.e.decrementAndGet();
                return;
            }
            case 15: {
                final v1.a_2 scheduler = (v1.a_2)first;
                final q1.i_2 transportContext = (q1.i_2)second;
                final String backendName = transportContext.a;
                final q1.h_2 event = (q1.h_2)third;
                scheduler.getClass();
                final Logger logger = v1.a_2.f;
                try {
                    final r1.e backend = scheduler.c.a(backendName);
                    // An unregistered backend name only logs a warning and the event is dropped;
                    // any other exception while scheduling is also only logged.
                    if (backend == null) {
                        final String string = "Transport backend '" + backendName + "' is not registered";
                        logger.warning(string);
                        new IllegalArgumentException(string);
                    }
                    else {
                        final q1.h_2 decorated = ((o1.b_2)backend).a(event);
                        final y1.c_2 store = scheduler.e;
                        final c6.n_2 task = new c6.n_2(6, scheduler, transportContext, decorated);
                        ((x1.i_2)store).k(task);
                    }
                }
                catch (Exception ex3) {
                    logger.warning("Error scheduling event " + ex3.getMessage());
                }
                return;
            }
            default: {
                final WebViewStartUpConfig webViewStartUpConfig = (WebViewStartUpConfig)first;
                final WebViewCompat.WebViewStartUpCallback webViewStartUpCallback = (WebViewCompat.WebViewStartUpCallback)second;
                final Context context = (Context)third;
                final Uri webViewUri = WebViewCompat.a;
                a.a_2.u();
                // When x0.u_2.r.b() holds, start-up goes through x0.w_2.a_3; otherwise the default
                // user agent is fetched on this thread if requested, and the callback is posted to
                // the main looper.
                if (x0.u_2.r.b()) {
                    x0.w_2.a_3.b(webViewStartUpConfig, new n4_2(13, webViewStartUpCallback));
                }
                else {
                    if (webViewStartUpConfig.shouldRunUiThreadStartUpTasks()) {
                        WebSettings.getDefaultUserAgent(context.getApplicationContext());
                    }
                    new Handler(Looper.getMainLooper()).post(new app.ui.UiTask(20, webViewStartUpCallback));
                }
                return;
            }
            */
        }
    }
    
    /**
     * Fixes kind at 15, so run takes the event-scheduling branch with these arguments.
     */
    /*
    public DispatchTask(final v1.a_2 scheduler, final q1.i_2 transportContext, final l5.i_2 callback, final q1.h_2 event) {
        this.kind = 15;
        this.first = scheduler;
        this.second = transportContext;
        this.third = event;
    }
    */
}
