/*
 * Binds the activity_profile layout. inflate builds the view tree from the layout resource and
 * passes its ConstraintLayout root to bind, which looks up seventeen required children by id in a
 * fixed order. The root view fills two fields: the private rootView behind getRoot and the public
 * clRoot. Each of the seventeen children fills one public field. Binding fails with a
 * NullPointerException at the first child that cannot be found, so a constructed instance never
 * lacks a view.
 */
package com.zalteno.fbbirthdayfetcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.textview.MaterialTextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalteno.fbbirthdayfetcher.R;

/**
 * View binding of res/layout/activity_profile.xml, written as view binding generates it.
 */
public final class ActivityProfileBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts its argument to ConstraintLayout, so the tree must have a
   * ConstraintLayout root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Always the same object as rootView. bind passes the same cast root for both, and R.id.clRoot
   * is never looked up.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ToggleButton tbFav;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgProfPic;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvBday;

  @NonNull
  public final TextView tvDaysLeft;

  @NonNull
  public final ImageView imgZodiac;

  @NonNull
  public final TextView tvZodiac;

  @NonNull
  public final TextView tvViewProfile;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvReminder;

  /**
   * Typed MaterialTextView, unlike the other text fields. The view behind R.id.tvPhoneHeader must
   * therefore be a MaterialTextView, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MaterialTextView tvPhoneHeader;

  @NonNull
  public final TextView tvNoContact;

  @NonNull
  public final TextView tvLinkContact;

  /**
   * Typed FrameLayout here. The view with id loading in this layout must be a FrameLayout for the
   * lookup to assign without a ClassCastException.
   */
  @NonNull
  public final FrameLayout loading;

  /**
   * Private, so instances come only from bind, which passes all nineteen arguments after every
   * lookup has succeeded.
   */
  private ActivityProfileBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clRoot, @NonNull ImageView imgClose, @NonNull ToggleButton tbFav, @NonNull ImageView imgDelete, @NonNull ImageView imgProfPic, @NonNull TextView tvName, @NonNull TextView tvBday, @NonNull TextView tvDaysLeft, @NonNull ImageView imgZodiac, @NonNull TextView tvZodiac, @NonNull TextView tvViewProfile, @NonNull TextView tvMessage, @NonNull TextView tvShare, @NonNull TextView tvReminder, @NonNull MaterialTextView tvPhoneHeader, @NonNull TextView tvNoContact, @NonNull TextView tvLinkContact, @NonNull FrameLayout loading) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.imgClose = imgClose;
    this.tbFav = tbFav;
    this.imgDelete = imgDelete;
    this.imgProfPic = imgProfPic;
    this.tvName = tvName;
    this.tvBday = tvBday;
    this.tvDaysLeft = tvDaysLeft;
    this.imgZodiac = imgZodiac;
    this.tvZodiac = tvZodiac;
    this.tvViewProfile = tvViewProfile;
    this.tvMessage = tvMessage;
    this.tvShare = tvShare;
    this.tvReminder = tvReminder;
    this.tvPhoneHeader = tvPhoneHeader;
    this.tvNoContact = tvNoContact;
    this.tvLinkContact = tvLinkContact;
    this.loading = loading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root is inflated without parent layout attributes and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always receives the layout's root. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored just before its lookup. On a miss the break leaves id naming that view,
    // and every later lookup is skipped.
    missingId: {
      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.tbFav;
      ToggleButton tbFav = ViewBindings.findChildViewById(rootView, id);
      if (tbFav == null) {
        break missingId;
      }

      id = R.id.imgDelete;
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.imgProfPic;
      ImageView imgProfPic = ViewBindings.findChildViewById(rootView, id);
      if (imgProfPic == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvBday;
      TextView tvBday = ViewBindings.findChildViewById(rootView, id);
      if (tvBday == null) {
        break missingId;
      }

      id = R.id.tvDaysLeft;
      TextView tvDaysLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvDaysLeft == null) {
        break missingId;
      }

      id = R.id.imgZodiac;
      ImageView imgZodiac = ViewBindings.findChildViewById(rootView, id);
      if (imgZodiac == null) {
        break missingId;
      }

      id = R.id.tvZodiac;
      TextView tvZodiac = ViewBindings.findChildViewById(rootView, id);
      if (tvZodiac == null) {
        break missingId;
      }

      id = R.id.tvViewProfile;
      TextView tvViewProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvViewProfile == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvReminder;
      TextView tvReminder = ViewBindings.findChildViewById(rootView, id);
      if (tvReminder == null) {
        break missingId;
      }

      id = R.id.tvPhoneHeader;
      MaterialTextView tvPhoneHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneHeader == null) {
        break missingId;
      }

      id = R.id.tvNoContact;
      TextView tvNoContact = ViewBindings.findChildViewById(rootView, id);
      if (tvNoContact == null) {
        break missingId;
      }

      id = R.id.tvLinkContact;
      TextView tvLinkContact = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkContact == null) {
        break missingId;
      }

      id = R.id.loading;
      FrameLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // The root is cast only after all seventeen lookups succeed, and the same cast object fills
      // both rootView and clRoot.
      return new ActivityProfileBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, imgClose, tbFav, imgDelete, imgProfPic, tvName, tvBday, tvDaysLeft, imgZodiac, tvZodiac, tvViewProfile, tvMessage, tvShare, tvReminder, tvPhoneHeader, tvNoContact, tvLinkContact, loading);
    }
    // Example: if tvZodiac is absent, the eight lookups from imgClose to imgZodiac succeed and id
    // stays R.id.tvZodiac. tvViewProfile onward is never searched, and the message ends with
    // tvZodiac's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
