/*
 * Runs a dialog for recording and playing back a voice message, with a send button. The
 * constructor builds a scrolling card holding a title with a retry button, a timer, level bars, a
 * mic button stacked over a pulse ring and spinner, a status line, and cancel and send buttons.
 * Button clicks go to RecordingActions, told apart by an index. sessionState starts EMPTY;
 * stopRecording moves RECORDING to FINALIZING and hands the recorder to a single-thread executor.
 * updateDisplay acts only once the state is READY with a file, and setActionButton restyles the
 * mic button, skipping repeats.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.RippleDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.internal.play_billing.t1_2;
import com.zalrinex.R;
import com.zalrinex.nativeapp.MainActivity;

import app.ads.DispatchRunnable;
import app.ads.LabelFormatter;
import app.audio.AudioTicker;
import app.audio.RecordingSession;
import views.ViewFactory;

import java.io.File;
import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AudioRecordDialog extends Dialog {

    public final MainActivity activity;
    public final DialogAction onCancel;
    public final ChatReplyHandler onStop;
    public final ActionFunction listener;

    public final TextView statusText;
    public final TextView timeText;
    public final GradientBarsView levelView;
    public final RingProgressView pulseView;
    public final ImageButton retryButton;
    public final ImageButton micButton;
    public final ProgressBar progressBar;
    public final Button sendButton;
    public final int accentColor;
    public final int dividerColor;
    public final AudioPlayer audioPlayer;
    public final ExecutorService executor;

    // Holds the current RecordingState
    public final RecordingSession sessionState;
    /**
     * stopRecording nulls this after keeping the instance in a local for the background job.
     */
    public VoiceRecorder recorder;
    public VoiceWaveform waveform;
    public long durationMs;
    public File audioFile;
    /**
     * When true the timer shows time left instead of the total length.
     */
    public boolean showRemaining;
    public boolean nightMode;
    /**
     * Last appearance applied by setActionButton; it is null until the constructor's first call.
     */
    public ControlAppearance currentState;

    public final RecordingActions actions;

    public final UiTask deferredRunnable;

    /**
     * Removed from the activity handler in stopRecording so it cannot run after a manual stop.
     */
    public final AudioTicker autoStopRunnable;

    public AudioRecordDialog(
        final MainActivity activity,
        final ActionFunction listener,
        final ChatReplyHandler onStop,
        final DialogAction onCancel
    ) {
        // The theme comes from the stored nightMode preference and is computed inline, because
        // super must be called first.
        super(activity, activity.getPrefs().getString("nightMode").equals("1")
            ? android.R.style.Theme_Material_Dialog_Alert
            : android.R.style.Theme_Material_Light_Dialog_Alert);
        this.activity = activity;
        this.listener = listener;
        this.onStop = onStop;
        this.onCancel = onCancel;
        final boolean isNight = com.google.android.gms.internal.auth.b_2.m(activity, "nightMode", "1");
        this.accentColor = isNight ? 0xFFBBBBBB : 0xFF71818D;
        this.dividerColor = 0xFFED5574;
        final RecordingSession state = new RecordingSession();
        state.state = RecordingState.EMPTY;
        this.sessionState = state;
        this.audioPlayer = new AudioPlayer(activity);
        // One worker thread, so submitted jobs run one at a time in submission order.
        this.executor = Executors.newSingleThreadExecutor(new VoiceThreadFactory());
        this.waveform = new VoiceWaveform();

        this.timeText = t1_2.S(activity, "0:45", 40f, 0, 8);
        this.timeText.setGravity(Gravity.CENTER);
        this.timeText.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        // Tabular digits keep the timer's width steady as the numbers change.
        this.timeText.setFontFeatureSettings("tnum");

        this.statusText = t1_2.S(activity, activity.localize("tap_to_record"), 13f, this.accentColor, 4);
        this.statusText.setGravity(Gravity.CENTER);
        // A polite live region lets accessibility services announce status changes without
        // interrupting.
        this.statusText.setAccessibilityLiveRegion(View.ACCESSIBILITY_LIVE_REGION_POLITE);
        this.levelView = new GradientBarsView(activity, isNight);
        final RingProgressView pulse = new RingProgressView(activity);
        pulse.setVisibility(View.INVISIBLE);
        this.pulseView = pulse;
        // RecordingActions indexes pick the handler: 0 for this mic button, 1 retry, 2 send and 4
        // cancel, with 3 kept in actions.
        this.micButton = t1_2.s(
            0xFFFFFFFF, activity,
            new RecordingActions(this, 0), "mic",
            "record_audio"
        );
        t1_2.C(this.micButton, 18);
        final ProgressBar spinner = new ProgressBar(activity, null, android.R.attr.progressBarStyleSmall);
        spinner.setIndeterminateTintList(ColorStateList.valueOf(0xFF0E9DF0));
        // Stays hidden until setActionButton marks the button busy.
        spinner.setVisibility(View.GONE);
        spinner.setContentDescription(activity.localize("loading"));
        this.progressBar = spinner;
        final ImageButton retry = t1_2.s(
            this.accentColor, activity,
            new RecordingActions(this, 1), "refresh",
            "record_again"
        );
        // INVISIBLE rather than GONE keeps the retry button's 48 by 48 slot in the header.
        retry.setVisibility(View.INVISIBLE);
        t1_2.C(retry, 13);
        this.retryButton = retry;
        final Button send = ViewFactory.createButton(0, 6, activity, new RecordingActions(this, 2), "send");
        send.setBackground(new RippleDrawable(
            ColorStateList.valueOf(0x33FFFFFF),
            t1_2.H(
                0xFFFFFFFF,
                t1_2.n(activity, 14)
            ),
            null
        ));
        final int disabledSend = isNight ? 0xFF424242 : 0xFFE4ECF1;
        // In each ColorStateList the first matching state set wins. The -state_enabled entry
        // covers the disabled button and the empty set catches everything else, so it must stay
        // last. Disabled, the button shows disabledSend with accent text; enabled, it shows blue
        // with white text.
        send.setBackgroundTintList(new ColorStateList(
            new int[][]{
                new int[]{-android.R.attr.state_enabled},
                new int[]{},
            },
            new int[]{disabledSend, 0xFF0E9DF0}
        ));
        send.setTextColor(new ColorStateList(
            new int[][]{
                new int[]{-android.R.attr.state_enabled},
                new int[]{},
            },
            new int[]{this.accentColor, 0xFFFFFFFF}
        ));
        send.setEnabled(false);
        this.sendButton = send;
        this.actions = new RecordingActions(this, 3);
        this.deferredRunnable = new UiTask(15, this);
        this.autoStopRunnable = new AudioTicker(26, this);

        // This must come before setContentView below, because Android rejects window features
        // requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        final ViewGroup content = t1_2.j(activity);
        t1_2.C(content, 20);

        final ViewGroup header = t1_2.I(activity);
        final TextView title = t1_2.S(activity, activity.localize("audio_message"), 18f, 0, 8);
        // Zero width with weight 1 lets the title take all the header space left beside the retry
        // button.
        header.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        t1_2.d(header, retry, 48, 48);
        t1_2.d(content, header, -3, -3);
        t1_2.d(content, this.timeText, -3, -3);
        t1_2.d(content, this.levelView, ViewGroup.LayoutParams.MATCH_PARENT, 80);

        final FrameLayout player = new FrameLayout(activity);
        // Children added later draw on top: the pulse ring at 86 behind, the mic button at 66 over
        // it, then the spinner at 28.
        ViewFactory.addChild(player, pulse, 86, 86, 0, 0, 0, 0, Gravity.CENTER, 120);
        ViewFactory.addChild(player, micButton, 66, 66, 0, 0, 0, 0, Gravity.CENTER, 120);
        ViewFactory.addChild(player, this.progressBar, 28, 28, 0, 0, 0, 0, Gravity.CENTER, 120);
        t1_2.d(content, player, ViewGroup.LayoutParams.MATCH_PARENT, 86);

        final LinearLayout.LayoutParams statusParams = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        );
        statusParams.topMargin = t1_2.n(activity, 6);
        content.addView(this.statusText, statusParams);
        t1_2.d(content, new View(activity), 1, 18);

        final ViewGroup row = t1_2.I(activity);
        final int textBg = isNight ? 0x22FFFFFF : 0x2271818D;
        final int ink = isNight ? 0xFF333333 : 0xFFF0F4F6;
        final View cancel = ViewFactory.createFlatButton(0, this.accentColor, activity, new RecordingActions(this, 4), "cancel");
        cancel.setBackground(new RippleDrawable(
            ColorStateList.valueOf(textBg),
            t1_2.H(ink, t1_2.n(activity, 14)),
            null
        ));
        final LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
            0,
            t1_2.n(activity, 48),
            1f
        );
        // Cancel and send split the row equally by weight, with a margin after cancel.
        cancelParams.setMarginEnd(t1_2.n(activity, 12));
        row.addView(cancel, cancelParams);
        row.addView(this.sendButton, new LinearLayout.LayoutParams(
            0,
            t1_2.n(activity, 48),
            1f
        ));
        t1_2.d(content, row, -3, -3);

        final GuardedScrollView scroll = new GuardedScrollView(this, activity, 2);
        scroll.setVerticalScrollBarEnabled(false);
        // clipToOutline clips the content to this background's outline.
        scroll.setBackground(t1_2.H(isNight ? 0xFF292929 : activity.getContentColor(), t1_2.n(activity, 24)));
        scroll.setClipToOutline(true);
        scroll.addView(content);
        setContentView(scroll);
        setCanceledOnTouchOutside(true);
        setOnShowListener(new RecordDialogShowListener(this));
        setOnDismissListener(new DismissListener(1, this));
        // Because currentState is still null, this first call always applies the idle mic look.
        setActionButton(R.drawable.ic_mic, 0xFF0E9DF0, "record_audio", false);
    }

    /**
     * Builds a ControlAppearance and returns early when ControlAppearance.equals matches the
     * current one; otherwise it sets the icon, localized description and a ripple background. Busy
     * hides and disables the mic button and shows the spinner. Not busy shows the button and sets
     * the spinner to GONE.
     */
    public final void setActionButton(int icon, int background, String description, boolean busy) {
        ControlAppearance next = new ControlAppearance(icon, background, description, busy);
        if (Objects.equals(currentState, next)) return;
        currentState = next;
        micButton.setImageResource(icon);
        micButton.setContentDescription(activity.localize(description));
        micButton.setBackground(new RippleDrawable(
            ColorStateList.valueOf(0x33FFFFFF),
            t1_2.H(background, t1_2.n(activity, 33)),
            null
        ));
        micButton.setVisibility(busy ? View.INVISIBLE : View.VISIBLE);
        micButton.setEnabled(!busy);
        progressBar.setVisibility(busy ? View.VISIBLE : View.GONE);
    }

    /**
     * Gives minutes, then seconds zero-padded to two digits, with Locale.ROOT keeping ASCII
     * digits. For 125000 ms this is 2 and 125 % 60 = 5, so "2:05".
     */
    public static String formatDuration(int ms) {
        return String.format(Locale.ROOT, "%d:%02d",
            Arrays.copyOf(new Object[]{Integer.valueOf(ms / 60000), Integer.valueOf((ms / 1000) % 60)}, 2));
    }

    public final void updateDisplay() {
        RecordingState state = (RecordingState) sessionState.state;
        // Nothing happens until a recording is READY and audioFile is set.
        if (state != RecordingState.READY || audioFile == null) return;

        String filePath = audioFile.getAbsolutePath();
        AudioClipState trackState = audioPlayer.getTrackState(filePath);
        Integer preparedDuration = trackState.duration > 0 ? Integer.valueOf(trackState.duration) : null;
        // A positive duration from the player wins; otherwise the waveform's duration is used.
        int fallbackDuration = preparedDuration != null ? preparedDuration.intValue() : waveform.durationMs;
        // With showRemaining, a total of 30000 and a position of 12000 give 18000, shown as 0:18.
        String time = formatDuration(showRemaining ? fallbackDuration - trackState.position : fallbackDuration);
        if (!timeText.getText().toString().equals(time)) timeText.setText(time);
        timeText.setContentDescription(null);

        String message;
        if (trackState.failed) {
            message = activity.localize("Audio currently unavailable");
        } else if (trackState.loading) {
            message = activity.localize("loading");
        } else if (trackState.playing) {
            message = LabelFormatter.concat(activity.localize("playing"), " · ", formatDuration(fallbackDuration));
        } else {
            message = activity.localize("ready_to_send");
        }
        if (!statusText.getText().toString().equals(message)) statusText.setText(message);
        statusText.setTextColor(accentColor);
        boolean playing = trackState.playing;
        // Shows the pause icon while playing and play otherwise; the button is busy while loading,
        // so the spinner replaces it.
        setActionButton(
            playing ? android.R.drawable.ic_media_pause : R.drawable.ic_play,
            0xFF0E9DF0,
            playing ? "pause" : "play_audio",
            trackState.loading
        );
        // Zero duration gives 0 instead of dividing by zero; 12000 of 30000 gives 0.4, which is
        // then clamped to 0..1.
        float progress = fallbackDuration > 0 ? (float) trackState.position / fallbackDuration : 0f;
        boolean animate = trackState.playing;
        GradientBarsView bars = this.levelView;
        float clamped = kotlin.ranges.RangesKt.coerceIn(progress, 0f, 1f);
        ValueAnimator running = bars.levelAnimator;
        // Any running animation is cancelled so the old one stops before a new value is set.
        if (running != null) running.cancel();
        // While playing, forward progress is animated instead of jumping
        if (animate) {
            float shown = bars.progress;
            // Only a forward move while playing animates, over 220 ms, linearly from the shown
            // value. Backward moves and paused states jump straight to the new value below.
            if (clamped > shown) {
                ValueAnimator animator = ValueAnimator.ofFloat(shown, clamped);
                animator.setDuration(220L);
                animator.setInterpolator(new LinearInterpolator());
                animator.addUpdateListener(new ProgressAnimationListener(bars, 1));
                animator.start();
                bars.levelAnimator = animator;
                return;
            }
        }
        bars.progress = clamped;
        bars.invalidate();
    }

    public final void stopRecording() {
        VoiceRecorder current = recorder;
        // Returns unless a recorder exists and the state is RECORDING, so a second call while
        // FINALIZING does nothing.
        if (current == null || (RecordingState) sessionState.state != RecordingState.RECORDING) return;
        sessionState.state = RecordingState.FINALIZING;
        // The flag is cleared on the instance, which the local keeps for the background job after
        // the field is nulled.
        current.recording = false;
        recorder = null;
        activity.handler.removeCallbacks(autoStopRunnable);
        Window window = getWindow();
        // Keep-screen-on is dropped once recording ends; the window may be null, hence the check.
        if (window != null) window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        pulseView.setVisibility(View.INVISIBLE);
        setActionButton(R.drawable.ic_stop, 0xFF0E9DF0, "stop", true);
        statusText.setText(activity.localize("loading"));
        statusText.setTextColor(accentColor);
        // DispatchRunnable kind 22 receives the stopped recorder and runs on the single worker
        // thread.
        executor.execute(new DispatchRunnable(this, 22, current));
    }

}
