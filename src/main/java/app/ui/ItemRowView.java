/*
 * Builds one selectable list row: a flag image centred in a rounded frame, a name label that takes
 * the leftover width, and a checkbox at the end. Views are created in the constructor from the
 * owning page's activity and exposed through getters so callers can fill in the flag and name and
 * read or set the check state.
 */
package app.ui;

import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.internal.play_billing.t1_2;
import com.zalrinex.nativeapp.MainActivity;

import views.ViewFactory;

/**
 * Callers fill the flag and name themselves; the label starts with empty text.
 */
public final class ItemRowView extends LinearLayout {
    public final ImageView getFlag() {
        return this.flag;
    }

    public final TextView getName() {
        return this.name;
    }

    public final CheckBox getCheckbox() {
        return this.checkbox;
    }

    public final ImageView flag;
    public final TextView name;
    public final CheckBox checkbox;

    public ItemRowView(ScreenPage screenPage) {
        super(screenPage.activity);
        MainActivity activity = screenPage.activity;
        final ImageView flag = new ImageView(activity);
        flag.setScaleType(ImageView.ScaleType.FIT_CENTER);
        flag.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        this.flag = flag;
        this.name = t1_2.S(activity, "", 16.0f, 0, 12);
        CheckBox checkbox = new CheckBox(activity);
        // The checkbox takes its tint from the owning page.
        checkbox.setButtonTintList(screenPage.createCheckTint());
        // The checkbox cannot take focus on its own.
        checkbox.setFocusable(false);
        this.checkbox = checkbox;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // There is no end padding because the checkbox sits in its own 48 by 48 box.
        setPadding(t1_2.n(activity, 10), t1_2.n(activity, 8), 0, t1_2.n(activity, 8));
        setMinimumHeight(t1_2.n(activity, 64));
        FrameLayout frameLayout = new FrameLayout(activity);
        // Rounded frame behind the flag, darker in night mode
        int backgroundColor = screenPage.isNightMode() ? -14540254 : -854279;
        frameLayout.setBackground(t1_2.H(backgroundColor, t1_2.n(activity, 12)));
        ViewFactory.addChild(frameLayout, flag, 30, 21, 0, 0, 0, 0, 17, 120);
        t1_2.d(this, frameLayout, 44, 40);
        // Zero width with weight 1 lets the name fill the space between the flag frame and the
        // checkbox.
        LinearLayout.LayoutParams nameLayoutParams = new LinearLayout.LayoutParams(0, -2, 1.0f);
        nameLayoutParams.setMarginStart(t1_2.n(activity, 12));
        nameLayoutParams.setMarginEnd(t1_2.n(activity, 6));
        addView(this.name, nameLayoutParams);
        t1_2.d(this, this.checkbox, 48, 48);
        t1_2.Q(this, new DeferredAction(6, this));
    }


}
