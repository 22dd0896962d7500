package com.zalrinex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SearchTest extends AppTest {
    private void home() throws Exception {
        user("ivy@example.com", "ivy");
        welcome();
        googleSignIn("ivy@example.com");
    }

    @Test
    public void filtersKeepTheAgeRangeAndGender() throws Exception {
        home();
        app().pushPage("filters", "", null, false);
        device.waitMs(500);
        device.tap("Minimum");
        device.tap("25");
        device.tap("Female");
        assertEquals("25,99,", app().getPrefs().getString("searchAges"));
        assertEquals("Female,", app().getPrefs().getString("searchGenders"));
        assertTrue(shows("25\u201399"));
        device.tap("Done");
        assertEquals("home", page());
    }

    @Test
    public void countriesKeepTheCheckedCodesInListOrder() throws Exception {
        home();
        app().pushPage("countries", "", null, false);
        device.waitMs(500);
        device.tap("AE");
        device.tap("AD");
        assertEquals("AD,AE,", app().getPrefs().getString("searchCountries"));
        device.tap("All");
        assertEquals(249, app().getPrefs().getString("searchCountries").split(",").length);
        device.tap("All");
        assertEquals("", app().getPrefs().getString("searchCountries"));
    }
}
