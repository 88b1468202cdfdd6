package screens;

import androidx.viewpager.widget.ViewPager;

import com.zalteno.fbbirthdayfetcher.ui.LoginActivity;

/**
 * Refreshes the login pager's next / back buttons each time another page is selected.
 */
public final class LoginPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final LoginActivity activity;

    public LoginPageChangeListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.updateNavigationButtons();
    }
}
