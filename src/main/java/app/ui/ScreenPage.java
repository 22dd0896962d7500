/*
 * Builds the view tree for one of three route pages, chosen in createRoot by pageIndex. Index 0 is
 * a membership screen with plan cards, a benefit list and a comparison table, or a quiz or teaser
 * page when the route name says so. Index 1 is a swipeable image gallery with position dots, and
 * any other index is a search filter for countries, or for age and gender. The static helpers take
 * the page as a parameter so the handler objects built here can reach it. Filter choices are kept
 * in PrefStore under searchCountries, searchAges and searchGenders. For index 0, dispose clears
 * the billing products listener that createRoot registers.
 */
package app.ui;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.internal.play_billing.t1_2;
import com.zalrinex.nativeapp.MainActivity;

import storage.PrefStore;
import json.JsonUtil;
import views.ViewFactory;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Currency;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance builds one kind of layout, fixed by pageIndex at construction. Colors are literal
 * ARGB ints, and several of them switch on the nightMode preference through isNightMode.
 */
public final class ScreenPage extends RoutePage {
    /**
     * Selects the branch in both createRoot and dispose: 0 is the membership screen, 1 the
     * gallery, and any other value the filter page.
     */
    public final int pageIndex;

    /**
     * RoutePage's constructor gets the activity and JSON first and may throw JSONException, so
     * pageIndex is only set once that succeeds.
     */
    public ScreenPage(MainActivity mainActivity, JSONObject data, int pageIndex) throws JSONException {
        super(mainActivity, data);
        this.pageIndex = pageIndex;
    }

    /**
     * Shows the count as selected over total, e.g. "3 / 40" for 3 of 40 countries, and sets a
     * spoken form from the translated countries_selected_count pattern. The box is ticked only
     * when every country is selected, so an empty list with an empty set also counts as all.
     */
    public static final void updateSelectionSummary(CheckBox checkBox, TextView textView, kotlin.jvm.internal.Ref.ObjectRef stringRef, List list, Set set, ScreenPage screenPage) {
        textView.setText(set.size() + " / " + list.size());
        // The translated pattern must take two arguments, in order: the selected count, then the
        // total. Arrays.copyOf here only passes the two-element array on as the varargs.
        textView.setContentDescription(String.format(screenPage.translate("countries_selected_count"), Arrays.copyOf(new Object[]{Integer.valueOf(set.size()), Integer.valueOf(list.size())}, 2)));
        // Detaching the listener first stops setChecked below from firing the previous listener
        // and treating this sync as a user toggle.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(set.size() == list.size());
        // A fresh FilterCheckListener gets the same views, adapter ref, list and set, so later
        // toggles act on the same shared selection.
        checkBox.setOnCheckedChangeListener(new FilterCheckListener(checkBox, textView, stringRef, list, set, screenPage));
    }

    /**
     * Saves the selection in the order of list rather than the set's iteration order. Any code in
     * set that is not in list is left out.
     */
    public static final void saveSelectedCountries(ScreenPage screenPage, List list, Set set) {
        PrefStore prefs = screenPage.activity.getPrefs();
        Iterable<String> iterable = (Iterable) list;
        ArrayList selected = new ArrayList();
        for (Object country : iterable) {
            if (set.contains((String) country)) {
                selected.add(country);
            }
        }
        // joinToString takes separator ",", an empty prefix, and a trailing comma as postfix
        // whenever set is non-empty; a limit of -1 means no truncation. For example, selected DE
        // and FR gives "DE,FR,", and an empty set gives "".
        prefs.putString("searchCountries", kotlin.collections.CollectionsKt.joinToString(selected, ",", "", set.isEmpty() ? "" : ",", -1, "...", null));
    }

    /**
     * Appends one comparison row and then a divider. The row is a label followed by a basic cell
     * and a premium cell. A header row shows the column titles. Any other row shows a check in the
     * premium cell, and in the basic cell only when includedInBasic is TRUE; a null or FALSE value
     * shows the close icon.
     */
    public static final void addFeatureRow(ScreenPage screenPage, LinearLayout linearLayout, String key, Boolean includedInBasic, boolean isHeader) {
        MainActivity mainActivity = screenPage.activity;

        LinearLayout row = t1_2.I(mainActivity);
        TextView label = t1_2.textView(mainActivity, screenPage.translate(key), 16.0f, isHeader, -14079703);
        t1_2.C(label, 12);
        label.setMinimumHeight(t1_2.n(mainActivity, 65));
        // Gravity 16 is Gravity.CENTER_VERTICAL, so the label text sits in the middle of its
        // minimum height.
        label.setGravity(16);
        label.setBackgroundColor(-1513240);
        // Zero width with weight 1.6 gives the label 1.6 of the row's 3.6 weight units; the two
        // cells share the rest equally.
        row.addView(label, new LinearLayout.LayoutParams(0, -2, 1.6f));

        // Iterating FALSE before TRUE places the basic column left of the premium column.
        for (Boolean value : (List<? extends Boolean>) kotlin.collections.CollectionsKt.listOf(new Boolean[]{Boolean.FALSE, Boolean.TRUE})) {
            boolean isPremium = value.booleanValue();
            FrameLayout cell = new FrameLayout(mainActivity);
            cell.setBackgroundColor(isPremium ? -5316865 : -789517);
            if (isHeader) {
                TextView columnTitle = t1_2.textView(mainActivity, screenPage.translate(isPremium ? "premium" : "basic"), 14.0f, true, -14079703);
                columnTitle.setGravity(17);
                ViewFactory.addToFrame(cell, columnTitle, -1, -1, 0, 0, 0, 0, 0, 248);
            } else {
                // areEqual compares null safely, so a null includedInBasic counts as not included.
                // The icon and its tint are both chosen by the same condition.
                ViewFactory.addToFrame(cell, ViewFactory.createIcon(mainActivity, (isPremium || kotlin.jvm.internal.Intrinsics.areEqual(includedInBasic, Boolean.TRUE)) ? "checkmark_bold" : "close", 24, (isPremium || kotlin.jvm.internal.Intrinsics.areEqual(includedInBasic, Boolean.TRUE)) ? -15361721 : -1048456), 24, 24, 0, 0, 0, 0, 17, 120);
            }
            // MATCH_PARENT height lets each cell's background fill the full row height set by the
            // label.
            row.addView(cell, new LinearLayout.LayoutParams(0, -1, 1.0f));
        }

        t1_2.d(linearLayout, row, -1, -2);
        View divider = t1_2.divider(mainActivity);
        t1_2.d(linearLayout, divider, -3, -3);
    }

