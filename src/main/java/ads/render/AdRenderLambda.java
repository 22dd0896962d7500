/*
 * Runs one of twenty-three short coroutine bodies, chosen by the integer kind fixed at
 * construction. The bodies wire up ad views, change fields on tx0 views, delete cached files,
 * start load work and compare state snapshots. Each instance holds up to two captured values,
 * input and state, whose types depend on kind. create and invoke build a fresh instance with the
 * same captures; for kinds 9, 10, 13, 15, 18, 21 and 22 the call's first argument becomes input
 * instead. invokeSuspend casts the captures back and runs the matching body to completion in a
 * single pass. Kinds 2, 4, 8, 12, 18, 20 and 22 hand the body's own result back through invoke;
 * the others return Unit.
 */
package ads.render;

import dramerex.ao;
import dramerex.b01;
import dramerex.c6_2;
import dramerex.c92;
import dramerex.ci3;
import dramerex.db0;
import dramerex.dq2;
import dramerex.du0;
import dramerex.dv0;
import dramerex.ed0;
import dramerex.et0;
import dramerex.ew1;
import dramerex.fb;
import dramerex.g0_2;
import dramerex.gu0;
import dramerex.hr1;
import dramerex.hv;
import dramerex.i82;
import dramerex.ih0;
import dramerex.it1;
import dramerex.iu0;
import dramerex.iw1;
import dramerex.iy0;
import dramerex.ji3;
import dramerex.jp0;
import dramerex.l61;
import dramerex.lo2;
import dramerex.lp3;
import dramerex.lw0;
import dramerex.m52;
import dramerex.m6_2;
import dramerex.md1;
import dramerex.mu0;
import dramerex.n42;
import dramerex.np2;
import dramerex.od1;
import dramerex.pe2;
import dramerex.pk3;
import dramerex.pu0;
import dramerex.qd1;
import dramerex.ru2;
import dramerex.rw0;
import dramerex.s_2;
import dramerex.te1;
import dramerex.th3;
import dramerex.ti3;
import dramerex.tu0;
import dramerex.tx0;
import dramerex.vw2;
import dramerex.wd1;
import dramerex.wf1;
import dramerex.wv0;
import dramerex.x43;
import dramerex.x52;
import dramerex.xu0;
import dramerex.yu;
import dramerex.zi3;
import dramerex.zs3;

import ads.api.AdChoicesContainer;
import ads.api.AdChoicesPlacement;
import ads.api.AdEventDispatcher;
import ads.api.AdEventListener;
import ads.api.AdValue;

import ads.callback.ResultCallback;

import ads.data.ResponseHolder;

import ads.state.ErrorState;
import ads.state.LoadingState;
import ads.state.StateSnapshot;

import ads.trace.TraceContext;

import app.ads.AbortSignal;
import app.ads.AdIdentityHelper;
import app.ads.AdLaunchConfig;
import app.ads.AdViewHandle;
import app.ads.AppLifecycle;
import app.ads.ContextKey;
import app.ads.DialogButtonListener;
import app.ads.DispatchTask;
import app.ads.SuspendCallbacks;
import app.ads.SwitchTask;

import app.model.PendingAd;

import app.ui.AdManager;
import app.ui.QuizStepAction;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toolbar;

import androidx.webkit.WebViewCompat;

import com.google.android.gms.internal.consent_sdk.y_2;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.WeakHashMap;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import r7.d0_2;
import r7.o1_2;
import r7.w1_2;
import r7.z;

/**
 * Extends Kotlin's SuspendLambda and implements Function2, so coroutine code can call
 * invoke(argument, continuation) or create followed by invokeSuspend.
 */
public final class AdRenderLambda extends SuspendLambda implements Function2 {
    /**
     * Value the body works on; its type depends on kind. It is not final because kinds 9, 10, 13,
     * 15, 18, 21 and 22 receive it from the lambda's first argument after construction rather than
     * through the constructor.
     */
    public Object input;
    /**
     * Second captured value, set once by the constructor; each body casts it to the type its kind
     * expects, so a mismatched pairing fails with ClassCastException in create or invokeSuspend.
     */
    public final Object state;

    // Selects which of the merged lambda bodies this instance runs.
    public final int kind;

