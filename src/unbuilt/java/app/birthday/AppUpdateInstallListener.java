package app.birthday;

import com.google.android.play.core.install.InstallState;
import com.zalteno.fbbirthdayfetcher.ui.HomeActivity;

/**
 * Offers the restart snackbar once an in-app update finishes downloading; other install states are
 * ignored here.
 */
public final class AppUpdateInstallListener implements h6.a_2 {
    public final HomeActivity activity;

    public AppUpdateInstallListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void a(Object obj) {
        HomeActivity homeActivity = this.activity;
        InstallState state = (InstallState) obj;
        int flags = HomeActivity.FLAG_NONE;
        ga.h_2.e(homeActivity, "this$0");
        ga.h_2.e(state, "state");
        // 11: update downloaded
        if (state.c() == 11) {
            homeActivity.showUpdateReadySnackbar();
        }
    }
}
