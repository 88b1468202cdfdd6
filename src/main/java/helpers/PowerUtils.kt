package helpers

import android.os.PowerManager
import com.zalteno.fbbirthdayfetcher.App

/** Battery-optimisation state of this app. */
object PowerUtils {
    @JvmStatic
    fun isIgnoringBatteryOptimizations(powerManager: PowerManager): Boolean =
        powerManager.isIgnoringBatteryOptimizations(App.instance.packageName)
}
