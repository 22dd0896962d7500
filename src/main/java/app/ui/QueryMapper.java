/*
 * Function bound to a SocialScreen, with two uses chosen by id. Id 0 builds a username parameter
 * map from the screen's saved query. Other ids turn a profile JSON item into a card through
 * WireCodec, with a MessageAction of kind 5 for that item.
 */
package app.ui;

import app.ads.ConverterUtils;
import app.codec.WireCodec;
import json.JsonUtil;
import org.json.JSONObject;

public final class QueryMapper implements kotlin.jvm.functions.Function1 {

    public final int id;
    public final SocialScreen owner;

    public QueryMapper(SocialScreen supportPage, int i2) {
        this.id = i2;
        this.owner = supportPage;
    }

    @Override // f7.l_2
    public final Object invoke(Object obj2) {
        switch (this.id) {
            case 0:
                ((Integer) obj2).getClass();
                // query is read at call time, so each page request uses the latest saved text; if
                // it is missing, the username is "".
                return ConverterUtils.singleEntry("username", JsonUtil.getString(this.owner.state, "query", ""));
            default:
                JSONObject jSONObject = (JSONObject) obj2;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(jSONObject, "item");
                SocialScreen screen = this.owner;
                return WireCodec.buildProfileCard(screen, jSONObject, "", new MessageAction(screen, jSONObject, 5));
        }
    }
}
