/*
 * Drives the premium paywall, the coin gift page and the social quiz through the app's UI on the
 * test device, then checks the outcome in prefs, the fake billing client and the test server. Each
 * test starts from signedIn or from user() fixtures. user() returns an id at index 0 and a token
 * at index 1, which call() uses to query the server as that user. Pages are opened with pushPage,
 * whose second argument becomes the page's id, so the paywall's source can be read back through
 * getTopPage().getId(). Waits give the store, network and ad callbacks time to land before the
 * assertions run.
 */
package com.zalrinex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.Purchase;

import app.ui.BillingManager;
import app.ui.GiftDialog;

import java.util.List;

import org.junit.Test;

public class PremiumTest extends AppTest {
    /**
     * Creates the account and signs in with Google from the welcome page; every later step assumes
     * the home page, so the assertion stops the test early if sign-in lands anywhere else.
     */
    private void signedIn() throws Exception {
        user("pat@example.com", "pat");
        welcome();
        googleSignIn("pat@example.com");
        assertEquals("home", page());
    }

    /** Opens the paywall as a page opening it from source does. */
    private void paywall(String source) {
        // The source becomes the page id, which the paywall uses to order its benefits, as the
        // first test checks with remove_ads.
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
        // Screen order is reading order, so a lower index means the source's own benefit is listed
        // above the general one.
        assertTrue(screen.indexOf("Remove advertising") < screen.indexOf("Unlimited translations"));
    }

    @Test
    public void selectingAPlanOpensTheStoreWhichSellsNothing() throws Exception {
        signedIn();
        paywall("onboarding");
        device.tap("Select");
        device.waitMs(500);
        // Only the launch of the yearly product is recorded; the fake store completes no purchase,
        // so the app stays on the paywall and premium stays off.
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
        // Pausing and resuming runs the owned-purchase check, which sends the first receipt;
        // Restore purchases later sends the second.
        device.controller.pause().resume();
        device.waitMs(1500);
        paywall("onboarding");
        device.tap("Restore purchases");
        device.waitMs(1500);
        // One receipt per trigger, and the later one carries the owned purchase's token.
        assertEquals(2, device.server.receipts().size());
        assertTrue(device.server.receipts().get(1).contains("token-1"));
        // The server refuses the receipt, so no token is marked processed and neither premium nor
        // ad-free is granted.
        assertTrue(billing.processedTokens.isEmpty());
        assertFalse(app().getPrefs().isPremium());
        assertFalse(app().getPrefs().isAdFree());
    }

    /** Opens the gifts page for the user with that id, as the profile's gift button does. */
    private void gifts(String recipientId) {
        app().pushPage("gifts", recipientId, null, false);
        device.waitMs(1000);
        assertEquals("gifts", page());
    }

    /** The coins the gifts page shows. */
    private String balance() {
        // Reads the balance straight from the dialog's view, so it reflects the last update after
        // a send.
        return ((GiftDialog) app().getTopPage()).balanceView.getText().toString();
    }

    @Test
    public void aGiftIsSentForItsPriceInCoinsAndTheRecipientIsNotified() throws Exception {
        String[] rae = user("rae@example.com", "rae");
        signedIn();
        gifts(rae[0]);
        assertTrue(shows("rae"));
        // The account starts with 100 coins; sending the 20-coin gift leaves 80.
        assertEquals("100", balance());
        device.tap("Send gift, 20 Coins");
        device.tap("Send");
        device.waitMs(1000);
        assertTrue(shows("Gift sent"));
        device.tap("Ok");
        assertEquals("80", balance());
        // Queried with the recipient's own id and token, the gift shows as one unread gift on
        // their side.
        assertTrue(call("getUnreadCounts", rae[0], rae[1]).contains("\"unreadGiftsCount\":1"));
        device.tap("Close");
        assertEquals("home", page());
    }

    @Test
    public void aGiftDearerThanTheCoinsIsRefusedOnTheDeviceAndOnTheServer() throws Exception {
        String[] rae = user("rae@example.com", "rae");
        signedIn();
        gifts(rae[0]);
        device.tap("Send gift, 300 Coins");
        assertTrue(shows("Not enough coins"));
        // The device blocks a 300-coin gift against a 100-coin balance by hiding Send; the direct
        // sendGift call, made with the sender's id and token read from prefs, shows the server
        // refuses as well.
        assertFalse(shows("[button Send]"));
        String[] pat = {app().getPrefs().getString("userId"), app().getPrefs().getString("token")};
        assertEquals("not_enough_coins", call("sendGift", pat[0], pat[1], "recipient", rae[0], "giftId", "crown"));
    }

    @Test
    public void theRewardedAdHasNoAdToShowSoTheButtonComesBackAndNoCoinsAreGiven() throws Exception {
        String[] rae = user("rae@example.com", "rae");
        signedIn();
        gifts(rae[0]);
        device.tap("Watch a video for coins");
        // The ad queue serves loads from 3 s after the ads started at sign-in.
        device.waitMs(3500);
        assertTrue(device.ads().contains("load rewarded: no ad"));
        // After "no ad" the loading flag is cleared, so the button comes back enabled, and with no
        // reward the balance stays at 100.
        assertFalse(app().getAds().rewardedLoading);
        assertTrue(shows("[button Watch a video for coins]"));
        assertFalse(shows("(disabled)"));
        assertEquals("100", balance());
    }

    @Test
    public void theQuizAnswerIsStoredAndTheQuestionAfter19Is1() throws Exception {
        String[] amy = user("amy@example.com", "amy");
        user("bea@example.com", "bea");
        user("cat@example.com", "cat");
        signedIn();
        // Seeding the next question as 19 shows that once 19 is answered the stored next id wraps
        // to 1.
        app().getPrefs().putString("socialQuizNextId", "19");
        app().pushPage("quiz", "", null, false);
        device.waitMs(1000);
        assertTrue(shows("Quiz q 19"));
        // The quiz offers other users as answers; tapping one stores the answer on the server
        // under quiz 19, which shows in that user's teaser.
        for (String name : new String[] {"amy", "bea", "cat"}) assertTrue(name, shows(name));
        device.tap("amy");
        device.waitMs(1000);
        assertEquals("home", page());
        assertEquals("1", app().getPrefs().getString("socialQuizNextId"));
        assertTrue(call("getTeaser", amy[0], amy[1]).contains("\"quizId\":\"19\""));
    }

    @Test
    public void theTeaserTellsOfAPickAndLeadsToThePaywall() throws Exception {
        String[] amy = user("amy@example.com", "amy");
        String[] pat = user("pat@example.com", "pat");
        // Another user answers quiz 7 by picking pat, so pat's teaser has a pick to announce.
        call("getQuizProfiles", amy[0], amy[1]);
        call("answerQuiz", amy[0], amy[1], "profileId", pat[0], "quizId", "7");
        welcome();
        googleSignIn("pat@example.com");
        app().pushPage("teaser", "", null, false);
        device.waitMs(1000);
        assertTrue(shows("Quiz t 7"));
        device.tap("See who picked you quiz");
        device.waitMs(500);
        assertEquals("premium", page());
        // The teaser opens the paywall with social_quiz as its source, read back as the page id.
        assertEquals("social_quiz", app().getTopPage().getId());
    }
}
