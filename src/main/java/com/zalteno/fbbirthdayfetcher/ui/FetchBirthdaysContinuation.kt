/*
 * Saves the birthdays and, only after that save returns, switches to the activity's main scope to
 * drop the fetching fragment, re-enable the bottom-bar and search icons, refresh widgets and stop
 * the re-sync animation.
 */
package com.zalteno.fbbirthdayfetcher.ui

import android.graphics.drawable.AnimatedVectorDrawable
import com.zalteno.fbbirthdayfetcher.App
import app.model.BirthdayEntry as BDay
import app.birthday.fetch.BirthdayFetchingFragment
import kotlinx.coroutines.launch
import logging.Logger.logException
import app.date.updateWidgets

/**
 * Saves the fetched birthdays, then removes the fetching fragment and restores the home UI.
 */
suspend fun fetchBirthdaysContinuation(
    birthdays: List<BDay>,
    activity: HomeActivity,
    fragment: BirthdayFetchingFragment
) {
    App.repository.saveBirthdays(birthdays)
    activity.mainScope.launch {
        activity.supportFragmentManager.beginTransaction().apply {
            remove(fragment)
            commitAllowingStateLoss()
        }
        with(activity.binding) {
            clBottomBar.imgSettings.isEnabled = true
            flSearchBar.imgSearchIcon.isEnabled = true
            clBottomBar.imgFilter.isEnabled = true
            updateWidgets()
            // A failed cast of the start drawable is only logged. By then the icons are re-enabled
            // and the widgets refreshed.
            try {
                (btnReSync.compoundDrawables[0] as AnimatedVectorDrawable).stop()
            } catch (ex: Exception) {
                logException(activity, ex)
            }
        }
    }
}
