/*
 * Renders an inline player for one audio URL: a round play button with a loading spinner over it,
 * a message line, a seek bar, and elapsed and total times. The constructor builds and lays out
 * every widget and then calls updateUi. updateUi reads the clip's state from the shared
 * AudioPlayer and redraws from it. While the clip plays and the view is attached, updateUi posts
 * an AudioTicker on the next animation frame. A PlaybackObserver is added to the player's
 * callbacks on attach and removed on detach. The seeking flag, while true, leaves progress and
 * times untouched.
 */
package app.ui;

import android.content.res.ColorStateList;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import app.audio.AudioTicker;

import views.ViewFactory;
import com.google.android.gms.internal.auth.b_2;
import com.google.android.gms.internal.play_billing.t1_2;
import com.zalrinex.R;
import com.zalrinex.nativeapp.MainActivity;

import java.util.Arrays;
import java.util.Locale;

public final class AudioPlayerView extends LinearLayout {
    public final MainActivity activity;
    public final AudioPlayer playback;
    public final String audioUrl;
    public final boolean nightMode;
    public final int buttonColor;
    public final int trackColor;
    public final int accentColor;
    public final ImageButton playButton;
    public final ProgressBar loadingBar;
    public final TextView messageView;
    public final TextView elapsedView;
    public final TextView durationView;
    public final SeekBar seekBar;
    public boolean seeking;
    public final AudioTicker progressUpdater;
    public final PlaybackObserver playbackObserver;

