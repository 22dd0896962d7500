package app.ui;

import com.zalrinex.nativeapp.MainActivity;

import org.json.JSONObject;

import core.Unit;
import functions.ActionCallback;
import json.JsonUtil;

/**
 * Both kinds push the profile page for the profile's userId.
 */
public final class ProfileOpenAction implements ActionCallback {
    public final int kind;
    public final RoutePage client;
    public final JSONObject profile;

    public ProfileOpenAction(RoutePage routePage, JSONObject jSONObject, int i) {
        this.kind = i;
        this.client = routePage;
        this.profile = jSONObject;
    }

    @Override // functions.ActionCallback
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                JSONObject jSONObject = this.profile;
                // A profile without a userId is opened with an empty id.
                MainActivity.pushPage$default(this.client.activity, "profile", JsonUtil.optString(jSONObject, "userId", ""), null, 28);
                return Unit.INSTANCE;
            default:
                JSONObject jSONObject2 = this.profile;
                MainActivity.pushPage$default(this.client.activity, "profile", JsonUtil.optString(jSONObject2, "userId", ""), null, 28);
                return Unit.INSTANCE;
        }
    }
}
