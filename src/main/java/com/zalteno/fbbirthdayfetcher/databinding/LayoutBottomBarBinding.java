/*
 * Binds the layout_bottom_bar layout: a ConstraintLayout root with four image views, two of them
 * named as dots. inflate builds the tree and delegates to bind. bind checks each ID in turn under
 * the root, throws on the first one absent, and otherwise builds the binding; getRoot returns the
 * root.
 */
package com.zalteno.fbbirthdayfetcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalteno.fbbirthdayfetcher.R;

/**
 * View binding of res/layout/layout_bottom_bar.xml, written as view binding generates it.
 */
public final class LayoutBottomBarBinding implements ViewBinding {
  /**
   * The view bind was given, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView imgFilter;

  @NonNull
  public final AppCompatImageView imgFilterDot;

  @NonNull
  public final AppCompatImageView imgMenuDot;

  @NonNull
  public final AppCompatImageView imgSettings;

  /**
   * Private, so this is reached only after all four lookups in bind succeed.
   */
  private LayoutBottomBarBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatImageView imgFilter, @NonNull AppCompatImageView imgFilterDot, @NonNull AppCompatImageView imgMenuDot, @NonNull AppCompatImageView imgSettings) {
    this.rootLayout = rootLayout;
    this.imgFilter = imgFilter;
    this.imgFilterDot = imgFilterDot;
    this.imgMenuDot = imgMenuDot;
    this.imgSettings = imgSettings;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so the root returned is the layout's own
    // ConstraintLayout. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_bottom_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomBarBinding bind(@NonNull View root) {
    int id;
    // The first null breaks to the throw, and id then names that view. For example, if only
    // imgMenuDot is absent, the message ends in package:id/imgMenuDot.
    missingId: {
      id = R.id.imgFilter;
      AppCompatImageView imgFilter = ViewBindings.findChildViewById(root, id);
      if (imgFilter == null) {
        break missingId;
      }

      id = R.id.imgFilterDot;
      AppCompatImageView imgFilterDot = ViewBindings.findChildViewById(root, id);
      if (imgFilterDot == null) {
        break missingId;
      }

      id = R.id.imgMenuDot;
      AppCompatImageView imgMenuDot = ViewBindings.findChildViewById(root, id);
      if (imgMenuDot == null) {
        break missingId;
      }

      id = R.id.imgSettings;
      AppCompatImageView imgSettings = ViewBindings.findChildViewById(root, id);
      if (imgSettings == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs after the lookups and throws ClassCastException for any
      // other root type.
      return new LayoutBottomBarBinding((ConstraintLayout) root, imgFilter, imgFilterDot, imgMenuDot, imgSettings);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
