/*
 * Recomputes which registration fields count as missing and restyles each field view to match.
 * invoke takes candidates from AuthScreen.collectMissingFields and filters them by whether a
 * validation attempt is recorded in the screen's state. It publishes the filtered map through the
 * shared ObjectRef and then walks viewsByKey. The "photo" view gets a highlighted foreground or
 * none, and every other view gets a new rounded background whose stroke shows whether the field is
 * missing or focused.
 */
package app.ui;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;
import android.widget.EditText;

import json.JsonUtil;
import com.zalrinex.nativeapp.MainActivity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class InputStyleUpdater implements kotlin.jvm.functions.Function0 {
    public final AuthScreen screen;
    public final LinkedHashMap viewsByKey;
    public final kotlin.jvm.internal.Ref.ObjectRef valuesHolder;
    public final SafeEditText inputView;
    public final kotlin.jvm.internal.Ref.BooleanRef validation;
    public final int fillColor;
    public final int strokeColor;
    public final int idleColor;

    public InputStyleUpdater(final kotlin.jvm.internal.Ref.ObjectRef valuesHolder, final LinkedHashMap viewsByKey, final AuthScreen screen, final SafeEditText inputView, final kotlin.jvm.internal.Ref.BooleanRef validation, final int fillColor, final int strokeColor, final int idleColor) {
        this.valuesHolder = valuesHolder;
        this.viewsByKey = viewsByKey;
        this.screen = screen;
        this.inputView = inputView;
        this.validation = validation;
        this.fillColor = fillColor;
        this.strokeColor = strokeColor;
        this.idleColor = idleColor;
    }


    @Override
    public final Object invoke() {
        final AuthScreen screen = this.screen;
        final SafeEditText inputView = this.inputView;
        final kotlin.jvm.internal.Ref.BooleanRef validation = this.validation;
        final LinkedHashMap<String, String> collectMissingFields = AuthScreen.collectMissingFields(screen, inputView, validation);
        final MainActivity activity = screen.activity;
        final LinkedHashMap<Object, String> missing = new LinkedHashMap<Object, String>();
        for (final Map.Entry<String, String> entry : collectMissingFields.entrySet()) {
            // Example: with the flag absent, validation true and candidates username and email,
            // only username is kept, and with validation false nothing is kept. Once the flag is
            // true, every candidate passes.
            final String key = entry.getKey();
            // Before the first validation attempt only the username is flagged, and only once it was checked
            if (!JsonUtil.getBoolean("registrationValidationAttempted", screen.state)) {
                if (!kotlin.jvm.internal.Intrinsics.areEqual(key, "username")) {
                    continue;
                }
                if (!validation.element) {
                    continue;
                }
            }
            missing.put(entry.getKey(), entry.getValue());
        }
        // This is set before the view loop, because the loop reads membership from
        // valuesHolder.element; anyone else holding the same ref also sees the new map.
        this.valuesHolder.element = missing;
        for (final Map.Entry entry2 : (Set<Map.Entry>)viewsByKey.entrySet()) {
            final String key2 = (String)entry2.getKey();
            final View view = (View)entry2.getValue();
            GradientDrawable roundedRect = null;
            final boolean containsKey = ((Map)this.valuesHolder.element).containsKey(key2);
            if (kotlin.jvm.internal.Intrinsics.areEqual(key2, "photo")) {
                // A missing photo gets a GradientDrawable from t1_2.H stroked in strokeColor;
                // otherwise the foreground is set to null, which removes an earlier highlight.
                if (containsKey) {
                    roundedRect = com.google.android.gms.internal.play_billing.t1_2.H(0, com.google.android.gms.internal.play_billing.t1_2.n(activity, 20));
                    final GradientDrawable gradientDrawable = roundedRect;
                    gradientDrawable.setStroke(com.google.android.gms.internal.play_billing.t1_2.n(activity, 3), strokeColor);
                }
                view.setForeground(roundedRect);
            }
            else {
                final float n = (float)com.google.android.gms.internal.play_billing.t1_2.n(activity, 16);
                final GradientDrawable roundedRect2 = com.google.android.gms.internal.play_billing.t1_2.H(fillColor, n);
                final GradientDrawable gradientDrawable2 = roundedRect2;
                Drawable drawable2 = (Drawable)gradientDrawable2;
                // The stroke width comes from t1_2.n with 2 when the field is missing or focused
                // and 1 otherwise. For the color, missing wins (strokeColor), then focus (a fixed
                // color), then idleColor.
                final int dp = com.google.android.gms.internal.play_billing.t1_2.n(activity, ((containsKey || view.hasFocus()) ^ true) ? 1 : 2);
                int n2;
                if (containsKey) {
                    n2 = this.strokeColor;
                }
                else if (view.hasFocus()) {
                    n2 = -15819280;
                }
                else {
                    n2 = this.idleColor;
                }
                roundedRect2.setStroke(dp, n2);
                // Views that are not EditTexts get a RippleDrawable with the rounded drawable as
                // content; text fields keep the plain drawable.
                if (!(view instanceof EditText)) {
                    drawable2 = (Drawable)new RippleDrawable(ColorStateList.valueOf(571383280), drawable2, null);
                }
                view.setBackground(drawable2);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
