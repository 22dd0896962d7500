/*
 * Connects a seek bar to an audio player view. While the user drags, the shown times follow the
 * thumb and use the track's stored duration. On release, the chosen position is written into the
 * track's stored state. The live media player seeks only when this URL is the current, prepared
 * track, a seek that throws resets the player, and callbacks are notified on every release.
 */
package app.ui;

import android.media.MediaPlayer;
import android.os.SystemClock;
import android.widget.SeekBar;

public final class PlayerSeekListener implements SeekBar.OnSeekBarChangeListener {
  public final AudioPlayerView player;

  public PlayerSeekListener(AudioPlayerView player) {
      this.player = player;
  }

  @Override
  public final void onProgressChanged(SeekBar seekBar, final int progress, boolean fromUser) {
      if(fromUser) {
          int d = this.player.playback.getTrackState(this.player.audioUrl).duration;
          this.player.updateTimes(progress, d);
      }

  }

  @Override
  public final void onStartTrackingTouch(SeekBar seekBar) {
      this.player.seeking = true;
      // Drops pending posts of the progress updater so it cannot move the thumb while the finger
      // holds it.
      this.player.removeCallbacks(this.player.progressUpdater);
  }

  @Override
  public final void onStopTrackingTouch(SeekBar seekBar) {
      this.player.seeking = false;
      AudioPlayer playback = this.player.playback;
      String url = this.player.audioUrl;
      int progress = this.player.seekBar.getProgress();
      /*
      g7.i_2.e(url, "url");
      */
      AudioClipState state = playback.getTrackState(url);
      // The clamp keeps the stored position within the track, e.g. progress 120000 with duration
      // 90000 stores 90000, and a negative value stores 0.
      state.position = kotlin.ranges.RangesKt.coerceIn(progress, 0, state.duration);
      // The timestamp records when this position was set, on the uptime clock.
      state.updatedAt = SystemClock.uptimeMillis();
      if (url.equals(playback.currentUrl) && playback.prepared) {
          Object result;
          try {
              MediaPlayer mediaPlayer = playback.mediaPlayer;
              if (mediaPlayer != null) {
                  mediaPlayer.seekTo(state.position);
                  result = kotlin.Unit.INSTANCE;
              } else {
                  result = null;
              }
          }
          catch (Throwable e) {
              // Any throwable from seekTo is caught here and turned into a failure value.
              result = results.ResultUtils.createFailure(e);
          }

          if (results.ResultUtils.exceptionOrNull(result) != null) {
              playback.resetPlayer();
          }
      }

      playback.notifyCallbacks();
  }

}
