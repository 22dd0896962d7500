/*
 * Completion handler bound to one MediaPlayer. If that player is still the owner's current one, it
 * moves the clip state to the clip's end, releases the player and notifies the owner's callbacks.
 */
package app.ui;

import android.media.MediaPlayer;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final AudioPlayer owner;
    public final MediaPlayer player;
    public final AudioClipState state;

    public PlaybackCompletionListener(AudioPlayer audioPlayer, MediaPlayer mediaPlayer, AudioClipState audioClipState) {
        this.owner = audioPlayer;
        this.player = mediaPlayer;
        this.state = audioClipState;
    }

    public final void onCompletion(MediaPlayer mediaPlayer) {
        AudioPlayer audioPlayer = this.owner;
        // A player that finishes after being replaced fails this identity check, so it cannot
        // change the newer clip's state.
        if (audioPlayer.mediaPlayer == this.player) {
            AudioClipState audioClipState = this.state;
            audioClipState.position = audioClipState.duration;
            audioPlayer.release(false);
            audioPlayer.notifyCallbacks();
        }
    }
}
