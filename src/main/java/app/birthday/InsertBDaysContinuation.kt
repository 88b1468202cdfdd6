/*
 * Shows a loading dialog, waits while the birthdays are inserted on the background scope's
 * context, then dismisses it, returns result code 101 and finishes the activity.
 */
package app.birthday

import androidx.lifecycle.lifecycleScope
import app.loadingdialog.LoadingDialogFragment
import app.model.BirthdayEntry
import com.zalteno.fbbirthdayfetcher.ui.ImportBDayFromContactsActivity
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun ImportBDayFromContactsActivity.insertBDays(birthdays: List<BirthdayEntry>) {
    lifecycleScope.launch {
        // One entry, or an empty list, gets the singular message.
        val message = if (birthdays.size > 1) "Importing Birthdays" else "Importing Birthday"
        val loading = LoadingDialogFragment.newInstance(listOf(message), -1L)
        loading.show(supportFragmentManager, "LoadingDialogFragment")
        withContext(backgroundScope.coroutineContext) {
            insertBirthdays(birthdays)
        }
        loading.dismiss()
        setResult(101)
        finish()
    }
}
