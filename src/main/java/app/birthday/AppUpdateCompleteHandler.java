/*
 * Starts an in-app update from the home screen when a check reports one. If the update is
 * available and the info allows the update type from the activity's forceUpdateFlag, it starts the
 * Play update flow with request code 1002. Otherwise it only logs the availability value. The same
 * forceUpdateFlag feeds both the allowed check and the flow, so the two always agree on the type.
 */
package app.birthday;

import com.zalteno.fbbirthdayfetcher.ui.HomeActivity;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.UpdateAvailability;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import logging.Logger;

public final class AppUpdateCompleteHandler extends Lambda<Unit> implements Function1<AppUpdateInfo, Unit> {
    public final HomeActivity activity;

    public AppUpdateCompleteHandler(HomeActivity homeActivity) {
        super(1);
        this.activity = homeActivity;
    }

    @Override
    public final Unit invoke(AppUpdateInfo appUpdateInfo) {
        // Both conditions must hold. Any other availability value, or a type the info does not
        // allow, goes to the debug log instead.
        if (appUpdateInfo.updateAvailability() != UpdateAvailability.UPDATE_AVAILABLE || !appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(this.activity.forceUpdateFlag))) {
            Logger.debug(this.activity, "AppUpdateService", new StringBuilder("addOnSuccessListener ").append(appUpdateInfo.updateAvailability()).toString());
        } else {
            try {
                HomeActivity homeActivity = this.activity;
                AppUpdateManager appUpdateManager = homeActivity.getAppUpdateManager();
                if (appUpdateManager != null) {
                    // Nothing starts when the activity has no update manager. Any exception from
                    // starting the flow is logged rather than thrown, so this callback still
                    // returns Unit.
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo, homeActivity.forceUpdateFlag, homeActivity, 1002);
                }
            } catch (Exception e) {
                Logger.logException(this.activity, e);
            }
        }
        return Unit.INSTANCE;
    }
}
