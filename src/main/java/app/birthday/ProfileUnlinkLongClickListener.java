/*
 * Long-press handler that unlinks a contact from the profile entry. It resets the entry's count,
 * saves the entry, restores the link label, hides the phone header, removes the contact-number
 * fragment if present, clears the contact messages and shows a confirmation snackbar.
 */
package app.birthday;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textview.MaterialTextView;
import com.zalteno.fbbirthdayfetcher.ui.ProfileActivity;

import java.util.Collections;
import utils.ViewUtils;
import com.zalteno.fbbirthdayfetcher.databinding.ActivityProfileBinding;
import kotlin.jvm.internal.Intrinsics;

public final class ProfileUnlinkLongClickListener implements View.OnLongClickListener {
  public final ProfileActivity activity;

  public ProfileUnlinkLongClickListener(ProfileActivity profileActivity) {
    this.activity = profileActivity;
  }

  @Override // android.view.View.OnLongClickListener
  public final boolean onLongClick(View view) {
    ProfileActivity profileActivity = this.activity;
    // count is set to -1 before updateItem, so the saved entry carries that value.
    profileActivity.getBDay().count = -1;
    profileActivity.updateItem();
    ((ActivityProfileBinding) profileActivity.getBinding()).tvLinkContact.setText("Link Contact");
    MaterialTextView materialTextView = ((ActivityProfileBinding) profileActivity.getBinding()).tvPhoneHeader;
    Intrinsics.checkNotNullExpressionValue(materialTextView, "binding.tvPhoneHeader");
    ViewUtils.setVisible(materialTextView, false);
    Fragment fragment = profileActivity.getSupportFragmentManager().findFragmentByTag("ContactNumberFragment");
    // Removal only happens if a fragment was added under the ContactNumberFragment tag; otherwise
    // this step is skipped.
    if (fragment != null) {
      FragmentManager supportFragmentManager = profileActivity.getSupportFragmentManager();
      supportFragmentManager.getClass();
      FragmentTransaction transaction = supportFragmentManager.beginTransaction();
      transaction.remove(fragment);
      transaction.commit();
    }
    // Passing an empty list updates the contact message to reflect no linked numbers.
    profileActivity.updateContactsMessage(Collections.emptyList());
    Snackbar.make(((ActivityProfileBinding) profileActivity.getBinding()).tvLinkContact, "Link Removed", Snackbar.LENGTH_LONG).show();
    // Returning true consumes the long press, so no ordinary click fires after it.
    return true;
  }
}
