package app.ui;

import com.google.android.gms.internal.play_billing.t1_2;

import app.ads.ConverterUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs as one of two modes: mode 0 passes the block step to t1_2.showConfirmDialog, and mode 1 performs the block
 * itself.
 */
public final class BlockUserAction implements Function0 {
    // 0: hand a mode 1 action to t1_2.showConfirmDialog under "block_user"; 1: run the callback or send the block request
    public final int mode;
    public final Function0 callback;
    public final RoutePage client;
    public final String profileId;

    /**
     * Builds a mode 1 action. Note that the argument order differs from the mode 0 constructor.
     */
    public BlockUserAction(Function0 callback, RoutePage routePage, String str) {
        this.mode = 1;
        this.callback = callback;
        this.client = routePage;
        this.profileId = str;
    }

    @Override // functions.ActionCallback
    public final Object invoke() {
        switch (mode) {
            case 0:
                RoutePage routePage = this.client;
                // The action handed over is mode 1, so t1_2.showConfirmDialog receives the step that actually
                // blocks.
                t1_2.showConfirmDialog(routePage.activity, "block_user", new BlockUserAction(this.callback, routePage, this.profileId));
                return Unit.INSTANCE;
            default:
                Function0 callback = this.callback;
                // A non-null callback replaces the block request entirely.
                if (callback != null) {
                    callback.invoke();
                } else {
                    String str = this.profileId;
                    // The reply goes to BlockReplyCallback for the same profileId.
                    RoutePage.requestWithCallbacks$default(this.client, "block", ConverterUtils.singleEntry("profileId", str), null, null, new BlockReplyCallback(this.client, str, 0), 28);
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Builds a mode 0 action.
     */
    public BlockUserAction(RoutePage routePage, Function0 callback, String str) {
        this.mode = 0;
        this.client = routePage;
        this.callback = callback;
        this.profileId = str;
    }
}
