package com.zalteno.fbbirthdayfetcher.ui

import android.text.TextUtils
import android.widget.TextView

/**
 * Posted to the profile's name view once it is laid out: shows the birthday's name fading in, and
 * scrolls it (marquee) when it is wider than the view.
 */
class NameAnimationRunnable(
    private val textView: TextView,
    private val activity: ProfileActivity
) : Runnable {

    override fun run() {
        val name = activity.bDay.name
        textView.text = name
        val width = textView.width - textView.paddingLeft - textView.paddingRight
        if (width > 0 && textView.paint.measureText(name) > width) {
            textView.setSingleLine(true)
            textView.ellipsize = TextUtils.TruncateAt.MARQUEE
            textView.marqueeRepeatLimit = -1
            textView.isSelected = true
        }
        textView.alpha = 0f
        textView.animate().alpha(1f).setDuration(300).start()
    }
}
