/*
 * Shows a choice dialog for one field of an AuthScreen and builds an OptionSelectionHandler from
 * the same fields to receive the choice. The current value is read from the screen's state under
 * key on each invoke, so reopening the dialog preselects the latest choice. The constructor's
 * parameters map to differently named fields: format becomes key and description becomes name.
 */
package app.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.internal.play_billing.t1_2;

import java.util.List;

import json.JsonUtil;

// Opens the option picker for one profile field, preselecting its current value.
public final class OptionPickerAction implements kotlin.jvm.functions.Function0 {
    public final AuthScreen screen;
    public final String name;
    public final List items;
    public final String key;
    public final TextView textView;
    public final LinearLayout container;
    public final kotlin.jvm.internal.Ref.ObjectRef callback;

    public OptionPickerAction(LinearLayout linearLayout, TextView textView, kotlin.jvm.internal.Ref.ObjectRef stringRef,
                               String description, String format, List list, AuthScreen authScreen) {
        this.screen = authScreen;
        this.name = description;
        this.items = list;
        this.key = format;
        this.textView = textView;
        this.container = linearLayout;
        // Passed on unchanged; OptionSelectionHandler invokes its element after it stores the
        // choice.
        this.callback = stringRef;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        AuthScreen authScreen = this.screen;
        t1_2.showChoiceDialog(authScreen.activity,
                this.name,
                this.items,
                JsonUtil.getString(authScreen.state, this.key, ""),
                new OptionSelectionHandler(this.container, this.textView, this.callback, this.key, this.name, this.items, authScreen));
        // Returns the unit value that the function type requires.
        return kotlin.Unit.INSTANCE;
    }
}