    /**
     * Clears the container and then adds two plan columns, yearly first and weekly second, built
     * from the billing productDetails map keyed by product id. Because it starts with
     * removeAllViews, calling it again replaces the columns instead of adding more. When a
     * product's details are missing, its card shows the translated loading text and its select
     * button is disabled.
     */
    public static final void fillPlans(int availableWidth, LinearLayout linearLayout, ScreenPage screenPage) {
        MainActivity mainActivity = screenPage.activity;
        linearLayout.removeAllViews();
        int index = 0;
        // Each pair holds a product id, used to look up details and passed to the tap handlers,
        // and the translation key for the card title.
        for (Object item : (List) kotlin.collections.CollectionsKt.listOf(new kotlin.Pair[]{new kotlin.Pair("premium_yearly_android", "yearly_plan"), new kotlin.Pair("premium_weekly", "weekly_plan")})) {
            int nextIndex = index + 1;
            // The counter only goes negative if it wraps around, so with two items the else branch
            // is never reached.
            if (index >= 0) {
                kotlin.Pair plan = (kotlin.Pair) item;
                String productId = (String) plan.getFirst();
                String titleKey = (String) plan.getSecond();
                // Each step of this null-safe chain reads a field of the previous object: details,
                // then the first offer, then the phases, then the last phase. Any missing link
                // leaves pricingPhase null, which falls through to the loading text and an empty
                // weekly line.
                m1.i_2 details = (m1.i_2) mainActivity.getBilling().productDetails.get(productId);
                ArrayList offers = details != null ? details.h : null;
                m1.h_2 offer = offers != null ? (m1.h_2) kotlin.collections.CollectionsKt.firstOrNull(offers) : null;
                b8.m_2 phases = offer != null ? offer.b : null;
                ArrayList phaseList = phases != null ? phases.a : null;
                m1.g_2 pricingPhase = phaseList != null ? (m1.g_2) kotlin.collections.CollectionsKt.lastOrNull(phaseList) : null;
                // The first card (yearly) gets one accent color and the weekly card another;
                // title, count, unit, price, weekly strip, button and border all use it.
                int accentColor = index == 0 ? -16737537 : -13092808;
                LinearLayout column = t1_2.j(mainActivity);
                column.setGravity(1);
                column.setPadding(t1_2.n(mainActivity, 5), 0, t1_2.n(mainActivity, 5), 0);
                LinearLayout card = t1_2.j(mainActivity);
                card.setGravity(1);
                card.setBackground(t1_2.H(-1, t1_2.n(mainActivity, 15)));
                card.setElevation(t1_2.n(mainActivity, 4));
                card.setClipToOutline(true);
                TextView titleView = t1_2.textView(mainActivity, screenPage.translate(titleKey), 15.0f, true, -1);
                titleView.setGravity(17);
                titleView.setBackgroundColor(accentColor);
                t1_2.C(titleView, 4);
                t1_2.d(card, titleView, -3, -3);
                // The large number and unit show the plan length: "12" months for the yearly card,
                // "1" week for the weekly one.
                TextView countView = t1_2.textView(mainActivity, index == 0 ? "12" : "1", 75.0f, true, accentColor);
                countView.setGravity(17);
                countView.setPadding(0, t1_2.n(mainActivity, 10), 0, 0);
                t1_2.d(card, countView, -3, -3);
                TextView unitView = t1_2.S(mainActivity, screenPage.translate(index == 0 ? "months" : "week"), 18.0f, accentColor, 4);
                unitView.setGravity(17);
                t1_2.d(card, unitView, -3, -3);
                String priceText = pricingPhase != null ? pricingPhase.a : null;
                if (priceText == null) {
                    priceText = screenPage.translate("loading");
                }
                TextView priceView = t1_2.S(mainActivity, priceText, 24.0f, accentColor, 4);
                priceView.setGravity(17);
                priceView.setPadding(0, t1_2.n(mainActivity, 10), 0, t1_2.n(mainActivity, 12));
                priceView.setMaxLines(2);
                t1_2.d(card, priceView, -3, -3);
                Object weeklyPrice = "";
                // Only the yearly card gets a per-week figure, and only once a pricing phase is
                // known; the weekly card's strip stays empty.
                if (index == 0 && pricingPhase != null) {
                    Object result;
                    try {
                        NumberFormat currencyFormat = NumberFormat.getCurrencyInstance();
                        // Currency.getInstance throws IllegalArgumentException for a code it does
                        // not recognize. The catch below turns that into a failure instead of
                        // letting it escape.
                        currencyFormat.setCurrency(Currency.getInstance(pricingPhase.c));
                        // Price in micros spread over 52 weeks.
                        result = currencyFormat.format(pricingPhase.b / 5.2E7d) + " / " + screenPage.translate("week");
                    } catch (Throwable error) {
                        // The result variable holds either the formatted String or a failure value
                        // made from the throwable, and the check below tells the two apart.
                        result = results.ResultUtils.createFailure(error);
                    }
                    // A failed result is discarded, leaving weeklyPrice empty.
                    if (results.ResultUtils.exceptionOrNull(result) == null) {
                        weeklyPrice = result;
                    }
                }
                // The cast holds because only Strings are ever stored in weeklyPrice. The strip
                // keeps its minimum height even when empty, so both cards end up the same height.
                TextView weeklyView = t1_2.textView(mainActivity, (String) weeklyPrice, 14.0f, true, -1);
                weeklyView.setGravity(17);
                weeklyView.setBackgroundColor(accentColor);
                weeklyView.setMinimumHeight(t1_2.n(mainActivity, 27));
                weeklyView.setPadding(0, t1_2.n(mainActivity, 4), 0, t1_2.n(mainActivity, 4));
                t1_2.d(card, weeklyView, -1, -2);
                t1_2.d(column, card, -1, -2);
                // A fixed 10-high blank View separates the card from its select button.
                t1_2.d(column, new View(mainActivity), -1, 10);
                Button selectButton = ViewFactory.createButton(accentColor, 4, mainActivity, new DispatchTask(screenPage, 4, productId), "select");
                selectButton.setTextSize(16.0f);
                selectButton.setMinimumHeight(t1_2.n(mainActivity, 40));
                selectButton.setMinHeight(t1_2.n(mainActivity, 40));
                // The ripple has no mask and draws over a rounded shape in the accent color, so
                // the press effect follows the button's corners.
                selectButton.setBackground(new RippleDrawable(ColorStateList.valueOf(570425344), t1_2.H(accentColor, t1_2.n(mainActivity, 16)), null));
                // The button is disabled until this product's details have loaded.
                selectButton.setEnabled(details != null);
                t1_2.d(column, selectButton, -1, -2);
                // The card's tap handler gets details, which may be null, along with the page and
                // product id.
                t1_2.Q(card, new ActionInvoker(3, details, screenPage, productId));
                // The card's existing foreground is kept as the lower layer, and the border is
                // drawn on top. Because it sits in the foreground, the outline shows over the
                // card's colored children.
                Drawable foreground = card.getForeground();
                GradientDrawable border = t1_2.H(0, t1_2.n(mainActivity, 15));
                int strokeWidth = 1;
                int pixels = t1_2.n(mainActivity, 1);
                // The stroke width is the t1_2.n result for 1, but never less than 1; a result of
                // 0 still gives a 1-pixel stroke.
                if (pixels >= 1) {
                    strokeWidth = pixels;
                }
                border.setStroke(strokeWidth, accentColor);
                card.setForeground(new LayerDrawable(new Drawable[]{foreground, border}));
                // The column width uses min(160, (availableWidth - 20) / 2) before t1_2.n. For
                // example, availableWidth 340 gives 160, 300 gives 140, and 420 is capped at 160.
                linearLayout.addView(column, new LinearLayout.LayoutParams(t1_2.n(mainActivity, Math.min(160, (availableWidth - 20) / 2)), -2));
                index = nextIndex;
            } else {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
                throw null;
            }
        }
    }

