/*
 * Click handler shared by three buttons; kind decides how data, view and textView are cast. Kind 0
 * likes a post from a PostFeedPage, and kind 1 likes a profile from a SocialScreen; each goes
 * through LikeSender only if the item is not yet liked. Other kinds handle a support form on a
 * ProfileEditor: account deletion asks for confirmation first, and every other report type is sent
 * only when the typed text is not blank.
 */
package app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.internal.play_billing.t1_2;

import org.json.JSONObject;

import app.ads.ConverterUtils;
import json.JsonUtil;
import app.list.LikeSender;

// Handles the post and profile like buttons and the support request send button.
public final class ButtonClickListener implements View.OnClickListener {
    public final RoutePage owner;
    public final View view;
    public final TextView textView;
    public final Object data;
    public final int kind;

    /**
     * Meaning depends on kind. For 0 and 1, data is the item JSON, currentView the like button and
     * targetView the text handed to LikeAction. Otherwise, data is the report type, currentView
     * the input and targetView the send button.
     */
    public ButtonClickListener(Object inputArg, RoutePage contextPage, View currentView, TextView targetView, int switchId) {
        this.kind = switchId;
        this.data = inputArg;
        this.owner = contextPage;
        this.view = currentView;
        this.textView = targetView;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                JSONObject jSONObject = (JSONObject) data;
                PostFeedPage postFeedPage = (PostFeedPage) owner;
                ImageButton upvoteButton = (ImageButton) view;
                // A post already marked liked is skipped, so repeated taps send nothing.
                if (JsonUtil.getBoolean("liked", jSONObject) == false) {
                    LikeSender.send(postFeedPage, upvoteButton, jSONObject, "likePost", ConverterUtils.singleEntry("postId", JsonUtil.getString(jSONObject, "postId", "")), new LikeAction(jSONObject, upvoteButton, textView));
                }
                return;
            }
            case 1: {
                JSONObject jSONObject = (JSONObject) data;
                RoutePage socialScreen = (SocialScreen) owner;
                ImageButton upvoteButton = (ImageButton) view;
                // Profiles store liked as a string, so only the exact value "liked" blocks the
                // request; a missing key reads as "" and the like is sent.
                if (JsonUtil.getString(jSONObject, "liked", "").equals("liked") == false) {
                    // The profile id comes from the screen, not the JSON. LikeAction gets the text
                    // view before the button here, the reverse of the post case.
                    LikeSender.send(socialScreen, upvoteButton, jSONObject, "profileLike", ConverterUtils.singleEntry("profileId", socialScreen.getId()), new LikeAction(jSONObject, textView, upvoteButton));
                }
                return;
            }
            default: {
                String reportType = (String) data;

                ProfileEditor profilePage = (ProfileEditor) owner;
                SafeEditText reportInput = (SafeEditText) view;
                Button sendButton = (Button) textView;
                // Deletion goes through a confirmation dialog and does not need any typed text.
                if (reportType.equals("delete_account")) {
                    t1_2.showConfirmDialog(profilePage.activity, "delete_account", new ReportSubmitAction(sendButton, reportType, reportInput, profilePage));
                } else if (kotlin.text.StringsKt.isBlank(reportInput.getText()) == false) {
                    ProfileEditor.submitSupportRequest(sendButton, reportType, reportInput, profilePage);
                }
            }
        }
    }
}