    public AudioPlayerView(MainActivity a, AudioPlayer playback, String audioUrl, boolean light) {
        super(a);
        /*
        g7.i_2.e(a, "a");
        */
        /*
        g7.i_2.e(playback, "playback");
        */
        this.activity = a;
        this.playback = playback;
        this.audioUrl = audioUrl;
        this.nightMode = b_2.m(a, "nightMode", "1");
        // Elapsed-time color: one value when either light or nightMode is set, another otherwise.
        // n below picks the message and duration color from all three cases.
        int i = (light || this.nightMode) ? -1 : -14079703;
        int n = light ? -1509889 : this.nightMode ? -4473925 : -11375747;
        this.accentColor = light ? -1 : -15819280;
        this.trackColor = light ? 1728053247 : this.nightMode ? -10066330 : -3614236;
        this.buttonColor = light ? -1 : -15819280;
        int iconColor = light ? -16222524 : -1;
        // PlaybackObserver of kind 0 is handed to the button builder here. The kind 1 instance
        // below is the one registered with the player.
        ImageButton button = t1_2.s(iconColor, a, new PlaybackObserver(this, 0), "play", "play_audio");
        t1_2.C(button, 17);
        ColorStateList valueOf = ColorStateList.valueOf(light ? 570980036 : 872415231);
        GradientDrawable H = t1_2.H(-1, t1_2.n(a, 32));
        // The drawable from t1_2.H is the ripple's mask and limits where the ripple shows. The
        // content layer is null, so only the ripple draws on top of the frame's background.
        button.setBackground(new RippleDrawable(valueOf, null, H));
        this.playButton = button;
        ProgressBar bar = new ProgressBar(a, null, android.R.attr.progressBarStyleSmall);
        bar.setIndeterminateTintList(ColorStateList.valueOf(iconColor));
        bar.setContentDescription(a.localize("loading"));
        this.loadingBar = bar;
        TextView message = t1_2.textView(a, a.localize("audio_message"), 14.0f, true, n);
        message.setMaxLines(2);
        message.setEllipsize(TextUtils.TruncateAt.END);
        // A live region lets accessibility services announce message changes, such as the failure
        // text set by updateUi.
        message.setAccessibilityLiveRegion(1);
        this.messageView = message;
        TextView elapsed = t1_2.textView(a, "0:00", 14.0f, true, i);
        // The tnum feature selects tabular digits, so the time keeps its width as digits change.
        elapsed.setFontFeatureSettings("tnum");
        // Direction 3 forces left-to-right, so "m:ss" keeps its order in right-to-left locales.
        elapsed.setTextDirection(3);
        this.elapsedView = elapsed;
        TextView duration = t1_2.S(a, "--:--", 14.0f, n, 4);
        duration.setFontFeatureSettings("tnum");
        duration.setGravity(8388613);
        duration.setTextDirection(3);
        this.durationView = duration;
        SeekBar seekBar = new SeekBar(a);
        GradientDrawable track = t1_2.H(this.trackColor, t1_2.n(a, 3));
        track.setSize(t1_2.n(a, 1), t1_2.n(a, 6));
        GradientDrawable progress = t1_2.H(this.accentColor, t1_2.n(a, 3));
        progress.setSize(t1_2.n(a, 1), t1_2.n(a, 6));
        // Two layers: the track, and a ClipDrawable around the accent shape that the SeekBar clips
        // by level. The ids below tell the progress bar which layer is background and which is
        // progress.
        LayerDrawable layers = new LayerDrawable(new Drawable[]{track, new ClipDrawable(progress, 8388611, 1)});
        layers.setId(0, android.R.id.background);
        layers.setId(1, android.R.id.progress);
        // Both layers get the same height and gravity, so the progress layer lines up exactly over
        // the track.
        for (int i3 = 0; i3 < 2; i3++) {
            layers.setLayerHeight(i3, t1_2.n(this.activity, 6));
            layers.setLayerGravity(i3, 23);
        }
        seekBar.setProgressDrawable(layers);
        GradientDrawable thumb = new GradientDrawable();
        thumb.setShape(1);
        thumb.setColor(this.accentColor);
        thumb.setSize(t1_2.n(this.activity, 22), t1_2.n(this.activity, 22));
        seekBar.setThumb(thumb);
        // The thumb offset and the side padding are both 11, half the thumb's 22, so the thumb
        // stays whole at 0 and at max.
        seekBar.setThumbOffset(t1_2.n(this.activity, 11));
        seekBar.setSplitTrack(false);
        seekBar.setProgressTintList(ColorStateList.valueOf(this.accentColor));
        seekBar.setThumbTintList(ColorStateList.valueOf(this.accentColor));
        seekBar.setProgressBackgroundTintList(ColorStateList.valueOf(this.trackColor));
        seekBar.setPadding(t1_2.n(this.activity, 11), 0, t1_2.n(this.activity, 11), 0);
        seekBar.setContentDescription(this.activity.localize("audio_message"));
        this.seekBar = seekBar;
        // updateUi posts this ticker with postOnAnimation and clears it with removeCallbacks.
        this.progressUpdater = new AudioTicker(25, this);
        this.playbackObserver = new PlaybackObserver(this, 1);
        setOrientation(0);
        setGravity(16);
        setBackground(t1_2.H(light ? -16222524 : this.nightMode ? -14079703 : -1182472, t1_2.n(this.activity, 20)));
        t1_2.C(this, 12);
        setMinimumHeight(t1_2.n(this.activity, 108));
        FrameLayout playFrame = new FrameLayout(this.activity);
        playFrame.setBackground(t1_2.H(this.buttonColor, t1_2.n(this.activity, 32)));
        ViewFactory.addChild(playFrame, this.playButton, 64, 64, 0, 0, 0, 0, 17, 120);
        ViewFactory.addChild(playFrame, this.loadingBar, 30, 30, 0, 0, 0, 0, 17, 120);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(t1_2.n(this.activity, 64), t1_2.n(this.activity, 64));
        layoutParams.setMarginEnd(t1_2.n(this.activity, 12));
        addView(playFrame, layoutParams);
        LinearLayout textColumn = t1_2.j(this.activity);
        t1_2.d(textColumn, this.messageView, -3, -3);
        t1_2.d(textColumn, this.seekBar, -1, 48);
        LinearLayout timesRow = t1_2.I(this.activity);
        timesRow.setBaselineAligned(true);
        timesRow.addView(this.elapsedView, new LinearLayout.LayoutParams(0, -2, 1.0f));
        timesRow.addView(this.durationView, new LinearLayout.LayoutParams(-2, -2));
        t1_2.d(textColumn, timesRow, -3, -3);
        addView(textColumn, new LinearLayout.LayoutParams(0, -2, 1.0f));
        this.seekBar.setOnSeekBarChangeListener(new PlayerSeekListener(this));
        // At this point the view is not yet attached, so this first updateUi only draws the state
        // and never posts the ticker.
        updateUi();
    }

