package com.zalteno.fbbirthdayfetcher

import android.app.Application
import android.content.Context
import androidx.work.Configuration
import birthday.repository.BDayRepository
import com.zalteno.fbbirthdayfetcher.database.BDayDatabase

/**
 * The application: holds the one instance the rest of the app reaches its context through, and
 * the birthday repository over the database; it also configures WorkManager.
 */
class App : Application(), Configuration.Provider {

    /** WorkManager starts on first use with this configuration (no startup provider needed). */
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    override fun onCreate() {
        super.onCreate()
        // This is set before the repository is built. Reading context or repository before
        // onCreate throws UninitializedPropertyAccessException, since both are lateinit.
        instance = this
        repository = BDayRepository(BDayDatabase.getInstance(this).bDayDao())
    }

    companion object {
        lateinit var instance: App

        @JvmStatic
        lateinit var repository: BDayRepository
            /**
             * Only onCreate assigns it; other code can read it but never replace it.
             */
            private set

        @JvmStatic
        val context: Context
            get() = instance.applicationContext
    }
}
