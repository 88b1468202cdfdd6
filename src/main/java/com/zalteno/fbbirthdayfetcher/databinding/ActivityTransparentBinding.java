/*
 * Binds the activity_transparent layout. inflate creates the view tree and passes its FrameLayout
 * root to bind, which finds two required children by id, a button and a LinearLayout, and throws a
 * NullPointerException naming whichever is found missing first.
 */
package com.zalteno.fbbirthdayfetcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalteno.fbbirthdayfetcher.R;

/**
 * View binding of res/layout/activity_transparent.xml, written as view binding generates it.
 */
public final class ActivityTransparentBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts its argument to FrameLayout, so the bound tree must have a
   * FrameLayout root.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnCancel;

  /**
   * Typed LinearLayout here, so the view with id loading must be a LinearLayout or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout loading;

  private ActivityTransparentBinding(@NonNull FrameLayout rootView, @NonNull Button btnCancel,
      @NonNull LinearLayout loading) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.loading = loading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransparentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is inflated without parent layout attributes and not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransparentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater, so bind gets the layout root. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_transparent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransparentBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that a break leaves it naming the missing view.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.loading;
      LinearLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      return new ActivityTransparentBinding((FrameLayout) rootView, btnCancel, loading);
    }
    // Example: if btnCancel is absent, id stays R.id.btnCancel, loading is never searched, and the
    // message ends with btnCancel's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
