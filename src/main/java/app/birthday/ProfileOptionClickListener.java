/*
 * Click handler for two profile options: actionId 0 opens the entry's Facebook profile, and any
 * other value simulates a tap on the link-contact text view so that view's own click handler runs.
 */
package app.birthday;

import android.view.View;

import com.zalteno.fbbirthdayfetcher.App;
import com.zalteno.fbbirthdayfetcher.ui.ProfileActivity;

import com.zalteno.fbbirthdayfetcher.databinding.ActivityProfileBinding;
import app.model.BirthdayEntry;
import app.date.CommonUtilsKt;

public final class ProfileOptionClickListener implements View.OnClickListener {
  public final int actionId;
  public final ProfileActivity activity;

  public ProfileOptionClickListener(ProfileActivity profileActivity, int actionId) {
    this.actionId = actionId;
    this.activity = profileActivity;
  }

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    if (actionId == 0) {
      ProfileActivity profileActivity = this.activity;
      BirthdayEntry bDay = profileActivity.getBDay();
      CommonUtilsKt.openFacebookProfile(bDay, App.Companion.getContext());
    } else {
      // performClick reuses whatever listener is set on tvLinkContact instead of duplicating its
      // logic.
      BindingActivity bindingActivity = this.activity;
      ((ActivityProfileBinding) bindingActivity.getBinding()).tvLinkContact.performClick();
    }
  }
}
