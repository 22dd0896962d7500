/*
 * The listener keeps the user id, token and notify flag from the moment acknowledge was called, so
 * the posted check can compare against the user signed in at that time.
 */
package app.ui;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;

/**
 * Hands the store's answer to an acknowledge request back to the main thread, where
 * UserCheckRunnable grants the subscription if the same user is still signed in.
 */
public final class AcknowledgeListener implements AcknowledgePurchaseResponseListener {
    public final BillingManager billing;
    public final String userId;
    public final String purchaseToken;
    public final boolean notify;

    public AcknowledgeListener(BillingManager billing, String userId, String purchaseToken, boolean notify) {
        this.billing = billing;
        this.userId = userId;
        this.purchaseToken = purchaseToken;
        this.notify = notify;
    }

    @Override
    public void onAcknowledgePurchaseResponse(m1.e result) {
        // The store's result is passed on unread. Posting it moves the handling onto the
        // activity's handler instead of the thread the store answers on.
        billing.activity.handler.post(new UserCheckRunnable(billing, userId, result, purchaseToken, notify));
    }
}
