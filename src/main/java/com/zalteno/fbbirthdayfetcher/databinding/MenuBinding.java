/*
 * Binds the menu layout, a ScrollView of entries and switches, to fields reachable without
 * lookups. Both inflate overloads end in bind, which resolves every field or throws. A binding
 * therefore never exists with a view absent, and code using its fields needs no null checks. The
 * cast in bind relies on the layout keeping a ScrollView root.
 */
package com.zalteno.fbbirthdayfetcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.zalteno.fbbirthdayfetcher.R;

/**
 * View binding of res/layout/menu.xml, written as view binding generates it.
 */
public final class MenuBinding implements ViewBinding {
  /**
   * Returned by getRoot, the one method ViewBinding defines; it is the view to attach or pass to
   * setContentView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The two rows are bound as containers, so a whole row can be hidden or given one click
   * listener.
   */
  @NonNull
  public final LinearLayout llAdvancedSearch;

  @NonNull
  public final LinearLayout llPinLock;

  /**
   * SwitchMaterial is a CompoundButton: state is read with isChecked, and changes arrive through
   * setOnCheckedChangeListener.
   */
  @NonNull
  public final SwitchMaterial pinSwitch;

  @NonNull
  public final SwitchMaterial toggleSwitch;

  /**
   * Twelve TextView entries follow; bind looks them up in this same alphabetical order.
   */
  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvAddBirthday;

  @NonNull
  public final TextView tvBackup;

  @NonNull
  public final TextView tvDailyReminder;

  @NonNull
  public final TextView tvDefaultMessage;

  @NonNull
  public final TextView tvDisplaySettings;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvImport;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvReminderSettings;

  @NonNull
  public final TextView tvShare;

  /**
   * Private, so instances come only from bind, which has already found every argument.
   */
  private MenuBinding(@NonNull ScrollView rootView, @NonNull LinearLayout llAdvancedSearch, @NonNull LinearLayout llPinLock, @NonNull SwitchMaterial pinSwitch, @NonNull SwitchMaterial toggleSwitch, @NonNull TextView tvAbout, @NonNull TextView tvAddBirthday, @NonNull TextView tvBackup, @NonNull TextView tvDailyReminder, @NonNull TextView tvDefaultMessage, @NonNull TextView tvDisplaySettings, @NonNull TextView tvFeedback, @NonNull TextView tvImport, @NonNull TextView tvLogout, @NonNull TextView tvRate, @NonNull TextView tvReminderSettings, @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.llAdvancedSearch = llAdvancedSearch;
    this.llPinLock = llPinLock;
    this.pinSwitch = pinSwitch;
    this.toggleSwitch = toggleSwitch;
    this.tvAbout = tvAbout;
    this.tvAddBirthday = tvAddBirthday;
    this.tvBackup = tvBackup;
    this.tvDailyReminder = tvDailyReminder;
    this.tvDefaultMessage = tvDefaultMessage;
    this.tvDisplaySettings = tvDisplaySettings;
    this.tvFeedback = tvFeedback;
    this.tvImport = tvImport;
    this.tvLogout = tvLogout;
    this.tvRate = tvRate;
    this.tvReminderSettings = tvReminderSettings;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToParent false lets the inflater build the root's layout
    // params from parent and still return the menu root; attaching through the inflater would
    // return parent, which bind would then treat as the root.
    View root = inflater.inflate(R.layout.menu, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block, skipping the constructor and landing on the
    // throw with id naming the view not found.
    missingId: {
      id = R.id.llAdvancedSearch;
      // findChildViewById searches the children of rootView, not rootView itself, so an ID set on
      // the ScrollView would not match.
      LinearLayout llAdvancedSearch = ViewBindings.findChildViewById(rootView, id);
      if (llAdvancedSearch == null) {
        break missingId;
      }

      id = R.id.llPinLock;
      LinearLayout llPinLock = ViewBindings.findChildViewById(rootView, id);
      if (llPinLock == null) {
        break missingId;
      }

      id = R.id.pinSwitch;
      SwitchMaterial pinSwitch = ViewBindings.findChildViewById(rootView, id);
      if (pinSwitch == null) {
        break missingId;
      }

      id = R.id.toggleSwitch;
      SwitchMaterial toggleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      id = R.id.tvAbout;
      TextView tvAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tvAddBirthday;
      TextView tvAddBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvAddBirthday == null) {
        break missingId;
      }

      id = R.id.tvBackup;
      TextView tvBackup = ViewBindings.findChildViewById(rootView, id);
      if (tvBackup == null) {
        break missingId;
      }

      id = R.id.tvDailyReminder;
      TextView tvDailyReminder = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyReminder == null) {
        break missingId;
      }

      id = R.id.tvDefaultMessage;
      TextView tvDefaultMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDefaultMessage == null) {
        break missingId;
      }

      id = R.id.tvDisplaySettings;
      TextView tvDisplaySettings = ViewBindings.findChildViewById(rootView, id);
      if (tvDisplaySettings == null) {
        break missingId;
      }

      id = R.id.tvFeedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tvImport;
      TextView tvImport = ViewBindings.findChildViewById(rootView, id);
      if (tvImport == null) {
        break missingId;
      }

      id = R.id.tvLogout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tvRate;
      TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tvReminderSettings;
      TextView tvReminderSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvReminderSettings == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      // All sixteen lookups succeeded; the cast throws ClassCastException if the root is not a
      // ScrollView.
      return new MenuBinding((ScrollView) rootView, llAdvancedSearch, llPinLock, pinSwitch, toggleSwitch, tvAbout, tvAddBirthday, tvBackup, tvDailyReminder, tvDefaultMessage, tvDisplaySettings, tvFeedback, tvImport, tvLogout, tvRate, tvReminderSettings, tvShare);
    }
    // getResourceName gives the full name, such as com.zalteno.fbbirthdayfetcher:id/tvLogout if
    // tvLogout is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
