package app.ui;

import com.zalrinex.nativeapp.MainActivity;

/**
 * Classifies a moderation reply. Known rejections may show a message, known failure words are
 * ignored, and anything else counts as accepted.
 */
public final class ModerationReplyHandler implements f7.l_2 {
    public final boolean showErrors;
    public final RoutePage host;
    public final f7.a_2 fallback;

    public ModerationReplyHandler(final boolean showErrors, final RoutePage host, final f7.a_2 fallback) {
        this.showErrors = showErrors;
        this.host = host;
        this.fallback = fallback;
    }

    @Override
    public final Object invoke(final Object p0) {
        final Reply reply = (Reply)p0;
        g7.i_2.e((Object)reply, "reply");
        final String trim = p7.i_2.j0(reply.raw).toString();
        switch (trim) {
            case "explicit":
            case "banned":
            case "blocked": {
                if (this.showErrors) {
                    final MainActivity activity = this.host.activity;
                    String s;
                    // "explicit" maps to its own message key, while "banned" and "blocked" are
                    // used as keys as they stand.
                    if (trim.equals("explicit")) {
                        s = "this_is_an_explicit_image";
                    }
                    else {
                        s = trim;
                    }
                    com.google.android.gms.internal.play_billing.t1_2.f(activity, s);
                }
                break;
            }
            case "failed":
            case "error":
            case "unauthorized":
            case "invalid": {
                break;
            }
            // Any other reply, including unknown text, runs the fallback.
            default: {
                this.fallback.invoke();
            }
        }
        return s6.i_2.a;
    }
}
