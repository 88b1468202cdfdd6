package app.birthday;

import android.view.View;

import com.zalteno.fbbirthdayfetcher.App;
import com.zalteno.fbbirthdayfetcher.ui.ProfileActivity;

import databinding.ProfileBinding;
import jvm.Intrinsics;
import app.model.BirthdayEntry;
import settings.ReminderSettings;
import app.date.CommonUtilsKt;

/**
 * actionId 0 opens the profile; any other value reuses the link-contact button's click handling.
 */
public final class ProfileOptionClickListener implements View.OnClickListener {
  public final int actionId;
  public final ProfileActivity activity;

  public ProfileOptionClickListener(ProfileActivity profileActivity, int i) {
    this.actionId = i;
    this.activity = profileActivity;
  }

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    int i = this.actionId;
    if (i == 0) {
      ProfileActivity profileActivity = this.activity;
      int i2 = ProfileActivity.defaultId;
      Intrinsics.checkNotNullParameter(profileActivity, "this$0");
      BirthdayEntry bDay = profileActivity.getBDay();
      ReminderSettings reminderSettings = CommonUtilsKt.profileImageOptions;
      App app = App.INSTANCE;
      // Uses the application context, not the activity, to open the profile.
      CommonUtilsKt.openProfile(bDay, App.Companion.getContext());
    } else {
      BindingActivity bindingActivity = this.activity;
      int i3 = ProfileActivity.defaultId;
      Intrinsics.checkNotNullParameter(bindingActivity, "this$0");
      ((ProfileBinding) bindingActivity.getBinding()).btnLinkContact.performClick();
    }
  }
}
