package app.birthday;

import android.app.Activity;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatImageView;

import com.zalteno.fbbirthdayfetcher.ui.HomeActivity;

import app.databinding.HomeBinding;

/**
 * One listener class for three home buttons: 0 resyncs the profile, 1 closes search, any other
 * value finishes the activity.
 */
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
                int flags = HomeActivity.FLAG_NONE;
                ga.h_2.e(homeActivity, "this$0");
                // A dimmed button (alpha below 1) means the action is disabled, so no dialog
                // opens.
                if (view.getAlpha() == 1.0F) {
                    j5.b_2 builder = new j5.b_2(homeActivity);
                    builder.a.f = "This will sync your Profile Picture, Cover Picture and Name again from facebook. Are you sure you want to proceed?";
                    builder.d("Yes", new HomeDialogClickListener(0, homeActivity));
                    builder.c("Cancel", null);
                    builder.b();
                }
                return;
            }
            case 1: {
                BindingActivity homeActivity = this.activity;
                int flags = HomeActivity.FLAG_NONE;
                ga.h_2.e(homeActivity, "this$0");
                Editable text = ((EditText) ((HomeBinding) homeActivity.getBinding()).flSearchBar.edtSearch).getText();
                ga.h_2.d(text, "binding.flSearchBar.edtSearch.text");
                // Clear the query first; hide the search bar once it is blank
                if (!na.g_2.L0(text)) {
                    ((EditText) ((HomeBinding) homeActivity.getBinding()).flSearchBar.edtSearch).setText(null);
                } else {
                    EditText edtSearch = (EditText) ((HomeBinding) homeActivity.getBinding()).flSearchBar.edtSearch;
                    ga.h_2.d(edtSearch, "binding.flSearchBar.edtSearch");
                    a0.h0_2.P(edtSearch, false);
                    AppCompatImageView imgCancelIcon = ((HomeBinding) homeActivity.getBinding()).flSearchBar.imgCancelIcon;
                    ga.h_2.d(imgCancelIcon, "binding.flSearchBar.imgCancelIcon");
                    a0.h0_2.P(imgCancelIcon, false);
                    ((HomeBinding) homeActivity.getBinding()).motionLayout.s(0.0F);
                }
                return;
            }
            default: {
                Activity homeActivity = this.activity;
                ga.h_2.e(homeActivity, "this$0");
                homeActivity.finish();
                return;
            }
        }
    }
}
