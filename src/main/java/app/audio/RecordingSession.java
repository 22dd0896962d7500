/*
 * toBytes records a send request that came too early in active. pendingAudio returns the audio
 * only when such a request exists and the state has reached READY.
 */
package app.audio;

import app.ui.RecordingState;

/**
 * The recorder dialog's session: its step, the finished WAV bytes and whether send was pressed
 * (active) before the recording was ready.
 */
public final class RecordingSession {
    public RecordingState state = RecordingState.EMPTY;
    public byte[] audio;
    public boolean active;

    /** The recording to send now, or null: while it is still being recorded, send waits for it. */
    public byte[] toBytes() {
        if (state == RecordingState.READY) return audio;
        // EMPTY returns null without setting active, so a send pressed with nothing recorded is
        // not remembered.
        if (state == RecordingState.RECORDING || state == RecordingState.FINALIZING) active = true;
        return null;
    }

    /** The finished recording when send was pressed before it was ready. */
    public byte[] pendingAudio() {
        return state == RecordingState.READY && active ? audio : null;
    }
}
