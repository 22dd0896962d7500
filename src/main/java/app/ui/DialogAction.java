/*
 * Runs one of several ChatView actions, chosen by kind when invoked. These are attaching images,
 * asking for microphone permission, opening the audio dialog, forgetting it on close, opening the
 * online page, and showing the block and report menu. Kind 1 leads into kind 2, and the dialog it
 * opens gets kind 3 as its cancel action.
 */
package app.ui;

import com.google.android.gms.internal.play_billing.t1_2;
import com.zalrinex.nativeapp.MainActivity;

import app.codec.WireCodec;
import json.JsonUtil;

import org.json.JSONObject;

public final class DialogAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final ChatView owner;

    public DialogAction(ChatView owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        Object unit = kotlin.Unit.INSTANCE;
        switch (kind) {
            case 0: {
                MainActivity activity = owner.activity;
                // Images need canSend and no upload in progress.
                if (owner.canSend() && !owner.uploading) {
                    int received = 0;
                    for (Object item : owner.messages) {
                        if (JsonUtil.stringOf((JSONObject) item, "type", "").equals("received"))
                            received++;
                    }
                    // Fewer than three received messages shows a toast instead: two received gives
                    // the toast, while three opens the picker.
                    if (received < 3) {
                        t1_2.showToast(activity, "please_wait_to_send_image");
                    } else {
                        /*
                        int defaultIndex = MainActivity.defaultIndex;
                        */
                        activity.pickImages(false, "chat", new ChatReplyHandler(owner, 2));
                    }
                }
                return unit;
            }
            case 1: {
                if (owner.canSend()) {
                    MainActivity activity = owner.activity;
                    DialogAction action = new DialogAction(owner, 2);
                    // 0 is PERMISSION_GRANTED; otherwise kind 2 is parked as micCallback and the
                    // permission is requested with code 202.
                    if (activity.checkSelfPermission("android.permission.RECORD_AUDIO") == 0) {
                        action.invoke();
                    } else {
                        activity.micCallback = action;
                        activity.requestPermissions(new String[]{"android.permission.RECORD_AUDIO"}, 202);
                    }
                }
                return unit;
            }
            case 2:
                if (owner.canSend()) {
                    // Opens a new dialog only when none is showing, stopping playback first.
                    if (owner.dialog == null || !owner.dialog.isShowing()) {
                        owner.audioPlayer.stop();
                        AudioRecordDialog recordDialog = new AudioRecordDialog(owner.activity,
                            new ActionFunction(0, owner, ChatView.class, "cue", "cue()V", 0, 0, 0),
                            new ChatReplyHandler(owner, 7),
                            new DialogAction(owner, 3)
                        );
                        recordDialog.show();
                        owner.dialog = recordDialog;
                    }
                }
                return unit;
            case 3:
                // Clearing the reference lets a later kind 2 open a fresh dialog.
                owner.dialog = null;
                return unit;
            case 4:
                MainActivity.pushPage(owner.activity, "online", owner.getId(), null, 28);
                return unit;
            // Every kind other than 0 to 4 shows the block and report menu.
            default:
                WireCodec.showBlockReportMenu(owner, owner.getId(),
                    new ActionFunction(0, owner, ChatView.class, "blockRecipient", "blockRecipient()V", 0, 0, 1));
                return unit;
        }
    }
}
