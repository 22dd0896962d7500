package app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/*
import attachments.ImageAttachments;
*/
import media.MediaDrafts;

import com.zalrinex.nativeapp.MainActivity;

import json.JsonUtil;

import org.json.JSONObject;

/*
import runtime.BooleanBox;
import runtime.ObjectBox;
*/
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Ref.ObjectRef;

/*
import app.text.StringUtils;
*/
import kotlin.text.StringsKt;

public final class ReportClickListener implements View.OnClickListener {
    public final BooleanRef report;
    public final ProfileEditor dialog;
    public final boolean withScreenshot;
    public final Button submit;
    public final ProgressBar progress;
    public final LinearLayout container;
    public final ObjectRef done;
    public final SafeEditText listener;

    public ReportClickListener(Button submit, LinearLayout container, ProgressBar progress, BooleanRef report, ObjectRef done, SafeEditText listener, ProfileEditor dialog, boolean withScreenshot) {
        this.report = report;
        this.dialog = dialog;
        this.withScreenshot = withScreenshot;
        this.submit = submit;
        this.progress = progress;
        this.container = container;
        this.done = done;
        this.listener = listener;
    }

    /**
     * A click while busy is ignored, so a report is not submitted twice.
     */
    public final void onClick(View view) {
        ProfileEditor editor = dialog;
        JSONObject form = editor.form;
        BooleanRef busy = report;
        if (busy.element) {
            return;
        }
        MainActivity activity = editor.activity;
        String objectString = JsonUtil.optString(form, "reason", "");
        // Validation stops here before the busy layout is applied, so a missing reason or
        // screenshot leaves the form editable.
        if (StringsKt.isBlank(objectString)) {
            com.google.android.gms.internal.play_billing.t1_2.f(activity, "please_select_type");
            return;
        }
        boolean withScreenshot = this.withScreenshot;
        if (withScreenshot && !MediaDrafts.from(activity).has("screenshot", form)) {
            com.google.android.gms.internal.play_billing.t1_2.f(activity, "please_add_a_screenshot");
            return;
        }
        Button submit = this.submit;
        ProgressBar progress = this.progress;
        LinearLayout container = this.container;
        ObjectRef done = this.done;
        SafeEditText listener = this.listener;
        // The busy layout goes on before any upload or submit starts.
        ProfileEditor.applyBusyLayout(busy, submit, progress, container, done, listener, true);
        // With a screenshot, submission goes through ImageAttachments.upload and its two
        // callbacks. Without one, submitReport runs directly with null as its last argument.
        if (withScreenshot) {
            MediaDrafts.readBase64(editor, "screenshot", new MultiStepAction(
                            busy,
                            submit,
                            progress,
                            container,
                            done,
                            listener
                    ), new ReportCallback(
                            submit,
                            container,
                            progress,
                            busy,
                            done,
                            listener,
                            editor,
                            withScreenshot
                    )
            );
        } else {
            ProfileEditor.submitReport(editor, withScreenshot, listener, busy, submit, progress, container, done, null);
        }
    }
}
