/*
 * Binds the fragment_filter layout: a chip group, a check box, and reset and apply buttons under a
 * LinearLayout root. inflate builds the tree and passes its root to bind, which resolves each view
 * by ID and throws on the first one absent. The returned object gives callers typed final fields
 * and the root through getRoot.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.chip.ChipGroup;
import com.zalteno.fbbirthdayfetcher.R;

/**
 * View binding of res/layout/fragment_filter.xml, written as view binding generates it.
 */
public final class FragmentFilterBinding implements ViewBinding {
  /**
   * Named rootLayout rather than rootView. getRoot returns it, and bind fills it by casting the
   * given view to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ChipGroup cgMonths;

  @NonNull
  public final MaterialCheckBox cbCustomOnly;

  @NonNull
  public final MaterialButton btnReset;

  @NonNull
  public final MaterialButton btnApply;

  private FragmentFilterBinding(@NonNull LinearLayout rootLayout, @NonNull ChipGroup cgMonths, @NonNull MaterialCheckBox cbCustomOnly, @NonNull MaterialButton btnReset, @NonNull MaterialButton btnApply) {
    this.rootLayout = rootLayout;
    this.cgMonths = cgMonths;
    this.cbCustomOnly = cbCustomOnly;
    this.btnReset = btnReset;
    this.btnApply = btnApply;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout params. When
    // attachToParent is true, the view is attached by hand and parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterBinding bind(@NonNull View root) {
    int id;
    // Lookups go cgMonths, cbCustomOnly, btnReset, btnApply, with id set before each one. If, say,
    // btnReset is missing, the break leaves id as R.id.btnReset and btnApply is never searched.
    missingId: {
      id = R.id.cgMonths;
      ChipGroup cgMonths = ViewBindings.findChildViewById(root, id);
      if (cgMonths == null) {
        break missingId;
      }

      id = R.id.cbCustomOnly;
      MaterialCheckBox cbCustomOnly = ViewBindings.findChildViewById(root, id);
      if (cbCustomOnly == null) {
        break missingId;
      }

      id = R.id.btnReset;
      MaterialButton btnReset = ViewBindings.findChildViewById(root, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btnApply;
      MaterialButton btnApply = ViewBindings.findChildViewById(root, id);
      if (btnApply == null) {
        break missingId;
      }

      // btnReset and btnApply share a type, so swapping them here would compile but bind each
      // field to the other button.
      return new FragmentFilterBinding((LinearLayout) root, cgMonths, cbCustomOnly, btnReset, btnApply);
    }
    // Reached only through a break. The message carries the resource name of the first missing ID.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
