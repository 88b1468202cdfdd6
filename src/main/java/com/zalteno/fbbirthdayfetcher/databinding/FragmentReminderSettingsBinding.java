/*
 * Binds the fifteen child views of the fragment_reminder_settings layout under a ConstraintLayout
 * root. inflate builds the tree and passes its root to bind, which looks up three buttons, two
 * check boxes, eight Chips, two ChipGroups and a nested ConstraintLayout by ID. bind throws
 * NullPointerException naming the first view not found. The finished object exposes each view as a
 * final field and the root through getRoot.
 */
package com.zalteno.fbbirthdayfetcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalteno.fbbirthdayfetcher.R;

/**
 * View binding of res/layout/fragment_reminder_settings.xml, written as view binding generates it.
 */
public final class FragmentReminderSettingsBinding implements ViewBinding {
  /**
   * Set from the view given to bind after a cast to ConstraintLayout, so a root of another type
   * fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnApply;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnGrant;

  @NonNull
  public final MaterialCheckBox cbPerEventReminder;

  @NonNull
  public final MaterialCheckBox cbReminderForFav;

  @NonNull
  public final Chip chip10am;

  @NonNull
  public final Chip chip10pm;

  @NonNull
  public final Chip chip1150pm;

  @NonNull
  public final Chip chip8am;

  @NonNull
  public final Chip chipCustom;

  @NonNull
  public final Chip chipDayBefore;

  /**
   * chipGroupDay and chipGroupTime are bound as separate fields alongside the Chips. This binding
   * records no link between the groups and the chips.
   */
  @NonNull
  public final ChipGroup chipGroupDay;

  @NonNull
  public final ChipGroup chipGroupTime;

  @NonNull
  public final Chip chipSameDay;

  /**
   * A ConstraintLayout found below the root, distinct from rootView even though it has the same
   * type.
   */
  @NonNull
  public final ConstraintLayout clNoPermission;

  /**
   * Public, so an instance can be built directly from existing views. It takes eight Chip and two
   * ChipGroup arguments, so a swapped pair of the same type compiles unnoticed.
   */
  public FragmentReminderSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnApply, @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnGrant, @NonNull MaterialCheckBox cbPerEventReminder, @NonNull MaterialCheckBox cbReminderForFav, @NonNull Chip chip10am, @NonNull Chip chip10pm, @NonNull Chip chip1150pm, @NonNull Chip chip8am, @NonNull Chip chipCustom, @NonNull Chip chipDayBefore, @NonNull ChipGroup chipGroupDay, @NonNull ChipGroup chipGroupTime, @NonNull Chip chipSameDay, @NonNull ConstraintLayout clNoPermission) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnCancel = btnCancel;
    this.btnGrant = btnGrant;
    this.cbPerEventReminder = cbPerEventReminder;
    this.cbReminderForFav = cbReminderForFav;
    this.chip10am = chip10am;
    this.chip10pm = chip10pm;
    this.chip1150pm = chip1150pm;
    this.chip8am = chip8am;
    this.chipCustom = chipCustom;
    this.chipDayBefore = chipDayBefore;
    this.chipGroupDay = chipGroupDay;
    this.chipGroupTime = chipGroupTime;
    this.chipSameDay = chipSameDay;
    this.clNoPermission = clNoPermission;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReminderSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReminderSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation. When attachToParent is true, addView
    // attaches the view, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_reminder_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReminderSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Fifteen lookups run in the order below, each assigning id first. The first null breaks out
    // with id still naming that view, and the later views are skipped. For example, a missing
    // chipCustom stops the search after chip8am succeeds.
    missingId: {
      id = R.id.btnApply;
      MaterialButton btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnGrant;
      MaterialButton btnGrant = ViewBindings.findChildViewById(rootView, id);
      if (btnGrant == null) {
        break missingId;
      }

      id = R.id.cbPerEventReminder;
      MaterialCheckBox cbPerEventReminder = ViewBindings.findChildViewById(rootView, id);
      if (cbPerEventReminder == null) {
        break missingId;
      }

      id = R.id.cbReminderForFav;
      MaterialCheckBox cbReminderForFav = ViewBindings.findChildViewById(rootView, id);
      if (cbReminderForFav == null) {
        break missingId;
      }

      id = R.id.chip10am;
      Chip chip10am = ViewBindings.findChildViewById(rootView, id);
      if (chip10am == null) {
        break missingId;
      }

      id = R.id.chip10pm;
      Chip chip10pm = ViewBindings.findChildViewById(rootView, id);
      if (chip10pm == null) {
        break missingId;
      }

      // The resource ID is chip11_50pm, while the local variable and the field are chip1150pm
      // without the underscore. Renaming either side alone would leave them out of step.
      id = R.id.chip11_50pm;
      Chip chip1150pm = ViewBindings.findChildViewById(rootView, id);
      if (chip1150pm == null) {
        break missingId;
      }

      id = R.id.chip8am;
      Chip chip8am = ViewBindings.findChildViewById(rootView, id);
      if (chip8am == null) {
        break missingId;
      }

      id = R.id.chipCustom;
      Chip chipCustom = ViewBindings.findChildViewById(rootView, id);
      if (chipCustom == null) {
        break missingId;
      }

      id = R.id.chipDayBefore;
      Chip chipDayBefore = ViewBindings.findChildViewById(rootView, id);
      if (chipDayBefore == null) {
        break missingId;
      }

      id = R.id.chipGroupDay;
      ChipGroup chipGroupDay = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupDay == null) {
        break missingId;
      }

      id = R.id.chipGroupTime;
      ChipGroup chipGroupTime = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupTime == null) {
        break missingId;
      }

      id = R.id.chipSameDay;
      Chip chipSameDay = ViewBindings.findChildViewById(rootView, id);
      if (chipSameDay == null) {
        break missingId;
      }

      id = R.id.clNoPermission;
      ConstraintLayout clNoPermission = ViewBindings.findChildViewById(rootView, id);
      if (clNoPermission == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The argument order must match the constructor's
      // parameters, since many share a type.
      return new FragmentReminderSettingsBinding((ConstraintLayout) rootView, btnApply, btnCancel, btnGrant, cbPerEventReminder, cbReminderForFav, chip10am, chip10pm, chip1150pm, chip8am, chipCustom, chipDayBefore, chipGroupDay, chipGroupTime, chipSameDay, clNoPermission);
    }
    // Runs only after a break. getResourceName turns the failing id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