    /**
     * Minutes are not capped at 60. For example, 3,725,000 ms gives 62 minutes and 3725 % 60 = 5
     * seconds, so "62:05". Locale.ROOT keeps ASCII digits on any device locale.
     */
    public static final String formatTime(int ms) {
        Locale locale = Locale.ROOT;
        Object[] objArr = {Integer.valueOf(ms / 60000), Integer.valueOf((ms / 1000) % 60)};
        return String.format(locale, "%d:%02d", Arrays.copyOf(objArr, objArr.length));
    }

    public final void updateUi() {
        AudioClipState state = this.playback.getTrackState(this.audioUrl);
        // While loading, the button is INVISIBLE, so it keeps its size, and the spinner centered
        // in the same frame shows instead. Otherwise the spinner is GONE.
        this.playButton.setVisibility(state.loading ? 4 : 0);
        this.playButton.setEnabled(!state.loading);
        this.loadingBar.setVisibility(state.loading ? 0 : 8);
        this.playButton.setImageResource(state.playing ? android.R.drawable.ic_media_pause : R.drawable.ic_play);
        this.playButton.setContentDescription(this.activity.localize(state.playing ? "pause" : "play_audio"));
        SeekBar seekBar = this.seekBar;
        // Seeking needs a known positive duration. Max is clamped to at least 1, so a zero
        // duration never gives a max of 0.
        seekBar.setEnabled(state.duration > 0 && !state.loading && !state.failed);
        seekBar.setMax(Math.max(1, state.duration));
        AudioTicker updater = this.progressUpdater;
        // Any queued ticker is removed before deciding to post again, so repeated calls leave at
        // most one pending.
        removeCallbacks(updater);
        // while the user drags the seek bar, leave progress and times alone
        if (!this.seeking) {
            // The position comes from the clip state and the current uptime, so each ticker frame
            // reads a fresh value rather than a stored one.
            int position = state.currentPosition(SystemClock.uptimeMillis());
            seekBar.setProgress(position);
            updateTimes(position, state.duration);
            // The ticker is reposted only while attached and actually playing. Once paused, failed
            // or loading, the loop stops until updateUi is called again.
            if (isAttachedToWindow() && state.playing && !state.loading && !state.failed) {
                postOnAnimation(this.progressUpdater);
            }
        }
        String messageText = this.activity.localize(state.failed ? "Audio currently unavailable" : "audio_message");
        // Text is reset only when it differs, so the frequent ticker calls don't rewrite the
        // live-region message each frame.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.messageView.getText().toString(), messageText)) {
            this.messageView.setText(messageText);
        }
    }

    public final void updateTimes(int positionMs, int durationMs) {
        String elapsed = formatTime(positionMs);
        // A zero or negative duration shows the same "--:--" placeholder used at construction.
        String total = durationMs > 0 ? formatTime(durationMs) : "--:--";
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.elapsedView.getText().toString(), elapsed)) {
            this.elapsedView.setText(elapsed);
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.durationView.getText().toString(), total)) {
            this.durationView.setText(total);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The observer is invoked once right after it is added, so the view catches up with
        // changes made while it was detached.
        this.playback.callbacks.add(this.playbackObserver);
        this.playbackObserver.invoke();
    }

    @Override
    public final void onDetachedFromWindow() {
        // The ticker is removed first, so no queued frame callback runs after detach.
        removeCallbacks(this.progressUpdater);
        this.playback.callbacks.remove(this.playbackObserver);
        super.onDetachedFromWindow();
    }
}
