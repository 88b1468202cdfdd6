/*
 * Each entry names a single settings activity by package and class, and a phone usually has few or
 * none of them. Starting one the phone lacks throws ActivityNotFoundException, so each intent
 * needs resolving before it is started.
 */
package battery

import android.content.ComponentName
import android.content.Intent
import android.net.Uri

/**
 * Intents for the auto-start and battery settings screens that phone makers add on top of
 * Android; a phone answers to at most a few of them.
 */
object BatteryIntents {
    /**
     * The intent has an explicit component and no action, so only that exact activity can receive
     * it.
     */
    private fun component(pkg: String, cls: String) = Intent().setComponent(ComponentName(pkg, cls))

    /**
     * The getter builds new Intent objects on every read, so a caller can add flags without
     * affecting later reads. The last entry opens another activity of a package already listed,
     * with a data URI that selects its auto-start page.
     */
    @JvmStatic
    val intents: List<Intent>
        get() = listOf(
            component("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"),
            component("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity"),
            component("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"),
            component("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"),
            component("com.huawei.systemmanager", "com.huawei.systemmanager.appcontrol.activity.StartupAppControlActivity"),
            component("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"),
            component("com.coloros.safecenter", "com.coloros.safecenter.startupapp.StartupAppListActivity"),
            component("com.oppo.safe", "com.oppo.safe.permission.startup.StartupAppListActivity"),
            component("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity"),
            component("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager"),
            component("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"),
            component("com.samsung.android.lool", "com.samsung.android.sm.ui.battery.BatteryActivity"),
            component("com.htc.pitroad", "com.htc.pitroad.landingpage.activity.LandingPageActivity"),
            component("com.asus.mobilemanager", "com.asus.mobilemanager.MainActivity"),
            component("com.transsion.phonemanager", "com.itel.autobootmanager.activity.AutoBootMgrActivity"),
            Intent().setComponent(ComponentName("com.asus.mobilemanager", "com.asus.mobilemanager.entry.FunctionActivity"))
                .setData(Uri.parse("mobilemanager://function/entry/AutoStart"))
        )
}
