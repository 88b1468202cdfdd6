package com.zalteno.fbbirthdayfetcher.ui

import androidx.work.WorkManager
import app.birthday.ui.NotificationFragment
import scheduling.WorkScheduler

/**
 * Applies the home screen's notification settings: a daily reminder turned on is scheduled once
 * the birthdays are loaded; turned off, its work is cancelled.
 */
class NotificationFragmentObserver(
    private val activity: HomeActivity,
    private val fragment: NotificationFragment,
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        if (!enabled) {
            WorkManager.getInstance(activity).cancelUniqueWork(WorkScheduler.RECURRING_WORK)
            WorkManager.getInstance(activity).cancelUniqueWork(WorkScheduler.EXACT_NOTIFICATION_WORK)
        } else if (fragment.birthdaysLoaded) {
            WorkScheduler.scheduleDailyReminder(activity)
        }
    }
}
