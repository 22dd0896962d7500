/*
 * Confirms sending a gift from a GiftDialog. When the balance is below the gift's price, it
 * dismisses the dialog and shows the not_enough_coins message. Otherwise it puts the buttons into
 * loading state and issues a "sendGift" request through RoutePage.requestWithCallbacks.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import json.JsonUtil;

import org.json.JSONObject;

public final class GiftConfirmClickListener implements View.OnClickListener {
    public final GiftDialog giftSheet;
    public final JSONObject giftJson;
    public final Dialog dialog;
    public final Button confirmButton;
    public final Button cancelButton;
    public final ProgressBar progress;

    public GiftConfirmClickListener(final GiftDialog giftSheet, final JSONObject giftJson, final Dialog dialog, final Button confirmButton, final Button cancelButton, final ProgressBar progress) {
        this.giftSheet = giftSheet;
        this.giftJson = giftJson;
        this.dialog = dialog;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.progress = progress;
    }

    @Override
    public final void onClick(final View view) {
        // Example: balance 40 against price 50 dismisses the dialog and sends nothing, while
        // balance 50 against price 50 passes, because only a strictly smaller balance is refused.
        if (this.giftSheet.balance < JsonUtil.getInt("price", this.giftJson)) {
            this.dialog.dismiss();
            com.google.android.gms.internal.play_billing.t1_2.showToast(this.giftSheet.activity, "not_enough_coins");
            return;
        }
        final Button confirmButton = this.confirmButton;
        final Button cancelButton = this.cancelButton;
        final Dialog dialog = this.dialog;
        final GiftDialog giftSheet = this.giftSheet;
        final ProgressBar progress = this.progress;
        // Loading is switched on before the request goes out; the kind 0 ActionResultCallback
        // built below switches it off again using the same five views.
        GiftDialog.setLoading(confirmButton, cancelButton, dialog, giftSheet, progress, true);
        // The request carries the recipient id and the gift's giftId, sent as an empty string when
        // the JSON has none; ReplyHandler2 gets the gift JSON and the dialog.
        RoutePage.requestWithCallbacks(this.giftSheet, "sendGift", kotlin.collections.MapsKt.mapOf(new kotlin.Pair[]{new kotlin.Pair("recipient", this.giftSheet.getRecipientId()), new kotlin.Pair("giftId", JsonUtil.getString(this.giftJson, "giftId", ""))}), null, new ActionResultCallback(this.confirmButton, this.cancelButton, this.dialog, this.giftSheet, this.progress), new ReplyHandler2(5, this.giftSheet, this.giftJson, this.dialog), 12);
    }


}
