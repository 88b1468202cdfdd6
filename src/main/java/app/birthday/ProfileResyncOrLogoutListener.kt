/*
 * Dialog button handler for two confirmations. In the profile case it adds the profile fetching
 * fragment to the HomeActivity, unless one with that tag is already present, and starts the
 * refresh icon's animation. In the logout case it clears the default shared preferences, cancels
 * all WorkManager work, clears birthdays in a coroutine on the sheet's scope, removes all web
 * cookies with a callback bound to the sheet, and refreshes widgets. Only the profile case catches
 * and logs exceptions.
 */
package app.birthday

import android.content.DialogInterface
import android.graphics.drawable.AnimatedVectorDrawable
import android.webkit.CookieManager
import androidx.preference.PreferenceManager
import androidx.work.WorkManager
import app.birthday.ui.CookieRemovalCallback
import app.birthday.ui.MenuBottomSheet
import app.birthday.ui.ClearBirthdaysOnLogout
import app.date.updateWidgets
import com.zalteno.fbbirthdayfetcher.ui.HomeActivity
import logging.Logger
import kotlinx.coroutines.launch

// Type 0 holds a HomeActivity and starts profile fetching; any other type holds a MenuBottomSheet and logs out.
class ProfileResyncOrLogoutListener(
    private val dialogLaunchType: Int,
    private val target: Any,
) : DialogInterface.OnClickListener {
    override fun onClick(
        dialog: DialogInterface,
        which: Int,
    ) {
        when (dialogLaunchType) {
            0 -> {
                val activity = target as HomeActivity
                try {
                    // The tag lookup keeps repeated taps from adding a second fetching fragment.
                    if (activity.supportFragmentManager.findFragmentByTag(
                            "ProfileFetchingFragment",
                        ) == null
                    ) {
                        activity.supportFragmentManager.apply {
                            beginTransaction().apply {
                                // Container id 0 adds the fragment without placing it in any view.
                                add(
                                    0,
                                    activity.profileFetchingFragment.value,
                                    "ProfileFetchingFragment",
                                )
                            }.commit()
                        }
                        (activity.binding.imgRefreshProfPic.drawable as AnimatedVectorDrawable).start()
                    }
                } catch (e: Exception) {
                    Logger.logException(activity, e)
                }
            }
            else -> {
                val sheet = target as MenuBottomSheet
                PreferenceManager
                    .getDefaultSharedPreferences(sheet.requireContext())
                    .edit()
                    .clear()
                    .apply()
                WorkManager.getInstance(sheet.requireContext()).cancelAllWork()
                // launch returns at once, so cookie removal and the widget update start before
                // clearing finishes.
                sheet.scope.launch {
                    ClearBirthdaysOnLogout.run()
                }
                CookieManager.getInstance().removeAllCookies(CookieRemovalCallback(sheet))
                updateWidgets()
            }
        }
    }
}
