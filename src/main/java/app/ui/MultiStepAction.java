/*
 * Runs one of four deferred UI actions selected by step, with up to six captured objects stored
 * untyped in arg0–arg5. The six-argument constructor fixes step 2; the other takes step from its
 * caller, so its arguments must match the types that step's branch casts them to. The four actions
 * are: registration validation on an auth screen, a quota-checked translation request, a call to
 * ProfileEditor.applyBusyLayout with false, and opening the image picker for report_user.
 */
package app.ui;

import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import app.ads.ConverterUtils;
import app.ads.DispatchRunnable;
import kotlin.text.StringsKt;

import com.zalrinex.nativeapp.MainActivity;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Ref.ObjectRef;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

public final class MultiStepAction implements Function0 {
    public final int step;
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;
    public final Object arg5;

    /**
     * Field order differs from parameter order: button lands in arg1 and callbackRef in arg2,
     * matching the reads in step 2.
     */
    public MultiStepAction(BooleanRef ref, Button button, ProgressBar progressBar, LinearLayout layout, ObjectRef callbackRef, SafeEditText editText) {
        this.step = 2;
        this.arg0 = ref;
        this.arg1 = button;
        this.arg3 = progressBar;
        this.arg4 = layout;
        this.arg2 = callbackRef;
        this.arg5 = editText;
    }

    /**
     * page goes to arg1 and fifth to arg0. Each branch reads arg1 as its screen or page and arg0
     * as its last captured value.
     */
    public MultiStepAction(RoutePage page, Object first, Object second, Object third, Object fourth, Object fifth, int step) {
        this.step = step;
        this.arg1 = page;
        this.arg2 = first;
        this.arg3 = second;
        this.arg4 = third;
        this.arg5 = fourth;
        this.arg0 = fifth;
    }

