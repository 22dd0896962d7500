/*
 * View and dialog factory used by pages. Sizes given in dp pass through n, which rounds to pixels.
 * User-facing strings pass through localize, which translates only when the context is a
 * MainActivity and otherwise shows the key itself; textColor falls back to a fixed colour the same
 * way. The dialog helpers all start from dialogBuilder, so every dialog shares its day or night
 * theme, and saveScrollPositions records restore actions over a whole view tree for later replay.
 */
package com.google.android.gms.internal.play_billing;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.InputType;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.ui.IconRegistry;
import app.ui.ImageLoader;
import app.ui.SafeEditText;

import com.zalrinex.nativeapp.MainActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The app's view factory: the small static helpers every page builds its views with. Sizes are in
 * dp and text sizes in sp; colour 0 in a mask-less call means the theme's text colour.
 */
public final class t1_2 {
    private t1_2() { }

    /** dp to px. */
    public static int n(Context context, int dp) {
        // Math.round goes to the nearest pixel: at density 2.75, 4 dp gives 11 px and 1 dp gives
        // 3.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Only -1, -2 and -3 are sentinels. Every other value, 0 included, is converted as dp, so 0
     * gives 0 px.
     */
    private static int size(Context context, int dp, int fallback) {
        if (dp == -1) return ViewGroup.LayoutParams.MATCH_PARENT;
        if (dp == -2) return ViewGroup.LayoutParams.WRAP_CONTENT;
        if (dp == -3) return fallback;
        return n(context, dp);
    }

    /** Adds child to parent; -1 matches the parent, -2 wraps, -3 is the default (match width, wrap height). */
    public static void d(ViewGroup parent, View child, int widthDp, int heightDp) {
        Context context = parent.getContext();
        // For example, d(parent, child, -3, 48) gives a MATCH_PARENT width and a height of 48 dp
        // in pixels.
        int width = size(context, widthDp, ViewGroup.LayoutParams.MATCH_PARENT);
        int height = size(context, heightDp, ViewGroup.LayoutParams.WRAP_CONTENT);
        ViewGroup.LayoutParams params;
        // The params class matches the parent, so the parent accepts them as given. FrameLayout
        // params also fit ScrollView and HorizontalScrollView, since both extend FrameLayout.
        if (parent instanceof LinearLayout) {
            params = new LinearLayout.LayoutParams(width, height);
        } else if (parent instanceof FrameLayout || parent instanceof ScrollView || parent instanceof HorizontalScrollView) {
            params = new FrameLayout.LayoutParams(width, height);
        } else {
            // Other parents get plain LayoutParams, which carry no margins.
            params = new ViewGroup.LayoutParams(width, height);
        }
        parent.addView(child, params);
    }

    /** Vertical LinearLayout. */
    public static LinearLayout j(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        return layout;
    }

    /** Horizontal LinearLayout, children centred vertically. */
    public static LinearLayout I(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        return layout;
    }

    /** The same padding on every side. */
    public static void C(View view, int dp) {
        int px = n(view.getContext(), dp);
        view.setPadding(px, px, px, px);
    }

    /** Rounded rectangle of one colour. */
    public static GradientDrawable H(int color, int radiusPx) {
        // The int radius is widened to float and handled by the float overload.
        return H(color, (float) radiusPx);
    }

    public static GradientDrawable H(int color, float radiusPx) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radiusPx);
        return drawable;
    }

    private static int textColor(Context context) {
        // Outside a MainActivity the fixed colour is used, since there is no shell colour to read.
        return context instanceof MainActivity ? ((MainActivity) context).getShellColor() : -14079703;
    }

    /**
     * Text view. In mask, bit 2 leaves the size at 16 sp, bit 4 makes the text regular (else
     * bold) and bit 8 takes the theme's text colour instead of color.
     */
    public static TextView S(Context context, CharSequence text, float sp, int color, int mask) {
        boolean bold = (mask & 4) == 0;
        // Bit 2 replaces sp entirely: mask 2 with sp 20 gives 16 sp, bold, in color, while mask 0
        // keeps sp and bold.
        return textView(context, text, (mask & 2) != 0 ? 16.0f : sp, bold, (mask & 8) != 0 ? textColor(context) : color);
    }

    /** Text view with an explicit weight and colour. */
    public static TextView textView(Context context, CharSequence text, float sp, boolean bold, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(sp);
        view.setTextColor(color);
        // A non-bold view keeps the TextView's default typeface.
        if (bold) view.setTypeface(Typeface.DEFAULT_BOLD);
        return view;
    }

    /** Like S, for text that users wrote: selectable, with its links clickable. */
    public static TextView selectableText(Context context, CharSequence text, float sp, int color, int mask) {
        TextView view = S(context, text, sp, color, mask);
        // Linkify runs after S has set the text and turns the web URLs in it into clickable links;
        // the text stays selectable alongside them.
        view.setTextIsSelectable(true);
        Linkify.addLinks(view, Linkify.WEB_URLS);
        return view;
    }

    /** A centred block of translated text, such as an empty-list message. */
    public static TextView messageText(Context context, String key, float sp) {
        // Mask 12 is bits 4 and 8: regular weight and the theme colour, so the 0 passed as color
        // is not used. sp is kept because bit 2 is clear.
        TextView view = S(context, localize(context, key), sp, 0, 12);
        view.setGravity(Gravity.CENTER);
        C(view, 24);
        return view;
    }

    private static String localize(Context context, String key) {
        return context instanceof MainActivity ? ((MainActivity) context).localize(key) : key;
    }

    /**
     * Image view for src: an icon name from IconRegistry, or an image path or URL that ImageLoader
     * loads (asset:, content:, file:, http(s):).
     */
    public static ImageView t(Context context, String src, int sizeDp, String contentDescKey) {
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // An empty contentDescKey leaves the view without a description; a null one throws at
        // length().
        if (contentDescKey.length() > 0) view.setContentDescription(localize(context, contentDescKey));
        // A src with no ':', '/' or '.' is taken as an icon name: "heart" goes to IconRegistry,
        // while "pics/a.png" or an https URL goes to ImageLoader. An empty src also goes to
        // ImageLoader.
        if (src.length() > 0 && src.indexOf(':') < 0 && src.indexOf('/') < 0 && src.indexOf('.') < 0) {
            view.setImageResource(IconRegistry.iconResId(src));
        } else {
            ImageLoader.displayImage(view, src, null);
        }
        return view;
    }

    /** Icon button tinted with tint; the content description is the translated key. */
    public static ImageButton s(int tint, Context context, Function0 onClick, String icon, String contentDescKey) {
        ImageButton button = new ImageButton(context);
        button.setImageResource(IconRegistry.iconResId(icon));
        button.setImageTintList(ColorStateList.valueOf(tint));
        // Background colour 0 is fully transparent, which removes the default button background so
        // only the tinted icon shows.
        button.setBackgroundColor(0);
        button.setScaleType(ImageView.ScaleType.CENTER);
        button.setContentDescription(localize(context, contentDescKey));
        Q(button, onClick);
        return button;
    }

    /** Click listener that runs onClick. */
    public static void Q(View view, Function0 onClick) {
        // The clicked view is not passed on, and onClick's return value is dropped.
        view.setOnClickListener(v -> onClick.invoke());
    }

    /** Edit text whose hint is the translated key; "password" hides what is typed. */
    public static SafeEditText editText(Context context, String hintKey, String text, boolean multiline, boolean background) {
        SafeEditText input = new SafeEditText(context);
        input.setHint(localize(context, hintKey));
        input.setText(text);
        input.setTextColor(textColor(context));
        // The password check comes before multiline, so a key such as new_password gives hidden
        // input even when multiline is true.
        if (hintKey.equals("password") || hintKey.endsWith("_password")) {
            input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else if (multiline) {
            input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        } else {
            // Fields that are neither password nor multiline are kept to one line.
            input.setSingleLine(true);
        }
        // Passing background false removes the default edit-text background entirely.
        if (!background) input.setBackground(null);
        return input;
    }

    /** Edit text; in mask, bit 8 leaves out the background. */
    public static SafeEditText editText(Context context, String hintKey, String text, boolean multiline, int mask) {
        // Bit 8 set means background false; mask 0 keeps the background.
        return editText(context, hintKey, text, multiline, (mask & 8) == 0);
    }

    /** Thin divider line. */
    public static View divider(Context context) {
        View view = new View(context);
        view.setBackgroundColor(0x22888888);
        // The line is at least 1 px, so it stays visible when 1 dp rounds to 0 at a density below
        // 0.5.
        view.setMinimumHeight(Math.max(1, n(context, 1)));
        return view;
    }

    /** A link-styled text button. */
    public static View linkButton(Context context, String key, Function0 onClick) {
        // Mask 0 gives bold text at 16 sp in the given colour.
        TextView view = S(context, localize(context, key), 16.0f, -15819280, 0);
        view.setGravity(Gravity.CENTER);
        C(view, 12);
        Q(view, onClick);
        return view;
    }

    /** Toast of the translated key (or of the text itself when it is no key), as a resumed page shows one. */
    public static void showToast(Activity activity, String keyOrText) {
        // The runnable is run directly on the calling thread, not posted.
        new app.ads.DispatchRunnable(activity, 20, keyOrText).run();
    }

    /** AlertDialog builder in the day or night theme. */
    public static AlertDialog.Builder dialogBuilder(Activity activity) {
        // The theme follows b_2.m's result for the nightMode key: true gives the dark alert theme,
        // false the light one.
        boolean night = com.google.android.gms.internal.auth.b_2.m(activity, "nightMode", "1");
        return new AlertDialog.Builder(activity, night ? android.R.style.Theme_Material_Dialog_Alert : android.R.style.Theme_Material_Light_Dialog_Alert);
    }

    /** Confirmation dialog: the translated message with Cancel and OK; OK runs onConfirm. */
    public static void showConfirmDialog(Activity activity, String messageKey, Function0 onConfirm) {
        // Cancel has no listener, OK calls onConfirm, and either button closes the dialog.
        dialogBuilder(activity).setMessage(localize(activity, messageKey))
                .setNegativeButton(localize(activity, "cancel"), null)
                .setPositiveButton(localize(activity, "ok"), (dialog, which) -> onConfirm.invoke())
                .show();
    }

    /**
     * Single-choice picker; options are pairs of (value, label key). The chosen value goes to
     * onSelect.
     */
    public static void showChoiceDialog(Activity activity, String titleKey, List options, String current, Function1 onSelect) {
        int size = options.size();
        String[] labels = new String[size];
        // checked stays -1, meaning no item is preselected, when current matches no value. A null
        // current never matches, and if several values match, the last one wins.
        int checked = -1;
        for (int index = 0; index < size; index++) {
            Pair option = (Pair) options.get(index);
            labels[index] = localize(activity, String.valueOf(option.getSecond()));
            if (String.valueOf(option.getFirst()).equals(current)) checked = index;
        }
        dialogBuilder(activity).setTitle(localize(activity, titleKey))
                .setSingleChoiceItems(labels, checked, (dialog, which) -> {
                    // The dialog closes on the first tap, and onSelect gets the value even when
                    // the tapped item was already checked.
                    dialog.dismiss();
                    onSelect.invoke(((Pair) options.get(which)).getFirst());
                })
                .setNegativeButton(localize(activity, "cancel"), null)
                .show();
    }

    /**
     * Text-input dialog with the translated hint; OK hands the trimmed text to onDone. In mask,
     * bit 4 leaves the field empty instead of initial.
     */
    public static void showInputDialog(Activity activity, String hintKey, String initial, Function1 onDone, int mask) {
        // Bit 4 or a null initial leaves the field empty; mask 0 with initial "abc" shows "abc".
        EditText input = editText(activity, hintKey, (mask & 4) != 0 || initial == null ? "" : initial, false, true);
        FrameLayout frame = new FrameLayout(activity);
        C(frame, 20);
        frame.addView(input);
        // The translated hint key doubles as the title. OK hands over the trimmed text, so input
        // of only spaces reaches onDone as an empty string, and Cancel never calls onDone.
        dialogBuilder(activity).setTitle(localize(activity, hintKey))
                .setView(frame)
                .setNegativeButton(localize(activity, "cancel"), null)
                .setPositiveButton(localize(activity, "ok"), (dialog, which) -> onDone.invoke(input.getText().toString().trim()))
                .show();
    }

    /** Action sheet: one entry per pair of (label key, action). */
    public static void showActionSheet(Activity activity, List entries) {
        int size = entries.size();
        String[] labels = new String[size];
        for (int index = 0; index < size; index++) {
            labels[index] = localize(activity, String.valueOf(((Pair) entries.get(index)).getFirst()));
        }
        // Tapping an item closes the dialog and runs the Function0 stored as that pair's second
        // value.
        dialogBuilder(activity).setItems(labels, (dialog, which) -> ((Function0) ((Pair) entries.get(which)).getSecond()).invoke()).show();
    }

    /**
     * Walks the tree under root and records, for each scrolling view, an action that puts its
     * scroll position back; the page runs them when it is shown again.
     */
    public static void saveScrollPositions(List out, View root) {
        // Each offset is captured now, during the walk, not when the action later runs.
        if (root instanceof ScrollView) {
            ScrollView scroll = (ScrollView) root;
            int y = scroll.getScrollY();
            out.add((Function0) () -> {
                // The scroll is posted, so it happens from the view's message queue after the
                // action returns rather than inside it.
                scroll.post(() -> scroll.scrollTo(0, y));
                return kotlin.Unit.INSTANCE;
            });
        } else if (root instanceof HorizontalScrollView) {
            HorizontalScrollView scroll = (HorizontalScrollView) root;
            int x = scroll.getScrollX();
            out.add((Function0) () -> {
                scroll.post(() -> scroll.scrollTo(x, 0));
                return kotlin.Unit.INSTANCE;
            });
        }
        // The walk also enters the children of scroll views, so nested scrolling views each get
        // their own action. out is filled depth-first, parent before children, and a view that
        // does not scroll adds nothing.
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int index = 0; index < group.getChildCount(); index++) {
                saveScrollPositions(out, group.getChildAt(index));
            }
        }
    }
}
