/*
 * A translate button that mirrors a shared WeakListenerList state. refresh() shows a spinner while
 * state.dirty is set. It shows a grey or a blue icon depending on whether state.label holds text,
 * and copies that label into a separate TextView. Each instance adds itself to state.listeners
 * through a WeakReference, so the list holds the button without keeping it alive.
 */
package app.ui;

import android.content.res.ColorStateList;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import views.ViewFactory;
import com.zalrinex.nativeapp.MainActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class TranslateButtonView extends FrameLayout {
    public final MainActivity activity;
    public final WeakListenerList state;
    public final TextView label;
    public final ImageView icon;
    public final ProgressBar spinner;
    public String currentIcon;

    public TranslateButtonView(MainActivity activity, int size, WeakListenerList state, TextView label, MultiStepAction onClick) {
        super(activity);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "a");
        this.activity = activity;
        this.state = state;
        this.label = label;

        ImageView icon = new ImageView(activity);
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        this.icon = icon;

        ProgressBar spinner = new ProgressBar(activity, null, android.R.attr.progressBarStyleSmall);
        spinner.setIndeterminate(true);
        spinner.setIndeterminateTintList(ColorStateList.valueOf(-15819280));
        this.spinner = spinner;

        this.currentIcon = "";

        // The icon and the spinner share the centered spot in the frame, and refresh() shows one
        // at a time.
        ViewFactory.addChild(this, this.icon, size, size, 0, 0, 0, 0, 17, 120);
        ViewFactory.addChild(this, this.spinner, 25, 25, 0, 0, 0, 0, 17, 120);
        setOnClickListener(v -> onClick.invoke());
        ArrayList listeners = state.listeners;
        // Cleared references are pruned before adding, so the list doesn't keep entries for
        // buttons that have been collected.
        listeners.removeIf(ref -> ((WeakReference) ref).get() == null);
        listeners.add(new WeakReference(this));
        // currentIcon starts empty and never equals either asset key, so this first refresh always
        // loads an image.
        refresh();
    }

    public final void refresh() {
        boolean translated = this.state.label != null;
        String iconKey = translated
                ? "asset:translate_grey.png"
                : "asset:translate_blue.png";
        // Tracking currentIcon avoids reloading the same asset on every refresh.
        if (!iconKey.equals(this.currentIcon)) {
            this.currentIcon = iconKey;
            ImageLoader.displayImage(this.icon, iconKey, null);
        }
        WeakListenerList state = this.state;
        // The icon is INVISIBLE rather than GONE, so it keeps its space while the spinner shows.
        this.icon.setVisibility(state.dirty ? 4 : 0);
        this.spinner.setVisibility(state.dirty ? 0 : 8);
        // While a label exists, or while dirty, the button is disabled, not clickable and not
        // focusable.
        setEnabled(!state.dirty && !translated);
        setClickable(isEnabled());
        setFocusable(isEnabled());
        setContentDescription(this.activity.localize(state.dirty ? "loading" : "translate"));
        String text = this.state.label != null ? this.state.label : "";
        this.label.setText(text);
        // A missing or blank label hides the TextView entirely.
        this.label.setVisibility((this.state.label == null || kotlin.text.StringsKt.isBlank(this.state.label)) ? 8 : 0);
    }
}
