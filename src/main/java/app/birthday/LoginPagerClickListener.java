/*
 * Login-screen click handler with the action fixed at construction. Action 0 moves the pager back
 * one page. Any other value opens a system chooser for a plain-text file so the user can pick a
 * backup, launched through the activity's permissionLauncher.
 */
package app.birthday;

import android.content.Intent;
import android.view.View;

import com.zalteno.fbbirthdayfetcher.ui.LoginActivity;

import com.zalteno.fbbirthdayfetcher.databinding.ActivityLoginBinding;

public final class LoginPagerClickListener implements View.OnClickListener {
    public final int action;
    public final LoginActivity activity;

    public LoginPagerClickListener(LoginActivity loginActivity, int action) {
        this.action = action;
        this.activity = loginActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                BindingActivity loginActivity = this.activity;
                ((ActivityLoginBinding) loginActivity.getBinding()).viewPager.setCurrentItem(((ActivityLoginBinding) loginActivity.getBinding()).viewPager.getCurrentItem() - 1, true);
                return;
            }
            default: {
                LoginActivity loginActivity = this.activity;
                // GET_CONTENT with the OPENABLE category offers only files that can be opened as
                // streams, and the text/plain type narrows them further. The .bk.txt name appears
                // only in the chooser title and is not enforced.
                Intent intent = new Intent("android.intent.action.GET_CONTENT");
                intent.setType("text/plain");
                intent.addCategory("android.intent.category.OPENABLE");
                loginActivity.permissionLauncher.launch(Intent.createChooser(intent, "Select a backup file (.bk.txt)"));
                return;
            }
        }
    }
}
