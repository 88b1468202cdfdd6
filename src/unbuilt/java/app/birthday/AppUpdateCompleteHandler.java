package app.birthday;

import com.zalteno.fbbirthdayfetcher.ui.HomeActivity;

import app.util.Logger;

/**
 * Starts the update flow only when one is available for the chosen update type; otherwise it logs
 * the availability code.
 */
public final class AppUpdateCompleteHandler extends ga.i_2 implements fa.l_2 {
    public final HomeActivity activity;

    public AppUpdateCompleteHandler(HomeActivity homeActivity) {
        super(1);
        this.activity = homeActivity;
    }

    @Override
    public final Object l(Object obj) {
        a6.a_2 appUpdateInfo = (a6.a_2) obj;
        // Availability 2 means an update exists; a null result means the chosen update type is not
        // allowed.
        if (appUpdateInfo.b != 2 || appUpdateInfo.a(a6.c_2.c(this.activity.forceUpdateFlag)) == null) {
            Logger.debug(this.activity, "AppUpdateService", a6.j_2.e("addOnSuccessListener ").append(appUpdateInfo.b).toString());
        } else {
            try {
                HomeActivity homeActivity = this.activity;
                a6.b_2 appUpdateManager = homeActivity.appUpdateManager;
                if (appUpdateManager != null) {
                    appUpdateManager.a(appUpdateInfo, homeActivity.forceUpdateFlag, homeActivity);
                }
            } catch (Exception e) {
                Logger.logError(this.activity, e);
            }
        }
        return v9.j_2.a;
    }
}
