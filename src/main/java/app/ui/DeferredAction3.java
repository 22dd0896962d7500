/*
 * Packs a page, a number and a payload into a no-argument callback so the work can run later, when
 * invoke switches on kind and casts page and payload to the types that case expects. Kind 0 either
 * shows a room_is_full toast or pushes a public_chat page for the room id, kind 1 sends an
 * answerQuiz request, and kind 2 and the default both open the activity gallery over a list. A
 * page or payload of the wrong type for the kind fails with a ClassCastException only when invoke
 * runs, not at construction. Every path returns Unit.
 */
package app.ui;

import com.zalrinex.nativeapp.MainActivity;

import java.util.ArrayList;

import org.json.JSONObject;

import json.JsonUtil;

/**
 * A deferred action chosen by kind. number and payload carry a number and an object whose meaning
 * depends on the case. Any kind above 2 runs the post feed case.
 */
public final class DeferredAction3 implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final int number;
    public final RoutePage page;
    public final Object payload;

    public DeferredAction3(RoutePage routePage, Object obj, int index, int kind) {
        this.kind = kind;
        this.page = routePage;
        this.payload = obj;
        this.number = index;
    }

    /**
     * Fixes kind 0, so the page must be a ChatView and the payload the room id string.
     */
    public DeferredAction3(int index, ChatView chatView, String roomId) {
        this.kind = 0;
        this.number = index;
        this.page = chatView;
        this.payload = roomId;
    }

    @Override
    public final Object invoke() {
        MainActivity mainActivity;
        switch (this.kind) {
            case 0: {
                ChatView chatView = (ChatView) this.page;
                mainActivity = chatView.activity;
                String roomId = (String) this.payload;
                // Values of 50 and up block entry: with 49 the chat page is pushed, with 50 only
                // the toast shows.
                if (this.number >= 50) {
                    com.google.android.gms.internal.play_billing.t1_2.showToast(mainActivity, "room_is_full");
                } else {
                    MainActivity.pushPage(mainActivity, "public_chat", roomId, null, 28);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                ScreenPage screenPage = (ScreenPage) this.page;
                kotlin.Pair[] pairs = new kotlin.Pair[2];
                // A payload without userId sends an empty profileId.
                pairs[0] = new kotlin.Pair("profileId", JsonUtil.getString((JSONObject) this.payload, "userId", ""));
                int quizId = this.number;
                pairs[1] = new kotlin.Pair("quizId", String.valueOf(quizId));
                RoutePage.requestWithHandler(screenPage, "answerQuiz", kotlin.collections.MapsKt.mapOf(pairs), new QuizStepAction(screenPage, quizId, 0), 12);
                break;
            }
            case 2: {
                CreatePostPage createPostPage = (CreatePostPage) this.page;
                ArrayList arrayList = (ArrayList) this.payload;
                // Nothing opens while the page is posting.
                if (!createPostPage.posting) {
                    createPostPage.activity.openGallery(arrayList, this.number, kotlin.collections.CollectionsKt.emptyList());
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                RoutePage postFeedPage = (PostFeedPage) this.page;
                ArrayList arrayList2 = (ArrayList) this.payload;
                mainActivity = postFeedPage.activity;
                // Caps the start position at the last index: with 3 items and number 5, the
                // gallery opens at index 2.
                int lastIndex = kotlin.collections.CollectionsKt.getLastIndex(arrayList2);
                int position = this.number;
                mainActivity.openGallery(arrayList2, position <= lastIndex ? position : lastIndex, kotlin.collections.CollectionsKt.emptyList());
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