    public final Object invoke() {
        int i = this.step;
        Unit unit = Unit.INSTANCE;
        // These locals map obj to arg0 and obj2 through obj6 to arg5 down to arg1.
        Object obj = this.arg0;
        Object obj2 = this.arg5;
        Object obj3 = this.arg4;
        Object obj4 = this.arg3;
        Object obj5 = this.arg2;
        Object obj6 = this.arg1;
        switch (i) {
            case 0:
                AuthScreen authScreen = (AuthScreen) obj6;
                ObjectRef objectRef = (ObjectRef) obj5;
                LinkedHashMap linkedHashMap = (LinkedHashMap) obj4;
                LinearLayout linearLayout = (LinearLayout) obj3;
                SafeEditText safeEditText = (SafeEditText) obj2;
                BooleanRef localRef = (BooleanRef) obj;
                // The Function0 held in objectRef runs after this flag is set and before the
                // missing fields are collected. A JSONException from put is rethrown unchecked.
                try { authScreen.state.put("registrationValidationAttempted", true); } catch (org.json.JSONException e) { throw new IllegalStateException(e); }
                ((Function0) objectRef.element).invoke();
                LinkedHashMap collectMissingFields = AuthScreen.collectMissingFields(authScreen, safeEditText, localRef);
                if (!collectMissingFields.isEmpty()) {
                    ChatScrollView focusScrollView = authScreen.focusScrollView;
                    if (focusScrollView != null) {
                        focusScrollView.cancelScroll();
                    }
                    // Only the first missing field is handled, and the LinkedHashMap's insertion
                    // order decides which one that is. Its view is looked up in the field-to-view
                    // map, and the lookup throws NoSuchElementException when the key is absent.
                    Object firstKey = CollectionsKt.first((Iterable) collectMissingFields.keySet());
                    Object value = linkedHashMap.get(firstKey);
                    if (value == null && !linkedHashMap.containsKey(firstKey)) {
                        throw new NoSuchElementException("Key " + firstKey + " is missing in the map.");
                    }
                    View view = (View) value;
                    // Posted to the layout, so the DispatchRunnable (mode 15, target view) runs on
                    // a later pass of the main thread's queue.
                    linearLayout.post(new DispatchRunnable(authScreen, 15, view));
                } else {
                    String str = Build.FINGERPRINT;
                    Intrinsics.checkNotNullExpressionValue(str, "FINGERPRINT");
                    // Builds whose fingerprint starts with generic, or whose model contains
                    // Emulator, or whose product contains sdk, only get the loading state; these
                    // tests are case-sensitive. On all other builds the request continues through
                    // withDeviceId and ReplyHandler2.
                    if (!StringsKt.startsWith(str, "generic", false)) {
                        String str2 = Build.MODEL;
                        Intrinsics.checkNotNullExpressionValue(str2, "MODEL");
                        if (!StringsKt.contains(str2, "Emulator", false)) {
                            String str3 = Build.PRODUCT;
                            Intrinsics.checkNotNullExpressionValue(str3, "PRODUCT");
                            if (!StringsKt.contains(str3, "sdk", false)) {
                                authScreen.setLoading(true);
                                authScreen.withDeviceId(new ReplyHandler2(0, authScreen, objectRef, safeEditText));
                                return unit;
                            }
                        }
                    }
                    authScreen.setLoading(true);
                }
                return unit;
            case 1:
                RoutePage routePage = (RoutePage) obj6;
                WeakListenerList weakListenerList = (WeakListenerList) obj5;
                String str4 = (String) obj4;
                Map map = (Map) obj3;
                String str5 = (String) obj2;
                Function1 oneArgAction = (Function1) obj;
                MainActivity mainActivity = routePage.activity;
                // Free users are sent to the premium page once the stored translationCount exceeds
                // freeTranslationCount. For example, with a limit of 3, a count of 4 is blocked
                // while a count of 3 is still allowed.
                mainActivity.getPrefs().putDefault("translationCount", "1");
                if (!mainActivity.getPrefs().isPremium() && mainActivity.getPrefs().getLong("translationCount") > mainActivity.getPrefs().getLong("freeTranslationCount")) {
                    MainActivity.pushPage(mainActivity, "premium", "translations", null, 28);
                } else if (!weakListenerList.dirty && weakListenerList.label == null) {
                    weakListenerList.dirty = true;
                    weakListenerList.notifyListeners();
                    boolean premium = mainActivity.getPrefs().isPremium();
                    boolean z = !premium;
                    String userId = mainActivity.getPrefs().getString("userId");
                    if (!premium) {
                        // The count is raised when the request is sent, not when it succeeds, and
                        // only for non-premium users.
                        mainActivity.getPrefs().putString("translationCount", String.valueOf(mainActivity.getPrefs().getLong("translationCount") + 1L));
                    }
                    // Both reply handlers receive whether the user is free (z) and the userId read
                    // at send time.
                    routePage.request(str4, map, ConverterUtils.singleEntry("content", str5), "", new ItemViewFactory(z, routePage, userId, weakListenerList), new ReplyResultHandler(weakListenerList, oneArgAction, z, routePage, userId));
                }
                return unit;
            case 2:
                ProfileEditor.applyBusyLayout((BooleanRef) obj, (Button) obj6, (ProgressBar) obj4, (LinearLayout) obj3, (ObjectRef) obj5, (SafeEditText) obj2, false);
                return unit;
            default:
                ProfileEditor profileEditor = (ProfileEditor) obj6;
                FrameLayout frameLayout = (FrameLayout) obj5;
                Button button = (Button) obj4;
                LinearLayout linearLayout2 = (LinearLayout) obj3;
                ProgressBar progressBar = (ProgressBar) obj2;
                ImageView imageView = (ImageView) obj;
                MainActivity mainActivity2 = profileEditor.activity;
                PhotoPickerCallback photoPickerCallback = new PhotoPickerCallback(frameLayout, button, linearLayout2, progressBar, profileEditor, imageView);
                // PhotoPickerCallback is given the frame, button, layout, progress bar, editor and
                // image view it will update.
                mainActivity2.pickImages(false, "report_user", photoPickerCallback);
                return unit;
        }
    }
}
