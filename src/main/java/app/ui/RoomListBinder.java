/*
 * Rebuilds a container from a Reply, with one tappable card for each of the main, voice and
 * english rooms in that order. Each card shows an icon tile, a translated title, the room's user
 * count out of 50 with a matching progress bar, and a room_is_full note at capacity. Tapping a
 * card runs a DeferredAction3 with the count, the chat view and the room key.
 */
package app.ui;

import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.ads.ConverterUtils;

import kotlin.ranges.RangesKt;
import com.google.android.gms.internal.play_billing.t1_2;
import com.zalrinex.nativeapp.MainActivity;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import json.JsonUtil;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import views.PageLayout;
import views.ViewFactory;

import java.util.List;

public final class RoomListBinder implements Function1 {
    public final LinearLayout container;
    public final ChatView chat;
    public final int primaryColor;
    public final int backgroundColor;
    public final int iconColor;

    public RoomListBinder(LinearLayout linearLayout, ChatView chat, int n, int n2, int n3) {
        this.container = linearLayout;
        this.chat = chat;
        this.primaryColor = n;
        this.backgroundColor = n2;
        this.iconColor = n3;
    }

    public final Object invoke(Object object) {
        ChatView chat = this.chat;
        MainActivity mainActivity = chat.activity;
        Reply reply = (Reply)object;
        Intrinsics.checkNotNullParameter(reply, "reply");
        LinearLayout linearLayout = this.container;
        // Cleared first, so each reply replaces the cards instead of adding a second set.
        linearLayout.removeAllViews();
        for (String str : (List<String>)CollectionsKt.listOf(new String[]{"main", "voice", "english"})) {
            // The count is read from a key built from the room name, for example
            // voiceRoomUserCount.
            int n = JsonUtil.getInt(str + "RoomUserCount", reply.asJsonObject());
            // english uses the english_practice string; the other rooms use their name plus _room,
            // for example main_room.
            String string = chat.translate(Intrinsics.areEqual(str, "english") ? "english_practice" : ConverterUtils.concat(str, "_room"));
            boolean bl = Intrinsics.areEqual(str, "main");
            String string3 = bl ? "chatbubbles" : (Intrinsics.areEqual(str, "voice") ? "mic" : "globe");
            LinearLayout linearLayout2 = t1_2.j(mainActivity);
            t1_2.C(linearLayout2, 18);
            linearLayout2.setMinimumHeight(t1_2.n(mainActivity, 124));
            GradientDrawable gradientDrawable = t1_2.H(PageLayout.cardColor(mainActivity), t1_2.n(mainActivity, 22));
            gradientDrawable.setStroke(t1_2.n(mainActivity, 1), PageLayout.cardBorderColor(mainActivity));
            linearLayout2.setBackground(gradientDrawable);
            linearLayout2.setClipToOutline(true);
            linearLayout2.setElevation((float)t1_2.n(mainActivity, 1));
            // The action captures the count from this reply. A later reply rebuilds the card along
            // with a new action.
            t1_2.Q(linearLayout2, new DeferredAction3(n, chat, str));
            LinearLayout linearLayout3 = t1_2.I(mainActivity);
            FrameLayout frameLayout = new FrameLayout(mainActivity);
            frameLayout.setBackground(t1_2.H(this.backgroundColor, (float)t1_2.n(mainActivity, 18)));
            ViewFactory.addChild(frameLayout, ViewFactory.icon(mainActivity, string3, 28, this.iconColor), 28, 28, 0, 0, 0, 0, 17, 120);
            t1_2.d(linearLayout3, frameLayout, 56, 56);
            LinearLayout linearLayout4 = t1_2.j(mainActivity);
            linearLayout4.setPadding(t1_2.n(mainActivity, 16), 0, t1_2.n(mainActivity, 10), 0);
            t1_2.d(linearLayout4, t1_2.S(mainActivity, string, 19.0f, 0, 8), -3, -3);
            LinearLayout linearLayout5 = t1_2.I(mainActivity);
            linearLayout5.setPadding(0, t1_2.n(mainActivity, 10), 0, 0);
            t1_2.d(linearLayout5, ViewFactory.icon(mainActivity, "people", 17, this.primaryColor), 17, 17);
            TextView textView = t1_2.textView(mainActivity, String.valueOf(n) + " / 50", 14.0f, true, this.primaryColor);
            textView.setPadding(t1_2.n(mainActivity, 7), 0, 0, 0);
            // Tabular figures give every digit the same width, so the count text does not shift as
            // its value changes.
            textView.setFontFeatureSettings("tnum");
            t1_2.d(linearLayout5, textView, -3, -3);
            t1_2.d(linearLayout4, linearLayout5, -3, -3);
            // Zero width with weight 1 lets the title column take the space left between the icon
            // tile and the chevron.
            linearLayout3.addView(linearLayout4, new LinearLayout.LayoutParams(0, -2, 1.0f));
            View imageView = ViewFactory.icon(mainActivity, "chevron_forward", 18, this.primaryColor);
            // Layout direction 1 is right-to-left, and mirroring the chevron keeps it pointing in
            // the reading direction.
            if (mainActivity.getResources().getConfiguration().getLayoutDirection() == 1) {
                imageView.setScaleX(-1.0f);
            }
            t1_2.d(linearLayout3, imageView, 18, 18);
            t1_2.d(linearLayout2, linearLayout3, -3, -3);
            ProgressBar progressBar = new ProgressBar(mainActivity, null, 16842872);
            progressBar.setMax(50);
            // Clamped to the bar's 0–50 range: 63 users fill the bar at 50, and a negative count
            // shows it empty.
            progressBar.setProgress(RangesKt.coerceIn(n, 0, 50));
            progressBar.setMinimumHeight(0);
            int n2 = this.primaryColor;
            // Below 50 the bar uses a fixed tint. At 50 or more it takes primaryColor, and the
            // full note is added below it.
            if (n < 50) {
                n2 = -15819280;
            }
            progressBar.setProgressTintList(ColorStateList.valueOf(n2));
            progressBar.setProgressBackgroundTintList(ColorStateList.valueOf(this.backgroundColor));
            progressBar.setBackground(t1_2.H(this.backgroundColor, (float)t1_2.n(mainActivity, 2)));
            progressBar.setClipToOutline(true);
            // Value 2 hides the bar from accessibility services; the count text already carries
            // the same number.
            progressBar.setImportantForAccessibility(2);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, t1_2.n(mainActivity, 4));
            layoutParams.topMargin = t1_2.n(mainActivity, 18);
            linearLayout2.addView(progressBar, layoutParams);
            if (n >= 50) {
                TextView textView2 = t1_2.S(mainActivity, chat.translate("room_is_full"), 13.0f, this.primaryColor, 4);
                textView2.setPadding(0, t1_2.n(mainActivity, 10), 0, 0);
                t1_2.d(linearLayout2, textView2, -3, -3);
            }
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, -2);
            layoutParams2.setMargins(t1_2.n(mainActivity, 2), t1_2.n(mainActivity, 2), t1_2.n(mainActivity, 2), t1_2.n(mainActivity, 14));
            linearLayout.addView(linearLayout2, layoutParams2);
        }
        return Unit.INSTANCE;
    }
}
