package helpers

import app.date.createContactIntent
import app.model.BirthdayEntry
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.zalteno.fbbirthdayfetcher.ui.ProfileActivity
import java.io.File

/**
 * Receives the downloaded profile picture of [item] and opens the create-contact screen (request
 * 236) with it; without the picture the screen opens with the name and birthday only.
 */
class AvatarLoadListener(
    private val activity: ProfileActivity,
    private val item: BirthdayEntry
) : RequestListener<File> {

    override fun onLoadFailed(
        e: GlideException?, model: Any?, target: Target<File>, isFirstResource: Boolean
    ): Boolean {
        open(null)
        return false
    }

    override fun onResourceReady(
        resource: File, model: Any, target: Target<File>?, dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        open(resource)
        return false
    }

    private fun open(file: File?) {
        activity.runOnUiThread {
            activity.startActivityForResult(createContactIntent(item, file), 236)
        }
    }
}
