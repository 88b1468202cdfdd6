/*
 * Wraps the month header layout, a FrameLayout holding one MaterialTextView, so callers reach the
 * header text through tvDateHeader. Both inflate overloads finish in bind, which returns a binding
 * only when that text view is present and otherwise throws NullPointerException naming its ID.
 */
package com.zalteno.fbbirthdayfetcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import com.zalteno.fbbirthdayfetcher.R;

/**
 * View binding of res/layout/month_header.xml, written as view binding generates it.
 */
public final class MonthHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final MaterialTextView tvDateHeader;

  private MonthHeaderBinding(@NonNull FrameLayout rootLayout, @NonNull MaterialTextView tvDateHeader) {
    this.rootLayout = rootLayout;
    this.tvDateHeader = tvDateHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static MonthHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MonthHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from parent but is not attached here; with attachToParent set it
    // is added below, so inflate always returns the header's own root.
    View root = inflater.inflate(R.layout.month_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonthHeaderBinding bind(@NonNull View root) {
    int id;
    missingId: {
      id = R.id.tvDateHeader;
      MaterialTextView tvDateHeader = ViewBindings.findChildViewById(root, id);
      if (tvDateHeader == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new MonthHeaderBinding((FrameLayout) root, tvDateHeader);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
