/*
 * Changes a ScrollView's behavior by mode, casting owner to the matching page inside each
 * overridden method. Mode 0 serves CreatePostPage: it holds back automatic focus scrolling while a
 * scroll is pending, cancels that scroll on touch, and schedules one when the message entry gains
 * focus or the view shrinks. Modes 1 and 2 cap the measured height for GiftDialog and
 * AudioRecordDialog. Any other mode, and each method with no branch for the current mode, behaves
 * as a plain ScrollView. A mode paired with the wrong owner type fails with ClassCastException.
 */
package app.ui;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.zalrinex.nativeapp.MainActivity;

/** @brief
* ScrollView that adapts scrolling, focus handling and measuring to its owner. */
public final class GuardedScrollView extends ScrollView {

    public final int mode;
    public final Object owner;

    public GuardedScrollView(final Object object, final MainActivity context, final int mode) {
        super(context);
        this.mode = mode;
        this.owner = object;
    }

    @Override
    public int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        switch (mode) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(rect, "rect");
                // Returning 0 while scrollPending is set stops the ScrollView from scrolling to a
                // focused child on its own.
                return ((CreatePostPage)owner).scrollPending ? 0 : super.computeScrollDeltaToGetChildRectOnScreen(rect);
            default:
                return super.computeScrollDeltaToGetChildRectOnScreen(rect);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (mode) {
            case 0: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "event");
                // Actions 0 and 2 are ACTION_DOWN and ACTION_MOVE, so a new touch or a drag
                // cancels the page's pending scroll before the ScrollView handles the event.
                if (event.getActionMasked() == 0 || event.getActionMasked() == 2) {
                    ((CreatePostPage)owner).cancelPendingScroll();
                }
                return super.dispatchTouchEvent(event);
            }
            default:
                return super.dispatchTouchEvent(event);
        }
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        switch (mode) {
            case 1: {
                final Context context = ((GiftDialog)owner).context;
                // The cap is t1_2.n of the screen height in dp minus 48, and at least 1. Measuring
                // with AT_MOST (Integer.MIN_VALUE) lets the content be shorter than the cap.
                final int max = Math.max(1, com.google.android.gms.internal.play_billing.t1_2.n(context, context.getResources().getConfiguration().screenHeightDp - 48));
                // A parent spec of mode 0 (UNSPECIFIED) sets no limit, so the cap alone applies;
                // otherwise the smaller of the cap and the parent's size is used.
                super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Math.min(max, (MeasureSpec.getMode(heightMeasureSpec) == 0) ? max : MeasureSpec.getSize(heightMeasureSpec)), Integer.MIN_VALUE));
                break;
            }
            case 2: {
                final AudioRecordDialog audioRecordDialog = (AudioRecordDialog)owner;
                final Context context2 = audioRecordDialog.activity;
                // Unlike mode 1, the screen height and the 48 go through t1_2.n separately and are
                // then subtracted, and the floor of 1 is applied after the parent limit.
                final int n3 = com.google.android.gms.internal.play_billing.t1_2.n(context2, context2.getResources().getConfiguration().screenHeightDp) - com.google.android.gms.internal.play_billing.t1_2.n(audioRecordDialog.activity, 48);
                final int min = Math.min(n3, (MeasureSpec.getMode(heightMeasureSpec) == 0) ? n3 : MeasureSpec.getSize(heightMeasureSpec));
                super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Math.max(1, min), Integer.MIN_VALUE));
                break;
            }
            default:
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                break;
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        switch (mode) {
            case 0: {
                final CreatePostPage createPostPage = (CreatePostPage) owner;
                final View messageEntry = createPostPage.messageEntry;
                // A drop in height while the message entry holds focus, such as from 1800 to 1100,
                // schedules a scroll. The oldh > 0 test skips the first layout, where oldh is 0.
                if (messageEntry != null && messageEntry.hasFocus() && oldh > 0 && h < oldh) {
                    CreatePostPage.schedulePostScroll(createPostPage);
                }
                super.onSizeChanged(w, h, oldw, oldh);
                return;
            }
            default:
                super.onSizeChanged(w, h, oldw, oldh);
                return;
        }
    }

    @Override
    public void requestChildFocus(final View view, final View view2) {
        switch (mode) {
            case 0: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "child");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view2, "focused");
                final CreatePostPage createPostPage = (CreatePostPage)owner;
                final SafeEditText messageEntry = createPostPage.messageEntry;
                // The comparison is by identity, so the scroll is scheduled only when the focused
                // view is the message entry itself.
                if (messageEntry != null && view2 == messageEntry) {
                    CreatePostPage.schedulePostScroll(createPostPage);
                }
                // The super call still runs, but its scroll delta stays at 0 through
                // computeScrollDeltaToGetChildRectOnScreen while scrollPending is set.
                super.requestChildFocus(view, view2);
                break;
            }
            default:
                super.requestChildFocus(view, view2);
                break;
        }
    }
}
