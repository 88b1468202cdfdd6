/*
 * Wraps the views of the fragment_restore_data layout in one object, so callers reach each button,
 * checkbox, image, progress bar and text view through a typed final field instead of repeated ID
 * lookups. Both inflate overloads turn the layout into a view tree and pass its root to bind. bind
 * looks up every required child by ID in a fixed order, throws on the first one it cannot find,
 * and only then calls the private constructor. getRoot hands back the top LinearLayout for the
 * caller to display or attach.
 */
package com.zalteno.fbbirthdayfetcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalteno.fbbirthdayfetcher.R;

/**
 * View binding of res/layout/fragment_restore_data.xml, written as view binding generates it.
 */
public final class FragmentRestoreDataBinding implements ViewBinding {
  /**
   * The same object bind received, cast to LinearLayout, and the view getRoot returns.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field holds the child that bind found under the ID of the same name. None can be
   * null, because the constructor runs only after every lookup has succeeded.
   */
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnRestore;

  @NonNull
  public final CheckBox cbBirthdays;

  @NonNull
  public final CheckBox cbReminders;

  @NonNull
  public final CheckBox cbSettings;

  @NonNull
  public final LinearLayout groupBackupDetails;

  @NonNull
  public final ImageView imgBackupFile;

  @NonNull
  public final ImageView imgBirthdayLoading;

  @NonNull
  public final ImageView imgRemindersLoading;

  @NonNull
  public final ImageView imgSettingsLoading;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvBackupDate;

  @NonNull
  public final TextView tvBirthdays;

  @NonNull
  public final TextView tvDevice;

  @NonNull
  public final TextView tvErrorMsg;

  @NonNull
  public final TextView tvReminders;

  @NonNull
  public final TextView tvSettings;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private, so instances come only from bind, which has already checked that each argument exists
   * and has the declared widget type.
   */
  private FragmentRestoreDataBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancel,
      @NonNull Button btnRestore,
      @NonNull CheckBox cbBirthdays,
      @NonNull CheckBox cbReminders,
      @NonNull CheckBox cbSettings,
      @NonNull LinearLayout groupBackupDetails,
      @NonNull ImageView imgBackupFile,
      @NonNull ImageView imgBirthdayLoading,
      @NonNull ImageView imgRemindersLoading,
      @NonNull ImageView imgSettingsLoading,
      @NonNull ProgressBar pbLoading,
      @NonNull TextView tvBackupDate,
      @NonNull TextView tvBirthdays,
      @NonNull TextView tvDevice,
      @NonNull TextView tvErrorMsg,
      @NonNull TextView tvReminders,
      @NonNull TextView tvSettings,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnRestore = btnRestore;
    this.cbBirthdays = cbBirthdays;
    this.cbReminders = cbReminders;
    this.cbSettings = cbSettings;
    this.groupBackupDetails = groupBackupDetails;
    this.imgBackupFile = imgBackupFile;
    this.imgBirthdayLoading = imgBirthdayLoading;
    this.imgRemindersLoading = imgRemindersLoading;
    this.imgSettingsLoading = imgSettingsLoading;
    this.pbLoading = pbLoading;
    this.tvBackupDate = tvBackupDate;
    this.tvBirthdays = tvBirthdays;
    this.tvDevice = tvDevice;
    this.tvErrorMsg = tvErrorMsg;
    this.tvReminders = tvReminders;
    this.tvSettings = tvSettings;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRestoreDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not resolved against any
    // container's LayoutParams. Use the three-argument form when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRestoreDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's LayoutParams from
    // parent while still returning the layout's own root, not parent. bind needs that root to cast
    // and search.
    View root = inflater.inflate(R.layout.fragment_restore_data, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRestoreDataBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labelled block, skips the return and falls through to
    // the throw below. Lookups stop at the first missing view, so only that one is reported.
    missingId: {
      id = R.id.btnCancel;
      // findChildViewById searches the descendants of rootView, not rootView itself. Assigning its
      // result to Button throws ClassCastException if the view with this ID is of another type;
      // that error bypasses the missing-ID path.
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnRestore;
      Button btnRestore = ViewBindings.findChildViewById(rootView, id);
      if (btnRestore == null) {
        break missingId;
      }

      id = R.id.cbBirthdays;
      CheckBox cbBirthdays = ViewBindings.findChildViewById(rootView, id);
      if (cbBirthdays == null) {
        break missingId;
      }

      id = R.id.cbReminders;
      CheckBox cbReminders = ViewBindings.findChildViewById(rootView, id);
      if (cbReminders == null) {
        break missingId;
      }

      id = R.id.cbSettings;
      CheckBox cbSettings = ViewBindings.findChildViewById(rootView, id);
      if (cbSettings == null) {
        break missingId;
      }

      id = R.id.groupBackupDetails;
      LinearLayout groupBackupDetails = ViewBindings.findChildViewById(rootView, id);
      if (groupBackupDetails == null) {
        break missingId;
      }

      id = R.id.imgBackupFile;
      ImageView imgBackupFile = ViewBindings.findChildViewById(rootView, id);
      if (imgBackupFile == null) {
        break missingId;
      }

      id = R.id.imgBirthdayLoading;
      ImageView imgBirthdayLoading = ViewBindings.findChildViewById(rootView, id);
      if (imgBirthdayLoading == null) {
        break missingId;
      }

      id = R.id.imgRemindersLoading;
      ImageView imgRemindersLoading = ViewBindings.findChildViewById(rootView, id);
      if (imgRemindersLoading == null) {
        break missingId;
      }

      id = R.id.imgSettingsLoading;
      ImageView imgSettingsLoading = ViewBindings.findChildViewById(rootView, id);
      if (imgSettingsLoading == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tvBackupDate;
      TextView tvBackupDate = ViewBindings.findChildViewById(rootView, id);
      if (tvBackupDate == null) {
        break missingId;
      }

      id = R.id.tvBirthdays;
      TextView tvBirthdays = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthdays == null) {
        break missingId;
      }

      id = R.id.tvDevice;
      TextView tvDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvDevice == null) {
        break missingId;
      }

      id = R.id.tvErrorMsg;
      TextView tvErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMsg == null) {
        break missingId;
      }

      id = R.id.tvReminders;
      TextView tvReminders = ViewBindings.findChildViewById(rootView, id);
      if (tvReminders == null) {
        break missingId;
      }

      id = R.id.tvSettings;
      TextView tvSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvSettings == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The root cast runs only after all lookups succeed. If the given root is not a
      // LinearLayout, it throws ClassCastException rather than the missing-view error.
      return new FragmentRestoreDataBinding((LinearLayout) rootView, btnCancel, btnRestore, cbBirthdays, cbReminders, cbSettings, groupBackupDetails, imgBackupFile, imgBirthdayLoading, imgRemindersLoading, imgSettingsLoading, pbLoading, tvBackupDate, tvBirthdays, tvDevice, tvErrorMsg, tvReminders, tvSettings, tvVersion);
    }
    // Example: if cbReminders is absent, id still holds R.id.cbReminders. getResourceName then
    // yields a name of the form package:id/cbReminders, which is appended to the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
