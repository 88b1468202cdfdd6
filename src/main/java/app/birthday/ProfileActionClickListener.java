package app.birthday;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.ContactsContract;
import android.view.View;

import com.zalteno.fbbirthdayfetcher.App;
import com.zalteno.fbbirthdayfetcher.ui.ProfileActivity;

import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * Dispatches one of three profile actions chosen by actionId; any value other than 0 or 1 falls to
 * the delete confirmation.
 */
public final class ProfileActionClickListener implements View.OnClickListener {
  public final int actionId;
  public final ProfileActivity activity;

  public ProfileActionClickListener(ProfileActivity profileActivity, int actionId) {
    this.actionId = actionId;
    this.activity = profileActivity;
  }

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    switch (this.actionId) {
      case 0:
        ProfileActivity profileActivity = this.activity;
        // Uses the shared-element transition exit so the return animation matches the entry.
        profileActivity.finishAfterTransition();
        return;
      case 1:
        ProfileActivity profileActivity2 = this.activity;
        // A result of 0 is PackageManager.PERMISSION_GRANTED; only then is the contact picker
        // opened.
        if (ContextCompat.checkSelfPermission(App.Companion.getContext(), "android.permission.READ_CONTACTS") == PackageManager.PERMISSION_GRANTED) {
          // Request code 232 must match the code the activity checks in its result handler.
          profileActivity2.startActivityForResult(new Intent("android.intent.action.PICK", ContactsContract.Contacts.CONTENT_URI), 232);
          return;
        } else {
          // Request code 233 is reused by the app-settings intent in ProfileMenuClickListener, so
          // both results arrive under the same code.
          ActivityCompat.requestPermissions(profileActivity2, new String[]{"android.permission.READ_CONTACTS"}, 233);
          return;
        }
      default:
        ProfileActivity profileActivity3 = this.activity;
        MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(profileActivity3);
        alertDialogBuilder.setMessage("Are you sure you want to delete this birthday?");
        alertDialogBuilder.setPositiveButton("Yes", new ProfileDeleteConfirmListener(profileActivity3));
        // A null listener just dismisses the dialog without deleting.
        alertDialogBuilder.setNegativeButton("No", null);
        alertDialogBuilder.show();
        return;
    }
  }
}
