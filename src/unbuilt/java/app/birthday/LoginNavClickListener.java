package app.birthday;

import android.view.View;

import com.zalteno.fbbirthdayfetcher.ui.LoginActivity;
import com.zalteno.fbbirthdayfetcher.ui.LoginActivity.ProfileFetchingAction;

import app.birthday.ui.LoginBottomSheetFragment;
import app.databinding.LoginBinding;

/**
 * Action 0 moves to the next login page; any other value opens the login sheet.
 */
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
                BindingActivity loginActivity = this.activity;
                int flags = LoginActivity.FLAG_NONE;
                ga.h_2.e(loginActivity, "this$0");
                ((LoginBinding) loginActivity.getBinding()).viewPager.u(((LoginBinding) loginActivity.getBinding()).viewPager.getCurrentItem() + 1, true);
                return;
            }
            default: {
                LoginActivity loginActivity = this.activity;
                ga.h_2.e(loginActivity, "this$0");
                LoginBottomSheetFragment loginBottomSheetFragment = new LoginBottomSheetFragment();
                loginBottomSheetFragment.listener = new ProfileFetchingAction(loginActivity);
                loginBottomSheetFragment.h0(loginActivity.q(), "LoginBottomSheetFragment");
                return;
            }
        }
    }
}
