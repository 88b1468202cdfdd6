/*
 * Binds the activity_login layout, whose ConstraintLayout root carries the id root. bind finds
 * three required children by id and then stores the root view twice: once as the private rootView
 * returned by getRoot, and once as the public field root. inflate builds the tree from the layout
 * resource and delegates to bind.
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
import com.google.android.material.textview.MaterialTextView;
import com.zalteno.fbbirthdayfetcher.R;
import com.zalteno.fbbirthdayfetcher.utils.ScrollDisabledViewPager;

/**
 * View binding of res/layout/activity_login.xml, written as view binding generates it (its root
 * has the id root).
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView btnNext;

  /**
   * Same object as rootView, because bind passes its cast root view for both. No separate lookup
   * of R.id.root is made.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView imgPrev;

  @NonNull
  public final ScrollDisabledViewPager viewPager;

  /**
   * Public, so a caller can build an instance directly without the lookups. Only bind checks that
   * the views exist.
   */
  public ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView btnNext,
      @NonNull ConstraintLayout root, @NonNull AppCompatImageView imgPrev,
      @NonNull ScrollDisabledViewPager viewPager) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.root = root;
    this.imgPrev = imgPrev;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without parent layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation so that bind always sees the layout root. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnNext;
      MaterialTextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.imgPrev;
      AppCompatImageView imgPrev = ViewBindings.findChildViewById(rootView, id);
      if (imgPrev == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ScrollDisabledViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Cast once and reused for both constructor arguments, so rootView and root are always the
      // same object. A root that is not a ConstraintLayout throws ClassCastException here, after
      // the three lookups.
      ConstraintLayout root = (ConstraintLayout) rootView;
      return new ActivityLoginBinding(root, btnNext, root, imgPrev, viewPager);
    }
    // Example: if imgPrev is missing, btnNext is found and id stays R.id.imgPrev. viewPager is
    // then never searched, and the message names imgPrev's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
