/*
 * Moves a view to each animated y value and reports progress to the owner's listener as a
 * percentage of a quarter of distance.
 */
package app.date

import android.animation.ValueAnimator
import android.view.View

class SlideAnimationListener(
        private val view: View,
        private val owner: SlideAnimationOwner,
        private val distance: Int
    ) : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animator: ValueAnimator) {
            val y = animator.animatedValue as Float
            view.y = y

            // Progress update
            val height = distance / 4
            val pos = y.toInt()
            // For example, with distance 400 and y 50: height is 100, so 50*100/100 gives 50.
            val progress = (pos * 100) / height

            owner.progressListener.onProgress(progress)
        }
    }
