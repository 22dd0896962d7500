/*
 * Checks the first screen after sign-in: every tab button is present, the tapped tab is recorded
 * as selected in the top page's state, and back on home is not swallowed.
 */
package com.zalrinex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class HomeTest extends AppTest {
    @Test
    public void theTabsShowAndTheChosenTabIsKeptInTheRoute() throws Exception {
        user("ivy@example.com", "ivy");
        welcome();
        googleSignIn("ivy@example.com");
        assertEquals("home", page());
        // The tab name is passed as the assertion message, so a failure names the missing button.
        for (String tab : new String[] {"Search", "Posts", "Rooms", "Messages", "Friends", "Notifications", "Settings"}) {
            assertTrue(tab, shows("[image button " + tab + "]"));
        }
        device.tap("Friends");
        assertEquals("friends", app().getTopPage().state.optString("selected"));
    }

    @Test
    public void backOnHomeSendsTheAppToTheBackground() throws Exception {
        user("ivy@example.com", "ivy");
        welcome();
        googleSignIn("ivy@example.com");
        // A true return means no page consumed the press, because home has nothing beneath it.
        assertTrue(device.back());
    }
}
