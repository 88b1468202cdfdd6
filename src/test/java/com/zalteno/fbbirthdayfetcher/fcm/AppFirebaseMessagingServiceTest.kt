/*
 * Drives `AppFirebaseMessagingService` by delivering raw intents through a Robolectric-built
 * service, then reads `PrefKey.FIREBASE_TOKEN`. A token intent must replace the stored token, and
 * a message intent must leave it unchanged.
 */
package com.zalteno.fbbirthdayfetcher.fcm

import android.content.Intent
import com.google.firebase.messaging.FirebaseMessagingService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import prefs.PrefKey

@RunWith(RobolectricTestRunner::class)
class AppFirebaseMessagingServiceTest {

    /**
     * `create()` runs the service's `onCreate`, then `startCommand(0, 1)` calls `onStartCommand`
     * with flags 0, start id 1 and the given intent.
     */
    private fun deliver(intent: Intent) =
        Robolectric.buildService(AppFirebaseMessagingService::class.java, intent).create().startCommand(0, 1)

    @Test
    fun newTokenIsStoredAndReplacesTheLastOne() {
        deliver(Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", "t-1"))
        deliver(Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", "t-2"))
        assertEquals("t-2", PrefKey.FIREBASE_TOKEN.get(""))
        // a message leaves the token as it is
        deliver(Intent(FirebaseMessagingService.ACTION_RECEIVE).putExtra("title", "Hi"))
        assertEquals("t-2", PrefKey.FIREBASE_TOKEN.get(""))
    }
}
