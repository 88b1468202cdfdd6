/*
 * Runs when deletion is confirmed: it cancels any pending reminder, deletes the entry, refreshes
 * widgets and closes the profile, returning the deleted entry.
 */
package app.birthday;

import android.content.DialogInterface;
import android.content.Intent;

import com.zalteno.fbbirthdayfetcher.ui.ProfileActivity;

import utils.ViewUtils;
import kotlin.jvm.internal.Intrinsics;
import app.date.CommonUtilsKt;

public final class ProfileDeleteConfirmListener implements DialogInterface.OnClickListener {
  public final ProfileActivity activity;

  public ProfileDeleteConfirmListener(ProfileActivity profileActivity) {
    this.activity = profileActivity;
  }

  @Override // android.content.DialogInterface.OnClickListener
  public final void onClick(DialogInterface dialogInterface, int which) {
    ProfileActivity profileActivity = this.activity;
    Intrinsics.checkNotNullParameter(dialogInterface, "<anonymous parameter 0>");
    // A notifyAt of zero or less means no reminder was set, and cancelling also needs the reminder
    // permission.
    if (profileActivity.getBDay().notifyAt > 0L && ViewUtils.hasReminderPermission()) {
      ViewUtils.cancelReminder(profileActivity.getBDay().notifyAt);
    }
    ItemDeletedContinuationKt.itemDeleted(profileActivity);
    CommonUtilsKt.updateWidgets();
    Intent intent = new Intent();
    intent.putExtra("bday", profileActivity.getBDay());
    // Result code 102 with the entry under the key bday tells the caller which item was removed.
    profileActivity.setResult(102, intent);
    profileActivity.finishAfterTransition();
  }
}
