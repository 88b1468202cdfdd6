package com.zalteno.fbbirthdayfetcher

import android.app.Application
import android.content.Context

/**
 * The application: holds the one instance the rest of the app reaches its context through.
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        lateinit var instance: App

        @JvmStatic
        val context: Context
            get() = instance.applicationContext
    }
}
