/*
 * Binds the item_birthday layout: an outer FrameLayout that wraps a ConstraintLayout carrying the
 * ID rootView, plus image, text and MotionText children. inflate creates the tree, and bind
 * resolves each child by ID, stopping with an exception at the first one absent. The private
 * constructor then stores them. getRoot hands back the outer FrameLayout, which is the view a
 * parent should add.
 */
package com.zalteno.fbbirthdayfetcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import com.zalteno.fbbirthdayfetcher.R;
import com.zalteno.motiontext.MotionText;

/**
 * View binding of res/layout/item_birthday.xml, written as view binding generates it.
 */
public final class ItemBirthdayBinding implements ViewBinding {
  /**
   * The outermost view, returned by getRoot. It is distinct from the public rootView field, which
   * is a child found by ID.
   */
  @NonNull
  private final FrameLayout rootLayout;

  /**
   * The inner ConstraintLayout looked up by R.id.rootView. It is not what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView picView;

  /**
   * bind only checks that a view with this ID exists and can be assigned to MotionText.
   */
  @NonNull
  public final MotionText nameView;

  @NonNull
  public final AppCompatImageView plusView;

  @NonNull
  public final AppCompatImageView favView;

  @NonNull
  public final AppCompatImageView zodiacImageView;

  @NonNull
  public final MaterialTextView zodiacTextView;

  @NonNull
  public final AppCompatImageView imgCall;

  @NonNull
  public final AppCompatImageView imgSms;

  @NonNull
  public final AppCompatImageView imgWhatsApp;

  @NonNull
  public final AppCompatImageView imgFbMsg;

  @NonNull
  public final AppCompatImageView imgProfile;

  /**
   * Private, so only bind creates instances, after all twelve child lookups succeed; no field is
   * null.
   */
  private ItemBirthdayBinding(@NonNull FrameLayout rootLayout, @NonNull ConstraintLayout rootView, @NonNull AppCompatImageView picView, @NonNull MotionText nameView, @NonNull AppCompatImageView plusView, @NonNull AppCompatImageView favView, @NonNull AppCompatImageView zodiacImageView, @NonNull MaterialTextView zodiacTextView, @NonNull AppCompatImageView imgCall, @NonNull AppCompatImageView imgSms, @NonNull AppCompatImageView imgWhatsApp, @NonNull AppCompatImageView imgFbMsg, @NonNull AppCompatImageView imgProfile) {
    this.rootLayout = rootLayout;
    this.rootView = rootView;
    this.picView = picView;
    this.nameView = nameView;
    this.plusView = plusView;
    this.favView = favView;
    this.zodiacImageView = zodiacImageView;
    this.zodiacTextView = zodiacTextView;
    this.imgCall = imgCall;
    this.imgSms = imgSms;
    this.imgWhatsApp = imgWhatsApp;
    this.imgFbMsg = imgFbMsg;
    this.imgProfile = imgProfile;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for LayoutParams but not attached, so root is the layout's
    // FrameLayout itself and not parent.
    View root = inflater.inflate(R.layout.item_birthday, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBirthdayBinding bind(@NonNull View root) {
    int id;
    // A null from any lookup breaks here to the throw, so the message names only the first missing
    // ID.
    missingId: {
      id = R.id.rootView;
      // Because findChildViewById skips the view it is given, R.id.rootView has to be on a
      // descendant of root. The same ID placed on root itself would not be found.
      ConstraintLayout rootView = ViewBindings.findChildViewById(root, id);
      if (rootView == null) {
        break missingId;
      }

      id = R.id.picView;
      AppCompatImageView picView = ViewBindings.findChildViewById(root, id);
      if (picView == null) {
        break missingId;
      }

      id = R.id.nameView;
      MotionText nameView = ViewBindings.findChildViewById(root, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.plusView;
      AppCompatImageView plusView = ViewBindings.findChildViewById(root, id);
      if (plusView == null) {
        break missingId;
      }

      id = R.id.favView;
      AppCompatImageView favView = ViewBindings.findChildViewById(root, id);
      if (favView == null) {
        break missingId;
      }

      id = R.id.zodiacImageView;
      AppCompatImageView zodiacImageView = ViewBindings.findChildViewById(root, id);
      if (zodiacImageView == null) {
        break missingId;
      }

      id = R.id.zodiacTextView;
      MaterialTextView zodiacTextView = ViewBindings.findChildViewById(root, id);
      if (zodiacTextView == null) {
        break missingId;
      }

      id = R.id.imgCall;
      AppCompatImageView imgCall = ViewBindings.findChildViewById(root, id);
      if (imgCall == null) {
        break missingId;
      }

      id = R.id.imgSms;
      AppCompatImageView imgSms = ViewBindings.findChildViewById(root, id);
      if (imgSms == null) {
        break missingId;
      }

      id = R.id.imgWhatsApp;
      AppCompatImageView imgWhatsApp = ViewBindings.findChildViewById(root, id);
      if (imgWhatsApp == null) {
        break missingId;
      }

      id = R.id.imgFbMsg;
      AppCompatImageView imgFbMsg = ViewBindings.findChildViewById(root, id);
      if (imgFbMsg == null) {
        break missingId;
      }

      id = R.id.imgProfile;
      AppCompatImageView imgProfile = ViewBindings.findChildViewById(root, id);
      if (imgProfile == null) {
        break missingId;
      }

      // root is cast only now. A top view other than a FrameLayout fails here with
      // ClassCastException.
      return new ItemBirthdayBinding((FrameLayout) root, rootView, picView, nameView, plusView, favView, zodiacImageView, zodiacTextView, imgCall, imgSms, imgWhatsApp, imgFbMsg, imgProfile);
    }
    // Example: a missing imgWhatsApp leaves id at R.id.imgWhatsApp, so the message reads the fixed
    // prefix followed by its package:id/imgWhatsApp name.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
