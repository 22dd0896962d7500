/*
 * Lists the states a voice recording can be in.
 */
package app.ui;

/** The steps of a voice-message recording, in the order the recorder dialog goes through them. */
public enum RecordingState {
    EMPTY, RECORDING, FINALIZING, READY, CANCELLED
}
