/*
 * Turns a long press on a friend row into a confirmation dialog. The row's JSON item and its
 * SocialScreen are captured so the confirm action built on each press targets that row.
 */
package app.ui;

import android.view.View;

import org.json.JSONObject;

/** A long press on a friend's row asks to remove the friend; OK sends removeFriend (MessageAction kind 9). */
public final class FriendLongClickListener implements View.OnLongClickListener {
    public final JSONObject item;
    public final SocialScreen screen;

    public FriendLongClickListener(JSONObject item, SocialScreen screen) {
        this.item = item;
        this.screen = screen;
    }

    @Override
    public final boolean onLongClick(View view) {
        com.google.android.gms.internal.play_billing.t1_2.showConfirmDialog(screen.activity, "remove_friend", new MessageAction(screen, item, 9));
        // Returning true consumes the long press, so the view does not also handle it as a click.
        return true;
    }
}
