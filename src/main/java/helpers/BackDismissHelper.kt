/*
 * Constructing it is enough to install it as the view's touch listener. Each gesture then runs
 * down, move, up. Down records the start, and moves past the touch slop become a drag that shifts
 * the view. The release either dismisses or animates back, and undragged taps are passed on as
 * clicks.
 */
package helpers

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

/**
 * Swipe down to dismiss: [view] follows a downward drag; released past a third of its height it
 * calls [onDismiss], otherwise it slides back.
 */
@SuppressLint("ClickableViewAccessibility")
class BackDismissHelper(private val view: View, private val onDismiss: () -> Unit) :
    View.OnTouchListener {

    private val touchSlop = ViewConfiguration.get(view.context).scaledTouchSlop
    private var startY = 0f
    private var dragging = false

    init {
        view.setOnTouchListener(this)
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // rawY is in screen coordinates, so it does not shift as translationY moves the
                // view under the finger.
                startY = event.rawY
                dragging = false
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val dy = event.rawY - startY
                if (!dragging && dy > touchSlop) dragging = true
                if (dragging) v.translationY = dy.coerceAtLeast(0f)
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // With height 900 the threshold is 300: released at 310 it dismisses, at 290 it
                // slides back; a cancel never dismisses.
                if (dragging && event.actionMasked == MotionEvent.ACTION_UP
                    && v.translationY > v.height / 3f
                ) {
                    onDismiss()
                } else {
                    v.animate().translationY(0f).setDuration(200).start()
                    if (!dragging && event.actionMasked == MotionEvent.ACTION_UP) v.performClick()
                }
                dragging = false
                return true
            }
        }
        return false
    }
}
