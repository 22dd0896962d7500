/*
 * Reports a MediaPlayer error to its AudioPlayer owner only if the failing player is still the
 * owner's current one.
 */
package app.ui;

import android.media.MediaPlayer;

public final class PlayerErrorListener implements MediaPlayer.OnErrorListener {
    public final MediaPlayer player;
    public final AudioPlayer owner;

    public PlayerErrorListener(AudioPlayer audioPlayer, MediaPlayer mediaPlayer) {
        this.owner = audioPlayer;
        this.player = mediaPlayer;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        MediaPlayer mediaPlayer2 = this.player;
        AudioPlayer player = this.owner;
        // Errors from a player the owner has already replaced are ignored.
        if (player.mediaPlayer == mediaPlayer2) {
            player.fail();
        }
        // Returning true marks the error as handled, so MediaPlayer does not go on to call its
        // completion listener.
        return true;
    }
}
