/*
 * Checks the search tab's filters, its paging and the username search against users created on the
 * test server, reading results from the screen and the chosen filters from prefs. Filters are
 * edited on their own pages and take effect when Done returns to the list.
 */
package com.zalrinex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import org.junit.Test;

public class SearchTest extends SocialAppTest {
    @Test
    public void searchUsesTheFiltersAndACardOpensTheProfile() throws Exception {
        String ann = person("ann", 25, "female")[0];
        person("bob", 40, "male");
        person("zoe", 22, "female");
        // Only ann is placed in AD, so the country filter separates her from the other woman.
        device.server.setCountry(ann, "AD");
        home();
        assertTrue(shows("ann") && shows("bob") && shows("zoe"));
        device.tap("Search filter");
        device.tap("Age");
        device.waitMs(500);
        assertEquals("filters", page());
        device.tap("Female");
        device.tap("Done");
        device.waitMs(1000);
        assertTrue(shows("ann") && shows("zoe"));
        // The Female filter drops the man; the AD filter then drops the woman outside AD.
        assertFalse(shows("bob"));
        device.tap("Search filter");
        device.tap("Countries");
        device.waitMs(500);
        device.tap("AD");
        device.tap("Done");
        device.waitMs(1000);
        assertTrue(shows("ann"));
        assertFalse(shows("zoe"));
        device.tap("ann");
        device.waitMs(500);
        assertEquals("profile", page());
        assertEquals(ann, app().getTopPage().getId());
    }

    @Test
    public void searchPagesOnScrollUntilTheEnd() throws Exception {
        for (int i = 0; i < 20; i++) person("p" + i, 30, "male");
        home();
        ListView list = list();
        // Pages hold 15: with 20 users the first load shows 15 rows, selecting row 14 loads the
        // other 5, and selecting row 19 loads an empty page, so the count stays 20.
        assertEquals(15, list.getAdapter().getCount());
        list.setSelection(14);
        device.waitMs(1000);
        assertEquals(20, list.getAdapter().getCount());
        list.setSelection(19);
        device.waitMs(1000);
        // The empty page that follows ends the list: no more loads.
        app.ui.PagedListController controller = ((app.ui.SocialScreen) ((app.ui.MainTabsPage) app().getTopPage()).currentPage).list;
        assertTrue(controller.pageState.enabled);
        assertEquals(20, list.getAdapter().getCount());
    }

    @Test
    public void ageFilterKeepsMinimumBelowMaximum() throws Exception {
        home();
        app().pushPage("filters", "", null, false);
        device.waitMs(500);
        device.tap("Maximum");
        device.tap("22");
        device.tap("Minimum");
        // With the maximum at 22, the minimum picker does not offer 23; choosing 20 stores
        // "20,22," with a trailing comma and shows the range 20–22.
        assertFalse(shows("23"));
        device.tap("20");
        assertEquals("20,22,", app().getPrefs().getString("searchAges"));
        assertTrue(shows("20\u201322"));
    }

    @Test
    public void countriesKeepTheCheckedCodesInListOrder() throws Exception {
        home();
        app().pushPage("countries", "", null, false);
        device.waitMs(500);
        device.tap("AE");
        device.tap("AD");
        // Codes are stored in list order with a trailing comma, not in tap order; All checks all
        // 249 codes, and a second All clears them.
        assertEquals("AD,AE,", app().getPrefs().getString("searchCountries"));
        device.tap("All");
        assertEquals(249, app().getPrefs().getString("searchCountries").split(",").length);
        device.tap("All");
        assertEquals("", app().getPrefs().getString("searchCountries"));
    }

    @Test
    public void usernameSearchFindsTheTypedTextAndOpensTheProfile() throws Exception {
        String annie = person("annie", 25, "female")[0];
        person("bob", 40, "male");
        home();
        // The friends page opens the username search from its title bar.
        app().pushPage("friends", "", null, false);
        device.waitMs(500);
        device.tap("Search");
        device.waitMs(500);
        assertEquals("username", page());
        // An empty search gives No results; NN then finds annie though the case differs, and not
        // bob.
        device.tap("Search");
        device.waitMs(1000);
        assertTrue(shows("No results"));
        device.type("Username", "NN");
        device.tap("Search");
        device.waitMs(1000);
        assertTrue(shows("annie"));
        assertFalse(shows("bob"));
        device.tap("annie");
        device.waitMs(500);
        assertEquals("profile", page());
        assertEquals(annie, app().getTopPage().getId());
    }
}
