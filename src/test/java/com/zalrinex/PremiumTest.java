package com.zalrinex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.Purchase;

import app.ui.BillingManager;

import java.util.List;

import org.junit.Test;

public class PremiumTest extends AppTest {
    private void signedIn() throws Exception {
        user("pat@example.com", "pat");
        welcome();
        googleSignIn("pat@example.com");
        assertEquals("home", page());
    }

    /** Opens the paywall as a page opening it from source does. */
    private void paywall(String source) {
        app().pushPage("premium", source, null, false);
        device.waitMs(500);
        assertEquals("premium", page());
    }

    @Test
    public void thePaywallShowsBothPlansWithTheStorePricesAndTheSourceBenefitFirst() throws Exception {
        signedIn();
        paywall("remove_ads");
        List<String> screen = device.screen();
        assertTrue(shows("$39.99"));
        assertTrue(shows("$0.77 / Week"));
        assertTrue(shows("$4.99"));
        assertTrue(screen.indexOf("Remove advertising") < screen.indexOf("Unlimited translations"));
    }

    @Test
    public void selectingAPlanOpensTheStoreWhichSellsNothing() throws Exception {
        signedIn();
        paywall("onboarding");
        device.tap("Select");
        device.waitMs(500);
        assertEquals(List.of("premium_yearly_android"), app().getBilling().billingClient.launched);
        assertEquals("premium", page());
        assertFalse(app().getPrefs().isPremium());
    }

    @Test
    public void anOwnedPurchaseIsValidatedOnResumeAndOnRestoreAndTheRefusalGrantsNothing() throws Exception {
        signedIn();
        BillingManager billing = app().getBilling();
        assertTrue(billing.connected);
        billing.billingClient.addOwnedPurchase(new Purchase("premium_weekly", "token-1", Purchase.PURCHASED, false));
        device.controller.pause().resume();
        device.waitMs(1500);
        paywall("onboarding");
        device.tap("Restore purchases");
        device.waitMs(1500);
        assertEquals(2, device.server.receipts().size());
        assertTrue(device.server.receipts().get(1).contains("token-1"));
        assertTrue(billing.processedTokens.isEmpty());
        assertFalse(app().getPrefs().isPremium());
        assertFalse(app().getPrefs().isAdFree());
    }
}
