/*
 * Login-screen click handler with the action fixed at construction. Action 0 moves the pager
 * forward one page with a smooth scroll. Any other value opens the login bottom sheet, whose
 * listener is a ProfileFetchingAction bound to the same activity.
 */
package app.birthday;

import android.view.View;

import com.zalteno.fbbirthdayfetcher.ui.LoginActivity;
import com.zalteno.fbbirthdayfetcher.ui.ProfileFetchingAction;

import app.birthday.ui.LoginBottomSheetFragment;
import com.zalteno.fbbirthdayfetcher.databinding.ActivityLoginBinding;

public final class LoginNavClickListener implements View.OnClickListener {
    public final int action;
    public final LoginActivity activity;

    public LoginNavClickListener(LoginActivity loginActivity, int action) {
        this.action = action;
        this.activity = loginActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                // No bound check is made here; the pager simply receives its current index plus
                // one.
                BindingActivity loginActivity = this.activity;
                ((ActivityLoginBinding) loginActivity.getBinding()).viewPager.setCurrentItem(((ActivityLoginBinding) loginActivity.getBinding()).viewPager.getCurrentItem() + 1, true);
                return;
            }
            default: {
                LoginActivity loginActivity = this.activity;
                LoginBottomSheetFragment loginBottomSheetFragment = new LoginBottomSheetFragment();
                // The listener is attached before show, so the sheet can report back to this
                // activity.
                loginBottomSheetFragment.listener = new ProfileFetchingAction(loginActivity);
                loginBottomSheetFragment.show(loginActivity.getSupportFragmentManager(), "LoginBottomSheetFragment");
                return;
            }
        }
    }
}
