/*
 * Pauses the AudioPlayer whenever audio focus is lost; the platform reports losses, transient or
 * permanent, as negative values and gains as positive ones.
 */
package app.ui;

import android.media.AudioManager;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
   public final AudioPlayer controller;
   
   public AudioFocusListener(AudioPlayer controller) {
      this.controller = controller;
   }
   
   @Override
   public final void onAudioFocusChange(int i) {
      if (i < 0) {
         this.controller.pause();
      }

   }
}
