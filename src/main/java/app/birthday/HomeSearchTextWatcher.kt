/*
 * Reacts to edits of the home search field by animating the search bar icon and then filtering the
 * home adapter's list with the new text. The icon's tag records which animated drawable was set
 * last, so down-to-cross plays once when the first character is typed, while emptying the field
 * plays cross-to-down. Errors at each step are logged rather than thrown, and filtering reports
 * back through a HomeFilterCompleteListener.
 */
package app.birthday

import android.graphics.drawable.AnimatedVectorDrawable
import android.text.Editable
import android.text.TextWatcher
import com.zalteno.fbbirthdayfetcher.R
import com.zalteno.fbbirthdayfetcher.ui.HomeActivity
import logging.Logger

class HomeSearchTextWatcher(
    private val activity: HomeActivity,
) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        val query: String
        try {
            query = editable.toString()
            // Reset only for empty text or an unset tag, so only then does the check below find
            // cross_to_down.
            if (query.isEmpty() || activity.binding.flSearchBar.imgSearchIcon.tag == null)
                activity.binding.flSearchBar.imgSearchIcon.tag = R.drawable.cross_to_down
            if (query.isNotEmpty()) {
                // Only a one-character query can switch the icon; longer queries leave it as it
                // is.
                if (query.length == 1) {
                    try {
                        if (activity
                                .binding.flSearchBar.imgSearchIcon.tag == R.drawable.cross_to_down
                        ) {
                            activity.binding.flSearchBar.imgSearchIcon.apply {
                                setImageResource(R.drawable.down_to_cross)
                                // With the tag no longer cross_to_down, further one-character
                                // states skip this animation until the field is emptied.
                                tag = R.drawable.down_to_cross
                            }
                            val drawable = activity.binding.flSearchBar.imgSearchIcon.drawable
                            (drawable as AnimatedVectorDrawable).start()
                        }
                    } catch (e: Exception) {
                        Logger.logException(activity, e)
                    }
                }
            } else {
                try {
                    // The tag is not touched here because the reset above has already set it to
                    // cross_to_down for empty text.
                    activity.binding.flSearchBar.imgSearchIcon.setImageResource(R.drawable.cross_to_down)
                    val drawable = activity.binding.flSearchBar.imgSearchIcon.drawable
                    (drawable as AnimatedVectorDrawable).start()
                } catch (e: Exception) {
                    Logger.logException(activity, e)
                }
            }
        } catch (e: Exception) {
            // Returning here keeps the filter from running when query was never assigned.
            Logger.logException(activity, e)
            return
        }
        try {
            // An empty query is filtered too, so clearing the field refilters the list.
            activity.adapter.filter.filter(query, HomeFilterCompleteListener(activity))
        } catch (e: Exception) {
            Logger.logException(activity, e)
        }
    }

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int,
    ) {}

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int,
    ) {}
}
