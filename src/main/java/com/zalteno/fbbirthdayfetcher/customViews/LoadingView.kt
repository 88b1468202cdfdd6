/*
 * Shows a loading indicator: when built, the view loads the avd_loading_primary animated vector
 * drawable, sets it as its image and starts its animation at once, with no call needed from
 * outside.
 */
package com.zalteno.fbbirthdayfetcher.customViews

import android.content.Context
import android.graphics.drawable.AnimatedVectorDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.zalteno.fbbirthdayfetcher.R

class LoadingView(context: Context, attributeSet: AttributeSet?) :
    AppCompatImageView(context, attributeSet) {
    init {
        ContextCompat.getDrawable(context, R.drawable.avd_loading_primary)
            .let { vectorDrawable ->
                vectorDrawable as AnimatedVectorDrawable
                setImageDrawable(vectorDrawable)
                vectorDrawable.start()
            }
    }

}
