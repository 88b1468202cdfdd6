/*
 * Deferred task for the home activity that scrolls its list to the top if it was built with
 * refresh set to true, and does nothing otherwise.
 */
package app.birthday;

import com.zalteno.fbbirthdayfetcher.ui.HomeActivity;

public final class ConditionalRefreshRunnable implements Runnable {
    public final boolean refresh;
    public final HomeActivity activity;

    public ConditionalRefreshRunnable(HomeActivity homeActivity, boolean refresh) {
        this.refresh = refresh;
        this.activity = homeActivity;
    }

    @Override
    public final void run() {
        boolean refresh = this.refresh;
        HomeActivity homeActivity = this.activity;
        if (refresh) {
            HomeActivity.scrollToTop(homeActivity);
        }
    }
}
