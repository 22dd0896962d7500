/*
 * The runnable is chosen by kind. Kind 25 refreshes an AudioPlayerView once, and any other kind is
 * treated as the recorder tick. The tick reposts itself every 100 ms until recording stops or the
 * 45 s limit runs out.
 */
package app.audio;

import android.os.SystemClock;

import app.ui.AudioPlayerView;
import app.ui.AudioRecordDialog;
import app.ui.RecordingState;
import app.ui.VoiceRecorder;

/**
 * The audio frame and timer runnables: kind 25 redraws an audio row's progress, kind 26 is the
 * recorder dialog's tick while recording.
 */
public final class AudioTicker implements Runnable {
    /** A voice message is at most this long. */
    public static final long LIMIT_MS = 45000L;

    public final int kind;
    public final Object target;

    public AudioTicker(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 25) {
            ((AudioPlayerView) target).updateUi();
            return;
        }
        AudioRecordDialog dialog = (AudioRecordDialog) target;
        VoiceRecorder recorder = dialog.recorder;
        // A tick that fires after the recorder is gone or the session has left RECORDING ends the
        // loop without reposting.
        if (recorder == null || dialog.sessionState.state != RecordingState.RECORDING) return;
        // durationMs is read here as the start time on the elapsedRealtime clock.
        long elapsed = SystemClock.elapsedRealtime() - dialog.durationMs;
        long left = Math.max(0L, LIMIT_MS - elapsed);
        // The time left is rounded up to whole seconds. For example, 12345 ms left gives 13344 /
        // 1000 = 13, shown as 13000 ms, so the display reaches zero only when nothing is left.
        String time = AudioRecordDialog.formatDuration((int) (left + 999L) / 1000 * 1000);
        dialog.timeText.setText(time);
        dialog.timeText.setContentDescription(dialog.activity.localize("time_remaining") + ": " + time);
        dialog.levelView.levels = recorder.getSnapshot();
        dialog.levelView.playing = true;
        dialog.levelView.invalidate();
        // This is the fraction of the limit still left: 1 at the start, falling to 0.
        dialog.pulseView.setRemaining(left / (float) LIMIT_MS);
        // The check comes after the UI update, so the final zero is drawn before recording stops.
        if (left == 0L || !recorder.recording) {
            dialog.stopRecording();
            return;
        }
        // The same instance is reposted, so removing this runnable from the handler stops the
        // loop.
        dialog.activity.handler.postDelayed(this, 100L);
    }
}
