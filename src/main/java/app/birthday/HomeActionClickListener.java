/*
 * One click listener shared by home-screen controls, with the action fixed at construction. Action
 * 0 asks to confirm a profile resync, 1 clears or closes the search bar, and any other value
 * finishes the activity.
 */
package app.birthday;

import android.app.Activity;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatImageView;

import com.zalteno.fbbirthdayfetcher.ui.HomeActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.zalteno.fbbirthdayfetcher.databinding.ActivityHomeBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import utils.ViewExtensionsKt;

public final class HomeActionClickListener implements View.OnClickListener {
    public final int action;
    public final HomeActivity activity;

    public HomeActionClickListener(HomeActivity homeActivity, int action) {
        this.action = action;
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                HomeActivity homeActivity = this.activity;
                // The dialog opens only while the clicked view is fully opaque. At any other
                // alpha, e.g. 0.5, the click does nothing.
                if (view.getAlpha() == 1.0F) {
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(homeActivity);
                    builder.setMessage("This will sync your Profile Picture, Cover Picture and Name again from facebook. Are you sure you want to proceed?");
                    // Confirming runs ProfileResyncOrLogoutListener in mode 0; Cancel only closes
                    // the dialog.
                    builder.setPositiveButton("Yes", new ProfileResyncOrLogoutListener(0, homeActivity));
                    builder.setNegativeButton("Cancel", null);
                    builder.show();
                }
                return;
            }
            case 1: {
                BindingActivity homeActivity = this.activity;
                // With text typed it takes two clicks to close the bar: the first empties the
                // field and the second, on blank text, hides it.
                Editable text = ((EditText) ((ActivityHomeBinding) homeActivity.getBinding()).flSearchBar.edtSearch).getText();
                Intrinsics.checkNotNullExpressionValue(text, "binding.flSearchBar.edtSearch.text");
                // Clear the query first; hide the search bar once it is blank
                if (!StringsKt.isBlank(text)) {
                    ((EditText) ((ActivityHomeBinding) homeActivity.getBinding()).flSearchBar.edtSearch).setText(null);
                } else {
                    // The search field and its cancel icon are hidden, and the motion layout goes
                    // back to its start state at progress 0.
                    EditText edtSearch = (EditText) ((ActivityHomeBinding) homeActivity.getBinding()).flSearchBar.edtSearch;
                    Intrinsics.checkNotNullExpressionValue(edtSearch, "binding.flSearchBar.edtSearch");
                    ViewExtensionsKt.setVisible(edtSearch, false);
                    AppCompatImageView imgCancelIcon = ((ActivityHomeBinding) homeActivity.getBinding()).flSearchBar.imgCancelIcon;
                    Intrinsics.checkNotNullExpressionValue(imgCancelIcon, "binding.flSearchBar.imgCancelIcon");
                    ViewExtensionsKt.setVisible(imgCancelIcon, false);
                    ((ActivityHomeBinding) homeActivity.getBinding()).motionLayout.setProgress(0.0F);
                }
                return;
            }
            default: {
                Activity homeActivity = this.activity;
                homeActivity.finish();
                return;
            }
        }
    }
}
