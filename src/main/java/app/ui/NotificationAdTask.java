package app.ui;

import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.internal.auth.f_2;
import com.google.android.gms.internal.play_billing.t1_2;
import com.zalrinex.nativeapp.MainActivity;
import com.zalrinex.nativeapp.PushService;
import com.zalrinex.nativeapp.ZalrinexApp;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.lang.ref.WeakReference;

import org.json.JSONObject;

import json.JsonUtil;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import media.MediaDrafts;
import results.ResultUtils;
import views.ViewFactory;

// Runs one of several posted tasks, chosen by mode; the meaning of the five slots depends on the mode.
public final class NotificationAdTask implements Runnable {
    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    public NotificationAdTask(Object first, Object second, Object third, Object fourth, Object fifth, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public final void run() {
        String pageName;
        String pageId;
        int mode = this.mode;
        Object fifth = this.fifth;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (mode) {
            /*
            case 0: {
                AdManager adManager = (AdManager) first;
                b_2 bannerView = (b_2) second;
                c_2 adInstance = (c_2) third;
                Function0 actionCallback = (Function0) fourth;
                a_2 adSize = (a_2) fifth;
                // If stopped, or if the banner changed since this request, the loaded ad is
                // destroyed and only the callback runs.
                if (adManager.stopped || adManager.currentAd != bannerView) {
                    ((ru2) adInstance).destroy();
                    actionCallback.invoke();
                    break;
                } else {
                    adManager.bannerRequested = true;
                    // A successful load resets the retry delay to 30000 ms and clears the
                    // cooldown.
                    adManager.retryDelayMs = 30000L;
                    adManager.bannerCooldownEnd = 0L;
                    Log.d("ExampleAds", "Banner loaded at " + adSize.a + " x " + adSize.b_3 + " dp");
                    adManager.updateBannerVisibility();
                    actionCallback.invoke();
                    // The next load starts only after the callback has run.
                    adManager.loadBanner();
                    break;
                }
            }
            case 1: {
                AdManager adManager = (AdManager) first;
                b_2 bannerView = (b_2) second;
                Function0 actionCallback = (Function0) fourth;
                q_2 loadError = (q_2) third;
                FrameLayout frameLayout = (FrameLayout) fifth;
                // For a stale failure, only the callback runs.
                if (adManager.stopped || adManager.currentAd != bannerView) {
                    invokeCallback = true;
                } else {
                    p errorCode = loadError.D();
                    String message = loadError.E();
                    invokeCallback = true;
                    Log.w("ExampleAds", "Banner load failed: " + errorCode + ": " + message);
                    // resetBanner receives the callback. The break skips the invoke below, so it
                    // is not run twice.
                    AdManager.resetBanner(adManager, bannerView, frameLayout, actionCallback);
                    break;
                }
                if (invokeCallback) {
                    actionCallback.invoke();
                }
                break;
            }
            */
            case 2: {
                MainActivity mainActivity = (MainActivity) first;
                MediaDrafts resultCallback = (MediaDrafts) second;
                Uri uri = (Uri) third;
                Function1 onSuccess = (Function1) fourth;
                Function1 onFailure = (Function1) fifth;
                Object result;
                try {
                    result = resultCallback.save(f_2.encodePhoto(mainActivity, uri).bytes);
                } catch (Throwable error) {
                    // Any throwable becomes a failure value, which mode 3 routes to onFailure.
                    result = ResultUtils.createFailure(error);
                }
                // The argument order puts the result in slot two and the callback in slot three,
                // as mode 3 reads them.
                mainActivity.handler.post(new NotificationAdTask(mainActivity, result, resultCallback, onSuccess, onFailure, 3));
                break;
            }
            case 3: {
                MainActivity mainActivity = (MainActivity) first;
                Object outcome = second;
                MediaDrafts resultCallback = (MediaDrafts) third;
                Function1 onSuccess = (Function1) fourth;
                Function1 onFailure = (Function1) fifth;
                // Once the activity is destroyed, neither callback runs. A non-failure outcome is
                // cast to String and passed to delete.
                if (mainActivity.isDestroyed()) {
                    String value = (String) (ResultUtils.exceptionOrNull(outcome) == null ? outcome : null);
                    if (value != null) {
                        resultCallback.delete(value);
                    }
                } else {
                    Throwable error = ResultUtils.exceptionOrNull(outcome);
                    // A null result from exceptionOrNull selects onSuccess. Otherwise onFailure receives
                    // it.
                    if (error == null) {
                        onSuccess.invoke(outcome);
                    } else if (onFailure != null) {
                        onFailure.invoke(error);
                    }
                }
                break;
            }
            case 4: {
                RoutePage routePage = (RoutePage) first;
                MediaDrafts resultCallback = (MediaDrafts) second;
                String path = (String) third;
                Function1 oneArgAction = (Function1) fifth;
                Function0 actionCallback = (Function0) fourth;
                Object result;
                try {
                    File file = resultCallback.resolveFile(path);
                    if (file == null) {
                        // A missing file becomes an IOException, so the caller receives a failure
                        // carrying this message.
                        throw new IOException("The selected photo is no longer available.");
                    }
                    // Flag 2 is Base64.NO_WRAP, so the output has no line breaks.
                    result = Base64.encodeToString(kotlin.io.FilesKt.readBytes(file), 2);
                } catch (Throwable error) {
                    result = ResultUtils.createFailure(error);
                }
                // Delivery happens through TaskRunnable mode 2 on the activity handler.
                routePage.activity.handler.post(new TaskRunnable(routePage, result, oneArgAction, actionCallback, 2));
                break;
            }
            default: {
                MainActivity mainActivity = (MainActivity) first;
                ZalrinexApp zalrinexApp = (ZalrinexApp) second;
                JSONObject notification = (JSONObject) third;
                String title = (String) fourth;
                String body = (String) fifth;
                RoutePage topPage = mainActivity.getTopPage();
                // In-app banners show only when the inAppNotifications setting equals "1".
                boolean enabled = zalrinexApp.getSession().getString("inAppNotifications").equals("1");
                String type = JsonUtil.getString(notification, "type", "");
                String senderId = JsonUtil.getString(notification, "senderId", "");
                if (topPage != null) {
                    JSONObject route = topPage.route;
                    // A missing route or page id becomes "", so the string comparisons below never
                    // see null.
                    pageName = route != null ? JsonUtil.getString(route, "name", "") : null;
                    if (pageName == null) {
                        pageName = "";
                    }
                } else {
                    pageName = "";
                }
                if (topPage == null || (pageId = topPage.getId()) == null) {
                    pageId = "";
                }
                // Skip the banner for a message from the chat that is already open.
                if (enabled && (!type.equals("message") || !pageName.equals("chat") || kotlin.text.StringsKt.isBlank(senderId) || !senderId.equals(pageId))) {
                    FrameLayout frameLayout = new FrameLayout(mainActivity);
                    GradientDrawable background = t1_2.H(mainActivity.getContentColor(), t1_2.n(mainActivity, 15));
                    background.setStroke(1, -13092808);
                    frameLayout.setBackground(background);
                    frameLayout.setElevation(t1_2.n(mainActivity, 6));
                    t1_2.Q(frameLayout, new ActionInvoker(6, mainActivity, frameLayout, notification));
                    ImageView iconView = t1_2.t(mainActivity, JsonUtil.getString(notification, "icon", ""), 50, "");
                    ViewFactory.clipCorners(iconView, 7, true);
                    ViewFactory.addChild(frameLayout, iconView, 50, 50, 5, 7, 0, 0, 0, 224);
                    TextView titleView = t1_2.S(mainActivity, title, 14.0f, 0, 8);
                    titleView.setMaxLines(1);
                    titleView.setEllipsize(TextUtils.TruncateAt.END);
                    ViewFactory.addChild(frameLayout, titleView, -1, 18, 60, 5, 50, 0, 0, 192);
                    TextView bodyView = t1_2.S(mainActivity, body, 14.0f, 0, 12);
                    bodyView.setMaxLines(2);
                    bodyView.setEllipsize(TextUtils.TruncateAt.END);
                    ViewFactory.addChild(frameLayout, bodyView, -1, 35, 60, 27, 50, 0, 0, 192);
                    String icon = "mail";
                    String iconType = JsonUtil.getString(notification, "type", "");
                    // Types not listed here keep the "mail" icon.
                    switch (iconType) {
                        case "friend_request":
                        case "friend_accept":
                            icon = "person_add";
                            break;
                        case "gift":
                            icon = "gift";
                            break;
                        case "post_like":
                        case "profile_like":
                            icon = "heart";
                            break;
                    }
                    ViewFactory.addChild(frameLayout, ViewFactory.createIcon(mainActivity, icon, 38, -5592406), 38, 38, 0, 9, 10, 0, 53, 72);
                    ViewGroup content = mainActivity.getContent();
                    // Width is 90% of the screen width in dp; 400 dp gives 360. Height is 65.
                    // Gravity 49 is TOP with CENTER_HORIZONTAL.
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(t1_2.n(mainActivity, (int) (mainActivity.getResources().getConfiguration().screenWidthDp * 0.9d)), t1_2.n(mainActivity, 65), 49);
                    layoutParams.topMargin = t1_2.n(mainActivity, 20);
                    content.addView(frameLayout, layoutParams);
                    // The banner starts transparent and fades in over 300 ms.
                    frameLayout.setAlpha(0.0f);
                    frameLayout.animate().alpha(1.0f).setDuration(300L).start();
                    // Removal is posted 3700 ms after showing.
                    mainActivity.handler.postDelayed(new FadeOutRemoveRunnable(frameLayout, mainActivity), 3700L);
                }
                // Runs whether or not a banner was shown.
                mainActivity.restartTicker();
                break;
            }
        }
    }

    /**
     * Fixes mode 4. The path goes in slot three, the callback in slot four and oneArgAction in
     * slot five.
     */
    public NotificationAdTask(RoutePage routePage, MediaDrafts resultCallback, String path, Function1 oneArgAction, Function0 actionCallback) {
        this.mode = 4;
        this.first = routePage;
        this.second = resultCallback;
        this.third = path;
        this.fifth = oneArgAction;
        this.fourth = actionCallback;
    }
}
