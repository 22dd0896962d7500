package app.ui;

import com.zalrinex.nativeapp.MainActivity;

/*
import base.Unit;
import functions.ActionCallback;
import services.TokenRegistrar;
*/
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.text.Translations;

/**
 * Action 0 removes the main image. Action 1 passes a new action-4 callback with the same value to
 * t1_2.showConfirmDialog. Action 2 saves the language, reloads strings and shows the top page. Action 3 saves the
 * age. Any other action saves the gender.
 */
public final class Callback implements Function0 {
    public final String value;
    public final ProfileEditor owner;
    public final int action;

    @Override
    public final Object invoke() {
        switch (this.action) {
            default: {
                this.owner.activity.getPrefs().put("gender", this.value);
                ProfileEditor.refreshIfActive(this.owner);
                break;
            }
            case 0: {
                this.owner.removeImage("removeMainImage", this.value);
                break;
            }
            case 1: {
                ProfileEditor profileEditor1 = this.owner;
                com.google.android.gms.internal.play_billing.t1_2.showConfirmDialog(profileEditor1.activity, "remove_photo", new Callback(4, this.value, profileEditor1));
                break;
            }
            case 2: {
                MainActivity activity = this.owner.activity;
                activity.getPrefs().put("language", this.value);
                Translations strings = activity.getApp().strings;
                strings.reload();
                activity.showTopPage(false, 0);
                break;
            }
            case 3: {
                this.owner.activity.getPrefs().put("age", this.value);
                ProfileEditor.refreshIfActive(this.owner);
                break;
            }
            case 4: {
                // As the last case it ends the switch without a break.
                this.owner.removeImage("removeExtraImage", this.value);
            }
        }

        return Unit.INSTANCE;
    }

    public Callback(int action, String value, ProfileEditor profileEditor) {
        this.action = action;

        this.owner = profileEditor;
        this.value = value;
    }
}
