package com.zalteno.fbbirthdayfetcher

import android.app.Application
import android.content.Context
import birthday.repository.BDayRepository
import com.zalteno.fbbirthdayfetcher.database.BDayDatabase

/**
 * The application: holds the one instance the rest of the app reaches its context through, and
 * the birthday repository over the database.
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        repository = BDayRepository(BDayDatabase.getInstance(this).bDayDao())
    }

    companion object {
        lateinit var instance: App

        @JvmStatic
        lateinit var repository: BDayRepository
            private set

        @JvmStatic
        val context: Context
            get() = instance.applicationContext
    }
}
