/*
 * Routes a single click handler to one of five actions chosen by kind, and casts the three untyped
 * slots to that action's argument types on each click. Kind 0 posts a comment from a text field.
 * Kind 1 sends a friend request. Kind 2 closes a swipe row and asks to remove a conversation. Kind
 * 3 saves a gender search choice, and any other kind submits a dialog's text to a callback.
 * Callers must fill first, second and third in the order the matching branch casts them.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import java.util.ArrayList;

import org.json.JSONObject;

import app.ads.ConverterUtils;
import json.JsonUtil;
import app.views.EnableViewAction;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Kinds 0 to 3 each have a branch, and every other value falls through to the dialog-submit
     * default.
     */
    public final int kind;
    /**
     * The meaning of first, second and third depends on kind, so a slot of the wrong type fails
     * with ClassCastException only when the view is clicked.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public ActionClickListener(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Builds kind 1 with the button in second and the screen in third, the order case 1 casts them
     * back in.
     */
    public ActionClickListener(JSONObject json, SocialScreen screen, ImageButton button) {
        this.kind = 1;
        this.first = json;
        this.third = screen;
        this.second = button;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                EditText input = (SafeEditText) first;
                ImageButton send = (ImageButton) second;
                PostFeedPage page = (PostFeedPage) third;
                Editable text = input.getText();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
                // Empty or whitespace-only input does nothing, and the send button stays enabled.
                if (!kotlin.text.StringsKt.isBlank(text)) {
                    // The send button is disabled before the request is made, so it cannot be
                    // tapped again while the addComment call is pending; EnableViewAction wraps
                    // the same button for the request's callbacks.
                    send.setEnabled(false);
                    RoutePage.requestWithCallbacks(page, "addComment", ConverterUtils.singleEntry("postId", page.getId()), ConverterUtils.singleEntry("content", input.getText().toString()), new EnableViewAction(6, send), new CommentHandler(page, 1), 8);
                }
                return;
            case 1:
                JSONObject json = (JSONObject) first;
                SocialScreen screen = (SocialScreen) third;
                ImageButton button = (ImageButton) second;
                // A request goes out only when friendStatus is neither "1" nor "2"; a missing
                // field reads as "", so it also sends, while "1" returns without any call.
                if (!kotlin.collections.CollectionsKt.listOf(new String[]{"1", "2"}).contains(JsonUtil.getString(json, "friendStatus", ""))) {
                    String senderId = screen.activity.getPrefs().get("userId");
                    kotlin.Pair[] pairs = new kotlin.Pair[2];
                    pairs[0] = new kotlin.Pair("senderId", senderId);
                    String recipientId = screen.getId();
                    pairs[1] = new kotlin.Pair("recipientId", recipientId);
                    // The reply goes to ActionInvoker, which gets the same json, button and screen
                    // so it can act on the row that was tapped.
                    RoutePage.requestWithHandler(screen, "requestFriend", kotlin.collections.MapsKt.mapOf(pairs), new ActionInvoker(5, json, button, screen), 12);
                    return;
                }
                return;
            case 2:
                SwipeActionView swipeView = (SwipeActionView) first;
                SocialScreen screen2 = (SocialScreen) second;
                JSONObject json2 = (JSONObject) third;
                int closedState = SwipeActionView.STATE_CLOSED;
                // The swipe row is closed before the confirm dialog opens; the removal runs in
                // MessageAction only if the dialog calls it.
                swipeView.setOpen(false, true);
                com.google.android.gms.internal.play_billing.t1_2.showConfirmDialog(screen2.activity, "remove_conversation", new MessageAction(screen2, json2, 6));
                return;
            case 3:
                String selectedGender = (String) first;
                ScreenPage screen3 = (ScreenPage) second;
                ArrayList<String> values = (ArrayList) third;
                ScreenPage.saveGenderSearch(screen3, values, selectedGender);
                return;
            default:
                EditText input2 = (SafeEditText) first;
                kotlin.jvm.functions.Function1 onConfirm = (kotlin.jvm.functions.Function1) second;
                Dialog fieldDialog = (AlertDialog) third;
                // Blank text leaves the dialog open and skips the callback; otherwise the callback
                // gets the text before the dialog is dismissed.
                if (!kotlin.text.StringsKt.isBlank(input2.getText().toString())) {
                    onConfirm.invoke(input2.getText().toString());
                    fieldDialog.dismiss();
                    return;
                }
                return;
        }
    }
}
