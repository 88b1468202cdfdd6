package app.birthday;

import com.zalteno.fbbirthdayfetcher.ui.HomeActivity;

import app.util.Logger;

/**
 * Runs on resume: restarts a stalled in-app update and logs the current install status.
 */
public final class AppUpdateStateHandler extends ga.i_2 implements fa.l_2 {
    public final HomeActivity activity;

    public AppUpdateStateHandler(HomeActivity homeActivity) {
        super(1);
        this.activity = homeActivity;
    }

    @Override
    public final Object l(Object obj) {
        a6.a_2 appUpdateInfo = (a6.a_2) obj;
        HomeActivity homeActivity = this.activity;
        Logger.debug(homeActivity, "AppUpdateService", appUpdateInfo.a + " resume");
        // Availability 3 means an update was already under way, so its flow is resumed.
        if (appUpdateInfo.b == 3) {
            HomeActivity homeActivity2 = this.activity;
            a6.b_2 appUpdateManager = homeActivity2.appUpdateManager;
            if (appUpdateManager != null) {
                appUpdateManager.a(appUpdateInfo, homeActivity2.forceUpdateFlag, homeActivity2);
            }
        }
        int installStatus = appUpdateInfo.c;
        // Status 11 (downloaded) gets the restart snackbar; all other codes are only logged.
        if (installStatus == 11) {
            HomeActivity homeActivity4 = this.activity;
            int flags = HomeActivity.FLAG_NONE;
            homeActivity4.showUpdateReadySnackbar();
            Logger.debug(this.activity, "AppUpdateService", appUpdateInfo.a + " downloaded");
        } else if (installStatus == 6) {
            Logger.debug(this.activity, "AppUpdateService", appUpdateInfo.a + " cancelled");
        } else if (installStatus == 2) {
            Logger.debug(this.activity, "AppUpdateService", appUpdateInfo.a + " downloading");
        } else if (installStatus == 5) {
            Logger.debug(this.activity, "AppUpdateService", appUpdateInfo.a + " failed");
        } else if (installStatus == 4) {
            Logger.debug(this.activity, "AppUpdateService", appUpdateInfo.a + " installed");
        } else if (installStatus == 3) {
            Logger.debug(this.activity, "AppUpdateService", appUpdateInfo.a + " installing");
        } else if (installStatus == 1) {
            Logger.debug(this.activity, "AppUpdateService", appUpdateInfo.a + " pending");
        } else if (installStatus == 10) {
            Logger.debug(this.activity, "AppUpdateService", appUpdateInfo.a + " REQUIRES_UI_INTENT");
        } else if (installStatus == 0) {
            Logger.debug(this.activity, "AppUpdateService", appUpdateInfo.a + " UNKNOWN");
        }
        return v9.j_2.a;
    }
}
