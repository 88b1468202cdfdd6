/*
 * Binds the about_me layout to typed references. inflate builds the view tree from the layout
 * resource and hands its root to bind. bind looks up five required child views by id and wraps
 * them, together with the root, in an instance whose fields are all final. Because bind refuses to
 * construct anything while a view is missing, every instance it returns holds only non-null
 * references.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zalteno.fbbirthdayfetcher.R;
import com.zalteno.fbbirthdayfetcher.customViews.TypeWriter;

/**
 * View binding of res/layout/about_me.xml, written as view binding generates it.
 */
public final class AboutMeBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to ConstraintLayout, so binding a tree
   * with any other root type fails with a ClassCastException, after all five lookups have
   * succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton fabLinkedIn;

  @NonNull
  public final FloatingActionButton fabMail;

  @NonNull
  public final FloatingActionButton fabPlayStore;

  @NonNull
  public final AppCompatImageView imgBg;

  @NonNull
  public final TypeWriter twName;

  public AboutMeBinding(@NonNull ConstraintLayout rootView, @NonNull FloatingActionButton fabLinkedIn, @NonNull FloatingActionButton fabMail, @NonNull FloatingActionButton fabPlayStore, @NonNull AppCompatImageView imgBg, @NonNull TypeWriter twName) {
    this.rootView = rootView;
    this.fabLinkedIn = fabLinkedIn;
    this.fabMail = fabMail;
    this.fabPlayStore = fabPlayStore;
    this.imgBg = imgBg;
    this.twName = twName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutMeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated with no parent to resolve its layout attributes
    // against, and it stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always declined here and done by hand below, so bind receives the inflated root
    // itself. Passing true with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.about_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutMeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id holding exactly the missing
    // view's id. Lookups stop at the first absence, and later views are never checked.
    missingId: {
      id = R.id.fabLinkedIn;
      FloatingActionButton fabLinkedIn = ViewBindings.findChildViewById(rootView, id);
      if (fabLinkedIn == null) {
        break missingId;
      }

      id = R.id.fabMail;
      FloatingActionButton fabMail = ViewBindings.findChildViewById(rootView, id);
      if (fabMail == null) {
        break missingId;
      }

      id = R.id.fabPlayStore;
      FloatingActionButton fabPlayStore = ViewBindings.findChildViewById(rootView, id);
      if (fabPlayStore == null) {
        break missingId;
      }

      id = R.id.imgBg;
      AppCompatImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.twName;
      TypeWriter twName = ViewBindings.findChildViewById(rootView, id);
      if (twName == null) {
        break missingId;
      }

      return new AboutMeBinding((ConstraintLayout) rootView, fabLinkedIn, fabMail, fabPlayStore, imgBg, twName);
    }
    // Example: if fabMail is absent, fabLinkedIn is found and the block breaks with id equal to
    // R.id.fabMail. The message then ends with that id's full resource name, of the form
    // package:id/fabMail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