    /**
     * Dims every dot to 35% alpha except the one at position, which stays fully opaque. It then
     * sets a spoken description from the 1-based position and the image count: position 2 of 5
     * images passes 3 and 5. A position outside the list leaves every dot dimmed.
     */
    public static final void updatePageIndicator(ArrayList arrayList, LinearLayout linearLayout, ScreenPage screenPage, JSONArray jSONArray, int position) {
        int size = arrayList.size();
        int index = 0;
        int i = 0;
        while (i < size) {
            Object obj = arrayList.get(i);
            i++;
            View view = (View) obj;
            int nextIndex = index + 1;
            if (index >= 0) {
                view.setAlpha(index == position ? 1.0f : 0.35f);
                index = nextIndex;
            } else {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
                throw null;
            }
        }
        linearLayout.setContentDescription(String.format(screenPage.activity.localize("gallery_photo_position"), Arrays.copyOf(new Object[]{Integer.valueOf(position + 1), Integer.valueOf(jSONArray.length())}, 2)));
    }

    /**
     * Returns a rounded card with a translated label, the number as it was at build time, and a
     * downward chevron. It does not add the card to any parent. Tapping the card runs a
     * DispatchTask that holds onChange and valueView, so the shown number can be changed after
     * this returns.
     */
    public static final LinearLayout createAgeCard(ScreenPage screenPage, String str, int value, kotlin.jvm.functions.Function1 onChange) {
        MainActivity mainActivity = screenPage.activity;

        LinearLayout card = t1_2.j(mainActivity);
        card.setPadding(t1_2.n(mainActivity, 14), t1_2.n(mainActivity, 14), t1_2.n(mainActivity, 12), t1_2.n(mainActivity, 14));
        card.setMinimumHeight(t1_2.n(mainActivity, 104));
        card.setBackground(t1_2.H(screenPage.isNightMode() ? -14540254 : -854279, t1_2.n(mainActivity, 16)));
        card.setClipToOutline(true);
        TextView label = t1_2.S(mainActivity, screenPage.translate(str), 13.0f, screenPage.getTextColor(), 4);
        t1_2.d(card, label, -3, -3);

        LinearLayout valueRow = t1_2.I(mainActivity);
        valueRow.setPadding(0, t1_2.n(mainActivity, 8), 0, 0);
        TextView valueView = t1_2.S(mainActivity, String.valueOf(value), 28.0f, 0, 8);
        // The tnum feature gives the digits tabular (fixed) widths, so the number does not shift
        // as it changes.
        valueView.setFontFeatureSettings("tnum");
        valueRow.addView(valueView, new LinearLayout.LayoutParams(0, -2, 1.0f));
        View chevron = ViewFactory.createIcon(mainActivity, "chevron_forward", 18, screenPage.getTextColor());
        // The chevron_forward icon is turned 90 degrees so it points downward.
        chevron.setRotation(90.0f);
        t1_2.d(valueRow, chevron, 18, 18);
        t1_2.d(card, valueRow, -3, -3);
        t1_2.Q(card, new DispatchTask(onChange, 13, valueView));
        return card;
    }

    /**
     * Saves str as the gender search value, then updates every Choice: only choices whose value
     * equals str get a checked radio and the selected background. If none match, all are cleared.
     */
    public static final void saveGenderSearch(ScreenPage screenPage, ArrayList arrayList, String str) {
        screenPage.activity.getPrefs().putString("searchGenders", str);
        int size = arrayList.size();
        int i = 0;
        while (i < size) {
            Object obj = arrayList.get(i);
            i++;
            Choice choice = (Choice) obj;
            boolean selected = kotlin.jvm.internal.Intrinsics.areEqual(choice.value, str);
            choice.radio.setChecked(selected);
            choice.row.setBackground(screenPage.createOptionBackground(18, selected));
        }
    }

    /**
     * Picks one of four fill colors from selected and night mode. The stroke uses the accent color
     * when selected and a night-dependent neutral otherwise. The radius passes through t1_2.n,
     * like every other size in this class.
     */
    public GradientDrawable createOptionBackground(int radius, boolean selected) {
        int fillColor = selected ? isNightMode() ? -13421773 : -1378562 : isNightMode() ? -14079703 : -1;
        MainActivity mainActivity = this.activity;
        GradientDrawable background = t1_2.H(fillColor, t1_2.n(mainActivity, radius));
        background.setStroke(t1_2.n(mainActivity, 1), selected ? -15819280 : isNightMode() ? -12434878 : -1905936);
        return background;
    }

    public ColorStateList createCheckTint() {
        // ColorStateList uses the first state set that matches, so the checked entry
        // (android.R.attr.state_checked) must come before the empty set, which matches everything.
        // Checked controls get the accent color; all others get the text color.
        return new ColorStateList(new int[][]{new int[]{16842912}, new int[0]}, new int[]{-15819280, getTextColor()});
    }

    public int getTextColor() {
        // Recomputed from preferences on each call; views built earlier keep the colors they were
        // given.
        return isNightMode() ? -4473925 : -9338483;
    }

    /** The page's source (the route id): where the paywall was opened from. */
    public final String getSource() {
        return getId();
    }

    public final String key() {
        // Returns the same route id as getSource.
        return getId();
    }

    /** Countries are listed by their translated names. */
    public final String sortKey(String code) {
        return translate(code);
    }

    public boolean isNightMode() {
        // Read from preferences on each call, so a change applies only to views built afterwards.
        return this.activity.getPrefs().getBoolean("nightMode");
    }

