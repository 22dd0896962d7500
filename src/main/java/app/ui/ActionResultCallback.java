/*
 * Bundles the views and page that a finished request needs, so that one Function1 can restore the
 * screen afterwards. The constructor used fixes kind, and invoke switches on it. Kind 0 turns a
 * GiftDialog's loading state back off. Kind 1 reads a profile-save Reply. Kind 2 refreshes the
 * profile photo views while the editor is attached. The shared fields owner, second and third hold
 * different types for each kind, so the casts in invoke only hold when kind matches the
 * constructor that filled them.
 */
package app.ui;

import android.app.Dialog;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.zalrinex.nativeapp.MainActivity;

public final class ActionResultCallback implements kotlin.jvm.functions.Function1
{
    /**
     * owner is the ProfileEditor for kinds 1 and 2 and the second Button for kind 0; second and
     * third likewise change type with kind.
     */
    public final Object owner;
    public final Object second;
    public final int kind;
    public final Button button;
    public final ProgressBar progress;
    public final Object third;

    public ActionResultCallback(final Button button, final ProgressBar progressBar, final kotlin.jvm.internal.Ref.BooleanRef busyFlag, final SafeEditText input, final ProfileEditor profilePage) {
        this.kind = 1;
        this.owner = profilePage;
        this.second = busyFlag;
        this.button = button;
        this.third = input;
        this.progress = progressBar;
    }

    public ActionResultCallback(final Button button, final FrameLayout frameLayout, final LinearLayout linearLayout, final ProgressBar progressBar, final ProfileEditor profilePage) {
        this.kind = 2;
        this.button = button;
        this.owner = profilePage;
        this.second = frameLayout;
        this.third = linearLayout;
        this.progress = progressBar;
    }

    public ActionResultCallback(final Button button, final Button button2, final Dialog dialog, final GiftDialog giftDialog, final ProgressBar progressBar) {
        this.kind = 0;
        this.button = button;
        this.owner = button2;
        this.second = dialog;
        this.third = giftDialog;
        this.progress = progressBar;
    }

    @Override
    public final Object invoke(final Object o) {
        try {
            switch (kind)
            {
                // Only kind 2 reaches this branch, because the constructors set no value other
                // than 0, 1 and 2.
                default:
                    final FrameLayout frameLayout = (FrameLayout)second;
                    /*
                    g7.i_2.e((Object)(Throwable)o, "it");
                    */
                    final ProfileEditor page = (ProfileEditor)owner;
                    // When attached is false, no view is updated and invoke still returns Unit.
                    if (page.attached) {
                        ProfileEditor.updatePhotoVisibility(button, frameLayout, (LinearLayout)this.third, progress, page);
                    }
                    break;
                case 1:
                    final ProfileEditor editor = (ProfileEditor)owner;
                    final MainActivity activity = editor.activity;
                    final kotlin.jvm.internal.Ref.BooleanRef booleanRef = (kotlin.jvm.internal.Ref.BooleanRef)second;
                    final SafeEditText input = (SafeEditText)this.third;
                    final Reply reply = (Reply)o;
                    /*
                    g7.i_2.e((Object)reply, "reply");
                    */
                    // Busy state is cleared before the reply is read, so the controls come back
                    // whatever the outcome.
                    ProfileEditor.applyBusyState(booleanRef, button, input, progress, false);
                    // Trimming lets a reply like " banned\n" match the "banned" case; matching is
                    // case-sensitive, so "Banned" falls to default and counts as a save.
                    final String trim = kotlin.text.StringsKt.trim((CharSequence) reply.raw).toString();
                    switch (trim) {
                        case "explicit":
                        case "banned":
                        case "blocked": {
                            // For "explicit" a separate text key is passed; "banned" and "blocked"
                            // are passed unchanged as the key.
                            com.google.android.gms.internal.play_billing.t1_2.showToast(activity, trim.equals("explicit") ? "this_is_an_explicit_image" : trim);
                            break;
                        }
                        case "failed":
                        case "error":
                        case "unauthorized":
                        // These error words get nothing beyond the busy reset above: no message
                        // and no navigation.
                        case "invalid": {
                            break;
                        }
                        default: {
                            // Any other reply is taken as success, and the "saved" flag is written
                            // into the editor's state before goBack is called.
                            editor.state.put("saved", true);
                            activity.goBack();
                            break;
                        }
                    }
                    break;
                case 0:
                    final Button button = this.button;
                    final Button button2 = (Button)owner;
                    final Dialog dialog = (Dialog)second;
                    final GiftDialog giftSheet = (GiftDialog)this.third;
                    final ProgressBar progressBar = progress;
                    /*
                    g7.i_2.e((Object)(Throwable)o, "it");
                    */
                    GiftDialog.setLoading(button, button2, dialog, giftSheet, progressBar, false);
                    break;
            }

            return kotlin.Unit.INSTANCE;
        }
        catch (Throwable thrown) {
            // rethrow never returns; putting throw in front lets the compiler accept the branch,
            // and the original Throwable propagates unchanged.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        // The cast is unchecked and erased, and T is inferred as RuntimeException at the call
        // site, so a checked exception passes without a throws clause.
        throw (T) thrown;
    }
}
