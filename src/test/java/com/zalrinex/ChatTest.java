package com.zalrinex;

import static org.junit.Assert.assertEquals;

import org.json.JSONArray;
import org.junit.Test;

public class ChatTest extends AppTest {
    private String[] bob;

    @Test
    public void thePollReturnsOnlyWhatCameAfterTheGivenId() throws Exception {
        bob = user("bob@example.com", "bob");
        post("addPublicChatTextMessage", bob[0], bob[1], "room", "voice", "content", "a");
        post("addPublicChatTextMessage", bob[0], bob[1], "room", "voice", "content", "b");
        JSONArray history = new JSONArray(call("getPublicChatMessages", bob[0], bob[1], "room", "voice", "offset", "0"));
        String latest = history.getString(3);
        post("addPublicChatTextMessage", bob[0], bob[1], "room", "voice", "content", "c");
        JSONArray poll = new JSONArray(call("shortPollPublicChatMessages", bob[0], bob[1], "room", "voice", "latestId", latest));
        assertEquals(1, poll.getJSONObject(0).getInt("status"));
        assertEquals(1, poll.getJSONArray(1).length());
        assertEquals("c", poll.getJSONArray(1).getJSONObject(0).getString("content"));
        JSONArray again = new JSONArray(call("shortPollPublicChatMessages", bob[0], bob[1], "room", "voice", "latestId", poll.getString(3)));
        assertEquals(0, again.getJSONObject(0).getInt("status"));
        assertEquals(0, again.getJSONArray(1).length());
    }
}
