/*
 * Turns the search bar layout into typed references. inflate builds the view tree and hands its
 * root to bind. bind looks up each required child by ID and either returns a binding holding all
 * four or throws, naming the first one missing. The binding stores only references, and getRoot is
 * what callers add to the screen.
 */
package com.zalteno.fbbirthdayfetcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalteno.fbbirthdayfetcher.R;

/**
 * View binding of res/layout/layout_search_bar.xml, written as view binding generates it.
 */
public final class LayoutSearchBarBinding implements ViewBinding {
  /**
   * Exposed through getRoot, which ViewBinding requires; bind casts the root it receives to
   * FrameLayout, so a layout with another root type fails there with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final ConstraintLayout clSearchBar;

  @NonNull
  public final AppCompatImageView imgSearchIcon;

  @NonNull
  public final AppCompatEditText edtSearch;

  @NonNull
  public final AppCompatImageView imgCancelIcon;

  private LayoutSearchBarBinding(@NonNull FrameLayout rootLayout, @NonNull ConstraintLayout clSearchBar, @NonNull AppCompatImageView imgSearchIcon, @NonNull AppCompatEditText edtSearch, @NonNull AppCompatImageView imgCancelIcon) {
    this.rootLayout = rootLayout;
    this.clSearchBar = clSearchBar;
    this.imgSearchIcon = imgSearchIcon;
    this.edtSearch = edtSearch;
    this.imgCancelIcon = imgCancelIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent, while
    // still returning the root itself rather than parent; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchBarBinding bind(@NonNull View root) {
    int id;
    // Each failed lookup breaks out of this block with id still holding that view's ID, so checks
    // run in the order written and stop at the first gap.
    missingId: {
      id = R.id.clSearchBar;
      ConstraintLayout clSearchBar = ViewBindings.findChildViewById(root, id);
      if (clSearchBar == null) {
        break missingId;
      }

      id = R.id.imgSearchIcon;
      AppCompatImageView imgSearchIcon = ViewBindings.findChildViewById(root, id);
      if (imgSearchIcon == null) {
        break missingId;
      }

      id = R.id.edtSearch;
      AppCompatEditText edtSearch = ViewBindings.findChildViewById(root, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.imgCancelIcon;
      AppCompatImageView imgCancelIcon = ViewBindings.findChildViewById(root, id);
      if (imgCancelIcon == null) {
        break missingId;
      }

      return new LayoutSearchBarBinding((FrameLayout) root, clSearchBar, imgSearchIcon, edtSearch, imgCancelIcon);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
