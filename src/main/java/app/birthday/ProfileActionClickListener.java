/*
 * Single click handler for three profile actions chosen by actionId: 0 closes the profile with its
 * exit transition, 1 picks a contact, and any other value asks the user to confirm deletion.
 */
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

public final class ProfileActionClickListener implements View.OnClickListener {
  public final int actionId;
  public final ProfileActivity activity;

  public ProfileActionClickListener(ProfileActivity activity, int actionId) {
    this.actionId = actionId;
    this.activity = activity;
  }

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    switch (this.actionId) {
      case 0:
        activity.finishAfterTransition();
        return;
      case 1:
        // With contacts read permission granted, the system contact picker opens and its result
        // comes back under request code 232; otherwise permission is requested with code 233,
        // which arrives in the activity's permission result callback.
        if (ContextCompat.checkSelfPermission(App.Companion.getContext(), "android.permission.READ_CONTACTS") == PackageManager.PERMISSION_GRANTED) {
          activity.startActivityForResult(new Intent("android.intent.action.PICK", ContactsContract.Contacts.CONTENT_URI), 232);
          return;
        } else {
          ActivityCompat.requestPermissions(activity, new String[]{"android.permission.READ_CONTACTS"}, 233);
          return;
        }
      default:
        MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(activity);
        alertDialogBuilder.setMessage("Are you sure you want to delete this birthday?");
        // Only Yes runs the deletion; No passes a null listener, which just closes the dialog.
        alertDialogBuilder.setPositiveButton("Yes", new ProfileDeleteConfirmListener(activity));
        alertDialogBuilder.setNegativeButton("No", null);
        alertDialogBuilder.show();
        return;
    }
  }
}
