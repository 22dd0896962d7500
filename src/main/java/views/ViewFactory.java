package views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Outline;
import android.view.Gravity;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import app.ui.IconRegistry;

import com.google.android.gms.internal.play_billing.t1_2;

import kotlin.jvm.functions.Function0;

/**
 * Views the pages place by hand: children of a FrameLayout at a size and margins, buttons, icons
 * and rounded clips. Sizes and margins are in dp.
 */
public final class ViewFactory {
    private ViewFactory() { }

    private static int size(Context context, int dp) {
        return dp < 0 ? dp : t1_2.n(context, dp);
    }

    /**
     * Adds child to parent at wDp x hDp (-1 match, -2 wrap) with the given margins and gravity. In
     * mask, bits 8, 16, 32 and 64 leave the start, top, end and bottom margins at 0, and bit 128
     * leaves the gravity at top-start.
     */
    public static void addChild(FrameLayout parent, View child, int wDp, int hDp, int startDp, int topDp, int endDp, int bottomDp, int gravity, int mask) {
        Context context = parent.getContext();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size(context, wDp), size(context, hDp));
        params.setMarginStart((mask & 8) != 0 ? 0 : t1_2.n(context, startDp));
        params.topMargin = (mask & 16) != 0 ? 0 : t1_2.n(context, topDp);
        params.setMarginEnd((mask & 32) != 0 ? 0 : t1_2.n(context, endDp));
        params.bottomMargin = (mask & 64) != 0 ? 0 : t1_2.n(context, bottomDp);
        params.gravity = (mask & 128) != 0 ? Gravity.TOP | Gravity.START : gravity;
        parent.addView(child, params);
    }

    /** Same as addChild. */
    public static void addToFrame(FrameLayout parent, View child, int wDp, int hDp, int startDp, int topDp, int endDp, int bottomDp, int gravity, int mask) {
        addChild(parent, child, wDp, hDp, startDp, topDp, endDp, bottomDp, gravity, mask);
    }

    /** Clips view to a rounded rectangle of radiusDp; with clip false only the outline is set. */
    public static void clipCorners(View view, int radiusDp, boolean clip) {
        float radius = t1_2.n(view.getContext(), radiusDp);
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View target, Outline outline) {
                outline.setRoundRect(0, 0, target.getWidth(), target.getHeight(), radius);
            }
        });
        view.setClipToOutline(clip);
    }

    /**
     * A filled button with the translated label. textColor below 64 is a mask instead of a
     * colour: bit 2 gives the accent background instead of background, bit 4 white text.
     */
    public static Button createButton(int background, int textColor, Context context, Function0 onClick, String labelKey) {
        boolean mask = textColor >= 0 && textColor < 64;
        int fill = mask && (textColor & 2) != 0 ? -15819280 : background;
        int ink = mask ? -1 : textColor;
        Button button = new Button(context);
        button.setText(context instanceof com.zalrinex.nativeapp.MainActivity ? ((com.zalrinex.nativeapp.MainActivity) context).localize(labelKey) : labelKey);
        button.setAllCaps(false);
        button.setTextColor(ink);
        button.setBackground(t1_2.H(fill, t1_2.n(context, 8)));
        t1_2.Q(button, onClick);
        return button;
    }

    /** A text button without a raised look: createButton's colours, no elevation shadow. */
    public static Button createFlatButton(int background, int textColor, Context context, Function0 onClick, String labelKey) {
        Button button = createButton(background, textColor, context, onClick, labelKey);
        button.setStateListAnimator(null);
        button.setElevation(0f);
        return button;
    }

    /** The named icon, sizeDp square, tinted. */
    public static ImageView createIcon(Context context, String icon, int sizeDp, int tint) {
        ImageView view = new ImageView(context);
        view.setImageResource(IconRegistry.iconResId(icon));
        view.setImageTintList(ColorStateList.valueOf(tint));
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        view.setMinimumWidth(t1_2.n(context, sizeDp));
        view.setMinimumHeight(t1_2.n(context, sizeDp));
        return view;
    }

    /** Same as addChild. */
    public static void placeInFrame(FrameLayout parent, View child, int wDp, int hDp, int startDp, int topDp, int endDp, int bottomDp, int gravity, int mask) {
        addChild(parent, child, wDp, hDp, startDp, topDp, endDp, bottomDp, gravity, mask);
    }

    /** Same as addChild. */
    public static void place(FrameLayout parent, View child, int wDp, int hDp, int startDp, int topDp, int endDp, int bottomDp, int gravity, int mask) {
        addChild(parent, child, wDp, hDp, startDp, topDp, endDp, bottomDp, gravity, mask);
    }

    /** Same as createIcon. */
    public static ImageView icon(Context context, String icon, int sizeDp, int tint) {
        return createIcon(context, icon, sizeDp, tint);
    }

    /**
     * The round 56 dp action button: a white icon on the accent colour, with the translated key as
     * content description. mask is the callers' default-argument mask (12: size and colours
     * default), so it changes nothing here.
     */
    public static ImageButton iconButton(int mask, Context context, Function0 onClick, String icon, String contentDescKey) {
        ImageButton button = t1_2.s(-1, context, onClick, icon, contentDescKey);
        button.setBackground(t1_2.H(-15819280, t1_2.n(context, 28)));
        button.setElevation(t1_2.n(context, 6));
        return button;
    }

    /** Same as clipCorners. */
    public static void roundCorners(View view, int radiusDp, boolean clip) {
        clipCorners(view, radiusDp, clip);
    }

    /** A small round button: the icon tinted with color on a white disc of sizeDp. */
    public static ImageButton iconButton(Context context, String icon, String contentDescKey, int sizeDp, int color, Function0 onClick) {
        ImageButton button = t1_2.s(color, context, onClick, icon, contentDescKey);
        button.setBackground(t1_2.H(-1, t1_2.n(context, sizeDp / 2)));
        button.setElevation(t1_2.n(context, 4));
        return button;
    }

    /**
     * Floats overlay over a page's list: a frame takes the list's place in its parent, holding the
     * list and, at the bottom end corner (10 dp from the end, 25 dp from the bottom), the overlay.
     * mask is the callers' default-argument mask, so it changes nothing here.
     */
    public static void attach(app.ui.RoutePage page, View list, View overlay, int mask) {
        android.view.ViewGroup parent = (android.view.ViewGroup) list.getParent();
        int index = parent.indexOfChild(list);
        android.view.ViewGroup.LayoutParams params = list.getLayoutParams();
        parent.removeView(list);
        FrameLayout frame = new FrameLayout(page.activity);
        frame.addView(list, new FrameLayout.LayoutParams(-1, -1));
        addChild(frame, overlay, -2, -2, 0, 0, 10, 25, Gravity.BOTTOM | Gravity.END, 24);
        parent.addView(frame, index, params);
    }

}
