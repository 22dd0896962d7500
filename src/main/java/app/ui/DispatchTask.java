/*
 * Runs one deferred UI action per instance, chosen by an integer kind given at construction
 * together with a target object and an argument. invoke switches on the kind, casts target and
 * argument to the types that branch expects, and acts on them. Actions include rescheduling a
 * request queue, removing a delayed callback, writing recorded audio to a cache file, starting a
 * purchase, opening pages, and building a gift confirmation dialog. Every branch returns Unit
 * except the audio branch, which returns the saved path or null.
 */
package app.ui;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.internal.play_billing.t1_2;
import com.zalrinex.nativeapp.MainActivity;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Runs one of several deferred actions, chosen by {@code kind}, on a target and an argument.
 */
public final class DispatchTask implements kotlin.jvm.functions.Function0 {
    /**
     * Selects the branch in invoke; values outside 0 to 12 fall to the default branch.
     */
    public final int kind;
    /**
     * Its runtime type must match what the chosen kind casts it to, or invoke throws
     * ClassCastException.
     */
    public final Object argument;
    public final Object target;

    public DispatchTask(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                RequestQueue requestQueue = (RequestQueue) this.target;
                KeyedCallback keyedCallback = (KeyedCallback) this.argument;
                // Acts only when the queue is running and this callback is still the pending one,
                // so a callback that was already replaced is ignored.
                if (!requestQueue.paused && requestQueue.pending == keyedCallback) {
                    requestQueue.pending = null;
                    // The deadline is one second past the current elapsed-realtime reading, so a
                    // reading of 5000 gives a deadline of 6000.
                    requestQueue.deadline = ((Number) ElapsedRealtimeFunction.INSTANCE.invoke()).longValue() + 1000L;
                    requestQueue.schedule();
                }
                return kotlin.Unit.INSTANCE;

            case 1:
                AdManager adManager = (AdManager) this.target;
                InvokeRunnable delayedTask = (InvokeRunnable) this.argument;
                adManager.activity.handler.removeCallbacks(delayedTask);
                break;
            case 2:
                AuthScreen authScreen = (AuthScreen) this.target;
                kotlin.jvm.internal.Ref.ObjectRef stringRef = (kotlin.jvm.internal.Ref.ObjectRef) this.argument;
                // Loading is switched off before the stored function runs.
                authScreen.setLoading(false);
                ((kotlin.jvm.functions.Function0) stringRef.element).invoke();
                break;
            case 3:
                ChatView chatView = (ChatView) this.target;
                byte[] audio = (byte[]) this.argument;
                Object result;
                try {
                    // The file name embeds the current time in milliseconds; a time of 1700 gives
                    // sent_1700.wav in the app cache directory.
                    File file = new File(chatView.activity.getCacheDir(), "sent_" + System.currentTimeMillis() + ".wav");
                    kotlin.io.FilesKt.writeBytes(file, audio);
                    result = file.getAbsolutePath();
                } catch (Throwable error) {
                    result = results.ResultUtils.createFailure(error);
                }
                // A failed write yields null instead of a path
                String path = (String) (results.ResultUtils.exceptionOrNull(result) != null ? null : result);
                return path;
            case 4:
                ScreenPage currentScreen = (ScreenPage) this.target;
                String page = (String) this.argument;
                BillingManager billing = currentScreen.activity.getBilling();
                String source = currentScreen.key();
                // An empty screen key falls back to the source name onboarding.
                billing.launchPurchaseFlow(page, source.length() == 0 ? "onboarding" : source);
                break;
            case 5:
                PostFeedPage postFeedPage = (PostFeedPage) this.target;
                ArrayList urls = (ArrayList) this.argument;
                postFeedPage.activity.openGallery(urls, 0, kotlin.collections.CollectionsKt.emptyList());
                break;
            case 6:
                GiftDialog giftDialog = (GiftDialog) this.target;
                JSONObject gift = (JSONObject) this.argument;
                MainActivity mainActivity = giftDialog.activity;
                Dialog dialog = giftDialog.dialog;
                // A gift dialog that is already showing blocks opening a second one.
                if (dialog == null || !dialog.isShowing()) {
                    int price = json.JsonUtil.getInt("price", gift);
                    // With a balance of 50 and a price of 80, only the not_enough_coins toast
                    // appears and no dialog is built.
                    if (giftDialog.balance < price) {
                        t1_2.showToast(mainActivity, "not_enough_coins");
                    } else {
                        Dialog dialog2 = new Dialog(mainActivity, giftDialog.isNightMode() ? android.R.style.Theme_Material_Dialog_Alert : android.R.style.Theme_Material_Light_Dialog_Alert);
                        // Feature 1 is Window.FEATURE_NO_TITLE, so the dialog has no title bar.
                        dialog2.requestWindowFeature(1);
                        ViewGroup content = t1_2.j(mainActivity);
                        t1_2.C(content, 20);
                        t1_2.d(content, t1_2.S(mainActivity, giftDialog.translate("send_gift"), 20.0f, 0, 8), -3, -3);
                        // The pending tag note is added under the title only when it is non-empty.
                        if (!giftDialog.pendingTag.isEmpty()) {
                            TextView note = t1_2.S(mainActivity, giftDialog.pendingTag, 14.0f, giftDialog.getSecondaryTextColor(), 4);
                            note.setPadding(0, t1_2.n(mainActivity, 7), 0, 0);
                            t1_2.d(content, note, -3, -3);
                        }
                        String giftItemUrl = json.JsonUtil.getString(gift, "giftItemUrl", "");
                        RoundedImageView roundedImageView = new RoundedImageView(giftDialog, mainActivity);
                        roundedImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        roundedImageView.setImportantForAccessibility(2);
                        ImageLoader.displayImage(roundedImageView, giftItemUrl, null);
                        LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(-1, t1_2.n(mainActivity, 176));
                        imageLayoutParams.topMargin = t1_2.n(mainActivity, 20);
                        content.addView(roundedImageView, imageLayoutParams);
                        LinearLayout coinsBadge = giftDialog.createCoinsBadge(json.JsonUtil.getString(gift, "price", ""), true);
                        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-2, -2);
                        layoutParams2.gravity = 1;
                        layoutParams2.topMargin = t1_2.n(mainActivity, 16);
                        content.addView(coinsBadge, layoutParams2);
                        LinearLayout buttonRow = t1_2.I(mainActivity);
                        buttonRow.setPadding(0, t1_2.n(mainActivity, 24), 0, 0);
                        Button cancelButton = giftDialog.createActionButton("cancel", false);
                        Button sendButton = giftDialog.createActionButton("send", true);
                        // The small spinner starts hidden and shares a frame with the send button;
                        // it is passed to the send click listener along with both buttons.
                        ProgressBar progressBar = new ProgressBar(mainActivity, null, android.R.attr.progressBarStyleSmall);
                        progressBar.setIndeterminateTintList(ColorStateList.valueOf(giftDialog.getSecondaryTextColor()));
                        progressBar.setContentDescription(giftDialog.translate("loading"));
                        progressBar.setVisibility(8);
                        FrameLayout frameLayout = new FrameLayout(mainActivity);
                        t1_2.d(frameLayout, sendButton, -1, -2);
                        views.ViewFactory.addChild(frameLayout, progressBar, 24, 24, 0, 0, 0, 0, 17, 120);
                        // Cancel and send split the row evenly through weight 1 and zero width,
                        // with a gap after cancel.
                        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(0, -2, 1.0f);
                        layoutParams3.setMarginEnd(t1_2.n(mainActivity, 12));
                        buttonRow.addView(cancelButton, layoutParams3);
                        buttonRow.addView(frameLayout, new LinearLayout.LayoutParams(0, -2, 1.0f));
                        t1_2.d(content, buttonRow, -3, -3);
                        GuardedScrollView guardedScrollView = new GuardedScrollView(giftDialog, mainActivity, 1);
                        guardedScrollView.setVerticalScrollBarEnabled(false);
                        guardedScrollView.setBackground(t1_2.H(giftDialog.isNightMode() ? -14079703 : -1, t1_2.n(mainActivity, 24)));
                        guardedScrollView.setClipToOutline(true);
                        t1_2.d(guardedScrollView, content, -3, -3);
                        dialog2.setContentView(guardedScrollView);
                        dialog2.setCanceledOnTouchOutside(true);
                        dialog2.setOnDismissListener(new DialogDismissListener(giftDialog, dialog2));
                        cancelButton.setOnClickListener(new actions.DismissDialogAction(3, dialog2));
                        sendButton.setOnClickListener(new GiftConfirmClickListener(giftDialog, gift, dialog2, sendButton, cancelButton, progressBar));
                        // Storing the dialog before showing it is what the check at the top of
                        // this branch reads on later calls.
                        giftDialog.dialog = dialog2;
                        dialog2.show();
                        // The window is only available after show, so its size and dimming are set
                        // here.
                        Window window = dialog2.getWindow();
                        if (window != null) {
                            window.setBackgroundDrawable(new ColorDrawable(0));
                            // Width is the screen width less 32 dp, capped at 360 dp; a 320 dp
                            // screen gives 288 dp and a 411 dp screen gives 360 dp.
                            int dialogWidth = t1_2.n(mainActivity, Math.min(360, mainActivity.getResources().getConfiguration().screenWidthDp - 32));
                            window.setLayout(dialogWidth, -2);
                            window.setGravity(17);
                            // Mode 3 keeps the soft keyboard hidden, and flag 2 dims the content
                            // behind the dialog to the dim amount set below.
                            window.setSoftInputMode(3);
                            window.addFlags(2);
                            WindowManager.LayoutParams attributes = window.getAttributes();
                            attributes.dimAmount = 0.5f;
                            window.setAttributes(attributes);
                        }
                    }
                }
                break;
            case 7:
                ((MainTabsPage) this.target).selectTab((String) this.argument, true);
                break;
            case 8:
                SocialScreen socialScreen = (SocialScreen) this.target;
                MainActivity.pushPage(socialScreen.activity, "premium", (String) this.argument, null, 28);
                break;
            case 9:
                OnlineUsersScreen onlineUsersScreen = (OnlineUsersScreen) this.target;
                // A gift-free user JSON without userId opens the profile page with an empty id.
                MainActivity.pushPage(onlineUsersScreen.activity, "profile", json.JsonUtil.getString((JSONObject) this.argument, "userId", ""), null, 28);
                break;
            case 10:
                RoutePage routePage = (RoutePage) this.target;
                MainActivity.pushPage(routePage.activity, "report_user", (String) this.argument, null, 28);
                break;
            case 11:
                SearchFabLayout.onCountriesClick((SearchFabLayout) this.target, (NavigationAction2) this.argument);
                break;
            case 12:
                SearchFabLayout.onAgeClick((SearchFabLayout) this.target, (NavigationAction2) this.argument);
                break;
            default:
                ((kotlin.jvm.functions.Function1) this.target).invoke((TextView) this.argument);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }


}
