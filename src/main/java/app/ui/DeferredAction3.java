package app.ui;

import com.zalrinex.nativeapp.MainActivity;

import java.util.ArrayList;

import org.json.JSONObject;

import json.JsonUtil;

/**
 * A deferred action chosen by did. dum2 and dum1 carry a number and an object whose meaning
 * depends on the case. Any did above 2 runs the post feed case.
 */
public final class DeferredAction3 implements kotlin.jvm.functions.Function0 {
    public final int did;
    public final int dum2;
    public final RoutePage rum1;
    public final Object dum1;

    public DeferredAction3(RoutePage routePage, Object obj, int index, int kind) {
        this.did = kind;
        this.rum1 = routePage;
        this.dum1 = obj;
        this.dum2 = index;
    }

    /**
     * Always kind 0, for opening a chat room.
     */
    public DeferredAction3(int index, ChatView chatView, String roomId) {
        this.did = 0;
        this.dum2 = index;
        this.rum1 = chatView;
        this.dum1 = roomId;
    }

    @Override
    public final Object invoke() {
        MainActivity mainActivity;
        switch (this.did) {
            case 0: {
                ChatView chatView = (ChatView) this.rum1;
                mainActivity = chatView.activity;
                String roomId = (String) this.dum1;
                // A count of 50 or more reports the room as full and does not open it.
                if (this.dum2 >= 50) {
                    com.google.android.gms.internal.play_billing.t1_2.showToast(mainActivity, "room_is_full");
                } else {
                    MainActivity.pushPage(mainActivity, "public_chat", roomId, null, 28);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                ScreenPage screenPage = (ScreenPage) this.rum1;
                kotlin.Pair[] pairs = new kotlin.Pair[2];
                // profileId is empty when the object has no userId.
                pairs[0] = new kotlin.Pair("profileId", JsonUtil.getString((JSONObject) this.dum1, "userId", ""));
                int quizId = this.dum2;
                pairs[1] = new kotlin.Pair("quizId", String.valueOf(quizId));
                RoutePage.requestWithHandler(screenPage, "answerQuiz", kotlin.collections.MapsKt.mapOf(pairs), new QuizStepAction(screenPage, quizId, 0), 12);
                break;
            }
            case 2: {
                CreatePostPage createPostPage = (CreatePostPage) this.rum1;
                ArrayList arrayList = (ArrayList) this.dum1;
                // The gallery does not open while a post is being sent.
                if (!createPostPage.posting) {
                    createPostPage.activity.openGallery(arrayList, this.dum2, kotlin.collections.CollectionsKt.emptyList());
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                RoutePage postFeedPage = (PostFeedPage) this.rum1;
                ArrayList arrayList2 = (ArrayList) this.dum1;
                mainActivity = postFeedPage.activity;
                int lastIndex = kotlin.collections.CollectionsKt.getLastIndex(arrayList2);
                int position = this.dum2;
                // The position is capped at lastIndex: with 5 images, a position of 7 opens index
                // 4.
                mainActivity.openGallery(arrayList2, position <= lastIndex ? position : lastIndex, kotlin.collections.CollectionsKt.emptyList());
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
