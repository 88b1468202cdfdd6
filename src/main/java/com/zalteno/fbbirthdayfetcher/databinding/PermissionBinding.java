/*
 * Holds the views of the contacts permission page: the grant button, two text views and a
 * guideline. Unlike the inflated bindings it has no inflate or bind. Its public constructor takes
 * views already found, so checking that they exist is left to whoever builds it.
 */
package com.zalteno.fbbirthdayfetcher.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding of the login pager's contacts permission page (res/layout/permissions_view_pager_item.xml),
 * built by the pager's adapter from the page it inflates.
 */
public final class PermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnGrantAccess;

  @NonNull
  public final MaterialTextView tvMessage;

  @NonNull
  public final TextView tvText;

  /**
   * A Guideline, a ConstraintLayout helper that positions other views and draws nothing.
   */
  @NonNull
  public final Guideline view;

  public PermissionBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnGrantAccess,
      @NonNull MaterialTextView tvMessage, @NonNull TextView tvText, @NonNull Guideline view) {
    this.rootView = rootView;
    this.btnGrantAccess = btnGrantAccess;
    this.tvMessage = tvMessage;
    this.tvText = tvText;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
