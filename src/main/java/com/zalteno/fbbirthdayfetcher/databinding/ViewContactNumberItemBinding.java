/*
 * Binds a row made of a number text and three image views, imgCall, imgWhatsApp and tvMessage, to
 * typed fields. inflate builds the row and passes its root to bind. bind finds each child by ID
 * and returns a binding only when all four exist, otherwise throwing NullPointerException with the
 * missing view's resource name. Text and click handling are set by whoever holds the binding.
 */
package com.zalteno.fbbirthdayfetcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.textview.MaterialTextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalteno.fbbirthdayfetcher.R;

/**
 * View binding of res/layout/view_contact_number_item.xml, written as view binding generates it.
 */
public final class ViewContactNumberItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgCall;

  @NonNull
  public final AppCompatImageView imgWhatsApp;

  /**
   * Typed as AppCompatImageView, matching the lookup in bind, so callers get image view methods on
   * it.
   */
  @NonNull
  public final AppCompatImageView tvMessage;

  @NonNull
  public final MaterialTextView tvNumber;

  public ViewContactNumberItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView imgCall, @NonNull AppCompatImageView imgWhatsApp, @NonNull AppCompatImageView tvMessage, @NonNull MaterialTextView tvNumber) {
    this.rootView = rootView;
    this.imgCall = imgCall;
    this.imgWhatsApp = imgWhatsApp;
    this.tvMessage = tvMessage;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root carries no layout params until something adds it.
   */
  @NonNull
  public static ViewContactNumberItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewContactNumberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_contact_number_item, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewContactNumberItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgCall;
      AppCompatImageView imgCall = ViewBindings.findChildViewById(rootView, id);
      if (imgCall == null) {
        break missingId;
      }

      id = R.id.imgWhatsApp;
      AppCompatImageView imgWhatsApp = ViewBindings.findChildViewById(rootView, id);
      if (imgWhatsApp == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      // findChildViewById is generic, so if the view with this ID has another class, the
      // assignment throws ClassCastException rather than yielding null.
      AppCompatImageView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      MaterialTextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      return new ViewContactNumberItemBinding((ConstraintLayout) rootView, imgCall, imgWhatsApp, tvMessage, tvNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
