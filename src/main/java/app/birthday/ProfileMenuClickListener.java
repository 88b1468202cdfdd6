/*
 * Click handler for three profile menu actions chosen by actionId. Action 0 opens a Messenger
 * conversation through the installed app, or otherwise by a stored id; when no id is stored yet,
 * it adds a fragment that fetches one and reports back through ProfileFacebookIdCallback. Action 1
 * toggles a reminder, and any other value opens this app's system settings page.
 */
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
        PackageManager packageManager = App.Companion.getContext().getPackageManager();
        // checks whether the Messenger app is installed
        boolean isPackageInstalled = false;
        try {
          // getPackageInfo throws NameNotFoundException when the package is absent, so reaching
          // the next line means it is present.
          packageManager.getPackageInfo("com.facebook.orca", PackageManager.GET_ACTIVITIES);
          isPackageInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
        }
        if (isPackageInstalled) {
          // Takes the text after the last slash of the link, so a link ending in /abc gives abc; a
          // link with no slash gives the empty default.
          CommonUtilsKt.openMessengerLink(StringsKt.substringAfterLast(activity.getBDay().link, "/", ""));
          return;
        } else if (StringsKt.isBlank(activity.getBDay().label)) {
          View loading = ((ActivityProfileBinding) activity.getBinding()).loading;
          Intrinsics.checkNotNullExpressionValue(loading, "binding.loading");
          loading.setVisibility(View.VISIBLE);
          FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
          FragmentTransaction transaction = supportFragmentManager.beginTransaction();
          // The fragment is added without a container under a tag, and the loading view stays
          // visible until the callback hides it.
          transaction.add(MessageThreadFragment.Factory.create(activity.getBDay(), new ProfileFacebookIdCallback(activity)), "FacebookIdFetchingFragment");
          transaction.commit();
          return;
        } else {
          CommonUtilsKt.openMessengerProfile(activity.getBDay().label);
          return;
        }
      case 1:
        // A selected button means a reminder is set, so the click clears it; otherwise reminder
        // settings open, or calendar permission is requested with code 235.
        if (view.isSelected()) {
          activity.clearReminder();
          return;
        } else if (ViewUtils.hasReminderPermission()) {
          activity.showReminderSettings();
          return;
        } else {
          ViewUtils.requestCalendarPermission(activity, null, 235);
          return;
        }
      default:
        // Same task, so the result comes on return; the package: URI selects this app's details
        // page.
        Intent data = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS").setData(Uri.parse(new StringBuilder("package:").append(activity.getPackageName()).toString()));
        Intrinsics.checkNotNullExpressionValue(data, "Intent(Settings.ACTION_A\u2026(\"package:$packageName\"))");
        activity.startActivityForResult(data, 233);
        return;
    }
  }
}
