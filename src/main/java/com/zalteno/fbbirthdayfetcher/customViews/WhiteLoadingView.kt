/*
 * Plays the avd_loading animated vector drawable as its image, started in the constructor; the
 * cast in the let block requires that resource to be an AnimatedVectorDrawable, or creating the
 * view fails.
 */
package com.zalteno.fbbirthdayfetcher.customViews

import android.content.Context
import android.graphics.drawable.AnimatedVectorDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.zalteno.fbbirthdayfetcher.R

class WhiteLoadingView(context: Context, attributeSet: AttributeSet?) :
    AppCompatImageView(context, attributeSet) {
    init {
        ContextCompat.getDrawable(context, R.drawable.avd_loading)
            .let { vectorDrawable ->
                vectorDrawable as AnimatedVectorDrawable
                setImageDrawable(vectorDrawable)
                vectorDrawable.start()
            }
    }

}
