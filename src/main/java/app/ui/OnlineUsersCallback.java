/*
 * Handles the two callbacks of the online users request made by OnlineUsersScreen. Kind 0 only
 * ends loading and blanks the empty label. Any other kind parses the reply and rebuilds the
 * screen's shared users list: it drops entries without a userId, keeps the first entry for each
 * userId, caps the display limit at 15, then refreshes the adapter and schedules a refresh.
 */
package app.ui;

import android.widget.BaseAdapter;

import json.JsonUtil;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import org.json.JSONObject;

public final class OnlineUsersCallback implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final OnlineUsersScreen screen;

    public OnlineUsersCallback(OnlineUsersScreen screen, int kind) {
        this.kind = kind;
        this.screen = screen;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0: {
                OnlineUsersScreen screen = this.screen;
                screen.loading = false;
                screen.empty.setText("");
                return kotlin.Unit.INSTANCE;
            }
            default: {
                Reply reply = (Reply) obj;
                // A null list is handled like kind 0 and leaves the existing users list untouched.
                List extractList = reply.extractList("");
                OnlineUsersScreen screen = this.screen;
                int position = 0;
                if (extractList == null) {
                    screen.loading = false;
                    screen.empty.setText("");
                } else {
                    screen.loading = false;
                    ArrayList users = screen.users;
                    // The list is cleared before the new entries are added, so old and new users
                    // are never mixed.
                    users.clear();
                    Iterable iterable = (Iterable) extractList;
                    ArrayList withUserId = new ArrayList<>();
                    for (Object user : iterable) {
                        // A missing or whitespace-only userId is skipped, since getString falls
                        // back to "" and that counts as blank.
                        if (!kotlin.text.StringsKt.isBlank(JsonUtil.getString((JSONObject) user, "userId", ""))) {
                            withUserId.add(user);
                        }
                    }
                    HashSet seenIds = new HashSet<>();
                    ArrayList uniqueUsers = new ArrayList<>();
                    int size = withUserId.size();
                    while (position < size) {
                        Object user = withUserId.get(position);
                        position++;
                        // HashSet.add returns false for a repeat, so only the first entry for each
                        // userId is kept, in reply order; ids a, b, a give a, b.
                        if (seenIds.add(JsonUtil.getString((JSONObject) user, "userId", ""))) {
                            uniqueUsers.add(user);
                        }
                    }
                    users.addAll(uniqueUsers);
                    // At most 15 users are shown at first: 40 users give 15, and 6 users give 6.
                    screen.displayLimit = Math.min(15, users.size());
                    // The label is the list's empty view, so no_results is visible only when no
                    // users remain.
                    screen.empty.setText(screen.translate("no_results"));
                    BaseAdapter adapter = screen.adapter;
                    adapter.notifyDataSetChanged();
                    screen.scheduleRefresh();
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
