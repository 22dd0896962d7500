/*
 * Sends the support request that the user confirmed. It passes its button, type, input and page
 * unchanged to ProfileEditor.submitSupportRequest.
 */
package app.ui;

import android.widget.Button;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The confirmed account deletion (or other support request): sends it. */
public final class ReportSubmitAction implements Function0 {
    public final Button send;
    public final String type;
    public final SafeEditText input;
    public final ProfileEditor page;

    public ReportSubmitAction(Button send, String type, SafeEditText input, ProfileEditor page) {
        this.send = send;
        this.type = type;
        this.input = input;
        this.page = page;
    }

    @Override
    public Object invoke() {
        // The type chooses the opcode: feedback and support have their own, and any other type
        // sends deleteAccount.
        ProfileEditor.submitSupportRequest(send, type, input, page);
        return Unit.INSTANCE;
    }
}
