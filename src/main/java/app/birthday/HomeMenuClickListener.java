/*
 * Click listener for home-screen menu controls, with the action fixed at construction. Action 0
 * opens the menu bottom sheet, 1 asks before resyncing all birthdays from the account, and any
 * other value completes an in-app update through the activity's update manager.
 */
package app.birthday;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.zalteno.fbbirthdayfetcher.ui.HomeActivity;

import app.birthday.ui.MenuBottomSheet;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.zalteno.fbbirthdayfetcher.databinding.ActivityHomeBinding;

import kotlin.jvm.internal.Intrinsics;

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
                // Clicks are ignored while the activity reports it is loading.
                if (!homeActivity.isLoading()) {
                    ((AppCompatImageView) ((ActivityHomeBinding) homeActivity.getBinding()).clBottomBar.imgMenuDot).clearAnimation();
                    // The menu dot stops animating and is made transparent and disabled, so it no
                    // longer shows or takes clicks after the menu is opened.
                    View imgMenuDot = (AppCompatImageView) ((ActivityHomeBinding) homeActivity.getBinding()).clBottomBar.imgMenuDot;
                    Intrinsics.checkNotNullExpressionValue(imgMenuDot, "binding.clBottomBar.imgMenuDot");
                    imgMenuDot.setAlpha(0.0F);
                    imgMenuDot.setEnabled(false);
                    MenuBottomSheet menuBottomSheet = new MenuBottomSheet();
                    // The listener is set before show, so the sheet has a HomeOpenLoginCallback
                    // bound to this activity from the start.
                    menuBottomSheet.listener = new HomeOpenLoginCallback(homeActivity);
                    menuBottomSheet.show(homeActivity.getSupportFragmentManager(), "MenuBottomSheetFragment");
                }
                return;
            }
            case 1: {
                HomeActivity homeActivity = this.activity;
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(homeActivity);
                builder.setMessage("This will sync all the birthdays from your facebook account again. Are you sure you want to proceed?");
                // Yes runs HomeDrawableClickListener; Cancel only dismisses the dialog.
                builder.setPositiveButton("Yes", new HomeDrawableClickListener(homeActivity));
                builder.setNegativeButton("Cancel", null);
                builder.show();
                return;
            }
            default: {
                HomeActivity homeActivity = this.activity;
                // Without an update manager the click does nothing. Otherwise completeUpdate asks
                // Play to install the update that has already been downloaded.
                AppUpdateManager appUpdateManager = homeActivity.getAppUpdateManager();
                if (appUpdateManager != null) {
                    appUpdateManager.completeUpdate();
                }
                return;
            }
        }
    }
}
