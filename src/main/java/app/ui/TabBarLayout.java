/*
 * Builds a horizontal bar from a list of (key, icon, callback) triples. For each triple it adds an
 * equal-width 48dp slot holding an icon button and a counter badge. It also records the button,
 * the badge and the localized label as a BadgeItem in tabs under the key. The tab whose key equals
 * selectedTab gets a distinct icon color. tabs keeps insertion order, so its entries follow
 * tabsList.
 */
package app.ui;

import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.internal.play_billing.t1_2;
import com.zalrinex.nativeapp.MainActivity;

import java.util.LinkedHashMap;
import java.util.List;

// Bottom tab bar: one icon button per tab, each with a hidden counter badge.
public final class TabBarLayout extends LinearLayout {
    public final LinkedHashMap tabs;

    public TabBarLayout(MainActivity activity, List tabsList, String selectedTab) {
        super(activity);
        this.tabs = new LinkedHashMap();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "a");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selectedTab, "selected");
        // 0 is HORIZONTAL and 16 is Gravity.CENTER_VERTICAL.
        setOrientation(0);
        setGravity(16);
        setBackgroundColor(-14079703);
        for (Object tab : tabsList) {
            kotlin.Triple tab2 = (kotlin.Triple) tab;
            String key = (String) tab2.getFirst();
            String icon = (String) tab2.getSecond();
            kotlin.jvm.functions.Function0 callback = (kotlin.jvm.functions.Function0) tab2.getThird();

            FrameLayout container = new FrameLayout(activity);
            String label = activity.localize(key);

            // Only an exact key match is highlighted; if no key matches selectedTab, every tab
            // gets the unselected color.
            int iconColor = key.equals(selectedTab) ? -1 : -7829368;
            ImageButton btn = t1_2.s(iconColor, activity, callback, icon, key);
            t1_2.C(btn, 12);
            container.addView(btn, new FrameLayout.LayoutParams(-1, -1));

            TextView badge = t1_2.textView(activity, "", 11.0f, true, -14079703);
            badge.setGravity(17);
            badge.setMinimumWidth(t1_2.n(activity, 18));
            badge.setPadding(t1_2.n(activity, 5), 0, t1_2.n(activity, 5), 0);
            badge.setBackground(t1_2.H(-15672224, t1_2.n(activity, 10)));
            // 8 is GONE, so a badge takes no space until it is shown through its BadgeItem in
            // tabs.
            badge.setVisibility(8);

            // Mirror the badge offset in right-to-left layouts
            float xTransform = t1_2.n(activity, 20);
            // 2 is IMPORTANT_FOR_ACCESSIBILITY_NO, so screen readers skip the badge.
            badge.setImportantForAccessibility(2);
            // Layout direction 1 is right-to-left, which turns a shift of 20dp into -20dp.
            float dir = activity.getResources().getConfiguration().getLayoutDirection() == 1 ? -1.0f : 1.0f;
            badge.setTranslationX(xTransform * dir);

            // Wrap width, 18dp height and gravity 49 (TOP | CENTER_HORIZONTAL) put the badge at
            // the top center before the shift is applied.
            FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(-2, t1_2.n(activity, 18), 49);
            badgeParams.topMargin = t1_2.n(activity, 3);
            container.addView(badge, badgeParams);

            this.tabs.put(key, new BadgeItem(btn, badge, label));
            // Width 0 with weight 1 shares the bar evenly, so 4 tabs take a quarter each.
            addView(container, new LinearLayout.LayoutParams(0, t1_2.n(activity, 48), 1.0f));
        }
    }
}
