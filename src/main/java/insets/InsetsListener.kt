/*
 * On API 30 and later the listener pads by the combined typed insets and returns CONSUMED; before
 * that it pads by the system-window insets and consumes them. Each pass replaces all four
 * paddings, so padding set on the view elsewhere is overwritten.
 */
package insets

import android.os.Build
import android.view.View
import android.view.WindowInsets

/**
 * Pads a window's content by the system bars, the display cutout and the keyboard, so an
 * edge-to-edge window keeps its content clear of them. The insets are consumed.
 */
class InsetsListener : View.OnApplyWindowInsetsListener {
    @Suppress("DEPRECATION")
    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
        if (Build.VERSION.SDK_INT >= 30) {
            // OR-ing the type masks gives, for each side, the largest of the three insets, so a
            // visible keyboard sets the bottom padding.
            val bars = insets.getInsets(WindowInsets.Type.systemBars() or WindowInsets.Type.displayCutout() or WindowInsets.Type.ime())
            view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
            return WindowInsets.CONSUMED
        }
        view.setPadding(insets.systemWindowInsetLeft, insets.systemWindowInsetTop, insets.systemWindowInsetRight, insets.systemWindowInsetBottom)
        return insets.consumeSystemWindowInsets()
    }
}