    @Override
    public void dispose() {
        // Page 0 detaches the products listener set in createRoot before the base cleanup, so
        // later billing updates no longer hold or refill this page's plan rows. Quiz and teaser
        // routes clear it too, although they never set it.
        switch (this.pageIndex) {
            case 0:
                this.activity.getBilling().productsListener = null;
                super.dispose();
                return;
            default:
                super.dispose();
                return;
        }
    }

    @Override
    public final LinearLayout createRoot() {
        // Every branch calls super.createRoot first and then adds its views to getRoot, which it
        // returns.
        switch (this.pageIndex) {
            case 0: {
                super.createRoot();
                String name = JsonUtil.optString(this.route, "name", "");
                // The route's name picks the variant: "quiz", "teaser", or, for any other value
                // including a missing one, the membership screen.
                if (name.equals("quiz")) {
                    buildTitleBar("social_quiz", kotlin.collections.CollectionsKt.emptyList());
                    LinearLayout column = RoutePage.addScrollColumn(this, 0, 3);
                    MainActivity mainActivity = this.activity;
                    // The stored id is cut to int and used only when it lies in 1 to 19. Zero,
                    // negatives and values of 20 or more fall back to 1, e.g. 25 becomes 1, and
                    // the result picks the translation key quiz_q_N.
                    int questionId = (int) mainActivity.getPrefs().getLong("socialQuizNextId");
                    if (questionId < 1 || questionId >= 20) {
                        questionId = 1;
                    }
                    t1_2.d(column, t1_2.S(mainActivity, translate("quiz_q_" + questionId), 24.0f, 0, 8), -3, -3);
                    // The ApiCallback gets the question id and the column, so the fetched profiles
                    // can be added under the question title.
                    RoutePage.requestWithCallbacks(this, "getQuizProfiles", null, null, null, new ApiCallback(questionId, column, this), 30);
                } else if (name.equals("teaser")) {
                    buildTitleBar("social_quiz", kotlin.collections.CollectionsKt.emptyList());
                    LinearLayout column = RoutePage.addScrollColumn(this, 0, 3);
                    RoutePage.requestWithCallbacks(this, "getTeaser", null, null, null, new UiCallback(column, 2, this), 30);
                } else {
                    // Membership screen: a full-height frame holds the scrolling card and a close
                    // button overlaid at the top.
                    getRoot().setBackgroundColor(-13092808);
                    MainActivity mainActivity2 = this.activity;

                    FrameLayout rootFrame = new FrameLayout(mainActivity2);
                    // Zero height with weight 1 makes the frame fill whatever height the root has
                    // left.
                    getRoot().addView(rootFrame, new LinearLayout.LayoutParams(-1, 0, 1.0f));
                    LinearLayout content = t1_2.j(mainActivity2);
                    content.setGravity(1);
                    content.setPadding(t1_2.n(mainActivity2, 10), t1_2.n(mainActivity2, 60), t1_2.n(mainActivity2, 10), t1_2.n(mainActivity2, 35));
                    ScrollView scrollView = new ScrollView(mainActivity2);
                    // fillViewport stretches the content to at least the scroll view's height when
                    // the card is shorter than the screen.
                    scrollView.setFillViewport(true);
                    t1_2.d(scrollView, content, -3, -3);
                    ViewFactory.addToFrame(rootFrame, scrollView, -1, -1, 0, 0, 0, 0, 0, 248);
                    ImageView closeButton = t1_2.s(-5592406, mainActivity2, new NavigationAction(this, 0), "close", "close");
                    t1_2.C(closeButton, 6);
                    closeButton.setImageAlpha(204);
                    // The close button is added after the scroll view, so it draws above the
                    // content and stays fixed while the content scrolls.
                    ViewFactory.addToFrame(rootFrame, closeButton, 48, 48, 6, 4, 0, 0, 0, 224);
                    LinearLayout card = t1_2.j(mainActivity2);
                    t1_2.C(card, 10);
                    card.setBackground(t1_2.H(-1, t1_2.n(mainActivity2, 18)));
                    Configuration configuration = mainActivity2.getResources().getConfiguration();
                    // The card width is the screen width in dp minus 20, capped at 420: 360 gives
                    // 340 and 600 gives 420. The same value goes to fillPlans as availableWidth.
                    int min = Math.min(420, configuration.screenWidthDp - 20);
                    t1_2.d(content, card, min, -2);
                    FrameLayout bannerFrame = new FrameLayout(mainActivity2);
                    ImageView banner = t1_2.t(mainActivity2, "asset:premium-membership-banner.webp", 185, "");
                    banner.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    ViewFactory.addToFrame(bannerFrame, banner, -1, -1, 0, 0, 0, 0, 0, 248);
                    TextView membershipTitle = t1_2.textView(mainActivity2, translate("membership"), 26.0f, true, -1);
                    membershipTitle.setGravity(17);
                    membershipTitle.setMinimumHeight(t1_2.n(mainActivity2, 38));
                    ViewFactory.addToFrame(bannerFrame, membershipTitle, -1, -2, 0, 0, 0, 20, 80, 56);
                    t1_2.d(card, bannerFrame, -1, 185);
                    TextView passportTitle = t1_2.S(mainActivity2, translate("your_passport"), 26.0f, -14079703, 4);
                    passportTitle.setGravity(17);
                    passportTitle.setPadding(t1_2.n(mainActivity2, 8), t1_2.n(mainActivity2, 27), t1_2.n(mainActivity2, 8), 0);
                    t1_2.d(card, passportTitle, -3, -3);
                    // Two identical plan rows are built here, one near the top and one after the
                    // comparison table. Both exist before the listener is created, so it can
                    // refill both, although plansBottom is only attached to the card further down.
                    final LinearLayout plansTop = t1_2.I(mainActivity2);
                    plansTop.setGravity(17);
                    plansTop.setPadding(0, t1_2.n(mainActivity2, 35), 0, t1_2.n(mainActivity2, 20));
                    t1_2.d(card, plansTop, -3, -3);
                    final LinearLayout plansBottom = t1_2.I(mainActivity2);
                    plansBottom.setGravity(17);
                    plansBottom.setPadding(0, t1_2.n(mainActivity2, 35), 0, t1_2.n(mainActivity2, 20));
                    // The plans are filled immediately only when the page is attached; otherwise
                    // the rows stay empty at this point.
                    if (this.attached) {
                        fillPlans(min, plansTop, this);
                        fillPlans(min, plansBottom, this);
                    }
                    // The listener is set before refreshProducts is called, so an update caused by
                    // that request can reach it. dispose clears it again.
                    mainActivity2.getBilling().productsListener = new VisibilityUpdater(this, plansTop, plansBottom, min);
                    mainActivity2.getBilling().refreshProducts();
                    TextView premiumTitle = t1_2.S(mainActivity2, translate("with_premium_membership"), 16.0f, -14079703, 4);
                    premiumTitle.setGravity(17);
                    t1_2.C(premiumTitle, 10);
                    t1_2.d(card, premiumTitle, -3, -3);
                    // Each benefit holds an icon asset name, a title key and a description key.
                    // The title keys are the same as the feature keys used in the comparison
                    // table.
                    List benefits = kotlin.collections.CollectionsKt.listOf(new kotlin.Triple[]{new kotlin.Triple("icon_infinite_translation.jpg", "unlimited_translations", "chat_with_anyone"), new kotlin.Triple("icon_see_visitors.jpg", "see_likes_gifts_visitors", "find_out_who_checked"), new kotlin.Triple("icon_cancel_ads.jpg", "remove_advertising", "enjoy_a_smoother"), new kotlin.Triple("icon_10k_coins.jpg", "signup_bonus_coins", "send_gift_stickers")});
                    String source = getSource();
                    // The benefit matching the screen's source is listed first.
                    String highlighted = source.equals("translations") ? "unlimited_translations" : source.equals("views") ? "see_likes_gifts_visitors" : source.equals("remove_ads") ? "remove_advertising" : source.equals("likes") ? "see_likes_gifts_visitors" : source.equals("gifts") ? "see_likes_gifts_visitors" : null;
                    // Two filter passes split the list stably: the matching benefit comes first
                    // and the rest keep their order. For source remove_ads the order is
                    // remove_advertising, unlimited_translations, see_likes_gifts_visitors,
                    // signup_bonus_coins. The sources views, likes and gifts all pick the same
                    // benefit. Any other source gives null, nothing matches, and the order stays
                    // unchanged.
                    Iterable iterable = (Iterable) benefits;
                    ArrayList highlightedBenefits = new ArrayList();
                    for (Object benefit : iterable) {
                        if (kotlin.jvm.internal.Intrinsics.areEqual(((kotlin.Triple) benefit).getSecond(), highlighted)) {
                            highlightedBenefits.add(benefit);
                        }
                    }
                    ArrayList otherBenefits = new ArrayList();
                    for (Object benefit : iterable) {
                        if (!kotlin.jvm.internal.Intrinsics.areEqual(((kotlin.Triple) benefit).getSecond(), highlighted)) {
                            otherBenefits.add(benefit);
                        }
                    }
                    List orderedBenefits = kotlin.collections.CollectionsKt.plus((java.util.Collection) highlightedBenefits, (Iterable) otherBenefits);
                    int size = orderedBenefits.size();
                    int index = 0;
                    while (index < size) {
                        Object item = orderedBenefits.get(index);
                        index++;
                        kotlin.Triple benefit = (kotlin.Triple) item;
                        String icon = (String) benefit.getFirst();
                        String titleKey = (String) benefit.getSecond();
                        String descriptionKey = (String) benefit.getThird();
                        LinearLayout benefitRow = t1_2.I(mainActivity2);
                        benefitRow.setPadding(0, t1_2.n(mainActivity2, 10), 0, t1_2.n(mainActivity2, 10));
                        // Icons are loaded through an "asset:" prefixed path at 70 by 70.
                        t1_2.d(benefitRow, t1_2.t(mainActivity2, "asset:" + icon, 70, ""), 70, 70);
                        LinearLayout benefitText = t1_2.j(mainActivity2);
                        t1_2.C(benefitText, 8);
                        t1_2.d(benefitText, t1_2.S(mainActivity2, translate(titleKey), 18.0f, -14079703, 4), -3, -3);
                        TextView description = t1_2.S(mainActivity2, translate(descriptionKey), 16.0f, -14079703, 4);
                        description.setPadding(0, t1_2.n(mainActivity2, 5), 0, 0);
                        t1_2.d(benefitText, description, -3, -3);
                        benefitRow.addView(benefitText, new LinearLayout.LayoutParams(0, -2, 1.0f));
                        t1_2.d(card, benefitRow, -3, -3);
                    }
                    TextView joinBanner = t1_2.textView(mainActivity2, translate("join_thousands"), 26.0f, true, -1);
                    joinBanner.setGravity(17);
                    t1_2.C(joinBanner, 20);
                    // The banner background is a two-color gradient running from top-left to
                    // bottom-right, with corners matching the plan cards.
                    GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{-16737537, -16722460});
                    gradientDrawable.setCornerRadius(t1_2.n(mainActivity2, 15));
                    joinBanner.setBackground(gradientDrawable);
                    t1_2.d(card, joinBanner, -3, -3);
                    View spacer = new View(mainActivity2);
                    t1_2.d(card, spacer, -1, 35);
                    final LinearLayout comparison = t1_2.j(mainActivity2);
                    comparison.setBackground(t1_2.H(-1, t1_2.n(mainActivity2, 10)));
                    comparison.setClipToOutline(true);
                    // The table has a header row, two rows marked as included in basic, and then
                    // four premium-only rows.
                    addFeatureRow(this, comparison, "features", null, true);
                    addFeatureRow(this, comparison, "unlimited_messages", Boolean.TRUE, false);
                    addFeatureRow(this, comparison, "unlimited_friends", Boolean.TRUE, false);
                    for (String feature : (List<String>) kotlin.collections.CollectionsKt.listOf(new String[]{"unlimited_translations", "see_likes_gifts_visitors", "remove_advertising", "signup_bonus_coins"})) {
                        addFeatureRow(this, comparison, feature, Boolean.FALSE, false);
                    }
                    t1_2.d(card, comparison, -3, -3);
                    t1_2.d(card, plansBottom, -3, -3);
                    TextView terms = t1_2.S(mainActivity2, translate("subscription_terms"), 14.0f, -7829368, 4);
                    t1_2.C(terms, 8);
                    t1_2.d(card, terms, -3, -3);
                    // The links row splits its width equally between restore and terms, with a
                    // fixed " | " separator between them.
                    LinearLayout links = t1_2.I(mainActivity2);
                    links.setGravity(17);
                    t1_2.C(links, 8);
                    TextView restore = t1_2.S(mainActivity2, translate("restore_purchases"), 14.0f, -7829368, 4);
                    restore.setGravity(17);
                    t1_2.Q(restore, new NavigationAction(this, 1));
                    links.addView(restore, new LinearLayout.LayoutParams(0, -2, 1.0f));
                    t1_2.d(links, t1_2.S(mainActivity2, " | ", 14.0f, -5592406, 4), -3, -3);
                    TextView termsLink = t1_2.S(mainActivity2, translate("terms_of_use_privacy"), 14.0f, -7829368, 4);
                    termsLink.setGravity(17);
                    t1_2.Q(termsLink, new NavigationAction(this, 2));
                    links.addView(termsLink, new LinearLayout.LayoutParams(0, -2, 1.0f));
                    t1_2.d(card, links, -3, -3);
                }
                return getRoot();
            }
            case 1: {
                // Gallery page: a black-backed ViewPager over the state's images, with an optional
                // dot indicator overlaid at the bottom.
                super.createRoot();
                getRoot().setBackgroundColor(-16777216);
                // A missing images or fallbacks array becomes an empty JSONArray, so the code
                // below never has to check for null.
                JSONArray optJSONArray = this.state.optJSONArray("images");
                if (optJSONArray == null) {
                    optJSONArray = new JSONArray();
                }
                JSONArray optJSONArray2 = this.state.optJSONArray("fallbacks");
                if (optJSONArray2 == null) {
                    optJSONArray2 = new JSONArray();
                }
                buildTitleBar("", kotlin.collections.CollectionsKt.emptyList());

                MainActivity activity = this.activity;
                LinearLayout indicator = t1_2.I(activity);
                indicator.setGravity(17);
                // Layout direction 0 (left-to-right) keeps the dot order matching the page order
                // even in right-to-left locales.
                indicator.setLayoutDirection(0);
                indicator.setPadding(t1_2.n(activity, 12), t1_2.n(activity, 6), t1_2.n(activity, 12), t1_2.n(activity, 6));
                indicator.setBackground(t1_2.H(-1728053248, t1_2.n(activity, 16)));
                // The container is marked important for accessibility while each dot is marked not
                // important (2), so screen readers announce the container's position description
                // instead of the individual dots.
                indicator.setImportantForAccessibility(1);

                // One dot is built for each image; the loop value itself is not used.
                kotlin.ranges.IntRange range = kotlin.ranges.RangesKt.until(0, optJSONArray.length());
                ArrayList dots = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(range, 10));
                kotlin.collections.IntIterator it = (kotlin.collections.IntIterator) range.iterator();
                while (it.hasNext()) {
                    it.nextInt();
                    View dot = new View(activity);
                    dot.setBackground(t1_2.H(-1, t1_2.n(activity, 4)));
                    dot.setImportantForAccessibility(2);
                    FrameLayout dotFrame = new FrameLayout(activity);
                    // A 7 by 7 dot is centered (gravity 17) inside a 16 by 20 frame, which sets
                    // the spacing between dots.
                    ViewFactory.addToFrame(dotFrame, dot, 7, 7, 0, 0, 0, 0, 17, 120);
                    t1_2.d(indicator, dotFrame, 16, 20);
                    dots.add(dot);
                }

                // The same map instance goes to both ItemAdapter and ItemRemovedListener, so they
                // share its contents.
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                androidx.viewpager.widget.ViewPager pager = new androidx.viewpager.widget.ViewPager(activity);
                pager.setTag("gallery-pager");
                pager.setAdapter(new ItemAdapter(optJSONArray, this, linkedHashMap, optJSONArray2));
                ItemRemovedListener itemRemovedListener = new ItemRemovedListener(this, linkedHashMap, dots, indicator, optJSONArray);
                // The pager's listener list may not exist yet, so it is created before this
                // listener is added.
                // ViewPager keeps its listener list private; addOnPageChangeListener below adds to it
                /*
                ArrayList listeners = pager.Q;
                if (listeners == null) {
                    listeners = new ArrayList();
                    pager.Q = listeners;
                }
                */
                pager.addOnPageChangeListener(itemRemovedListener);
                // The start index comes from the state's "index" and is clamped to 0 through
                // length - 1. For example, 7 with 3 images gives 2, and -1 gives 0. An empty array
                // gives max(0, -1) = 0, so the range is just 0.
                int startIndex = kotlin.ranges.RangesKt.coerceIn(JsonUtil.optInt("index", this.state), 0, Math.max(0, optJSONArray.length() - 1));
                // setCurrentItem(index, false) below jumps to the page at once
                /*
                pager.u_3 = false;
                */
                pager.setCurrentItem(startIndex, false);
                // The dots are set for the starting page from the pager's actual current item
                // rather than the requested index.
                updatePageIndicator(dots, indicator, this, optJSONArray, pager.getCurrentItem());

                FrameLayout pagerFrame = new FrameLayout(activity);
                ViewFactory.addToFrame(pagerFrame, pager, -1, -1, 0, 0, 0, 0, 0, 248);
                // The indicator is only shown for two or more images; with one or none, the dots
                // exist but are never attached.
                if (optJSONArray.length() > 1) {
                    // Gravity 81 is BOTTOM | CENTER_HORIZONTAL, which centers the 32-high pill at
                    // the bottom edge of the pager.
                    ViewFactory.addToFrame(pagerFrame, indicator, -2, 32, 0, 0, 0, 16, 81, 56);
                }
                getRoot().addView(pagerFrame, new LinearLayout.LayoutParams(-1, 0, 1.0f));
                return getRoot();
            }
            default: {
                super.createRoot();
                // Filter page: a header with a close button, either the country list or the age
                // and gender form, and a footer with a done button.
                getRoot().setBackgroundColor(isNightMode() ? -14540254 : -854279);
                // Only the route name "countries" shows the country list; any other name shows age
                // and gender.
                boolean isCountries = kotlin.jvm.internal.Intrinsics.areEqual(JsonUtil.optString(this.route, "name", ""), "countries");
                String title = isCountries ? translate("country") : translate("age") + " \u00b7 " + translate("gender");
                LinearLayout header = t1_2.I(this.activity);
                header.setPadding(t1_2.n(this.activity, 12), t1_2.n(this.activity, 6), t1_2.n(this.activity, 16), t1_2.n(this.activity, 6));
                header.setBackgroundColor(isNightMode() ? -14079703 : -1);
                ImageButton closeButton = t1_2.s(getTextColor(), this.activity, new ReloadAction(this, 0), "close", "close");
                t1_2.C(closeButton, 13);
                t1_2.d(header, closeButton, 48, 48);
                TextView titleView = t1_2.S(this.activity, title, 21.0f, 0, 8);
                titleView.setPadding(t1_2.n(this.activity, 6), 0, 0, 0);
                header.addView(titleView, new LinearLayout.LayoutParams(0, -2, 1.0f));
                t1_2.d(getRoot(), header, -3, -3);
                if (isCountries) {
                    String countriesText;
                    try {
                        // The country codes come from a bundled text asset, read as UTF-8 through
                        // an 8192-char buffer.
                        InputStream stream = this.activity.getAssets().open("default_countries.txt");
                        Charset charset = kotlin.text.Charsets.UTF_8;
                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(stream, charset), 8192);
                        // If reading fails, closeFinally closes the reader and attaches any close
                        // error to the original, which is then rethrown. On success the reader is
                        // closed just after.
                        try {
                            countriesText = kotlin.io.TextStreamsKt.readText(bufferedReader);
                        } catch (Throwable error) {
                            try {
                                throw error;
                            } finally {
                                kotlin.io.CloseableKt.closeFinally(bufferedReader, error);
                            }
                        }
                        bufferedReader.close();
                    } catch (Throwable error) {
                        // Any failure, such as a missing asset, is rethrown unchanged without
                        // being declared, so createRoot fails instead of showing an empty list.
                        throw sneakyThrow(error);
                    }
                    // The codes are split, duplicates are removed keeping the first occurrence,
                    // and the result is sorted with KeyComparator.
                    List countries = kotlin.collections.CollectionsKt.sortedWith((Iterable) kotlin.collections.CollectionsKt.distinct(JsonUtil.splitList(countriesText)), new KeyComparator(this));
                    // Saved codes that are no longer in the list are dropped, so the selection
                    // always refers to listed countries.
                    ArrayList saved = JsonUtil.splitList(this.activity.getPrefs().getString("searchCountries"));
                    ArrayList selected = new ArrayList();
                    Iterator iterator = saved.iterator();
                    while (iterator.hasNext()) {
                        Object next = iterator.next();
                        if (countries.contains((String) next)) {
                            selected.add(next);
                        }
                    }
                    // This mutable set is the single selection state, shared by the adapter, the
                    // summary and the check listener.
                    final Set selectedSet = kotlin.collections.CollectionsKt.toMutableSet(selected);
                    LinearLayout allRow = t1_2.I(this.activity);
                    allRow.setPadding(t1_2.n(this.activity, 10), t1_2.n(this.activity, 10), 0, t1_2.n(this.activity, 10));
                    allRow.setMinimumHeight(t1_2.n(this.activity, 76));
                    View globe = ViewFactory.createIcon(this.activity, "globe", 24, -15819280);
                    t1_2.C(globe, 10);
                    globe.setBackground(t1_2.H(isNightMode() ? -13421773 : -1378562, t1_2.n(this.activity, 14)));
                    t1_2.d(allRow, globe, 44, 44);
                    LinearLayout allText = t1_2.j(this.activity);
                    allText.setPadding(t1_2.n(this.activity, 12), 0, t1_2.n(this.activity, 6), 0);
                    t1_2.d(allText, t1_2.S(this.activity, translate("all"), 16.0f, 0, 8), -3, -3);
                    final TextView countView = t1_2.S(this.activity, "", 13.0f, getTextColor(), 4);
                    countView.setPadding(0, t1_2.n(this.activity, 5), 0, 0);
                    countView.setFontFeatureSettings("tnum");
                    t1_2.d(allText, countView, -3, -3);
                    allRow.addView(allText, new LinearLayout.LayoutParams(0, -2, 1.0f));
                    final CheckBox checkBox = new CheckBox(this.activity);
                    checkBox.setButtonTintList(createCheckTint());
                    checkBox.setContentDescription(translate("select_all"));
                    // The checkbox is not focusable, so focus stays on the row, and a tap on the
                    // row goes to DeferredAction, which holds the checkbox.
                    checkBox.setFocusable(false);
                    t1_2.d(allRow, checkBox, 48, 48);
                    t1_2.Q(allRow, new DeferredAction(5, checkBox));
                    GradientDrawable listBackground = createOptionBackground(22, false);
                    DividerListView dividerListView = new DividerListView(this, listBackground, this.activity);
                    dividerListView.setPadding(t1_2.n(this.activity, 24), t1_2.n(this.activity, 22), t1_2.n(this.activity, 24), t1_2.n(this.activity, 22));
                    dividerListView.setClipToPadding(false);
                    dividerListView.setScrollBarStyle(33554432);
                    dividerListView.setDivider(new ColorDrawable(isNightMode() ? -12434878 : -1905936));
                    dividerListView.setDividerHeight(t1_2.n(this.activity, 1));
                    dividerListView.setCacheColorHint(0);
                    // The "all" row scrolls with the list as a header, and isSelectable false
                    // stops it from acting as a list item.
                    dividerListView.addHeaderView(allRow, null, false);
                    // The ref is given to the adapter before its element is set, and the element
                    // is set just below, so anything reading stringRef.element must do so after
                    // this point.
                    final kotlin.jvm.internal.Ref.ObjectRef stringRef = new kotlin.jvm.internal.Ref.ObjectRef();
                    FlagListAdapter flagListAdapter = new FlagListAdapter(checkBox, countView, stringRef, countries, selectedSet, this);
                    stringRef.element = flagListAdapter;
                    dividerListView.setAdapter(flagListAdapter);
                    getRoot().addView(dividerListView, new LinearLayout.LayoutParams(-1, 0, 1.0f));
                    // Sets the initial count text and "all" box state, and attaches the first
                    // check listener.
                    updateSelectionSummary(checkBox, countView, stringRef, countries, selectedSet, this);
                } else {
                    LinearLayout column = RoutePage.addScrollColumn(this, 16, 2);
                    // searchAges is a split list whose element 0 is the minimum and element 1 the
                    // maximum.
                    ArrayList ages = JsonUtil.splitList(this.activity.getPrefs().getString("searchAges"));
                    kotlin.jvm.internal.Ref.IntRef maxAge = new kotlin.jvm.internal.Ref.IntRef();
                    String maxText = (String) kotlin.collections.CollectionsKt.getOrNull(ages, 1);
                    Integer parsedMax = maxText != null ? kotlin.text.StringsKt.toIntOrNull(maxText) : null;
                    // The maximum is computed first because it is the upper bound for the minimum.
                    // Missing or non-numeric values default to 99 and the result is clamped to 18
                    // through 99.
                    maxAge.element = kotlin.ranges.RangesKt.coerceIn(parsedMax != null ? parsedMax.intValue() : 99, 18, 99);
                    kotlin.jvm.internal.Ref.IntRef minAge = new kotlin.jvm.internal.Ref.IntRef();
                    String minText = (String) kotlin.collections.CollectionsKt.getOrNull(ages, 0);
                    Integer parsedMin = minText != null ? kotlin.text.StringsKt.toIntOrNull(minText) : null;
                    // The minimum defaults to 18 and is clamped to 18 through the maximum, so min
                    // never exceeds max. For example, "30,25" gives 25 to 25, and "abc" gives 18
                    // to 99.
                    minAge.element = kotlin.ranges.RangesKt.coerceIn(parsedMin != null ? parsedMin.intValue() : 18, 18, maxAge.element);
                    LinearLayout ageCard = t1_2.j(this.activity);
                    t1_2.C(ageCard, 18);
                    ageCard.setBackground(createOptionBackground(22, false));
                    LinearLayout ageHeader = t1_2.I(this.activity);
                    View personIcon = ViewFactory.createIcon(this.activity, "person", 20, -15819280);
                    t1_2.d(ageHeader, personIcon, 20, 20);
                    TextView ageLabel = t1_2.S(this.activity, translate("age"), 16.0f, 0, 8);
                    ageLabel.setPadding(t1_2.n(this.activity, 8), 0, 0, 0);
                    ageHeader.addView(ageLabel, new LinearLayout.LayoutParams(0, -2, 1.0f));
                    final TextView rangeView = t1_2.textView(this.activity, minAge.element + "\u2013" + maxAge.element, 14.0f, true, -15819280);
                    t1_2.d(ageHeader, rangeView, -3, -3);
                    t1_2.d(ageCard, ageHeader, -3, -3);
                    LinearLayout limits = t1_2.I(this.activity);
                    limits.setPadding(0, t1_2.n(this.activity, 18), 0, 0);
                    limits.setGravity(48);
                    // Both cards share the two IntRefs and rangeView. The minimum card passes
                    // maxAge first and the maximum card passes minAge first, with modes 0 and 1,
                    // so each action gets its own value and the opposite bound.
                    LinearLayout minimumCard = createAgeCard(this, "minimum", minAge.element, new NumberRangeAction(this, maxAge, minAge, rangeView, 0));
                    LinearLayout maximumCard = createAgeCard(this, "maximum", maxAge.element, new NumberRangeAction(this, minAge, maxAge, rangeView, 1));
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, -2, 1.0f);
                    layoutParams.setMarginEnd(t1_2.n(this.activity, 12));
                    limits.addView(minimumCard, layoutParams);
                    limits.addView(maximumCard, new LinearLayout.LayoutParams(0, -2, 1.0f));
                    t1_2.d(ageCard, limits, -3, -3);
                    t1_2.d(column, ageCard, -3, -3);
                    TextView genderLabel = t1_2.S(this.activity, translate("gender"), 16.0f, 0, 8);
                    genderLabel.setPadding(t1_2.n(this.activity, 2), t1_2.n(this.activity, 26), 0, t1_2.n(this.activity, 12));
                    t1_2.d(column, genderLabel, -3, -3);
                    final ArrayList choices = new ArrayList();
                    // Each option holds the stored gender string, a label key and an icon name.
                    // "any" stores all three values, each followed by a comma.
                    for (kotlin.Triple option : (List<kotlin.Triple>) kotlin.collections.CollectionsKt.listOf(new kotlin.Triple[]{new kotlin.Triple("Male,Female,Nosay,", "any", "male_female"), new kotlin.Triple("Male,", "male", "male"), new kotlin.Triple("Female,", "female", "female")})) {
                        String genders = (String) option.getFirst();
                        String labelKey = (String) option.getSecond();
                        String iconName = (String) option.getThird();
                        // Whether this option starts checked comes from b_2.m, given the activity,
                        // the searchGenders key and this option's string.
                        boolean checked = com.google.android.gms.internal.auth.b_2.m(this.activity, "searchGenders", genders);
                        LinearLayout optionRow = t1_2.I(this.activity);
                        optionRow.setPadding(t1_2.n(this.activity, 14), t1_2.n(this.activity, 8), t1_2.n(this.activity, 8), t1_2.n(this.activity, 8));
                        optionRow.setMinimumHeight(t1_2.n(this.activity, 72));
                        optionRow.setBackground(createOptionBackground(18, checked));
                        optionRow.setClipToOutline(true);
                        // The female option's icon gets its own tint; the others use the accent
                        // color.
                        View optionIcon = ViewFactory.createIcon(this.activity, iconName, 24, kotlin.jvm.internal.Intrinsics.areEqual(labelKey, "female") ? -1048456 : -15819280);
                        t1_2.C(optionIcon, 10);
                        optionIcon.setBackground(t1_2.H(isNightMode() ? -14540254 : -854279, t1_2.n(this.activity, 14)));
                        t1_2.d(optionRow, optionIcon, 44, 44);
                        TextView optionLabel = t1_2.S(this.activity, translate(labelKey), 16.0f, 0, 8);
                        optionLabel.setPadding(t1_2.n(this.activity, 14), 0, t1_2.n(this.activity, 8), 0);
                        optionRow.addView(optionLabel, new LinearLayout.LayoutParams(0, -2, 1.0f));
                        RadioButton radioButton = new RadioButton(this.activity);
                        radioButton.setButtonTintList(createCheckTint());
                        radioButton.setChecked(checked);
                        radioButton.setContentDescription(translate(labelKey));

                        // The radio button and the row both get handlers holding this option's
                        // string and the choices list. The list is shared by reference, so by the
                        // time of any tap it holds all three options.
                        radioButton.setOnClickListener(new ActionClickListener(3, genders, this, choices));
                        choices.add(new Choice(genders, optionRow, radioButton));
                        t1_2.d(optionRow, radioButton, 48, 48);
                        t1_2.Q(optionRow, new ActionInvoker(8, genders, this, choices));
                        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, -2);
                        ((ViewGroup.MarginLayoutParams) layoutParams2).bottomMargin = t1_2.n(this.activity, 10);

