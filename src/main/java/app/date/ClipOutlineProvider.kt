package app.date

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * Outline of a bottom sheet: a rectangle with its top corners rounded (16dp); the bottom edge is
 * pushed below the view so its corners stay square.
 */
class ClipOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        val radius = 16 * view.resources.displayMetrics.density
        // With density 2 and height 400, the radius is 32 and the bottom is 432. The lower corners
        // fall outside the view.
        outline.setRoundRect(0, 0, view.width, (view.height + radius).toInt(), radius)
    }
}
