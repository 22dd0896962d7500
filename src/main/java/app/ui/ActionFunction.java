/*
 * Runs one of two actions on a ChatView held as the function-reference receiver, picked by kind.
 * Kind 0 plays the chat's loaded sound. Any other kind sends a block request for the chat's
 * profile, but only when the chat is dirty, is not a public chat, and is neither locked nor
 * already blocked by this user.
 */
package app.ui;

import android.media.SoundPool;

import app.ads.ConverterUtils;

// Function references into ChatView: play the blip sound, or block the other profile.
public final class ActionFunction extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {
    /**
     * Picks the branch in invoke: 0 plays the sound, every other value runs the block path.
     */
    public final int kind;

    public ActionFunction(int i2, Object obj, Class kGeneratedClass, String str, String str2, int i3, int i4, int i5) {
        super(i2, obj, kGeneratedClass, str, str2, i3);
        this.kind = i5;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ChatView chatView = (ChatView) this.receiver;
                SoundPool soundPool = chatView.soundPool;
                if (soundPool != null) {
                    // Arguments are left and right volume 0.5, priority 1, loop 0 (play once) and
                    // rate 1.0 (normal speed); with no SoundPool nothing plays.
                    soundPool.play(chatView.soundId, 0.5f, 0.5f, 1, 0, 1.0f);
                }
                return kotlin.Unit.INSTANCE;
            default:
                ChatView this_chatView = (ChatView) this.receiver;
                if (this_chatView.viewState.dirty && !this_chatView.isPublicChat()) {
                    BlockState blockState = this_chatView.chatStatus;
                    if (!blockState.locked && !blockState.blockedByMe) {
                        // Setting locked before the request makes any repeated invocation fail the
                        // check above, so a second request is not sent while this state holds.
                        blockState.locked = true;
                        blockState.revision++;
                        // locked and revision are changed first, so updateComposeState rebuilds
                        // the compose area from the new state.
                        this_chatView.updateComposeState();

                        // Sends the chat's own id as profileId; the two ChatReplyHandler kinds are
                        // handed over as the reply callbacks.
                        RoutePage.requestWithCallbacks(this_chatView, "block", ConverterUtils.singleEntry("profileId", this_chatView.getId()), null, new ChatReplyHandler(this_chatView, 0), new ChatReplyHandler(this_chatView, 1), 12);
                    }
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
