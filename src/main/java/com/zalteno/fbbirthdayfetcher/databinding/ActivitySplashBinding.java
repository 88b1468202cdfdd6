/*
 * Binds the activity_splash layout, which needs one child, btnExit, under a ConstraintLayout root.
 * inflate builds the tree from the layout resource, and bind either finds the button or throws.
 */
package com.zalteno.fbbirthdayfetcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.zalteno.fbbirthdayfetcher.R;

/**
 * View binding of res/layout/activity_splash.xml, written as view binding generates it.
 */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnExit;

  /**
   * Public, so an instance can also be built directly, skipping the lookup that bind performs.
   */
  public ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnExit) {
    this.rootView = rootView;
    this.btnExit = btnExit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and has no parent layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand afterwards, so bind gets the layout root. Passing true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // With a single required view no labelled block is needed. id is set once, and a failed lookup
    // falls straight through to the throw below with that id.
    int id = R.id.btnExit;
    MaterialButton btnExit = ViewBindings.findChildViewById(rootView, id);
    if (btnExit != null) {
      return new ActivitySplashBinding((ConstraintLayout) rootView, btnExit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
