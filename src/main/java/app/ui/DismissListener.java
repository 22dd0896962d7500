/*
 * Handles a dialog being dismissed, with behaviour chosen by kind. Kind 0 clears an auth screen's
 * dialog reference and posts its delayed runnable on the activity handler. Any other kind tears
 * down an audio recording dialog in order: it cancels the session, removes both pending runnables,
 * clears the keep-screen-on flag, stops the recorder in the background, detaches and resets the
 * player, deletes the audio file, and finally calls onCancel.
 */
package app.ui;

import android.content.DialogInterface;
import android.view.Window;

import java.io.File;

import app.audio.RecordingSession;

import kotlin.jvm.internal.Intrinsics;


public final class DismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Object target;

    public DismissListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public final void onDismiss(DialogInterface dialogInterface) {
        switch (kind) {
            case 0:
                AuthScreen authScreen = (AuthScreen) target;
                authScreen.dialog = null;
                authScreen.activity.handler.post(authScreen.delayedRunnable);
                return;
            default:
                AudioRecordDialog audioRecordDialog = (AudioRecordDialog) target;
                RecordingSession session = audioRecordDialog.sessionState;
                session.audio = null;
                session.active = false;
                // The session is marked cancelled before anything is torn down, so later code that
                // reads it sees the cancellation.
                session.state = RecordingState.CANCELLED;
                audioRecordDialog.activity.handler.removeCallbacks(audioRecordDialog.deferredRunnable);
                audioRecordDialog.activity.handler.removeCallbacks(audioRecordDialog.autoStopRunnable);
                Window window = audioRecordDialog.getWindow();
                if (window != null) {
                    // Flag 128 is WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, so the screen
                    // may turn off again once recording is abandoned.
                    window.clearFlags(128);
                }
                VoiceRecorder locked = audioRecordDialog.recorder;
                // The recorder is detached from the dialog first; setting recording to false tells
                // its capture loop to end, and RecordingTask kind 1 then runs on the executor.
                audioRecordDialog.recorder = null;
                if (locked != null) {
                    locked.recording = false;
                }
                if (locked != null) {
                    audioRecordDialog.executor.execute(new RecordingTask(locked, 1));
                }
                // shutdown still runs the task queued just above but accepts no new ones.
                audioRecordDialog.executor.shutdown();
                AudioPlayer audioPlayer = audioRecordDialog.audioPlayer;
                Intrinsics.checkNotNullParameter(audioRecordDialog.actions, "observer");
                // Only this dialog's observer is removed first; the player is then paused and all
                // its remaining callbacks and track states are cleared.
                audioPlayer.callbacks.remove(audioRecordDialog.actions);
                AudioPlayer audioPlayer2 = audioRecordDialog.audioPlayer;
                audioPlayer2.pause();
                audioPlayer2.callbacks.clear();
                audioPlayer2.trackStates.clear();
                File file = audioRecordDialog.audioFile;
                if (file != null) {
                    file.delete();
                }
                // The reference is cleared even if delete returned false.
                audioRecordDialog.audioFile = null;
                audioRecordDialog.onCancel.invoke();
                return;
        }
    }
}
