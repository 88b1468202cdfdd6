/*
 * Runs a backup for `BackupDataViewModel` and turns its progress into view states for the sheet.
 * It first sets one list of states through `value`, so the sheet is locked at once: backup and
 * cancel disabled, not dismissible, and each selected part marked as in progress. It then calls
 * `backup` with a listener that maps each status string to a state list posted with `postValue`. A
 * "complete" status re-enables cancelling and shows the success panel; an "error" status also
 * re-enables the backup button.
 */
package app.restore

import android.net.Uri
import android.provider.OpenableColumns
import app.date.StateViewModel
import app.date.backup
import provider.DisplayNameRetriever

suspend fun BackupDataViewModel.startBackupCoroutine(
    shouldBackupBirthday: Boolean,
    shouldBackupReminders: Boolean,
    shouldBackupSettings: Boolean,
    uri: Uri
) {

    // Assigning `value` requires the main thread, so this coroutine must begin there. An
    // unselected birthdays part gets `EmptyState`, which leaves its row as is, while unselected
    // reminders or settings get `isErrorOccurred`, which hides their rows.
    viewStates
        .value = states(
        BackupDataViewModel.BackupButtonState(false),
        BackupDataViewModel.CancelButtonState(false),
        BackupDataViewModel.CancelableState(false),
        if (shouldBackupBirthday) BackupDataViewModel.BirthdaysState(
            shouldBackup = true
        ) else StateViewModel.EmptyState(),
        if (shouldBackupReminders) BackupDataViewModel.RemindersState(
            shouldBackup = true
        ) else BackupDataViewModel.RemindersState(
            isErrorOccurred = true
        ),
        if (shouldBackupSettings) BackupDataViewModel.SettingsState(
            shouldBackup = true
        ) else
            BackupDataViewModel.SettingsState(
                isErrorOccurred = true
            )
    )

    // `backup` takes its flags in the order settings, birthdays, reminders, which differs from
    // this function's parameter order.
    val applicationContext = app.applicationContext

    // Runs off the main thread, so progress is published with postValue
    backup(
        applicationContext,
        uri,
        shouldBackupSettings, shouldBackupBirthday, shouldBackupReminders,
        progressListener = { status ->

            when (status) {

                "bDays" -> {

                    // Each progress post carries one state, so the sheet updates only the row
                    // whose part has finished.
                    viewStates
                        .postValue(
                            states(
                                BackupDataViewModel.BirthdaysState(
                                    isWorkDone = true
                                )
                            )
                        )
                }

                "reminders" -> {

                    // Marks the reminders row as finished.
                    viewStates
                        .postValue(
                            states(
                                BackupDataViewModel.RemindersState(
                                    isWorkDone = true
                                )
                            )
                        )
                }

                "settings" -> {

                    // Marks the settings row as finished.
                    viewStates
                        .postValue(
                            states(
                                BackupDataViewModel.SettingsState(
                                    isWorkDone = true
                                )
                            )
                        )
                }

                "complete" -> {

                    // The backup button is not re-enabled here, so the same backup cannot be
                    // started twice. The message names the file by the display name looked up for
                    // the uri.
                    viewStates
                        .postValue(
                            states(
                                BackupDataViewModel.CancelButtonState(true),
                                BackupDataViewModel.CancelableState(true),
                                BackupDataViewModel.SuccessState(
                                    "Backup saved with name: ${
                                        DisplayNameRetriever.retrieveDisplayName(
                                            app,
                                            uri,
                                            OpenableColumns.DISPLAY_NAME
                                        )
                                    }",
                                    uri
                                )
                            )
                        )
                }

                // A failed backup unlocks the sheet again, so it can be closed or retried.
                "error" -> viewStates.postValue(states(BackupDataViewModel.BackupButtonState(true),
                    BackupDataViewModel.CancelButtonState(true), BackupDataViewModel.CancelableState(true)))

                else -> {

                }
            }
        },
    )
}
