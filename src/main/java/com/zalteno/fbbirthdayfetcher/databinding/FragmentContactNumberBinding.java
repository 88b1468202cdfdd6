/*
 * Binds the fragment_contact_number layout, whose FrameLayout root holds a RecyclerView. inflate
 * builds the tree and passes it to bind, which looks up the list by ID and wraps both views,
 * throwing NullPointerException if the list is absent and ClassCastException if the root is not a
 * FrameLayout.
 */
package com.zalteno.fbbirthdayfetcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalteno.fbbirthdayfetcher.R;

/**
 * View binding of res/layout/fragment_contact_number.xml, written as view binding generates it.
 */
public final class FragmentContactNumberBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvContactNumber;

  /**
   * Private. bind is its only caller and passes a non-null list.
   */
  private FragmentContactNumberBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvContactNumber) {
    this.rootView = rootView;
    this.rvContactNumber = rvContactNumber;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view, so parent only shapes the layout params. The view is
    // attached here only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_contact_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactNumberBinding bind(@NonNull View rootView) {
    int id;
    // With one required view, this block has a single early exit. On failure id still holds
    // R.id.rvContactNumber, and its resource name ends up in the exception message.
    missingId: {
      id = R.id.rvContactNumber;
      RecyclerView rvContactNumber = ViewBindings.findChildViewById(rootView, id);
      if (rvContactNumber == null) {
        break missingId;
      }

      return new FragmentContactNumberBinding((FrameLayout) rootView, rvContactNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
