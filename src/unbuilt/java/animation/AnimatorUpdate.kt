/*
 * Applies each frame of a ValueAnimator to a view, reading a Float alpha for kind 0 and an Int
 * height otherwise; the value's type must match the kind or the cast fails.
 */
package animation

import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener
import android.view.View
import android.view.ViewGroup

// kind 0 fades the target's view, any other kind animates a view's height
class AnimatorUpdate(val kind: Int, val target: Any) : AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                val v = target as FadeTarget
                v.view.alpha = animation.animatedValue as Float
            }
            else -> {
                val v = target as View
                val height = animation.animatedValue as Int
                val layoutParams: ViewGroup.LayoutParams = v.layoutParams
                layoutParams.height = height
                // Changing layoutParams.height does not remeasure the view by itself, so a layout
                // pass is requested on every frame.
                v.requestLayout()
            }
        }
    }
}
