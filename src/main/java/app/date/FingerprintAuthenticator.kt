@file:Suppress("DEPRECATION")

package app.date

import android.content.Context
import android.hardware.fingerprint.FingerprintManager
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import androidx.core.os.CancellationSignal

/**
 * Listens for a fingerprint while the lock screen is shown and reports to [listener]. The screen
 * sets [isCancelled] before cancelling [cancellationSignal], so the error that cancel causes is
 * not reported.
 */
class FingerprintAuthenticator(context: Context, private val listener: FingerprintListener) {

    private val manager = FingerprintManagerCompat.from(context)
    var cancellationSignal: CancellationSignal? = null
    var isCancelled = false

    interface FingerprintListener {
        fun onError(message: String?, errorCode: Int)
        fun onFailed()
        fun onHelp()
        fun onStart()
        fun onSuccess()
    }

    fun start() {
        // Without a sensor or an enrolled finger only the PIN unlocks.
        if (!manager.isHardwareDetected || !manager.hasEnrolledFingerprints()) return
        // Reset on every start. Otherwise a cancel from an earlier attempt would silence this
        // attempt's errors.
        isCancelled = false
        val signal = CancellationSignal()
        // Each start replaces the signal, so the screen cancels only the latest attempt.
        cancellationSignal = signal
        manager.authenticate(null, 0, signal, object : FingerprintManagerCompat.AuthenticationCallback() {
            override fun onAuthenticationError(errMsgId: Int, errString: CharSequence?) {
                // The screen's own cancel arrives here as an error and is dropped.
                if (isCancelled) return
                // 456: the sensor could not read the finger; 843: any other error, with the
                // system's message.
                if (errMsgId == FingerprintManager.FINGERPRINT_ERROR_UNABLE_TO_PROCESS) {
                    listener.onError(null, 456)
                } else {
                    listener.onError(errString?.toString(), 843)
                }
            }

            // Help and failure pass no text on. After a failed read the sensor keeps listening.
            override fun onAuthenticationHelp(helpMsgId: Int, helpString: CharSequence?) = listener.onHelp()

            override fun onAuthenticationFailed() = listener.onFailed()

            override fun onAuthenticationSucceeded(result: FingerprintManagerCompat.AuthenticationResult?) =
                listener.onSuccess()
        }, null)
        // Called once authenticate was asked for, not when a finger is read. It is skipped when
        // start() returned early.
        listener.onStart()
    }
}
