package views;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import app.ui.RoutePage;

import com.google.android.gms.internal.auth.b_2;
import com.google.android.gms.internal.play_billing.t1_2;

import java.util.List;

import kotlin.Pair;

/** Window and layout helpers of the page shell. */
public final class PageLayout {
    private PageLayout() { }

    /** Lays the window out edge to edge; the shell pads itself by the insets. */
    public static void layoutEdgeToEdge(Window window) {
        if (Build.VERSION.SDK_INT >= 30) {
            window.setDecorFitsSystemWindows(false);
        } else {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }
    }

    /** A card's colour in the wide layout (its page has the colour wideBackgroundColor). */
    public static int cardColor(Context context) {
        return b_2.m(context, "nightMode", "1") ? 0xFF242526 : 0xFFFFFFFF;
    }

    /** A card's border colour. */
    public static int cardBorderColor(Context context) {
        return b_2.m(context, "nightMode", "1") ? 0xFF3A3B3C : 0xFFDDDFE2;
    }

    /** On a screen wider than maxDp, view (a child of a vertical layout) keeps maxDp, centred. */
    public static void limitWidth(app.ui.RoutePage page, View view, int maxDp) {
        Context context = view.getContext();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (context.getResources().getConfiguration().screenWidthDp <= maxDp || !(params instanceof LinearLayout.LayoutParams)) return;
        params.width = com.google.android.gms.internal.play_billing.t1_2.n(context, maxDp);
        ((LinearLayout.LayoutParams) params).gravity = Gravity.CENTER_HORIZONTAL;
        view.setLayoutParams(params);
    }

    /** Logs that saved page states were dropped so the saved routes fit the Bundle. */
    public static void logTrimmedRoutes(String before, List<String> stripped, String after) {
        Log.w("Zalrinex", "Saved routes trimmed from " + before.length() + " to " + after.length()
                + " chars; states dropped: " + stripped);
    }

    /** Whether the screen is wide (600 dp or more), where a profile shows in two panes side by side. */
    public static boolean isWide(Context context) {
        return context.getResources().getConfiguration().screenWidthDp >= 600;
    }

    /** A page's colour in the wide layout, also behind a photo. */
    public static int wideBackgroundColor(Context context) {
        return b_2.m(context, "nightMode", "1") ? -15132391 : -1118482;
    }

    /**
     * Splits row into the two panes of a profile: photos first, then the details; side by side on
     * a wide screen, one under the other otherwise.
     */
    public static Pair splitPanes(RoutePage page, LinearLayout row) {
        Context context = page.activity;
        LinearLayout first = t1_2.j(context);
        LinearLayout second = t1_2.j(context);
        boolean wide = isWide(context);
        row.setOrientation(wide ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        row.addView(first, new LinearLayout.LayoutParams(wide ? 0 : -1, -2, wide ? 1.0f : 0.0f));
        row.addView(second, new LinearLayout.LayoutParams(wide ? 0 : -1, -2, wide ? 1.0f : 0.0f));
        return new Pair(first, second);
    }
}
