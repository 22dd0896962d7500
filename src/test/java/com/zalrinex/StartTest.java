/*
 * Checks what the app shows and keeps while it starts: the first page after launch, how back and
 * an activity recreate treat the page stack, and how server state or stored prefs set before
 * launch change what comes up.
 */
package com.zalrinex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends AppTest {
    @Test
    public void welcomePageComesUpOnceSetupAnswers() {
        device.launch();
        device.waitMs(1000);
        assertEquals("welcome", page());
        assertTrue(shows("Meet people from around the world"));
        assertTrue(shows("Terms of Use"));
    }

    @Test
    public void backOnTheOnlyPageSendsTheAppToTheBackground() {
        welcome();
        // The page is still welcome afterwards, so back on the only page does not pop it.
        assertTrue(device.back());
        assertEquals("welcome", page());
    }

    @Test
    public void anUpgradeInProgressIsToldOnTheLoadingPage() {
        // Set before launch, because the notice must come while the loading page waits on the
        // server.
        device.server.setUpgrading(true);
        device.launch();
        device.waitMs(1000);
        assertEquals("Server upgrade in progress. Please check again later.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theRecreatedActivityKeepsItsPagesAndWhatWasTyped() {
        welcome();
        device.tap("Email Login");
        device.type("Email address", "kim@example.com");
        device.controller.recreate();
        // Two pages, login above welcome, survive the recreate along with the typed text.
        assertEquals(2, app().pageStack.size());
        assertEquals("login", page());
        assertTrue(shows("[field Email address: kim@example.com]"));
    }

    @Test
    public void nightModeStartsInTheNightColours() {
        // The pref goes into the app's zalrinex_native file in private mode before launch, so the
        // background is checked with no wait after launch.
        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("zalrinex_native", 0).edit().putString("nightMode", "1").commit();
        device.launch();
        assertEquals(-14540254, ((android.graphics.drawable.ColorDrawable) app().content.getBackground()).getColor());
        assertEquals(-1, app().getShellColor());
    }
}
