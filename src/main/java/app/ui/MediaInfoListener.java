/*
 * Mirrors MediaPlayer buffering info into an AudioClipState and notifies the AudioPlayer's
 * callbacks, but only while this player is still the controller's current, prepared player.
 */
package app.ui;

import android.media.MediaPlayer;
import android.os.SystemClock;

public final class MediaInfoListener implements MediaPlayer.OnInfoListener {
   public final AudioPlayer controller;
   
   public final MediaPlayer player;
   
   public final AudioClipState state;
   
   public MediaInfoListener(AudioPlayer controller, MediaPlayer player, AudioClipState state) {
      this.controller = controller;
      this.player = player;
      this.state = state;
   }
   
   @Override
   public final boolean onInfo(MediaPlayer mediaPlayer, int i, int j) {
      AudioPlayer audioPlayer = this.controller;
      MediaPlayer mediaPlayer2 = audioPlayer.mediaPlayer;
      MediaPlayer mediaPlayer3 = this.player;
      // Events from a replaced or unprepared player are ignored so they cannot overwrite the state
      // of the newer clip.
      if (mediaPlayer2 == mediaPlayer3 && audioPlayer.prepared) {
         AudioClipState audioClipState = this.state;
         // 701 and 702 are MediaPlayer's buffering-start and buffering-end codes; any other info
         // code still refreshes the position and timestamp.
         if (i != 701) {
            if (i == 702) {
               audioClipState.loading = false;
            }
         } else {
            audioClipState.loading = true;
         }

         audioClipState.position = mediaPlayer3.getCurrentPosition();
         audioClipState.updatedAt = SystemClock.uptimeMillis();
         audioPlayer.notifyCallbacks();
      }

      // Returning false reports the event as not handled.
      return false;
   }
}