    /**
     * Constructor for kinds that capture both values up front; the arity of 2 passed to super
     * matches the two-argument invoke.
     */
    public AdRenderLambda(Object input, Object state, Continuation completion, int kind) {
        super(2, completion);
        this.kind = kind;
        this.input = input;
        this.state = state;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        switch (kind) {
            case 0:
                return new AdRenderLambda((BannerAdView) this.input, (BannerAd) state, completion, 0);
            case 1:
                return new AdRenderLambda((tx0) this.input, (b01) state, completion, 1);
            case 2:
                return new AdRenderLambda((i82) this.input, (m6_2) state, completion, 2);
            case 3:
                // Kinds 3, 5, 6 and 16 go through the constructor that takes the ih0 holder before
                // the state.
                return new AdRenderLambda(completion, (ih0) this.input, (AdValue) state, 3);
            case 4:
                return new AdRenderLambda((ViewParent) this.input, (c92) state, completion, 4);
            case 5:
                return new AdRenderLambda(completion, (ih0) this.input, (String) state, 5);
            case 6:
                return new AdRenderLambda(completion, (ih0) this.input, (ResponseHolder) state, 6);
            case 7:
                return new AdRenderLambda((iw1) this.input, (ew1) state, completion, 7);
            case 8:
                return new AdRenderLambda((tx0) this.input, (Toolbar) state, completion, 8);
            case 9:
                {
                    // The state-only constructor leaves input null, so it is filled from value
                    // before the body can run.
                    AdRenderLambda lambda = new AdRenderLambda((n42) state, completion, 9);
                    lambda.input = value;
                    return lambda;
                }
            case 10:
                {
                    AdRenderLambda lambda = new AdRenderLambda((hr1) state, completion, 10);
                    lambda.input = value;
                    return lambda;
                }
            case 11:
                return new AdRenderLambda((pk3) this.input, (Context) state, completion, 11);
            case 12:
                return new AdRenderLambda((tx0) this.input, (Executor) state, completion, 12);
            case 13:
                {
                    AdRenderLambda lambda = new AdRenderLambda((SuspendCallbacks) state, completion, 13);
                    lambda.input = value;
                    return lambda;
                }
            case 14:
                return new AdRenderLambda((JsonObject) this.input, (it1) state, completion, 14);
            case 15:
                {
                    AdRenderLambda lambda = new AdRenderLambda((zs3) state, completion, 15);
                    lambda.input = value;
                    return lambda;
                }
            case 16:
                return new AdRenderLambda(completion, (ih0) this.input, (AdEventListener) state, 16);
            case 17:
                return new AdRenderLambda((x43) this.input, (tx0) state, completion, 17);
            case 18:
                {
                    AdRenderLambda lambda = new AdRenderLambda((ed0) state, completion, 18);
                    lambda.input = value;
                    return lambda;
                }
            case 19:
                return new AdRenderLambda((dq2) this.input, (AdLaunchConfig) state, completion, 19);
            case 20:
                return new AdRenderLambda((pe2) this.input, (String) state, completion, 20);
            case 21:
                {
                    AdRenderLambda lambda = new AdRenderLambda((hv) state, completion, 21);
                    lambda.input = value;
                    return lambda;
                }
            default:
                {
                    // Any kind above 21 lands here and is rebuilt as kind 22, whose body compares
                    // two StateSnapshot values.
                    AdRenderLambda lambda = new AdRenderLambda((StateSnapshot) state, completion, 22);
                    lambda.input = value;
                    return lambda;
                }
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                {
                    CoroutineScope scope = (CoroutineScope) obj;
                    Continuation continuation = (Continuation) obj2;
                    AdRenderLambda lambda = new AdRenderLambda((BannerAdView) input, (BannerAd) state, continuation, 0);
                    Unit unit = Unit.INSTANCE;
                    lambda.invokeSuspend(unit);
                    return unit;
                }
            case 1:
                {
                    CoroutineScope scope = (CoroutineScope) obj;
                    Continuation continuation = (Continuation) obj2;
                    AdRenderLambda lambda = new AdRenderLambda((tx0) input, (b01) state, continuation, 1);
                    Unit unit = Unit.INSTANCE;
                    lambda.invokeSuspend(unit);
                    return unit;
                }
            case 2:
                {
                    CoroutineScope scope = (CoroutineScope) obj;
                    Continuation continuation = (Continuation) obj2;
                    // Returns the body's value as is; for kind 2 that is null when finishing the
                    // session throws.
                    return new AdRenderLambda((i82) input, (m6_2) state, continuation, 2).invokeSuspend(Unit.INSTANCE);
                }
            case 3:
                {
                    CoroutineScope scope = (CoroutineScope) obj;
                    Continuation continuation = (Continuation) obj2;
                    AdRenderLambda lambda = new AdRenderLambda(continuation, (ih0) input, (AdValue) state, 3);
                    Unit unit = Unit.INSTANCE;
                    lambda.invokeSuspend(unit);
                    return unit;
                }
            case 4:
                {
                    CoroutineScope scope = (CoroutineScope) obj;
                    Continuation continuation = (Continuation) obj2;
                    // Returns whatever renderer.a gives for the chosen context.
                    return new AdRenderLambda((ViewParent) input, (c92) state, continuation, 4).invokeSuspend(Unit.INSTANCE);
                }
            case 5:
                {
                    CoroutineScope scope = (CoroutineScope) obj;
                    Continuation continuation = (Continuation) obj2;
                    AdRenderLambda lambda = new AdRenderLambda(continuation, (ih0) input, (String) state, 5);
                    Unit unit = Unit.INSTANCE;
                    lambda.invokeSuspend(unit);
                    return unit;
                }
            case 6:
                {
                    CoroutineScope scope = (CoroutineScope) obj;
                    Continuation continuation = (Continuation) obj2;
                    AdRenderLambda lambda = new AdRenderLambda(continuation, (ih0) input, (ResponseHolder) state, 6);
                    Unit unit = Unit.INSTANCE;
                    lambda.invokeSuspend(unit);
                    return unit;
                }
            case 7:
                {
                    CoroutineScope scope = (CoroutineScope) obj;
                    Continuation continuation = (Continuation) obj2;
                    AdRenderLambda lambda = new AdRenderLambda((iw1) input, (ew1) state, continuation, 7);
                    Unit unit = Unit.INSTANCE;
                    lambda.invokeSuspend(unit);
                    return unit;
                }
            case 8:
                {
                    CoroutineScope scope = (CoroutineScope) obj;
                    Continuation continuation = (Continuation) obj2;
                    // Returns null instead of Unit when the view has no URL.
                    return new AdRenderLambda((tx0) input, (Toolbar) state, continuation, 8).invokeSuspend(Unit.INSTANCE);
                }
            case 9:
                {
                    // Kind 9 takes the database as its argument, and it becomes input of the new
                    // instance.
                    SQLiteDatabase database = (SQLiteDatabase) obj;
                    Continuation continuation = (Continuation) obj2;
                    AdRenderLambda lambda = new AdRenderLambda((n42) state, continuation, 9);
                    lambda.input = database;
                    Unit unit = Unit.INSTANCE;
                    lambda.invokeSuspend(unit);
                    return unit;
                }
            case 10:
                {
                    tx0 webView = (tx0) obj;
                    Continuation continuation = (Continuation) obj2;
                    AdRenderLambda lambda = new AdRenderLambda((hr1) state, continuation, 10);
                    lambda.input = webView;
                    Unit unit = Unit.INSTANCE;
                    lambda.invokeSuspend(unit);
                    return unit;
                }
            case 11:
                {
                    CoroutineScope scope = (CoroutineScope) obj;
                    Continuation continuation = (Continuation) obj2;
                    AdRenderLambda lambda = new AdRenderLambda((pk3) input, (Context) state, continuation, 11);
                    Unit unit = Unit.INSTANCE;
                    lambda.invokeSuspend(unit);
                    return unit;
                }
            case 12:
                {
                    CoroutineScope scope = (CoroutineScope) obj;
                    Continuation continuation = (Continuation) obj2;
                    // Returns a Boolean that tells whether a prerender request was issued.
                    return new AdRenderLambda((tx0) input, (Executor) state, continuation, 12).invokeSuspend(Unit.INSTANCE);
                }
            case 13:
                {
                    tx0 webView = (tx0) obj;
                    Continuation continuation = (Continuation) obj2;
                    AdRenderLambda lambda = new AdRenderLambda((SuspendCallbacks) state, continuation, 13);
                    lambda.input = webView;
                    Unit unit = Unit.INSTANCE;
                    lambda.invokeSuspend(unit);
                    return unit;
                }
            case 14:
                {
                    CoroutineScope scope = (CoroutineScope) obj;
                    Continuation continuation = (Continuation) obj2;
                    AdRenderLambda lambda = new AdRenderLambda((JsonObject) input, (it1) state, continuation, 14);
                    Unit unit = Unit.INSTANCE;
                    lambda.invokeSuspend(unit);
                    return unit;
                }
            case 15:
                {
                    tx0 webView = (tx0) obj;
                    Continuation continuation = (Continuation) obj2;
                    AdRenderLambda lambda = new AdRenderLambda((zs3) state, continuation, 15);
                    lambda.input = webView;
                    Unit unit = Unit.INSTANCE;
                    lambda.invokeSuspend(unit);
                    return unit;
                }
            case 16:
                {
                    CoroutineScope scope = (CoroutineScope) obj;
                    Continuation continuation = (Continuation) obj2;
                    AdRenderLambda lambda = new AdRenderLambda(continuation, (ih0) input, (AdEventListener) state, 16);
                    Unit unit = Unit.INSTANCE;
                    lambda.invokeSuspend(unit);
                    return unit;
                }
            case 17:
                {
                    CoroutineScope scope = (CoroutineScope) obj;
                    Continuation continuation = (Continuation) obj2;
                    AdRenderLambda lambda = new AdRenderLambda((x43) input, (tx0) state, continuation, 17);
                    Unit unit = Unit.INSTANCE;
                    lambda.invokeSuspend(unit);
                    return unit;
                }
            case 18:
                {
                    od1 adInfo = (od1) obj;
                    Continuation continuation = (Continuation) obj2;
                    AdRenderLambda lambda = new AdRenderLambda((ed0) state, continuation, 18);
                    lambda.input = adInfo;
                    // Returns the ru2 that the body builds from this od1.
                    return lambda.invokeSuspend(Unit.INSTANCE);
                }
            case 19:
                {
                    CoroutineScope scope = (CoroutineScope) obj;
                    Continuation continuation = (Continuation) obj2;
                    AdRenderLambda lambda = new AdRenderLambda((dq2) input, (AdLaunchConfig) state, continuation, 19);
                    Unit unit = Unit.INSTANCE;
                    lambda.invokeSuspend(unit);
                    return unit;
                }
            case 20:
                {
                    CoroutineScope scope = (CoroutineScope) obj;
                    Continuation continuation = (Continuation) obj2;
                    // Returns the deletion outcome, an xu0 on success or a tu0 otherwise.
                    return new AdRenderLambda((pe2) input, (String) state, continuation, 20).invokeSuspend(Unit.INSTANCE);
                }
            case 21:
                {
                    tx0 webView = (tx0) obj;
                    Continuation continuation = (Continuation) obj2;
                    AdRenderLambda lambda = new AdRenderLambda((hv) state, continuation, 21);
                    lambda.input = webView;
                    Unit unit = Unit.INSTANCE;
                    lambda.invokeSuspend(unit);
                    return unit;
                }
            default:
                // Goes through create, which copies obj into input and rebuilds the lambda as kind
                // 22, then returns its Boolean result.
                return ((AdRenderLambda) create((StateSnapshot) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            int which = kind;
            // Default result for the Boolean kinds 12 and 22; kind 12 sets it to false when
            // prerendering is off or the request throws.
            boolean success = true;
            // Stays null for kind 8 when the view has no URL, and that null is then the body's
            // result.
            Unit unit = null;
            switch (which) {
                case 0:
                    {
                        ResultKt.throwOnFailure(result);
                        // Kind 0 shows a loaded banner: it clears the host, stores the banner and
                        // its details, calls onAdChanged and then moves the banner's view into the
                        // host.
                        BannerAdView adView = (BannerAdView) this.input;
                        BannerAd bannerAd = (BannerAd) this.state;
                        int initFlag = BannerAdView.INIT_FLAG;
                        // The lifecycle report below needs an Activity; with any other context it
                        // is skipped.
                        Context context = adView.getContext();
                        Activity activity;
                        if (context instanceof Activity) {
                            activity = (Activity) context;
                        } else {
                            activity = null;
                        }
                        // Removes any earlier child so the host holds only the banner added at the
                        // end of this body.
                        adView.removeAllViews();
                        adView.bannerAd = bannerAd;
                        // The same banner object must also be an ru2 and, for the log step below,
                        // a yu; otherwise these casts throw ClassCastException.
                        ru2 loadedAd = (ru2) bannerAd;
                        dq2 controller = loadedAd.e;
                        View bannerView = loadedAd.c;
                        // adDetails is set before onAdChanged is called, so that callback already
                        // sees the new banner's details.
                        adView.adDetails = ((od1) controller.u.a("The backing field has not yet been initialized.")).l();
                        adView.onAdChanged();
                        if (activity != null) {
                            // Passes the Activity and s_2.CREATED to the g0_2 taken from the E
                            // provider of gu0.a(); this happens only when an Activity was found.
                            AppLifecycle.INSTANCE.getClass();
                            ((g0_2) ((db0) gu0.a()).E.get()).a(activity, s_2.CREATED);
                        }
                        // Android refuses to add a view that still has a parent to another
                        // ViewGroup, so the banner view is first detached from any old parent and
                        // its source is logged.
                        ViewParent parent = bannerView.getParent();
                        if (parent instanceof ViewGroup) {
                            String source = ((yu) bannerAd).a().getResponseInfo().b();
                            y_2 logger = mu0.a;
                            mu0.c("Banner view provided from " + source
                                    + " already has a parent view. Removing its old parent.", null);
                            ((ViewGroup) parent).removeView(bannerView);
                        }
                        // Added last, after the details and the lifecycle steps, so the host shows
                        // the banner only once that state is updated.
                        adView.addView(bannerView);
                        return Unit.INSTANCE;
                    }
                case 1:
                    {
                        ResultKt.throwOnFailure(result);
                        // Kind 1 hides the tx0 validator view and detaches it from the window
                        // manager held by the owner and from that of the Activity hosting the
                        // current ad view, if there is one.
                        View validator = (tx0) this.input;
                        // 8 is View.GONE, so the view takes no space even when the removal below
                        // is skipped.
                        validator.setVisibility(8);
                        b01 owner = (b01) this.state;
                        ViewManager appWindowManager = (WindowManager) owner.b.a.get();
                        AdViewHandle handle = (AdViewHandle) ((jp0) owner.c.get()).c.get();
                        Context viewContext;
                        View view;
                        // The Activity is taken from the ad view supplied by the handle; with no
                        // handle or no view, only the owner's window manager is tried.
                        if (handle != null && (view = ((ew1) handle).c()) != null) {
                            viewContext = view.getContext();
                        } else {
                            viewContext = null;
                        }
                        Context activity;
                        if (viewContext instanceof Activity) {
                            activity = (Activity) viewContext;
                        } else {
                            activity = null;
                        }
                        ViewManager activityWindowManager;
                        if (activity != null) {
                            activityWindowManager = (WindowManager) activity.getSystemService(WindowManager.class);
                        } else {
                            activityWindowManager = null;
                        }
                        // A null window token means the view is not attached to a window, so that
                        // case is only logged and no removal is tried.
                        if (validator.getWindowToken() != null) {
                            if (appWindowManager != null) {
                                appWindowManager.removeView(validator);
                            }
                            if (activityWindowManager != null) {
                                activityWindowManager.removeView(validator);
                            }
                        } else {
                            zi3.a(6, "Failed to remove validator from WindowManager", null);
                        }
                        return Unit.INSTANCE;
                    }
                case 2:
                    {
                        ResultKt.throwOnFailure(result);
                        // Kind 2 finishes the m6_2 session through the tracker's error handler:
                        // m52 wraps the finish call, and any Exception from it is reported under
                        // "FinishOmidSession" instead of escaping.
                        x52 omidTracker = ((i82) this.input).f;
                        m6_2 session = (m6_2) this.state;
                        omidTracker.getClass();
                        Intrinsics.checkNotNullParameter(session, "adSession");
                        ci3 errorHandler = omidTracker.f;
                        Function0 finishAction = new m52(session, 0);
                        errorHandler.getClass();
                        Object outcome;
                        try {
                            outcome = finishAction.invoke();
                        } catch (Exception e) {
                            errorHandler.a("FinishOmidSession", (Throwable) e);
                            outcome = null;
                        }
                        // The caller gets null on failure; on success it gets whatever m52
                        // returned, cast to Unit.
                        return (Unit) outcome;
                    }
                case 3:
                    ResultKt.throwOnFailure(result);
                    if (((ih0) this.input).a() != null) {
                        Intrinsics.checkNotNullParameter((AdValue) this.state, "value");
                    }
                    return Unit.INSTANCE;
                case 4:
                    {
                        ResultKt.throwOnFailure(result);
                        // Kind 4 removes the renderer's view from the captured parent and then
                        // calls renderer.a with a context; the cast throws if the parent is not a
                        // ViewGroup.
                        ViewGroup parentGroup = (ViewGroup) (ViewParent) this.input;
                        c92 renderer = (c92) this.state;
                        parentGroup.removeView(renderer.g());
                        // Uses the context from renderer.M.b() when there is one and falls back to
                        // renderer.a when it is null.
                        Context context = renderer.M.b();
                        return renderer.a(context == null ? renderer.a : context);
                    }
                case 5:
                    ResultKt.throwOnFailure(result);
                    synchronized ((ih0) this.input) {}
                    return Unit.INSTANCE;
                case 6:
                    {
                        ResultKt.throwOnFailure(result);
                        ih0 holder = (ih0) this.input;
                        PendingAd pending;
                        // holder.o is read while holding the holder's monitor, and the lock is
                        // released before the task is posted.
                        synchronized (holder) {
                            pending = holder.o;
                        }
                        // Nothing happens when no request is pending; the response is only checked
                        // for null.
                        if (pending != null) {
                            ResponseHolder response = (ResponseHolder) this.state;
                            AdManager adManager = (AdManager) pending.manager;
                            String key = (String) pending.key;
                            QuizStepAction step = (QuizStepAction) pending.quiz;
                            Intrinsics.checkNotNullParameter(response, "it");
                            // The DispatchTask of kind 6 runs later on the Activity's handler with
                            // the manager, key and quiz step, not inside this coroutine.
                            adManager.activity.handler.post(new DispatchTask(6, adManager, key, step));
                        }
                        return Unit.INSTANCE;
                    }
                case 7:
                    {
                        ResultKt.throwOnFailure(result);
                        // Kind 7 places the AdChoices view and the main media for the renderer's
                        // assets into the views that the provider exposes under string ids.
                        iw1 renderer = (iw1) this.input;
                        ew1 provider = (ew1) this.state;
                        JsonObject settings = renderer.h;
                        it1 assets = renderer.c;
                        JsonObject attribution;
                        // With no settings, no "attribution" member, or a member that is not an
                        // object (the cast throws and is caught), attribution stays null and the
                        // default AdChoices layout is used.
                        if (settings != null) {
                            try {
                                attribution = settings.getAsJsonObject("attribution");
                            } catch (Exception e) {
                                attribution = null;
                            }
                        } else {
                            attribution = null;
                        }
                        // The publisher's own AdChoices container is used only when attribution allows it.
                        ViewGroup container;
                        resolveContainer: {
                            noContainer: {
                                if (attribution != null) {
                                    try {
                                        // A missing "allow_pub_rendering" member makes get return
                                        // null and the call throw; that is caught and treated the
                                        // same as false.
                                        if (!attribution.get("allow_pub_rendering").getAsBoolean()) {
                                            break noContainer;
                                        }
                                    } catch (Exception e) {
                                        break noContainer;
                                    }
                                    // The provider's view under "3011" is used only when it is an
                                    // AdChoicesContainer; any other view, or none, leaves
                                    // container null.
                                    View view = provider.b("3011");
                                    if (view instanceof AdChoicesContainer) {
                                        container = (AdChoicesContainer) view;
                                        break resolveContainer;
                                    }
                                }
                            }
                            container = null;
                        }
                        // 1 when the publisher's container will hold the AdChoices view, 0 when
                        // the view is wrapped and added to the provider's root; alignment rules
                        // are applied only in the 0 case.
                        int publisherRendered;
                        if (container != null) {
                            publisherRendered = 1;
                        } else {
                            publisherRendered = 0;
                        }
                        View contentView = provider.c();
                        Context context;
                        if (contentView != null) {
                            context = contentView.getContext();
                        } else {
                            context = null;
                        }
                        // Without a host view there is no context for building views, so the
                        // AdChoices step is skipped, but media handling below still runs.
                        if (context != null) {
                            // -2 is WRAP_CONTENT in both directions, so the icon keeps its own
                            // size and only the alignment rules below position it.
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
                            // A ready-made AdChoices view in the assets is preferred; otherwise
                            // one is built from the icon in assets.h, and with neither, nothing is
                            // added.
                            View adChoicesView = assets.t;
                            if (adChoicesView != null) {
                                if (publisherRendered == 0) {
                                    AdChoicesPlacement placement = assets.u;
                                    if (placement != null) {
                                        // In RelativeLayout, rule 10 is ALIGN_PARENT_TOP, 12
                                        // ALIGN_PARENT_BOTTOM, 9 ALIGN_PARENT_LEFT and 11
                                        // ALIGN_PARENT_RIGHT. Switch-map indexes 1 to 4 therefore
                                        // give top-left, bottom-left, bottom-right and top-right,
                                        // and any other index leaves the params without rules.
                                        switch (DialogButtonListener.$SwitchMap$ads$api$AdChoicesPlacement[placement.ordinal()]) {
                                            case 1:
                                                params.addRule(10);
                                                params.addRule(9);
                                                break;
                                            case 2:
                                                params.addRule(12);
                                                params.addRule(9);
                                                break;
                                            case 3:
                                                params.addRule(12);
                                                params.addRule(11);
                                                break;
                                            case 4:
                                                params.addRule(10);
                                                params.addRule(11);
                                                break;
                                            default:
                                                break;
                                        }
                                        // The params are applied to the ready-made view only when
                                        // a placement is given; with none, its layout params stay
                                        // as they were.
                                        adChoicesView.setLayoutParams(params);
                                    }
                                }
                            } else {
                                md1 icon = assets.h;
                                if (icon == null) {
                                    adChoicesView = null;
                                } else {
                                    if (publisherRendered == 0) {
                                        AdChoicesPlacement placement = icon.g;
                                        // Same alignment table as for the ready-made view, here
                                        // read from the icon's own placement.
                                        switch (DialogButtonListener.$SwitchMap$ads$api$AdChoicesPlacement[placement.ordinal()]) {
                                            case 1:
                                                params.addRule(10);
                                                params.addRule(9);
                                                break;
                                            case 2:
                                                params.addRule(12);
                                                params.addRule(9);
                                                break;
                                            case 3:
                                                params.addRule(12);
                                                params.addRule(11);
                                                break;
                                            case 4:
                                                params.addRule(10);
                                                params.addRule(11);
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                    // The built l61 always receives params; these carry no rules
                                    // when the publisher's container is used.
                                    adChoicesView = new l61(context, icon, params);
                                    yu flags = renderer.d;
                                    flags.getClass();
                                    // The content description comes from the lookup on renderer.d,
                                    // with "Ad Choices Icon" as the fallback value.
                                    adChoicesView.setContentDescription((String) flags.a("gads:ad_choices_content_description",
                                            "Ad Choices Icon", ao.a$6));
                                }
                            }
                            if (adChoicesView != null) {
                                // Detaches the view from any earlier parent so it can be added
                                // again without Android's already-has-a-parent error.
                                ViewGroup parent = (ViewGroup) adChoicesView.getParent();
                                if (parent != null) {
                                    parent.removeView(adChoicesView);
                                }
                                if (publisherRendered != 0) {
                                    if (container != null) {
                                        // Clears the publisher's container so it holds only this
                                        // AdChoices view.
                                        container.removeAllViews();
                                    }
                                    if (container != null) {
                                        container.addView(adChoicesView);
                                    }
                                } else {
                                    AdChoicesContainer wrapper = new AdChoicesContainer(context);
                                    // -1 is MATCH_PARENT, so the wrapper covers the root's full
                                    // area; if provider.d() returns null, the wrapper is never
                                    // attached.
                                    wrapper.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                                    wrapper.addView(adChoicesView);
                                    ViewGroup root = provider.d();
                                    if (root != null) {
                                        root.addView(wrapper);
                                    }
                                }
                                // Registers the AdChoices view with the provider under "3012" in
                                // both the publisher and the wrapper case.
                                provider.a(adChoicesView, "3012");
                            }
                        }
                        // The slot "3010" is used only when it is a ViewGroup; otherwise
                        // mediaContainer is null and only the d0_2.q call below runs.
                        View mediaSlot = provider.b("3010");
                        ViewGroup mediaContainer;
                        if (mediaSlot instanceof ViewGroup) {
                            mediaContainer = (ViewGroup) mediaSlot;
                        } else {
                            mediaContainer = null;
                        }
                        // Passes an fb built from the renderer and the possibly null media
                        // container to d0_2.q, before the media is attached below.
                        d0_2.q(renderer.b, null, null, new fb(renderer, mediaContainer, null, 9), 3);
                        if (mediaContainer != null) {
                            // When renderer.a accepts the container, the assets' tx0 gets a
                            // SwitchTask bound to the provider in its t field; otherwise the
                            // static image path runs.
                            if (renderer.a(mediaContainer)) {
                                tx0 webView = assets.j;
                                if (webView != null) {
                                    webView.t = new SwitchTask(0, provider);
                                }
                            } else {
                                // Fall back to the static image when the media view cannot be attached.
                                mediaContainer.removeAllViews();
                                View hostView = provider.c();
                                if (hostView != null) {
                                    Context hostContext = hostView.getContext();
                                    Intrinsics.checkNotNull(hostContext);
                                    te1 assetStore = renderer.e;
                                    assetStore.getClass();
                                    // The drawable comes from assetStore.a.f; with no image or no
                                    // drawable, the cleared container stays empty.
                                    wf1 image = assetStore.a.f;
                                    Drawable drawable;
                                    if (image != null) {
                                        drawable = image.a;
                                    } else {
                                        drawable = null;
                                    }
                                    if (drawable != null) {
                                        ImageView imageView = new ImageView(hostContext);
                                        imageView.setImageDrawable(drawable);
                                        ImageView.ScaleType scaleType = provider.e();
                                        // Uses the provider's scale type, or iw1.i when
                                        // provider.e() returns null; the MATCH_PARENT params make
                                        // the image fill the container.
                                        imageView.setScaleType(scaleType == null ? iw1.i : scaleType);
                                        imageView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                                        mediaContainer.addView(imageView);
                                    }
                                }
                            }
                        }
                        return Unit.INSTANCE;
                    }
                case 8:
                    {
                        ResultKt.throwOnFailure(result);
                        // Kind 8 shows the tx0's current URL as the toolbar subtitle; with no URL
                        // the toolbar is left alone and the body returns null.
                        String url = ((tx0) this.input).getUrl();
                        if (url != null) {
                            ((Toolbar) this.state).setSubtitle(url);
                            unit = Unit.INSTANCE;
                        }
                        return unit;
                    }
                case 9:
                    {
                        ResultKt.throwOnFailure(result);
                        SQLiteDatabase database = (SQLiteDatabase) this.input;
                        // Kind 9 hands the database from the lambda's argument to n42.a, together
                        // with the captured n42.
                        n42.a((n42) this.state, database);
                        return Unit.INSTANCE;
                    }
                case 10:
                    // Kind 10 stores the captured hr1 in field q of the b() object of the tx0
                    // passed as the argument.
                    ResultKt.throwOnFailure(result);
                    ((tx0) this.input).b().q = (hr1) this.state;
                    return Unit.INSTANCE;
                case 11:
                    {
                        ResultKt.throwOnFailure(result);
                        // Kind 11 calls a on the captured loader with the captured Context; the
                        // pk3 is used through its et0 type.
                        et0 loader = (pk3) this.input;
                        Context context = (Context) this.state;
                        int loaderFlag = pk3.Y;
                        loader.a(context);
                        return Unit.INSTANCE;
                    }
                case 12:
                    {
                        ResultKt.throwOnFailure(result);
                        // Kind 12 asks WebViewCompat to prerender a fixed warm-up URL in the given
                        // tx0, with callbacks on the given executor.
                        AtomicBoolean prerenderState = lp3.a;
                        tx0 webView = (tx0) this.input;
                        Executor executor = (Executor) this.state;
                        Intrinsics.checkNotNullParameter(webView, "webView");
                        Intrinsics.checkNotNullParameter(executor, "executor");
                        // lp3.e works as a process-wide switch; no request is made while it is
                        // false.
                        if (lp3.e.get()) {
                            try {
                                WebViewCompat.prerenderUrlAsync(webView, "https://googlemobileads.com/warmup", null, executor,
                                        new ResultCallback(3));
                            } catch (Exception e) {
                                // Prerendering is turned off for good once it fails.
                                lp3.e.set(false);
                                success = false;
                            }
                        } else {
                            success = false;
                        }
                        // true only means the request was issued without a synchronous exception;
                        // the later outcome goes to ResultCallback(3). For example, with e true
                        // and a throwing call, e becomes false, this run returns false, and every
                        // later run returns false without trying.
                        return success;
                    }
                case 13:
                    // Kind 13 stores the captured SuspendCallbacks in field p of the tx0 passed as
                    // the argument.
                    ResultKt.throwOnFailure(result);
                    ((tx0) this.input).p = (SuspendCallbacks) this.state;
                    return Unit.INSTANCE;
                case 14:
                    {
                        ResultKt.throwOnFailure(result);
                        // Kind 14 copies the string under "watermark_overlay_png_base64" into
                        // it1.v. Null settings, a missing member (get returns null, so getAsString
                        // throws) or a value that has no string form all keep the initial value,
                        // so v always receives a non-null string.
                        JsonObject settings = (JsonObject) this.input;
                        String watermark = "";
                        if (settings != null) {
                            try {
                                String value = settings.get("watermark_overlay_png_base64").getAsString();
                                Intrinsics.checkNotNullExpressionValue(value, "getAsString(...)");
                                watermark = value;
                            } catch (Exception e) {
                                // A missing or malformed value leaves the watermark empty.
                            }
                        }
                        ((it1) this.state).v = watermark;
                        return Unit.INSTANCE;
                    }
                case 15:
                    // Kind 15 stores the captured zs3 in field r of the b() object of the tx0
                    // passed as the argument.
                    ResultKt.throwOnFailure(result);
                    ((tx0) this.input).b().r = (zs3) this.state;
                    return Unit.INSTANCE;
                case 16:
                    {
                        ResultKt.throwOnFailure(result);
                        // Kind 16 passes the captured listener to the holder's dispatcher; when
                        // a() returns null, the listener is dropped.
                        AdEventDispatcher dispatcher = ((ih0) this.input).a();
                        if (dispatcher != null) {
                            dispatcher.onEvent((AdEventListener) this.state);
                        }
                        return Unit.INSTANCE;
                    }
                case 17:
                    {
                        // Kind 17 sets the flag at x43.c.h to true first and then makes the
                        // captured tx0 visible, since 0 is View.VISIBLE.
                        ResultKt.throwOnFailure(result);
                        ((x43) this.input).c.h.getAndSet(true);
                        ((tx0) this.state).setVisibility(0);
                        return Unit.INSTANCE;
                    }
                case 18:
                    {
                        ResultKt.throwOnFailure(result);
                        // Kind 18 builds an ru2 from the od1 argument, the controller's z frame
                        // and the controller itself; if z is unset, Kotlin's
                        // UninitializedPropertyAccessException naming "_adFrame" is thrown, and
                        // the throw null after it is never reached.
                        od1 adInfo = (od1) this.input;
                        ed0 component = (ed0) this.state;
                        vw2 adFrame = ((dq2) component.k.get()).z;
                        if (adFrame == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("_adFrame");
                            throw null;
                        }
                        dq2 controller = (dq2) component.k.get();
                        return new ru2(adInfo, adFrame, controller);
                    }
                case 19:
                    {
                        // Kind 19 starts work for the captured controller: with a pending qd1
                        // load, it hands two tasks for that load to d0_2.q and clears the slot;
                        // otherwise it hands one np2 task for the controller.
                        z secondKey = z.b;
                        z firstKey = z.a;
                        ContextKey sdkKey = ti3.b;
                        ResultKt.throwOnFailure(result);
                        dq2 controller = (dq2) this.input;
                        qd1 pendingLoad = controller.y;
                        if (pendingLoad != null) {
                            AdIdentityHelper helper = rw0.f;
                            AdLaunchConfig config = (AdLaunchConfig) this.state;
                            o1_2 baseContext = o1_2.b;
                            CoroutineContext context = getContext();
                            baseContext.getClass();
                            // The context for d0_2.b merges o1_2.b with this coroutine's context
                            // and then removes the elements keyed by ti3.b, z.a and z.b, so the
                            // new scope does not inherit those elements from the caller.
                            d0_2.q(d0_2.b(x2.a_2.s(baseContext, context).minusKey(sdkKey).minusKey(firstKey).minusKey(secondKey)), null,
                                    null, new fb(null, pendingLoad, config), 3);
                            d0_2.q(d0_2.b(x2.a_2.s(baseContext, getContext()).minusKey(sdkKey).minusKey(firstKey).minusKey(secondKey)),
                                    null, null, new lo2(pendingLoad, null, 2), 3);
                            // Clearing y after both calls means a second run of kind 19 takes the
                            // np2 branch instead of starting the same pending load again.
                            controller.y = null;
                        } else {
                            AdIdentityHelper helper = rw0.f;
                            o1_2 baseContext = o1_2.b;
                            CoroutineContext context = getContext();
                            baseContext.getClass();
                            d0_2.q(d0_2.b(x2.a_2.s(baseContext, context).minusKey(sdkKey).minusKey(firstKey).minusKey(secondKey)), null,
                                    null, new np2(controller, null, 1), 3);
                        }
                        return Unit.INSTANCE;
                    }
                case 20:
                    {
                        wd1 errorCode = wd1.INTERNAL_ERROR;
                        ResultKt.throwOnFailure(result);
                        // Kind 20 deletes one file from the pe2's cache inside a trace and returns
                        // xu0(Unit) on success, or a tu0 with a message and INTERNAL_ERROR
                        // otherwise.
                        c6_2 cache = ((pe2) this.input).b_3;
                        String filename = (String) this.state;
                        cache.getClass();
                        Intrinsics.checkNotNullParameter(filename, "filename");
                        wv0 traceName = wv0.CUI_NAME_PERSISTENT_CACHE_FILE_DELETE;
                        WeakHashMap traces = ji3.a;
                        th3 trace = ji3.a(traceName, TraceContext.DEFAULT, true);
                        Object outcome;
                        try {
                            deleteFile: {
                                // cache.b remembers that the directory exists: once true, later
                                // calls skip exists(), while a false result is checked again on
                                // the next call.
                                if (!cache.b) {
                                    cache.b = cache.a.exists();
                                    if (!cache.b) {
                                        outcome = new tu0("Cache directory not found", errorCode);
                                        break deleteFile;
                                    }
                                }
                                // cache.b(filename) maps the name to a File, or to null for a name
                                // it rejects. A rejected name gives "Invalid filename", a missing
                                // file "File not found", a deleted file xu0(Unit) and a file that
                                // cannot be deleted "Failed to delete file".
                                File file = cache.b(filename);
                                if (file == null) {
                                    outcome = new tu0("Invalid filename", errorCode);
                                } else if (!file.exists()) {
                                    outcome = new tu0("File not found", errorCode);
                                } else if (file.delete()) {
                                    Unit done = Unit.INSTANCE;
                                    outcome = new xu0(done);
                                } else {
                                    outcome = new tu0("Failed to delete file", errorCode);
                                }
                            }
                            // Only outcomes that are a pu0 are passed on to zi3.a with false.
                            if (outcome instanceof pu0) {
                                zi3.a((pu0) outcome, false);
                            }
                        } catch (Throwable e) {
                            // Every failure is first recorded with trace.b. AbortSignal and dv0
                            // leave unchanged, w1_2 is wrapped in lw0, CancellationException in
                            // du0 and anything else in iu0. trace.a receives every throwable
                            // except AbortSignal, w1_2 and CancellationException.
                            try {
                                trace.b(e);
                                if (e instanceof AbortSignal) {
                                    throw e;
                                }
                                if (!(e instanceof w1_2) && !(e instanceof CancellationException)) {
                                    trace.a(e);
                                }
                                if (e instanceof w1_2) {
                                    w1_2 timeout = (w1_2) e;
                                    throw new lw0(timeout);
                                }
                                if (e instanceof CancellationException) {
                                    CancellationException cancellation = (CancellationException) e;
                                    throw new du0(cancellation);
                                }
                                if (e instanceof dv0) {
                                    throw e;
                                }
                                throw new iu0(e);
                            } catch (Throwable failure) {
                                // Whatever the handler throws, including the rethrown originals,
                                // passes through j8.d_2.g with the trace before it leaves the
                                // method.
                                try {
                                    throw failure;
                                } finally {
                                    j8.d_2.g(trace, failure);
                                }
                            }
                        }
                        // Closed only on the normal path; on the exception path the trace goes to
                        // j8.d_2.g instead.
                        trace.close();
                        return outcome;
                    }
                case 21:
                    {
                        ResultKt.throwOnFailure(result);
                        // Kind 21 writes hv.u into the delegated property iy0.w[3] of the tx0's
                        // b() object through setValue.
                        iy0 webViewState = ((tx0) this.input).b();
                        boolean enabled = ((hv) this.state).u;
                        webViewState.o.setValue(webViewState, iy0.w[3], enabled);
                        return Unit.INSTANCE;
                    }
                default:
                    {
                        ResultKt.throwOnFailure(result);
                        // Kind 22 gives true only when next is the same object as previous and is
                        // neither an ErrorState nor a LoadingState. Passing one snapshot as both
                        // gives true unless it is an error or loading state; two distinct
                        // snapshots always give false, even when they are equal in content.
                        StateSnapshot previous = (StateSnapshot) this.input;
                        StateSnapshot next = (StateSnapshot) this.state;
                        return next instanceof ErrorState || next instanceof LoadingState || previous != next ? false : success;
                    }
            }
        } catch (Throwable undeclared) {
            // Lets checked exceptions leave invokeSuspend, which declares none, without wrapping
            // them.
            throw rethrow(undeclared);
        }
    }

    /**
     * State-only constructor for kinds whose input comes from the call's argument; input stays
     * null until create or invoke sets it.
     */
    public AdRenderLambda(Object state, Continuation completion, int kind) {
        super(2, completion);
        this.kind = kind;
        this.state = state;
    }

    /**
     * Constructor for kinds 3, 5, 6 and 16, which capture an ih0 as input.
     */
    public AdRenderLambda(Continuation completion, ih0 holder, Object state, int kind) {
        super(2, completion);
        this.kind = kind;
        this.input = holder;
        this.state = state;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so Java's type checking needs no
        // throws clause while the throwable itself, checked or not, is thrown unchanged; the
        // return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
