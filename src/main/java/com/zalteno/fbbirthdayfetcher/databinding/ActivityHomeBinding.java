/*
 * Binds the activity_home layout, whose FrameLayout root holds eleven directly typed views and two
 * included sub-layouts. inflate turns the layout resource into a view tree and passes its root to
 * bind. bind finds each required child by id in a fixed order. For the two included parts it finds
 * their root view and hands it to LayoutSearchBarBinding.bind or LayoutBottomBarBinding.bind, so
 * those nested bindings are built inside this one. An instance is created only after every lookup
 * succeeds, so each public field refers to a view that was present in the tree.
 */
package com.zalteno.fbbirthdayfetcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.zalteno.fbbirthdayfetcher.R;
import com.zalteno.fbbirthdayfetcher.customViews.Scroller;

/**
 * View binding of res/layout/activity_home.xml, written as view binding generates it.
 */
public final class ActivityHomeBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it is given to FrameLayout, so the tree passed there
   * must have a FrameLayout root or a ClassCastException follows the lookups.
   */
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final AppCompatImageView imgCoverPic;

  @NonNull
  public final AppCompatImageView imgProfPic;

  @NonNull
  public final AppCompatImageView imgRefreshProfPic;

  @NonNull
  public final MaterialTextView tvName;

  @NonNull
  public final MaterialButton btnReSync;

  @NonNull
  public final MaterialButton btnTotalBday;

  @NonNull
  public final RecyclerView rvBdays;

  @NonNull
  public final AppCompatImageView imgEmptyView;

  @NonNull
  public final Scroller scroller;

  @NonNull
  public final FrameLayout flContainer;

  /**
   * Holds a nested binding rather than a view. It was built from the view found under
   * R.id.flSearchBar, and its own fields reach into that included layout.
   */
  @NonNull
  public final LayoutSearchBarBinding flSearchBar;

  @NonNull
  public final LayoutBottomBarBinding clBottomBar;

  /**
   * Private, so instances come only from bind, which supplies all fourteen arguments only after
   * every lookup has returned a view.
   */
  private ActivityHomeBinding(@NonNull FrameLayout rootLayout, @NonNull MotionLayout motionLayout, @NonNull AppCompatImageView imgCoverPic, @NonNull AppCompatImageView imgProfPic, @NonNull AppCompatImageView imgRefreshProfPic, @NonNull MaterialTextView tvName, @NonNull MaterialButton btnReSync, @NonNull MaterialButton btnTotalBday, @NonNull RecyclerView rvBdays, @NonNull AppCompatImageView imgEmptyView, @NonNull Scroller scroller, @NonNull FrameLayout flContainer, @NonNull LayoutSearchBarBinding flSearchBar, @NonNull LayoutBottomBarBinding clBottomBar) {
    this.rootLayout = rootLayout;
    this.motionLayout = motionLayout;
    this.imgCoverPic = imgCoverPic;
    this.imgProfPic = imgProfPic;
    this.imgRefreshProfPic = imgRefreshProfPic;
    this.tvName = tvName;
    this.btnReSync = btnReSync;
    this.btnTotalBday = btnTotalBday;
    this.rvBdays = rvBdays;
    this.imgEmptyView = imgEmptyView;
    this.scroller = scroller;
    this.flContainer = flContainer;
    this.flSearchBar = flSearchBar;
    this.clBottomBar = clBottomBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without parent layout attributes and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always refused during inflation and done afterwards, so bind gets the layout's
    // own root. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View root) {
    int id;
    // id is reassigned before every lookup, so when the block is left by break it names the view
    // that could not be found, and nothing after it is searched.
    missingId: {
      id = R.id.motionLayout;
      MotionLayout motionLayout = ViewBindings.findChildViewById(root, id);
      if (motionLayout == null) {
        break missingId;
      }

      id = R.id.imgCoverPic;
      AppCompatImageView imgCoverPic = ViewBindings.findChildViewById(root, id);
      if (imgCoverPic == null) {
        break missingId;
      }

      id = R.id.imgProfPic;
      AppCompatImageView imgProfPic = ViewBindings.findChildViewById(root, id);
      if (imgProfPic == null) {
        break missingId;
      }

      id = R.id.imgRefreshProfPic;
      AppCompatImageView imgRefreshProfPic = ViewBindings.findChildViewById(root, id);
      if (imgRefreshProfPic == null) {
        break missingId;
      }

      id = R.id.tvName;
      MaterialTextView tvName = ViewBindings.findChildViewById(root, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.btnReSync;
      MaterialButton btnReSync = ViewBindings.findChildViewById(root, id);
      if (btnReSync == null) {
        break missingId;
      }

      id = R.id.btnTotalBday;
      MaterialButton btnTotalBday = ViewBindings.findChildViewById(root, id);
      if (btnTotalBday == null) {
        break missingId;
      }

      id = R.id.rvBdays;
      RecyclerView rvBdays = ViewBindings.findChildViewById(root, id);
      if (rvBdays == null) {
        break missingId;
      }

      id = R.id.imgEmptyView;
      AppCompatImageView imgEmptyView = ViewBindings.findChildViewById(root, id);
      if (imgEmptyView == null) {
        break missingId;
      }

      id = R.id.scroller;
      Scroller scroller = ViewBindings.findChildViewById(root, id);
      if (scroller == null) {
        break missingId;
      }

      id = R.id.flContainer;
      FrameLayout flContainer = ViewBindings.findChildViewById(root, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.flSearchBar;
      // Looked up as a plain View because only the included layout's root is needed here. The
      // typed children come from the nested bind call below.
      View flSearchBar_ = ViewBindings.findChildViewById(root, id);
      if (flSearchBar_ == null) {
        break missingId;
      }
      // The included search bar is bound here, between lookups, so this runs before the bottom bar
      // is looked up at all.
      LayoutSearchBarBinding flSearchBar = LayoutSearchBarBinding.bind(flSearchBar_);

      id = R.id.clBottomBar;
      View clBottomBar_ = ViewBindings.findChildViewById(root, id);
      if (clBottomBar_ == null) {
        break missingId;
      }
      // Same pattern as the search bar: the plain root found above is wrapped by the nested
      // binding before the outer instance is constructed.
      LayoutBottomBarBinding clBottomBar = LayoutBottomBarBinding.bind(clBottomBar_);

      return new ActivityHomeBinding((FrameLayout) root, motionLayout, imgCoverPic, imgProfPic, imgRefreshProfPic, tvName, btnReSync, btnTotalBday, rvBdays, imgEmptyView, scroller, flContainer, flSearchBar, clBottomBar);
    }
    // Example: if btnReSync is absent, the first five lookups succeed, id is left at
    // R.id.btnReSync, and btnTotalBday through clBottomBar are never searched. The message then
    // carries btnReSync's full resource name.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
