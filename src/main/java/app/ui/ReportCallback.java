/*
 * Wraps a report submission as a one-argument Kotlin function whose argument is the chosen reason
 * string. invoke forwards that reason, along with the captured editor, photo flag, reference
 * field, sent flag, send button, progress bar, pane and text holder, to
 * ProfileEditor.submitReport, and returns Unit.
 */
package app.ui;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/*
import core.Unit;
import functions.OneArgAction;
import runtime.CallableRef;
import runtime.FlagRef;
import runtime.LambdaBase;
import runtime.StringRef;
*/
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class ReportCallback extends FunctionReferenceImpl implements Function1 {
    /**
     * $sent and $text are shared Ref holders rather than plain values, so anything submitReport
     * writes into them is visible to every other code holding the same Ref.
     */
    public final BooleanRef $sent;
    public final boolean $isPhoto;
    public final SafeEditText $reference;
    public final Button $send;
    public final ObjectRef $text;
    public final LinearLayout $view;
    public final ProgressBar $wait;
    public final ProfileEditor $screen;

    public ReportCallback(Button button, LinearLayout linearLayout, ProgressBar progressBar, BooleanRef flagRef, ObjectRef stringRef, SafeEditText safeEditText, ProfileEditor profile, boolean z) {
        // The super call records arity 1 plus a name and signature that describe the referenced
        // function for Kotlin reflection; invoke does not read them.
        super(1, kotlin.jvm.internal.Intrinsics.Kotlin.class, "report", "report$lambda$13$report(Lcom/zalrinex/nativeapp/SettingsScreen;ZLandroid/widget/EditText;Lkotlin/jvm/internal/Ref$BooleanRef;Landroid/widget/Button;Landroid/widget/ProgressBar;Landroid/widget/LinearLayout;Lkotlin/jvm/internal/Ref$ObjectRef;Ljava/lang/String;)V", 0);
        this.$screen = profile;
        this.$isPhoto = z;
        this.$reference = safeEditText;
        this.$sent = flagRef;
        this.$send = button;
        this.$wait = progressBar;
        this.$view = linearLayout;
        this.$text = stringRef;
    }

    @Override // functions.OneArgAction
    public final Object invoke(Object obj) {
        // The argument must be a String; any other type fails here with a ClassCastException
        // before anything is submitted.
        String reason = (String) obj;
        LinearLayout pane = this.$view;
        ObjectRef resultHolder = this.$text;
        // The argument order here must match submitReport's parameter order exactly, because
        // several parameters share types that the compiler cannot tell apart by position.
        ProfileEditor.submitReport(this.$screen, this.$isPhoto, this.$reference, this.$sent, this.$send, this.$wait, pane, resultHolder, reason);
        return Unit.INSTANCE;
    }
}
