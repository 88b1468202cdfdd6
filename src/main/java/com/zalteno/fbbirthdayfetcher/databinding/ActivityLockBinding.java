/*
 * Binds the activity_lock layout. inflate creates the view tree from the layout resource and
 * passes its LinearLayout root to bind. bind finds five required children by id and stores them,
 * with the root, in final fields. A missing child stops binding with a NullPointerException naming
 * that child, so an instance exists only when all five views were found.
 */
package com.zalteno.fbbirthdayfetcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalteno.fbbirthdayfetcher.R;

/**
 * View binding of res/layout/activity_lock.xml, written as view binding generates it.
 */
public final class ActivityLockBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts its argument to LinearLayout, so a tree with a different root
   * type fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgFingerprint;

  @NonNull
  public final LinearLayout llPswd;

  @NonNull
  public final TextView tvMessage;

  /**
   * Private, so the only way to obtain an instance is through bind or inflate, both of which check
   * every view first.
   */
  private ActivityLockBinding(@NonNull LinearLayout rootView, @NonNull Button btnExit,
      @NonNull ImageView imgBack, @NonNull ImageView imgFingerprint, @NonNull LinearLayout llPswd,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.imgBack = imgBack;
    this.imgFingerprint = imgFingerprint;
    this.llPswd = llPswd;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLockBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated without parent layout attributes and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached during inflation, so bind always receives the layout root. Passing true
    // requires a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.activity_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLockBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each search is what lets the code after the block report the exact missing
    // view. The first absent view ends the search.
    missingId: {
      id = R.id.btnExit;
      Button btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgFingerprint;
      ImageView imgFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (imgFingerprint == null) {
        break missingId;
      }

      id = R.id.llPswd;
      LinearLayout llPswd = ViewBindings.findChildViewById(rootView, id);
      if (llPswd == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      return new ActivityLockBinding((LinearLayout) rootView, btnExit, imgBack, imgFingerprint,
          llPswd, tvMessage);
    }
    // Example: if imgFingerprint is absent, btnExit and imgBack are found, id stays
    // R.id.imgFingerprint, and the thrown message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
