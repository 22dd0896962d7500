/*
 * Makes server users directly through the test server's API, brings the app to home as ivy, and
 * finds lists in the live view tree. person signs a user up with the same "gtoken:" email token
 * the GoogleAuthUtil stub hands out, then completes the profile with a tiny image, age, gender and
 * username. home builds on person and then signs in on the device.
 */
package com.zalrinex;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.Base64;

import org.json.JSONArray;

/** Helpers of the social tests: users of a given age and gender, and home after sign-in. */
public abstract class SocialAppTest extends AppTest {
    /** A server user (username@example.com) with a complete profile; returns [userId, token]. */
    protected String[] person(String username, int age, String gender) throws Exception {
        JSONArray reply = new JSONArray(call("googleAuth", "", "", "access_token", "gtoken:" + username + "@example.com"));
        String jpeg = Base64.getEncoder().encodeToString(new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        post("createProfile", reply.getString(0), reply.getString(1), "photo", jpeg, "age", String.valueOf(age), "gender", gender, "username", username);
        return new String[] {reply.getString(0), reply.getString(1)};
    }

    /** Signs in as ivy (made first when absent) and closes the search tutorial and the premium page it opens. */
    protected String[] home() throws Exception {
        String[] ivy = person("ivy", 30, "male");
        welcome();
        googleSignIn("ivy@example.com");
        device.tap("Ok");
        device.waitMs(300);
        device.back();
        device.waitMs(1000);
        return ivy;
    }

    /** The first list on screen. */
    protected ListView list() {
        // Only the activity window's decor view is searched, so a list in another window, such as
        // a dialog, gives null.
        return list(app().getWindow().getDecorView());
    }

    /**
     * Depth-first, in child order. A ListView that is not shown is passed over, but its children
     * are still searched because it is a ViewGroup. Null means no shown list was found.
     */
    private static ListView list(View view) {
        if (view instanceof ListView && view.isShown()) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
