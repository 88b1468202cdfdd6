/*
 * Binds the scroller layout: a FrameLayout root with a thumb image and a MaterialTextView
 * indicator. inflate creates the tree, and bind checks for the thumb first, then the indicator. It
 * returns a binding with both, or throws a NullPointerException whose message holds the resource
 * name of whichever was missing first. Only the references are stored; positioning the thumb or
 * filling the indicator happens in the code that uses the binding.
 */
package com.zalteno.fbbirthdayfetcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import com.zalteno.fbbirthdayfetcher.R;

/**
 * View binding of res/layout/view_scroller.xml, written as view binding generates it.
 */
public final class ViewScrollerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final AppCompatImageView thumb;

  @NonNull
  public final MaterialTextView indicator;

  private ViewScrollerBinding(@NonNull FrameLayout rootLayout, @NonNull AppCompatImageView thumb, @NonNull MaterialTextView indicator) {
    this.rootLayout = rootLayout;
    this.thumb = thumb;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ViewScrollerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewScrollerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here; the root is attached below only when asked, so the
    // returned binding always wraps the scroller's own root.
    View root = inflater.inflate(R.layout.view_scroller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewScrollerBinding bind(@NonNull View root) {
    int id;
    missingId: {
      id = R.id.thumb;
      AppCompatImageView thumb = ViewBindings.findChildViewById(root, id);
      if (thumb == null) {
        break missingId;
      }

      id = R.id.indicator;
      MaterialTextView indicator = ViewBindings.findChildViewById(root, id);
      if (indicator == null) {
        break missingId;
      }

      // Both children were found; the cast needs a FrameLayout root.
      return new ViewScrollerBinding((FrameLayout) root, thumb, indicator);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
