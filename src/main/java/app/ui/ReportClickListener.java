/*
 * Handles a tap on a report's submit button. Taps are ignored while a submission is in flight.
 * Otherwise it checks that a reason is chosen and, when required, that a screenshot draft exists,
 * showing a toast and stopping if either is missing. It then switches the form into its busy
 * layout. With a screenshot it reads the image as base64 and hands two callbacks to that read;
 * without one it submits at once through ProfileEditor.submitReport.
 */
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
    /**
     * Busy flag shared by reference with the callbacks created in onClick and with
     * applyBusyLayout.
     */
    public final BooleanRef report;
    public final ProfileEditor editor;
    public final boolean withScreenshot;
    public final Button submit;
    public final ProgressBar progress;
    public final LinearLayout container;
    public final ObjectRef done;
    public final SafeEditText input;

    public ReportClickListener(Button submit, LinearLayout container, ProgressBar progress, BooleanRef report, ObjectRef done, SafeEditText input, ProfileEditor editor, boolean withScreenshot) {
        this.report = report;
        this.editor = editor;
        this.withScreenshot = withScreenshot;
        this.submit = submit;
        this.progress = progress;
        this.container = container;
        this.done = done;
        this.input = input;
    }

    public final void onClick(View view) {
        ProfileEditor editor = this.editor;
        JSONObject form = editor.form;
        BooleanRef busy = report;
        // A tap arriving while a submission is already running does nothing.
        if (busy.element) {
            return;
        }
        MainActivity activity = editor.activity;
        String objectString = JsonUtil.optString(form, "reason", "");
        // isBlank also rejects a reason made only of whitespace.
        if (StringsKt.isBlank(objectString)) {
            com.google.android.gms.internal.play_billing.t1_2.showToast(activity, "please_select_type");
            return;
        }
        boolean withScreenshot = this.withScreenshot;
        // The screenshot draft is looked up only when this report requires one.
        if (withScreenshot && !MediaDrafts.from(activity).has("screenshot", form)) {
            com.google.android.gms.internal.play_billing.t1_2.showToast(activity, "please_add_a_screenshot");
            return;
        }
        Button submit = this.submit;
        ProgressBar progress = this.progress;
        LinearLayout container = this.container;
        ObjectRef done = this.done;
        SafeEditText input = this.input;
        // The layout is switched to busy before any asynchronous work starts, so further taps hit
        // the check above.
        ProfileEditor.applyBusyLayout(busy, submit, progress, container, done, input, true);
        if (withScreenshot) {
            // The same busy flag, views and editor go to both objects passed with the base64 read,
            // the second also getting withScreenshot.
            MediaDrafts.readBase64(editor, "screenshot", new MultiStepAction(
                            busy,
                            submit,
                            progress,
                            container,
                            done,
                            input
                    ), new ReportCallback(
                            submit,
                            container,
                            progress,
                            busy,
                            done,
                            input,
                            editor,
                            withScreenshot
                    )
            );
        } else {
            // Without a screenshot nothing needs reading first, so submission starts straight
            // away, with null as the last argument.
            ProfileEditor.submitReport(editor, withScreenshot, input, busy, submit, progress, container, done, null);
        }
    }
}