                        column.addView(optionRow, layoutParams2);
                    }
                }

                // The footer is added last. The list, or the scroll column, takes the weighted
                // height, so the done button stays at the bottom.
                LinearLayout footer = t1_2.j(this.activity);
                footer.setPadding(t1_2.n(this.activity, 16), t1_2.n(this.activity, 12), t1_2.n(this.activity, 16), t1_2.n(this.activity, 12));
                footer.setBackgroundColor(isNightMode() ? -14079703 : -1);

                Button doneButton = ViewFactory.createButton(0, 6, this.activity, new ReloadAction(this, 1), "done");
                doneButton.setTextSize(16.0f);
                doneButton.setTypeface(Typeface.DEFAULT_BOLD);
                doneButton.setMinHeight(t1_2.n(this.activity, 52));
                // The ripple draws over a rounded shape in the accent color, with no mask.
                doneButton.setBackground(new RippleDrawable(ColorStateList.valueOf(872415231), t1_2.H(-15819280, t1_2.n(this.activity, 16)), null));
                t1_2.d(footer, doneButton, -1, -2);
                t1_2.d(getRoot(), footer, -3, -3);
                return getRoot();
            }
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased at runtime, so thrown is rethrown as it is. The
        // RuntimeException return type lets callers write throw sneakyThrow(e), so the compiler
        // treats that branch as ending there.
        throw (T) thrown;
    }
}
