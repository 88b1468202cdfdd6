/*
 * Binds the item_compact layout: an outer FrameLayout, a ConstraintLayout with ID rootView, a
 * nameContainer FrameLayout, and image, text and MotionText children. bind looks up each child by
 * ID under the root and throws, naming the first one absent. Otherwise it builds the binding
 * through the private constructor. Both inflate overloads end in bind, and getRoot returns the
 * outer FrameLayout.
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
 * View binding of res/layout/item_compact.xml, written as view binding generates it.
 */
public final class ItemCompactBinding implements ViewBinding {
  /**
   * The same object bind received, cast to FrameLayout, and the view getRoot returns.
   */
  @NonNull
  private final FrameLayout rootLayout;

  /**
   * The child with ID rootView, not the view getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView picView;

  /**
   * Found by its own ID like the others. nameView is located by a separate search from the root,
   * not from inside this container.
   */
  @NonNull
  public final FrameLayout nameContainer;

  @NonNull
  public final MotionText nameView;

  @NonNull
  public final MaterialTextView bdayView;

  @NonNull
  public final AppCompatImageView plusView;

  @NonNull
  public final AppCompatImageView favView;

  @NonNull
  public final AppCompatImageView zodiacImageView;

  @NonNull
  public final MaterialTextView zodiacTextView;

  @NonNull
  public final AppCompatImageView imgDivider1;

  @NonNull
  public final MaterialTextView daysLeftView;

  /**
   * Private. All eleven lookups in bind have to succeed before this runs, so each field is
   * non-null.
   */
  private ItemCompactBinding(@NonNull FrameLayout rootLayout, @NonNull ConstraintLayout rootView, @NonNull AppCompatImageView picView, @NonNull FrameLayout nameContainer, @NonNull MotionText nameView, @NonNull MaterialTextView bdayView, @NonNull AppCompatImageView plusView, @NonNull AppCompatImageView favView, @NonNull AppCompatImageView zodiacImageView, @NonNull MaterialTextView zodiacTextView, @NonNull AppCompatImageView imgDivider1, @NonNull MaterialTextView daysLeftView) {
    this.rootLayout = rootLayout;
    this.rootView = rootView;
    this.picView = picView;
    this.nameContainer = nameContainer;
    this.nameView = nameView;
    this.bdayView = bdayView;
    this.plusView = plusView;
    this.favView = favView;
    this.zodiacImageView = zodiacImageView;
    this.zodiacTextView = zodiacTextView;
    this.imgDivider1 = imgDivider1;
    this.daysLeftView = daysLeftView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemCompactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCompactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams only. attachToRoot false keeps the returned root as the
    // layout's FrameLayout, so bind can cast it.
    View root = inflater.inflate(R.layout.item_compact, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCompactBinding bind(@NonNull View root) {
    int id;
    // The first null lookup breaks out of this block to the throw, leaving id set to that view's
    // ID.
    missingId: {
      id = R.id.rootView;
      ConstraintLayout rootView = ViewBindings.findChildViewById(root, id);
      if (rootView == null) {
        break missingId;
      }

      id = R.id.picView;
      AppCompatImageView picView = ViewBindings.findChildViewById(root, id);
      if (picView == null) {
        break missingId;
      }

      id = R.id.nameContainer;
      FrameLayout nameContainer = ViewBindings.findChildViewById(root, id);
      if (nameContainer == null) {
        break missingId;
      }

      id = R.id.nameView;
      // A view with this ID that is not a MotionText throws ClassCastException on assignment
      // instead of taking the missing-ID path.
      MotionText nameView = ViewBindings.findChildViewById(root, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.bdayView;
      MaterialTextView bdayView = ViewBindings.findChildViewById(root, id);
      if (bdayView == null) {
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

      id = R.id.imgDivider1;
      AppCompatImageView imgDivider1 = ViewBindings.findChildViewById(root, id);
      if (imgDivider1 == null) {
        break missingId;
      }

      id = R.id.daysLeftView;
      MaterialTextView daysLeftView = ViewBindings.findChildViewById(root, id);
      if (daysLeftView == null) {
        break missingId;
      }

      // The root cast happens after all lookups. A non-FrameLayout root throws ClassCastException
      // here.
      return new ItemCompactBinding((FrameLayout) root, rootView, picView, nameContainer, nameView, bdayView, plusView, favView, zodiacImageView, zodiacTextView, imgDivider1, daysLeftView);
    }
    // Example: if only daysLeftView is absent, every earlier lookup passes, and the message ends
    // in its package:id/daysLeftView name.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
