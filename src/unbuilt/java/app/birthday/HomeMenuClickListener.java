package app.birthday;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.zalteno.fbbirthdayfetcher.ui.HomeActivity;

import app.birthday.ui.MenuBottomSheet;
import app.databinding.HomeBinding;

/**
 * One listener class for three home buttons: 0 opens the menu, 1 asks to resync birthdays, any
 * other value starts the update.
 */
public final class HomeMenuClickListener implements View.OnClickListener {
    public final int action;
    public final HomeActivity activity;

    public HomeMenuClickListener(HomeActivity homeActivity, int action) {
        this.action = action;
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                HomeActivity homeActivity = this.activity;
                int flags = HomeActivity.FLAG_NONE;
                ga.h_2.e(homeActivity, "this$0");
                // The menu stays closed while loading.
                if (!homeActivity.isLoading()) {
                    ((AppCompatImageView) ((HomeBinding) homeActivity.getBinding()).clBottomBar.imgMenuDot).clearAnimation();
                    View imgMenuDot = (AppCompatImageView) ((HomeBinding) homeActivity.getBinding()).clBottomBar.imgMenuDot;
                    ga.h_2.d(imgMenuDot, "binding.clBottomBar.imgMenuDot");
                    imgMenuDot.setAlpha(0.0F);
                    imgMenuDot.setEnabled(false);
                    MenuBottomSheet menuBottomSheet = new MenuBottomSheet();
                    menuBottomSheet.listener = new MenuActionHandler(homeActivity);
                    menuBottomSheet.h0(homeActivity.q(), "MenuBottomSheetFragment");
                }
                return;
            }
            case 1: {
                HomeActivity homeActivity = this.activity;
                int flags = HomeActivity.FLAG_NONE;
                ga.h_2.e(homeActivity, "this$0");
                j5.b_2 builder = new j5.b_2(homeActivity);
                builder.a.f = "This will sync all the birthdays from your facebook account again. Are you sure you want to proceed?";
                builder.d("Yes", new SyncConfirmListener(homeActivity));
                builder.c("Cancel", null);
                builder.b();
                return;
            }
            default: {
                HomeActivity homeActivity = this.activity;
                int flags = HomeActivity.FLAG_NONE;
                ga.h_2.e(homeActivity, "this$0");
                // Nothing happens if no update manager was created.
                a6.b_2 appUpdateManager = homeActivity.appUpdateManager;
                if (appUpdateManager != null) {
                    appUpdateManager.c();
                }
                return;
            }
        }
    }
}
