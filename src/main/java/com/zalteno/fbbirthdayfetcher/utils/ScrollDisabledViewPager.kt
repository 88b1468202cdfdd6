/*
 * Swaps the pager's internal scroller, via reflection, for one that stretches or shortens
 * page-change animations by a factor, and lets swipe paging be switched off.
 * setScrollDurationFactor only has an effect once init has managed to install FactorScroller.
 */
package com.zalteno.fbbirthdayfetcher.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.Interpolator
import android.widget.Scroller
import androidx.viewpager.widget.ViewPager

class ScrollDisabledViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {
    private var scrollEnabled = true
    private lateinit var mScroller: FactorScroller

    /**
     * Reuses the pager's own static interpolator so only the timing changes, not the easing. Any
     * reflection error leaves mScroller unset and the stock scroller in place.
     */
    init {
        try {
            val scrollerField = ViewPager::class.java.getDeclaredField("mScroller")
            scrollerField.isAccessible = true
            val interpolatorField = ViewPager::class.java.getDeclaredField("sInterpolator")
            interpolatorField.isAccessible = true
            val interpolator = interpolatorField[null] as Interpolator
            mScroller = FactorScroller(context, interpolator)
            scrollerField[this] = mScroller
        } catch (e: Exception) {
            // keep the default scroller
        }

    }

    fun setScrollDurationFactor(factor: Double) {
        // Unset when the reflection in init failed; the default scroller then keeps its duration.
        if (!::mScroller.isInitialized) return
        mScroller.durationFactor = factor
    }

    /**
     * When disabled, this returns false without calling super, so swipes are neither intercepted
     * from child views nor consumed by the pager.
     */
    override fun onInterceptTouchEvent(event: MotionEvent) = scrollEnabled && super.onInterceptTouchEvent(event)

    override fun onTouchEvent(event: MotionEvent) = scrollEnabled && super.onTouchEvent(event)

    fun setScrollEnabled(enabled: Boolean){
        scrollEnabled = enabled
    }

    class FactorScroller(context: Context, interpolator: Interpolator) : Scroller(context, interpolator) {
        var durationFactor = 1.0

        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
            // Every requested duration is scaled. For example, 250 ms with factor 3.0 becomes 750
            // ms, and toInt drops any fraction.
            super.startScroll(startX, startY, dx, dy, (duration.toDouble() * durationFactor).toInt())
        }
    }
}
