/*
 * One MediaPlayer exists at a time, and currentUrl and prepared describe it, while an
 * AudioClipState per URL outlives any player. play prepares a player asynchronously and onPrepared
 * starts it. release is the only place that frees the player and gives up audio focus, and pause,
 * stop and fail all build on it. A prepare timeout is posted on the activity's handler and removed
 * once the clip is prepared or released.
 */
package app.ui;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.SystemClock;

import com.zalrinex.nativeapp.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;

import kotlin.jvm.functions.Function0;

/**
 * Plays voice messages, one at a time, from a URL or a file path, and keeps a state per clip
 * (position, duration, loading, playing, failed) that the audio views and the recorder dialog
 * draw from. Every change is announced to the registered callbacks.
 */
public final class AudioPlayer {
    /** A clip that has not prepared after this long counts as failed. */
    static final long PREPARE_TIMEOUT_MS = 15000L;

    public final MainActivity activity;
    public MediaPlayer mediaPlayer;
    public String currentUrl;
    public boolean prepared;
    /**
     * The callback set holds each callback once, and they are called in the order they were
     * registered.
     */
    public final LinkedHashSet<Function0> callbacks = new LinkedHashSet<>();
    /**
     * States are kept per URL and never removed here, so a clip's position survives a change of
     * player.
     */
    public final HashMap<String, AudioClipState> trackStates = new HashMap<>();
    public final AudioFocusListener focusListener = new AudioFocusListener(this);
    /**
     * The same UiTask instance is posted as the timeout, so removeCallbacks can cancel exactly
     * this one.
     */
    public final UiTask prepareTimeout = new UiTask(10, this);

    public AudioPlayer(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * A state is created on the first request, so callers never receive null.
     */
    public final AudioClipState getTrackState(String url) {
        AudioClipState state = trackStates.get(url);
        if (state == null) {
            state = new AudioClipState();
            trackStates.put(url, state);
        }
        return state;
    }

    /**
     * Plays url: the current clip pauses or resumes; another clip replaces it and starts from
     * the position kept for it.
     */
    public final void play(String url) {
        AudioClipState state = getTrackState(url);
        MediaPlayer player = mediaPlayer;
        // With the same URL and a live player, a tap toggles between play and pause; while the
        // clip is still preparing, the tap is ignored.
        if (player != null && url.equals(currentUrl)) {
            if (!prepared) return;
            if (state.playing) {
                pause();
            } else {
                // A clip that has played to its end starts over; for example, position 30000 with
                // duration 30000 resets to 0.
                if (state.duration > 0 && state.position >= state.duration) state.position = 0;
                start(player, state);
            }
            return;
        }
        // The previous player is freed with its position kept, so switching back to that clip
        // resumes where it left off.
        release(true);
        player = new MediaPlayer();
        mediaPlayer = player;
        currentUrl = url;
        prepared = false;
        // A new attempt clears any earlier failure and shows loading until the clip is prepared or
        // fails.
        state.failed = false;
        state.loading = true;
        if (state.duration > 0 && state.position >= state.duration) state.position = 0;
        player.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build());
        player.setOnCompletionListener(new PlaybackCompletionListener(this, player, state));
        player.setOnErrorListener(new PlayerErrorListener(this, player));
        player.setOnInfoListener(new MediaInfoListener(this, player, state));
        // preparing captures this exact player, so onPrepared can tell whether it has been
        // replaced in the meantime.
        MediaPlayer preparing = player;
        player.setOnPreparedListener(mp -> onPrepared(preparing, state));
        try {
            player.setDataSource(network.ApiClient.resolve(url));
            player.prepareAsync();
        } catch (Exception e) {
            fail();
            return;
        }
        // If the clip has not prepared within 15 s, the posted timeout runs.
        activity.handler.postDelayed(prepareTimeout, PREPARE_TIMEOUT_MS);
        // Focus is requested as transient, for the length of one clip.
        audioManager().requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        notifyCallbacks();
    }

    private void onPrepared(MediaPlayer player, AudioClipState state) {
        // A late prepare from a player that was already replaced or released is ignored.
        if (player != mediaPlayer) return;
        activity.handler.removeCallbacks(prepareTimeout);
        prepared = true;
        state.loading = false;
        // getDuration can be negative when the length is unknown, so it is clamped to 0.
        state.duration = Math.max(0, player.getDuration());
        start(player, state);
    }

    /** Plays the clip from its kept position. */
    private void start(MediaPlayer player, AudioClipState state) {
        // The player seeks before it starts, so a kept position resumes and a position of 0 starts
        // from the top.
        player.seekTo(state.position);
        player.start();
        state.playing = true;
        state.updatedAt = SystemClock.uptimeMillis();
        notifyCallbacks();
    }

    /** Pauses the current clip, keeping its position. */
    public final void pause() {
        MediaPlayer player = mediaPlayer;
        // Without a player there is nothing to pause, and no callbacks are notified.
        if (player == null || currentUrl == null) return;
        AudioClipState state = getTrackState(currentUrl);
        // The position is read only from a prepared player; pausing while the clip is still
        // loading just clears playing.
        if (prepared && state.playing) {
            player.pause();
            state.position = player.getCurrentPosition();
        }
        state.playing = false;
        state.updatedAt = SystemClock.uptimeMillis();
        notifyCallbacks();
    }

    /** Stops the current clip and frees the player; the clip starts from the top next time. */
    public final void stop() {
        // The position is reset before release(false), which does not save it, so the next play
        // starts at 0.
        if (currentUrl != null) getTrackState(currentUrl).position = 0;
        release(false);
        notifyCallbacks();
    }

    /** Frees the player; keepPosition stores where the current clip was. */
    public final void release(boolean keepPosition) {
        // The timeout is cancelled first, so it cannot fire for a player that has been freed.
        activity.handler.removeCallbacks(prepareTimeout);
        MediaPlayer player = mediaPlayer;
        if (currentUrl != null) {
            AudioClipState state = getTrackState(currentUrl);
            if (keepPosition && player != null && prepared) {
                // getCurrentPosition can throw on a player in an error state; the old kept
                // position then stays.
                try {
                    state.position = player.getCurrentPosition();
                } catch (IllegalStateException ignored) {
                }
            }
            state.playing = false;
            state.loading = false;
        }
        // These fields are cleared even when there was no player, returning the object to its idle
        // state.
        mediaPlayer = null;
        currentUrl = null;
        prepared = false;
        if (player != null) {
            player.release();
            // Focus is given up together with the player that was using it.
            audioManager().abandonAudioFocus(focusListener);
        }
    }

    /** The current clip could not be played: marked failed, player freed. */
    public final void fail() {
        // The failed flag stays on the clip's state until the next play clears it.
        if (currentUrl != null) getTrackState(currentUrl).failed = true;
        release(false);
        notifyCallbacks();
    }

    /** Drops the current player after an error, keeping the clip's position. */
    public final void resetPlayer() {
        release(true);
    }

    public final void notifyCallbacks() {
        // The loop runs over a copy, so a callback may add or remove callbacks while being
        // notified.
        for (Function0 callback : new ArrayList<>(callbacks)) callback.invoke();
    }

    private AudioManager audioManager() {
        return (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
    }
}
