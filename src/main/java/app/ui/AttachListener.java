package app.ui;

import android.view.View;

import runtime.Intrinsics;
import viewcompat.UnhandledKeyTags;
import viewcompat.ViewBinder;

/**
 * One-shot: on first attach it removes itself and then binds the view. Detach does nothing.
 */
public final class AttachListener implements View.OnAttachStateChangeListener {
    @Override
    public final void onViewAttachedToWindow(View view) {
        Intrinsics.checkParam(view, "view");
        view.removeOnAttachStateChangeListener(this);
        int tag = UnhandledKeyTags.tag;
        ViewBinder.bind(view);
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        Intrinsics.checkParam(view, "view");
    }
}
