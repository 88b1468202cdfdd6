/*
 * Binds the fourteen child views of the fragment_backup_data layout to final fields. inflate
 * builds the view tree and passes its root to bind, which resolves each ID in a fixed order and
 * throws on the first one missing. The fields cover two buttons, three check boxes, three loading
 * images, four text views, an extended floating action button and a nested LinearLayout group.
 * getRoot returns the LinearLayout root, so callers can both install the tree and reach each view
 * without further lookups.
 */
package com.zalteno.fbbirthdayfetcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.zalteno.fbbirthdayfetcher.R;

/**
 * View binding of res/layout/fragment_backup_data.xml, written as view binding generates it.
 */
public final class FragmentBackupDataBinding implements ViewBinding {
  /**
   * Root of the tree, obtained by casting the view given to bind. A top element of another type
   * fails at that cast with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBackup;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final CheckBox cbBirthdays;

  @NonNull
  public final CheckBox cbReminders;

  @NonNull
  public final CheckBox cbSettings;

  @NonNull
  public final ExtendedFloatingActionButton fabShareFile;

  /**
   * A LinearLayout nested below the root and bound as its own view, separate from rootView.
   */
  @NonNull
  public final LinearLayout groupSuccessView;

  @NonNull
  public final ImageView imgBirthdayLoading;

  @NonNull
  public final ImageView imgRemindersLoading;

  @NonNull
  public final ImageView imgSettingsLoading;

  @NonNull
  public final TextView tvBirthdays;

  @NonNull
  public final TextView tvReminders;

  @NonNull
  public final TextView tvSettings;

  @NonNull
  public final TextView tvSuccessMessage;

  /**
   * Private and called only from bind, after all fourteen lookups have returned non-null views, so
   * every field is set and non-null.
   */
  private FragmentBackupDataBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnBackup,
      @NonNull Button btnCancel,
      @NonNull CheckBox cbBirthdays,
      @NonNull CheckBox cbReminders,
      @NonNull CheckBox cbSettings,
      @NonNull ExtendedFloatingActionButton fabShareFile,
      @NonNull LinearLayout groupSuccessView,
      @NonNull ImageView imgBirthdayLoading,
      @NonNull ImageView imgRemindersLoading,
      @NonNull ImageView imgSettingsLoading,
      @NonNull TextView tvBirthdays,
      @NonNull TextView tvReminders,
      @NonNull TextView tvSettings,
      @NonNull TextView tvSuccessMessage) {
    this.rootView = rootView;
    this.btnBackup = btnBackup;
    this.btnCancel = btnCancel;
    this.cbBirthdays = cbBirthdays;
    this.cbReminders = cbReminders;
    this.cbSettings = cbSettings;
    this.fabShareFile = fabShareFile;
    this.groupSuccessView = groupSuccessView;
    this.imgBirthdayLoading = imgBirthdayLoading;
    this.imgRemindersLoading = imgRemindersLoading;
    this.imgSettingsLoading = imgSettingsLoading;
    this.tvBirthdays = tvBirthdays;
    this.tvReminders = tvReminders;
    this.tvSettings = tvSettings;
    this.tvSuccessMessage = tvSuccessMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBackupDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBackupDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when present, only provides layout params for root because the inflater is told not
    // to attach. The explicit addView below does the attaching, and it throws NullPointerException
    // if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.fragment_backup_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBackupDataBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block has one normal exit, the return at its end, and one early exit per view.
    // id is reassigned before each lookup, so the code after the block always knows which view was
    // absent. For example, if btnBackup, btnCancel and cbBirthdays are found but cbReminders is
    // not, the break happens with id equal to R.id.cbReminders, and the later views are never
    // searched.
    missingId: {
      id = R.id.btnBackup;
      Button btnBackup = ViewBindings.findChildViewById(rootView, id);
      if (btnBackup == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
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

      id = R.id.fabShareFile;
      ExtendedFloatingActionButton fabShareFile = ViewBindings.findChildViewById(rootView, id);
      if (fabShareFile == null) {
        break missingId;
      }

      id = R.id.groupSuccessView;
      LinearLayout groupSuccessView = ViewBindings.findChildViewById(rootView, id);
      if (groupSuccessView == null) {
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

      id = R.id.tvBirthdays;
      TextView tvBirthdays = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthdays == null) {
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

      id = R.id.tvSuccessMessage;
      TextView tvSuccessMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessMessage == null) {
        break missingId;
      }

      // Reached only when no lookup broke out. The arguments follow the constructor's parameter
      // order, and several share a type (three CheckBoxes, three ImageViews, four TextViews), so
      // swapping two of them would still compile but would bind fields to the wrong views.
      return new FragmentBackupDataBinding((LinearLayout) rootView, btnBackup, btnCancel, cbBirthdays, cbReminders, cbSettings, fabShareFile, groupSuccessView, imgBirthdayLoading, imgRemindersLoading, imgSettingsLoading, tvBirthdays, tvReminders, tvSettings, tvSuccessMessage);
    }
    // Runs only after a break. id then holds the missing view's ID, and getResourceName gives its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
