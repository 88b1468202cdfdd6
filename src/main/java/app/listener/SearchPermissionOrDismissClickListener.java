package app.listener;

import android.Manifest;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;

import com.zalteno.fbbirthdayfetcher.databinding.ActivityHomeBinding;
import com.zalteno.fbbirthdayfetcher.ui.HomeActivity;

import utils.ViewExtensionsKt;

/**
 * One click listener for several screens, the kind picks the target: 2 opens the home search bar
 * (HomeActivity), 3 asks for the contacts permission on the login pager (an Activity, request
 * 1001), 6 closes a dialog (a DialogFragment).
 */
public final class SearchPermissionOrDismissClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public SearchPermissionOrDismissClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 2: {
                // The kind must match the target's type. A wrong pairing throws ClassCastException
                // on click.
                HomeActivity activity = (HomeActivity) target;
                ActivityHomeBinding binding = activity.getBinding();
                // Showing the field runs the bar's layout transition, which then focuses it and
                // shows the keyboard.
                if (!activity.isSearchBarOpen()) {
                    ViewExtensionsKt.show(binding.flSearchBar.edtSearch);
                    ViewExtensionsKt.show(binding.flSearchBar.imgCancelIcon);
                } else {
                    // When the bar is already open, the field is only focused again.
                    binding.flSearchBar.edtSearch.requestFocus();
                }
                return;
            }
            case 3: {
                // The result arrives in the activity's onRequestPermissionsResult with code 1001.
                ActivityCompat.requestPermissions((android.app.Activity) target,
                        new String[]{Manifest.permission.READ_CONTACTS}, 1001);
                return;
            }
            // Every kind other than 2 and 3 dismisses, not only 6. A new kind needs its own case
            // above.
            default: {
                ((DialogFragment) target).dismiss();
            }
        }
    }
}
