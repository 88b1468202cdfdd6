/*
 * Binds the six Chips of the fragment_misc_settings layout under a LinearLayout root. inflate
 * builds the tree and passes its root to bind, which looks up each chip by ID in a fixed order and
 * throws NullPointerException naming the first one not found. On success it builds the binding
 * through the private constructor, and callers reach the chips through final fields and the root
 * through getRoot.
 */
package com.zalteno.fbbirthdayfetcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.chip.Chip;
import com.zalteno.fbbirthdayfetcher.R;

/**
 * View binding of res/layout/fragment_misc_settings.xml, written as view binding generates it.
 */
public final class FragmentMiscSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Chip chipDaysInHS;

  @NonNull
  public final Chip chipDaysInPS;

  @NonNull
  public final Chip chipDaysInWidget;

  @NonNull
  public final Chip chipHomeScreen;

  @NonNull
  public final Chip chipProfileScreen;

  @NonNull
  public final Chip chipWidget;

  /**
   * All six view parameters are Chip, so the compiler cannot catch a swapped argument. The order
   * here must match the order of the call in bind.
   */
  private FragmentMiscSettingsBinding(@NonNull LinearLayout rootView, @NonNull Chip chipDaysInHS, @NonNull Chip chipDaysInPS, @NonNull Chip chipDaysInWidget, @NonNull Chip chipHomeScreen, @NonNull Chip chipProfileScreen, @NonNull Chip chipWidget) {
    this.rootView = rootView;
    this.chipDaysInHS = chipDaysInHS;
    this.chipDaysInPS = chipDaysInPS;
    this.chipDaysInWidget = chipDaysInWidget;
    this.chipHomeScreen = chipHomeScreen;
    this.chipProfileScreen = chipProfileScreen;
    this.chipWidget = chipWidget;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMiscSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMiscSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets matching layout params. Attachment is done by addView
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_misc_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMiscSettingsBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup. For example, if chipHomeScreen is missing, the first
    // three lookups succeed, id is R.id.chipHomeScreen at the break, and the exception names it;
    // chipProfileScreen and chipWidget are then not searched.
    missingId: {
      id = R.id.chipDaysInHS;
      Chip chipDaysInHS = ViewBindings.findChildViewById(rootView, id);
      if (chipDaysInHS == null) {
        break missingId;
      }

      id = R.id.chipDaysInPS;
      Chip chipDaysInPS = ViewBindings.findChildViewById(rootView, id);
      if (chipDaysInPS == null) {
        break missingId;
      }

      id = R.id.chipDaysInWidget;
      Chip chipDaysInWidget = ViewBindings.findChildViewById(rootView, id);
      if (chipDaysInWidget == null) {
        break missingId;
      }

      id = R.id.chipHomeScreen;
      Chip chipHomeScreen = ViewBindings.findChildViewById(rootView, id);
      if (chipHomeScreen == null) {
        break missingId;
      }

      id = R.id.chipProfileScreen;
      Chip chipProfileScreen = ViewBindings.findChildViewById(rootView, id);
      if (chipProfileScreen == null) {
        break missingId;
      }

      id = R.id.chipWidget;
      Chip chipWidget = ViewBindings.findChildViewById(rootView, id);
      if (chipWidget == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new FragmentMiscSettingsBinding((LinearLayout) rootView, chipDaysInHS, chipDaysInPS, chipDaysInWidget, chipHomeScreen, chipProfileScreen, chipWidget);
    }
    // Turns the failing ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
