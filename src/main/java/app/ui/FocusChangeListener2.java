/*
 * Reacts to focus changes in one of two ways, chosen by kind. Kind 0 runs a Function0 held in an
 * ObjectRef on every change, whether focus is gained or lost. Any other kind calls
 * cancelPendingScroll on a CreatePostPage, and only when focus is lost.
 */
package app.ui;

import android.view.View;

public final class FocusChangeListener2 implements View.OnFocusChangeListener
{
    public final int kind;
    public final Object target;

    public FocusChangeListener2(final int kind, final Object target)
    {
        this.kind = kind;
        this.target = target;
    }
    @Override
    public final void onFocusChange(final View view, final boolean b) {
        switch (this.kind)
        {
            default:
                final CreatePostPage page = (CreatePostPage)target;
                if (!b) {
                    page.cancelPendingScroll();
                    break;
                }
                break;
            // element is read at call time, so whichever function is in the ref when focus changes
            // is the one that runs.
            case 0:
                ((kotlin.jvm.functions.Function0)((kotlin.jvm.internal.Ref.ObjectRef)target).element).invoke();
                break;
        }

    }
}
