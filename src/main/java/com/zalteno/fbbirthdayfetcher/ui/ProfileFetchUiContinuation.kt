package com.zalteno.fbbirthdayfetcher.ui

import android.graphics.drawable.AnimatedVectorDrawable
import logging.Logger.logException
import prefs.PrefKey

/**
 * Refreshes the profile header after the profile has been fetched and stops the loading animation.
 */
fun profileFetchUiContinuation(activity: HomeActivity) {
    try {
        // Falls back to an empty string when no user name is stored.
        activity.binding.tvName.text = PrefKey.USER_NAME.get(String())
        activity.loadProfilePic()
        activity.loadCoverPic()
        (activity.binding.imgRefreshProfPic.drawable as AnimatedVectorDrawable).stop()
    } catch (ex: Exception) {
        // Any failure while loading the header is logged, not thrown, so the caller keeps going.
        logException(activity, ex)
    }
}
