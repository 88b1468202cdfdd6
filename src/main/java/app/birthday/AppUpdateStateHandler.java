/*
 * Re-examines an AppUpdateInfo for the home activity. If an update flow the app started is still
 * in progress, it restarts that flow with the same request code and update type used elsewhere
 * (1002 and forceUpdateFlag). It then logs the install status by name. A downloaded status also
 * shows the update-ready snackbar, matching what the install listener does for live status
 * changes.
 */
package app.birthday;

import com.zalteno.fbbirthdayfetcher.ui.HomeActivity;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.model.UpdateAvailability;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import logging.Logger;

public final class AppUpdateStateHandler extends Lambda<Unit> implements Function1<AppUpdateInfo, Unit> {
    public final HomeActivity activity;

    public AppUpdateStateHandler(HomeActivity homeActivity) {
        super(1);
        this.activity = homeActivity;
    }

    @Override
    public final Unit invoke(AppUpdateInfo appUpdateInfo) {
        HomeActivity homeActivity = this.activity;
        Logger.debug(homeActivity, "AppUpdateService", appUpdateInfo.packageName() + " resume");
        // This availability value marks a flow the app itself started that has not finished, so
        // the update screen is shown again. Without a manager nothing restarts.
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            HomeActivity activity = this.activity;
            AppUpdateManager appUpdateManager = activity.getAppUpdateManager();
            if (appUpdateManager != null) {
                try {
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo, activity.forceUpdateFlag, activity, 1002);
                } catch (android.content.IntentSender.SendIntentException e) {
                    Logger.logException(activity, e);
                }
            }
        }
        // The status checks run whether or not the flow was restarted above. Numbers are compared
        // directly, each branch's log text names the status, and a value not listed logs nothing.
        int installStatus = appUpdateInfo.installStatus();
        if (installStatus == 11) {
            HomeActivity activity = this.activity;
            // Of all the statuses, only 11 changes the UI here.
            activity.showUpdateReadySnackbar();
            Logger.debug(this.activity, "AppUpdateService", appUpdateInfo.packageName() + " downloaded");
        } else if (installStatus == 6) {
            Logger.debug(this.activity, "AppUpdateService", appUpdateInfo.packageName() + " cancelled");
        } else if (installStatus == 2) {
            Logger.debug(this.activity, "AppUpdateService", appUpdateInfo.packageName() + " downloading");
        } else if (installStatus == 5) {
            Logger.debug(this.activity, "AppUpdateService", appUpdateInfo.packageName() + " failed");
        } else if (installStatus == 4) {
            Logger.debug(this.activity, "AppUpdateService", appUpdateInfo.packageName() + " installed");
        } else if (installStatus == 3) {
            Logger.debug(this.activity, "AppUpdateService", appUpdateInfo.packageName() + " installing");
        } else if (installStatus == 1) {
            Logger.debug(this.activity, "AppUpdateService", appUpdateInfo.packageName() + " pending");
        } else if (installStatus == 10) {
            Logger.debug(this.activity, "AppUpdateService", appUpdateInfo.packageName() + " REQUIRES_UI_INTENT");
        } else if (installStatus == 0) {
            Logger.debug(this.activity, "AppUpdateService", appUpdateInfo.packageName() + " UNKNOWN");
        }
        return Unit.INSTANCE;
    }
}
