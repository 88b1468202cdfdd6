/*
 * Tests `LockActivity` by launching it with a `type` extra, tapping digit keys, and reading
 * `PrefKey` storage, the result code and whether the activity is finishing. `SET_LOCK` must save
 * the PIN and enable the lock only when the same four digits are entered twice. `LOCK` must finish
 * with 101 on the saved PIN or on a recognised fingerprint, and must otherwise show its message
 * and exit button. The file-wide suppression covers the deprecated `FingerprintManager` API.
 */
@file:Suppress("DEPRECATION")

package com.zalteno.fbbirthdayfetcher.ui

import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.fingerprint.FingerprintManager
import android.view.View
import com.zalteno.fbbirthdayfetcher.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowFingerprintManager
import prefs.PrefKey

@RunWith(RobolectricTestRunner::class)
class LockActivityTest {

    /**
     * The list is indexed by digit, so `keys[d]` is the view id of the key for digit d.
     */
    private val keys = listOf(R.id.tv0, R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.tv7, R.id.tv8, R.id.tv9)

    private fun start(type: LockActivity.Type): LockActivity =
        Robolectric.buildActivity(LockActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), LockActivity::class.java).putExtra("type", type)).setup().get()

    /**
     * `it - '0'` turns a digit character into its index, for example '7' - '0' = 7. A non-digit
     * character would fall outside the list and throw.
     */
    private fun LockActivity.enter(pin: String) = pin.forEach { findViewById<View>(keys[it - '0'])!!.performClick() }

    @Test
    fun setLockSavesTheSamePinEnteredTwice() {
        val activity = start(LockActivity.Type.SET_LOCK)
        activity.enter("1234")
        activity.enter("1234")
        assertEquals("1234", PrefKey.PIN.get(""))
        assertTrue(PrefKey.PIN_ENABLED.get(false))
        assertEquals(101, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun setLockRefusesTwoDifferentPins() {
        val activity = start(LockActivity.Type.SET_LOCK)
        activity.enter("1234")
        activity.enter("5678")
        assertEquals("", PrefKey.PIN.get(""))
        assertFalse(PrefKey.PIN_ENABLED.get(false))
        assertFalse(activity.isFinishing)
    }

    @Test
    fun lockFinishesWith101OnTheSavedPin() {
        PrefKey.PIN set "2580"
        val activity = start(LockActivity.Type.LOCK)
        activity.enter("2580")
        assertEquals(101, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun lockRefusesAWrongPinWithItsMessage() {
        PrefKey.PIN set "2580"
        val activity = start(LockActivity.Type.LOCK)
        activity.enter("1111")
        // The wrong PIN must leave the screen open, showing "Wrong PIN" and the exit button.
        assertEquals(View.VISIBLE, activity.binding.tvMessage.visibility)
        assertEquals("Wrong PIN", activity.binding.tvMessage.text.toString())
        assertEquals(View.VISIBLE, activity.binding.btnExit.visibility)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun lockOpensOnARecognisedFingerprint() {
        val app = RuntimeEnvironment.getApplication()
        // The system feature, detected hardware and one enrolled fingerprint together let the
        // activity start listening. `authenticationSucceeds` then fires the success callback the
        // activity registered.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true)
        val fingerprints = Shadow.extract<ShadowFingerprintManager>(app.getSystemService(FingerprintManager::class.java))
        fingerprints.setIsHardwareDetected(true)
        fingerprints.setDefaultFingerprints(1)
        val activity = start(LockActivity.Type.LOCK)
        fingerprints.authenticationSucceeds()
        assertEquals(101, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }
}
