/*
 * Watches install progress of an in-app update. When the status reaches downloaded, it asks the
 * home activity to show its update-ready snackbar; every other status is ignored.
 */
package app.birthday;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import com.zalteno.fbbirthdayfetcher.ui.HomeActivity;

public final class AppUpdateInstallListener implements InstallStateUpdatedListener {
    public final HomeActivity activity;

    public AppUpdateInstallListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onStateUpdate(InstallState state) {
        HomeActivity homeActivity = this.activity;
        // Throws before any status is read if the state is null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state, "state");
        // 11: update downloaded
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            homeActivity.showUpdateReadySnackbar();
        }
    }
}
