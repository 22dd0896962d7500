package com.zalrinex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.Purchase;

import app.ui.BillingManager;

import org.junit.Test;

public class PremiumTest extends AppTest {
    private void signedIn() throws Exception {
        user("pat@example.com", "pat");
        welcome();
        googleSignIn("pat@example.com");
        assertEquals("home", page());
    }

    @Test
    public void anOwnedPurchaseWhoseReceiptIsRefusedGrantsNothing() throws Exception {
        signedIn();
        BillingManager billing = app().getBilling();
        assertTrue(billing.connected);
        billing.billingClient.addOwnedPurchase(new Purchase("premium_weekly", "token-1", Purchase.PURCHASED, false));
        // Coming back to the app syncs the owned purchases: the receipt goes to the validator, which refuses it.
        device.controller.pause().resume();
        device.waitMs(1500);
        assertTrue(device.server.receipts().get(0).contains("token-1"));
        assertTrue(billing.processedTokens.isEmpty());
        assertFalse(app().getPrefs().isPremium());
        assertFalse(app().getPrefs().isAdFree());
    }
}
