/*
 * Handles a tap on the save button for the about text. Unless a request is already in flight, it
 * reads the edit field's text and marks the shared BooleanRef busy through
 * ProfileEditor.applyBusyState. It then sends an "editAbout" request that carries that text under
 * the "about" key. Both callbacks get the same button, field, progress bar and flag, so they can
 * undo the busy state when the request finishes.
 */
package app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import app.ads.ConverterUtils;
/*
import runtime.BusyState;
*/
import kotlin.jvm.internal.Ref.BooleanRef;

public final class AboutSaveClickListener implements View.OnClickListener {
    public final BooleanRef state;
    public final SafeEditText input;
    public final ProfileEditor owner;
    public final Button button;
    public final ProgressBar progressBar;

    public AboutSaveClickListener(Button button, ProgressBar progressBar, BooleanRef busyState, SafeEditText safeEditText, ProfileEditor profilePage) {
        this.state = busyState;
        this.input = safeEditText;
        this.owner = profilePage;
        this.button = button;
        this.progressBar = progressBar;
    }

    public final void onClick(View view) {
        BooleanRef busyState = this.state;
        // While the shared flag is set, a tap sends no further request, so repeated taps on a
        // pending save do nothing.
        if (!busyState.element) {
            SafeEditText safeEditText = this.input;
            String obj = safeEditText.getText().toString();
            Button button = this.button;
            ProgressBar progressBar = this.progressBar;
            ProfileEditor.applyBusyState(busyState, button, safeEditText, progressBar, true);
            RoutePage.requestWithCallbacks(this.owner, "editAbout", null, ConverterUtils.singleEntry("about", obj), new ActionCallback(busyState, button, safeEditText, progressBar, 4), new ActionResultCallback(button, progressBar, busyState, safeEditText, this.owner), 10);
        }
    }
}
