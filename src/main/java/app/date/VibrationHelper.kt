/*
 * Gives a short 50 ms vibration as tactile feedback, reusing one shared Vibrator and fetching it
 * again if the field has been cleared.
 */
package app.date

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import com.zalteno.fbbirthdayfetcher.App

object VibrationHelper {
    @JvmField
    var vibrator: Vibrator? =
        App.context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

    @JvmStatic
    fun vibrate() {
        // API 26 and up take a VibrationEffect; older versions use the duration-only vibrate call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (vibrator == null) {
                vibrator =
                    App.context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            }
            vibrator!!.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            if (vibrator == null) {
                vibrator =
                    App.context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            }
            vibrator!!.vibrate(50)
        }
    }
}
