/*
 * Runs one of two deferred actions on an AudioPlayerView, picked by kind: 0 starts playback of the
 * view's audioUrl, and any other value refreshes the view through updateUi.
 */
package app.ui;

public final class DeferredAction2 implements f7.a_2 {
    public final int kind;
    public final AudioPlayerView view;

    public DeferredAction2(AudioPlayerView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    AudioPlayerView view = this.view;
                    view.playback.play(view.audioUrl);
                    break;
                }
            default:
                this.view.updateUi();
                break;
        }
        return s6.i_2.a;
    }
}
