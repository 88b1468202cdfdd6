/*
 * Handles clicks on the account rows of the menu bottom sheet, using one listener class for four
 * actions chosen by kind. The sheet's view binding supplies the switches. Its parent fragment
 * manager hosts the settings sheet, and its result launcher starts the lock screen. Kind 0 flips
 * the toggle switch, 1 replaces the menu with the misc settings sheet, 2 asks the user to confirm
 * a logout, and any other value either turns the pin lock off or starts setting one up.
 */
package app.birthday.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;

import app.birthday.ProfileResyncOrLogoutListener;
import com.zalteno.fbbirthdayfetcher.databinding.MenuBinding;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import prefs.PrefKey;

import com.zalteno.fbbirthdayfetcher.ui.LockActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AccountClickListener implements View.OnClickListener {
    public final MenuBottomSheet fragment;
    /**
     * Picks the branch in onClick; any value other than 0, 1 and 2 falls to the pin-switch branch.
     */
    public final int kind;

    public void onClick(View v) {
        switch (kind) {
            case 0:
                BindingBottomSheetFragment sheet = fragment;

                MenuBinding binding = (MenuBinding) sheet.getBinding();
                Intrinsics.checkNotNull(binding);
                // toggle() flips the checked state through setChecked, so the switch's own change
                // listener runs as if the switch had been tapped.
                binding.toggleSwitch.toggle();
                return;
            case 1:
                MiscSettingsFragment itemMiscSettingsFragment = new MiscSettingsFragment();
                // The sheet goes on the parent manager, not on the menu's child manager, because
                // the child manager goes away when the menu is dismissed.
                itemMiscSettingsFragment.show(fragment.getParentFragmentManager(), "MiscSettingsFragment");
                fragment.dismiss();
                return;
        case 2:
                Fragment host = fragment;

                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(host.requireContext());
                builder.setMessage("Are you sure you want to Logout?");
                builder.setPositiveButton("Yes", new ProfileResyncOrLogoutListener(1, host));
                // With a null listener, pressing No still closes the dialog.
                builder.setNegativeButton("No", null);
                builder.show();

                return;
        default: {
            sheet = fragment;

            binding = (MenuBinding) sheet.getBinding();
            Intrinsics.checkNotNull(binding);
            if (binding.pinSwitch.isChecked()) {
                MenuBinding pinBinding = (MenuBinding) sheet.getBinding();
                Intrinsics.checkNotNull(pinBinding);
                pinBinding.pinSwitch.setChecked(false);
                // Turning the lock off takes effect at once, but turning it on here only launches
                // the lock screen and leaves the switch unchecked.
                PrefKey.PIN_ENABLED.set(Boolean.FALSE);
            } else {
                ActivityResultLauncher activityResultLauncher = fragment.launcher;
                Context context = fragment.requireContext();
                LockActivity.Type type = LockActivity.Type.SET_LOCK;
                Intent intent = new Intent(context, LockActivity.class)
                        .putExtra("type", type);

                Intrinsics.checkNotNullExpressionValue(intent, "Intent(context, LockActi\u2026  .putExtra(\"type\", type)");
                activityResultLauncher.launch(intent);
            }
            return;

        }
    }
    }

    public AccountClickListener(MenuBottomSheet fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
