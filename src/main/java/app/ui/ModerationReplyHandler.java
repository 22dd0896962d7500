/*
 * Sorts a Reply by its trimmed text. "explicit", "banned" and "blocked" may show a message, the
 * error words are ignored, and any other text runs the fallback.
 */
package app.ui;

import com.zalrinex.nativeapp.MainActivity;

public final class ModerationReplyHandler implements kotlin.jvm.functions.Function1 {
    public final boolean showErrors;
    public final RoutePage host;
    public final kotlin.jvm.functions.Function0 fallback;

    public ModerationReplyHandler(final boolean showErrors, final RoutePage host, final kotlin.jvm.functions.Function0 fallback) {
        this.showErrors = showErrors;
        this.host = host;
        this.fallback = fallback;
    }

    @Override
    public final Object invoke(final Object p0) {
        final Reply reply = (Reply)p0;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Object)reply, "reply");
        // Matching is exact after trimming and case-sensitive: " blocked\n" counts as "blocked",
        // while "Blocked" runs the fallback.
        final String trim = kotlin.text.StringsKt.trim((CharSequence) reply.raw).toString();
        switch (trim) {
            case "explicit":
            case "banned":
            case "blocked": {
                // With showErrors false, these replies end silently, just like the error words.
                if (this.showErrors) {
                    final MainActivity activity = this.host.activity;
                    String s;
                    if (trim.equals("explicit")) {
                        s = "this_is_an_explicit_image";
                    }
                    else {
                        s = trim;
                    }
                    com.google.android.gms.internal.play_billing.t1_2.showToast(activity, s);
                }
                break;
            }
            case "failed":
            case "error":
            case "unauthorized":
            case "invalid": {
                break;
            }
            default: {
                this.fallback.invoke();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
