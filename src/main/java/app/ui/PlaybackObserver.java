/*
 * Runs one of two actions on an AudioPlayerView. Kind 0 plays or pauses the row's clip through its
 * playback, and any other kind redraws the row from the player's state.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** For an audio row: kind 0 plays or pauses its clip, kind 1 redraws it from the player's state. */
public final class PlaybackObserver implements Function0 {
    public final AudioPlayerView view;
    public final int kind;

    public PlaybackObserver(AudioPlayerView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Any kind other than 0 falls to updateUi, not only kind 1.
        if (kind == 0) view.playback.play(view.audioUrl);
        else view.updateUi();
        return Unit.INSTANCE;
    }
}
