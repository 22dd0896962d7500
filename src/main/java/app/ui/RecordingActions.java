/*
 * Actions for the audio recording dialog, chosen by kind. Kind 0 drives the main button from the
 * session state, 1 resets a READY session to empty, 2 hands the recorded bytes on, 3 refreshes the
 * display, and others dismiss. During reset, dialog.actions is made the player's only callback and
 * is invoked once right away. Every action reads and changes the dialog's session, file, waveform
 * and views directly.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.widget.TextView;

import app.audio.RecordingSession;
import com.zalrinex.R;
import com.zalrinex.nativeapp.MainActivity;

import java.io.File;
import java.util.LinkedHashSet;

public final class RecordingActions implements kotlin.jvm.functions.Function0 {
   public final int kind;
   public final AudioRecordDialog dialog;

   public RecordingActions(AudioRecordDialog dialog, int kind) {
      this.kind = kind;
      this.dialog = dialog;
   }

   @Override
   public final Object invoke() {
      int kind = this.kind;
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      AudioRecordDialog dialog = this.dialog;
      switch (kind) {
         case 0: {
            // Branches on the state ordinal: 0 starts recording, 1 stops it, 3 plays the saved
            // file, and any other ordinal does nothing.
            int ordinal = ((RecordingState) dialog.sessionState.state).ordinal();
            if (ordinal != 0) {
               if (ordinal != 1) {
                  if (ordinal == 3) {
                     File audioFile = dialog.audioFile;
                     if (audioFile != null) {
                        // showRemaining is set before playback starts; nothing plays when no file
                        // exists.
                        dialog.showRemaining = true;
                        AudioPlayer player = dialog.audioPlayer;
                        String absolutePath = audioFile.getAbsolutePath();
                        player.play(absolutePath);
                     }
                  }
               } else {
                  dialog.stopRecording();
               }
            } else {
               // The button is updated first, then the listener runs, then the deferred runnable
               // is posted on the activity handler with a 250 ms delay.
               dialog.setActionButton(R.drawable.ic_mic, -15819280, "record_audio", true);
               dialog.listener.invoke();
               dialog.activity.handler.postDelayed(dialog.deferredRunnable, 250L);
            }
            return unit;
         }
         case 1: {
            TextView statusText = dialog.statusText;
            MainActivity activity = dialog.activity;
            TextView timerText = dialog.timeText;
            AudioPlayer player = dialog.audioPlayer;
            RecordingSession session = dialog.sessionState;
            RecordingState current = (RecordingState) session.state;
            RecordingState ready = RecordingState.READY;
            // Only a READY session is reset; in any other state this kind does nothing.
            if (current == ready) {
               if (current != ready) {
                  throw new IllegalStateException("Check failed.");
               }
               // The session goes back to no audio, inactive and EMPTY before the player stops.
               session.audio = null;
               session.active = false;
               session.state = RecordingState.EMPTY;
               player.stop();
               // After both clears, dialog.actions is the only callback left, and it is invoked at
               // once.
               LinkedHashSet observers = player.callbacks;
               observers.clear();
               player.callbacks.clear();
               RecordingActions observer = dialog.actions;
               observers.add(observer);
               observer.invoke();
               File audioFile = dialog.audioFile;
               if (audioFile != null) {
                  // The recorded file is deleted and its reference dropped, so the next recording
                  // starts without it.
                  audioFile.delete();
               }
               dialog.audioFile = null;
               dialog.showRemaining = false;
               dialog.nightMode = false;
               // A fresh waveform replaces the old one, and both animators are cancelled before
               // the view receives it, so nothing keeps drawing the old levels.
               VoiceWaveform waveform = dialog.waveform = new VoiceWaveform();
               GradientBarsView waveformView = dialog.levelView;
               ValueAnimator scaleAnimator = waveformView.levelAnimator;
               if (scaleAnimator != null) {
                  scaleAnimator.cancel();
               }
               ValueAnimator fadeAnimator = waveformView.pulseAnimator;
               if (fadeAnimator != null) {
                  fadeAnimator.cancel();
               }
               waveformView.levels = waveform;
               waveformView.playing = false;
               waveformView.progress = 0.0F;
               waveformView.offset = 0.0F;
               waveformView.invalidate();
               // Timer text and content description are both reset to 0:45, so the visible and
               // spoken values match.
               timerText.setText("0:45");
               timerText.setContentDescription(activity.localize("time_remaining").concat(": 0:45"));
               statusText.setText(activity.localize("tap_to_record"));
               statusText.setTextColor(dialog.accentColor);
               dialog.sendButton.setEnabled(false);
               // 4 is View.INVISIBLE, so the retry button keeps its space in the layout.
               dialog.retryButton.setVisibility(4);
               dialog.setActionButton(R.drawable.ic_mic, -15819280, "record_audio", false);
            }
            return unit;
         }
         case 2:
            // nightMode acts as a guard: the first call sets it and disables send, so later calls
            // do nothing until reset clears it.
            if (!dialog.nightMode) {
               dialog.nightMode = true;
               dialog.sendButton.setEnabled(false);
               byte[] bytes = dialog.sessionState.toBytes();
               // With bytes, the dialog closes and the bytes go to onStop; without them, the
               // recording is stopped instead.
               if (bytes != null) {
                  dialog.dismiss();
                  dialog.onStop.invoke(bytes);
               } else {
                  dialog.stopRecording();
               }
            }
            return unit;
         case 3:
            dialog.updateDisplay();
            return unit;
         default:
            dialog.dismiss();
            return unit;
      }
   }
}
