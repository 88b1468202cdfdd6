package com.zalteno.fbbirthdayfetcher.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.loadingdialog.ScrollerTouchListener
import com.zalteno.fbbirthdayfetcher.databinding.ViewScrollerBinding
import kotlin.jvm.internal.Ref

/**
 * Fast scroller beside the home list: a thumb that slides in on fast scrolls (see
 * ScrollerScrollListener) and, held and dragged, scrolls [recyclerView] while a bubble names the
 * month at the top; a short tap goes back to the top.
 */
class Scroller @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    @JvmField
    val binding: ViewScrollerBinding = ViewScrollerBinding.inflate(LayoutInflater.from(context), this, true)

    @JvmField
    var recyclerView: RecyclerView? = null

    init {
        // One offset holder is shared by the touch listener and the runnable, so a drag feeds the
        // running scroll loop.
        val dy = Ref.IntRef()
        // The thumb starts pushed HIDDEN_OFFSET pixels to the right, out of sight, until it is
        // shown.
        binding.thumb.translationX = HIDDEN_OFFSET
        binding.thumb.setOnTouchListener(
            ScrollerTouchListener(Ref.FloatRef(), Ref.FloatRef(), this, ScrollRunnable(this, dy), dy)
        )
    }

    /** Slides the thumb back out of sight. */
    fun hide() {
        binding.thumb.animate().translationX(HIDDEN_OFFSET)
    }
}

/**
 * This is the distance in pixels the thumb is pushed right when hidden; init and hide() both use
 * it, so the two stay in step.
 */
private const val HIDDEN_OFFSET = 200f
