/*
 * Function0 that pushes the "profile" page for the userId in a user JSON, on the owning
 * RoutePage's activity. Both branches make the same call, so kind does not change the result.
 */
package app.ui;

import com.zalrinex.nativeapp.MainActivity;

import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import json.JsonUtil;

public final class ProfileOpenAction implements Function0 {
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
                // A missing userId passes an empty string to pushPage, not null.
                MainActivity.pushPage(this.client.activity, "profile", JsonUtil.optString(jSONObject, "userId", ""), null, 28);
                return Unit.INSTANCE;
            default:
                JSONObject jSONObject2 = this.profile;
                MainActivity.pushPage(this.client.activity, "profile", JsonUtil.optString(jSONObject2, "userId", ""), null, 28);
                return Unit.INSTANCE;
        }
    }
}
