/*
 * Dialog button handler that shows the home loading dialog, then starts the re-sync button's left
 * animated drawable, logging any failure instead of throwing it.
 */
package app.birthday

import android.content.DialogInterface
import android.graphics.drawable.AnimatedVectorDrawable
import com.zalteno.fbbirthdayfetcher.ui.HomeActivity
import logging.Logger

class HomeDrawableClickListener(private val activity: HomeActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        try {
            activity.showLoadingDialog()
            // Index 0 is the left compound drawable; the cast below throws if it is null or not
            // animated.
            val drawable = activity.binding.btnReSync.compoundDrawables[0]
            val animatedDrawable = drawable as AnimatedVectorDrawable
            animatedDrawable.start()
        } catch (e: Exception) {
            Logger.logException(activity, e)
        }
    }
}
