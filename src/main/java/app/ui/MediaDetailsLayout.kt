/*
 * Lays out a media column and a details column, either side by side or stacked, choosing again on
 * every measure pass from the width in dp and the font scale. It rewrites both children's layout
 * params before the LinearLayout measures them.
 */
package app.ui

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import com.google.android.gms.internal.play_billing.t1_2

class MediaDetailsLayout(
    context: Context,
    val media: LinearLayout,
    val details: LinearLayout
) : LinearLayout(context) {
    init {
        gravity = Gravity.TOP
        addView(media)
        addView(details)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val dp = (width / resources.displayMetrics.density).toInt()
        // Example: 800 dp at font scale 1.0 goes side by side, while the same width at 1.5, or 791
        // dp, stacks.
        val sideBySide = dp >= 792 && resources.configuration.fontScale <= 1.3f
        orientation = if (sideBySide) HORIZONTAL else VERTICAL
        (media.layoutParams as LayoutParams).apply {
            // Example: at 1000 dp, (1000 − 24) × 0.42 gives 409, which goes to coerceIn along with
            // 300 and 420.
            this.width = if (sideBySide) t1_2.n(
                context,
                ((dp - 24) * 0.42f).toInt().coerceIn(300, 420)
            ) else -1
            height = -2
            this.weight = 0f
        }
        (details.layoutParams as LayoutParams).apply {
            // Side by side, width 0 with weight 1 gives details all the space left after media;
            // stacked, -1 (MATCH_PARENT) fills the width.
            this.width = if (sideBySide) 0 else -1
            height = -2
            this.weight = if (sideBySide) 1f else 0f
            marginStart = if (sideBySide) (t1_2.n(context, 24)) else 0
            topMargin = if (sideBySide) 0 else (t1_2.n(context, 20))
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
