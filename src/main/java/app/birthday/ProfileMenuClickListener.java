package app.birthday;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.zalteno.fbbirthdayfetcher.App;
import com.zalteno.fbbirthdayfetcher.ui.ProfileActivity;

import utils.ViewUtils;
import com.zalteno.fbbirthdayfetcher.databinding.ActivityProfileBinding;
import app.birthday.fetch.MessageThreadFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.date.CommonUtilsKt;

/**
 * actionId 0 opens a Messenger chat, 1 toggles the reminder, anything else opens the app's system
 * settings page.
 */
public final class ProfileMenuClickListener implements View.OnClickListener {
  public final int actionId;
  public final ProfileActivity activity;

  public ProfileMenuClickListener(ProfileActivity profileActivity, int actionId) {
    this.actionId = actionId;
    this.activity = profileActivity;
  }

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    switch (this.actionId) {
      case 0:
        ProfileActivity profileActivity1 = this.activity;
        PackageManager packageManager = App.Companion.getContext().getPackageManager();
        // checks whether the Messenger app is installed
        boolean isPackageInstalled = false;
        try {
          // NameNotFoundException means the package is absent, leaving the flag false.
          packageManager.getPackageInfo("com.facebook.orca", PackageManager.GET_ACTIVITIES);
          isPackageInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
        }
        if (isPackageInstalled) {
          // Passes the part of the profile link after the last slash, or an empty string when it
          // has no slash.
          CommonUtilsKt.openMessengerLink(StringsKt.substringAfterLast(profileActivity1.getBDay().link, "/", ""));
          return;
        } else if (StringsKt.isBlank(profileActivity1.getBDay().label)) {
          View loading = ((ActivityProfileBinding) profileActivity1.getBinding()).loading;
          Intrinsics.checkNotNullExpressionValue(loading, "binding.loading");
          loading.setVisibility(View.VISIBLE);
          FragmentManager supportFragmentManager = profileActivity1.getSupportFragmentManager();
          FragmentTransaction transaction = supportFragmentManager.beginTransaction();
          transaction.add(MessageThreadFragment.Factory.create(profileActivity1.getBDay(), new ProfileFacebookIdCallback(profileActivity1)), "FacebookIdFetchingFragment");
          transaction.commit();
          return;
        } else {
          CommonUtilsKt.openMessengerProfile(profileActivity1.getBDay().label);
          return;
        }
      case 1:
        ProfileActivity profileActivity2 = this.activity;
        // A selected button means a reminder exists, so the tap removes it.
        if (view.isSelected()) {
          profileActivity2.clearReminder();
          return;
        } else if (ViewUtils.hasReminderPermission()) {
          profileActivity2.showReminderSettings();
          return;
        } else {
          ViewUtils.requestCalendarPermission(profileActivity2, null, 235);
          return;
        }
      default:
        ProfileActivity profileActivity3 = this.activity;
        // Same task, so the result comes on return; the package: URI selects this app's details
        // page.
        Intent data = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS").setData(Uri.parse(new StringBuilder("package:").append(profileActivity3.getPackageName()).toString()));
        Intrinsics.checkNotNullExpressionValue(data, "Intent(Settings.ACTION_A\u2026(\"package:$packageName\"))");
        profileActivity3.startActivityForResult(data, 233);
        return;
    }
  }
}
