/*
 * Takes the first snapshot emitted by FirebaseSource's callback flow and copies selected child
 * values into RemoteConfigKey entries through their infix set. Each child whose key matches an
 * entry is read as that entry's type, with a fallback when the stored value is null. Keys that
 * match no entry are ignored. Exceptions are caught per child and reported to Crashlytics, so one
 * bad value skips only its own key.
 */
package com.zalteno.fbbirthdayfetcher.workers

import B4.Logger
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.zalteno.fbbirthdayfetcher.R
import kotlinx.coroutines.flow.firstOrNull
import q4.RemoteConfigKey

class FirebaseSyncWorker(
    private val appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    private val dataSource by lazy { FirebaseDataSourceLiveData() }
    private val syncSource by lazy { FirebaseSource() }

    override suspend fun doWork(): Result {


        // firstOrNull suspends until the flow emits once or completes; completion without a
        // snapshot fails the work.
        val taskInfo = syncSource.callbackFlow().firstOrNull() ?: return Result.failure()

        taskInfo.let {
            Logger.d(FirebaseSyncWorker::class.java.simpleName, "onDataChange: $it")
            // Every run files the snapshot text as a non-fatal Crashlytics report, besides the
            // debug log.
            FirebaseCrashlytics.getInstance().recordException(RuntimeException("onDataChange: $it"))

            it.children.forEach { childSnapshot ->
                try {
                    when (childSnapshot.key) {
                        // Structured values are stored as their JSON text
                        RemoteConfigKey.DATE_FORMATS.key -> {
                            // For a nested node, value is a Map or List, so Gson turns it back
                            // into JSON text.
                            val value = Gson().toJson(childSnapshot.value)
                            RemoteConfigKey.DATE_FORMATS set value
                        }

                        RemoteConfigKey.CONFIGS.key -> {

                            val value = Gson().toJson(childSnapshot.value)
                            RemoteConfigKey.CONFIGS set value
                        }

                        RemoteConfigKey.SHARE_TEXT.key -> {
                            // A missing or null node falls back to the bundled firebase_share_text
                            // resource.
                            val value = childSnapshot.getValue(String::class.java)
                                ?: appContext.getString(
                                    R.string.firebase_share_text
                                )

                            RemoteConfigKey.SHARE_TEXT set value
                        }

                        RemoteConfigKey.WAIT_FOR_FIREBASE.key -> {
                            val value = childSnapshot.getValue(Boolean::class.java) ?: true
                            RemoteConfigKey.WAIT_FOR_FIREBASE set value
                        }

                        RemoteConfigKey.CLOSE_BUTTON_SHOW_DELAY.key -> {
                            // A null value falls back to 3000.
                            val value = childSnapshot.getValue(Long::class.java) ?: 3000L
                            RemoteConfigKey.CLOSE_BUTTON_SHOW_DELAY set value
                        }

                        RemoteConfigKey.ENABLE_IN_APP_UPDATE.key -> {
                            val value = childSnapshot.getValue(Boolean::class.java) ?: true
                            RemoteConfigKey.ENABLE_IN_APP_UPDATE set value
                        }

                        RemoteConfigKey.MIN_VERSION_CODE.key -> {
                            val value = childSnapshot.getValue(Int::class.java) ?: 0
                            RemoteConfigKey.MIN_VERSION_CODE set value
                        }

                        else -> {}
                    }
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }


        }

        // Success is returned even when every child threw, since those exceptions were only
        // recorded.
        return Result.success()

    }
}
