/*
 * Sizes a frame according to layoutMode. Mode 0 forces an exact height from the width and the
 * shape of the first child's drawable. Any other mode keeps the parent's height spec but sets
 * every child's width and centers it at the top, and only mode 1 turns off clipping.
 */
package app.ui

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import com.google.android.gms.internal.play_billing.t1_2

class ScaledImageFrame(
    context: Context,
    val maxDp: Int,
    @JvmField val layoutMode: Int
) : FrameLayout(context) {
    init {
        if (layoutMode == 1) {
            clipChildren = false
            clipToPadding = false
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (layoutMode == 0) {
            val width = MeasureSpec.getSize(widthMeasureSpec)
            val image = (getChildAt(0) as? ImageView)?.drawable
            val wideScreen = resources.configuration.screenWidthDp >= 600
            val imageWidth = image?.intrinsicWidth ?: 0
            val imageHeight = image?.intrinsicHeight ?: 0
            var height = t1_2.n(context, maxDp)
            // The height follows the image's shape; on wide screens without an image it is 0.8 of the width.
            if (wideScreen || imageWidth > 0 && imageHeight > 0) {
                val ratio = if (imageWidth > 0 && imageHeight > 0) {
                    // Sides within one pixel count as square. Example: a 1000×800 drawable in a
                    // 900 px frame gets 900 / 1.125 = 800 px on a narrow screen and 900 / 1.25 =
                    // 720 px on a wide one; a portrait one gets 1125 px.
                    if (Math.abs(imageWidth - imageHeight) > 1) {
                        if (imageWidth > imageHeight) 1.0 / (if (wideScreen) 1.25 else 1.125) else 1.25
                    } else {
                        1.0
                    }
                } else {
                    0.8
                }
                height = Math.rint(width * ratio).toInt().coerceAtLeast(1)
            }
            super.onMeasure(
                widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
            )
            return
        }
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val dp = (width / resources.displayMetrics.density).toInt()
        // Example: maxDp 500 at 520 dp gives side 472; below 600 dp the children instead take the
        // full pixel width.
        val side = maxDp.coerceAtMost(dp - 48)
        for (child in 0 until childCount) {
            (getChildAt(child).layoutParams as FrameLayout.LayoutParams).apply {
                this.width = if (dp >= 600) (t1_2.n(context, side)) else width
                gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
