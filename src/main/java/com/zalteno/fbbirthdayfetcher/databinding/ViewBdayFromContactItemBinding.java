/*
 * Binds one item row holding a checkbox, a profile picture, a name, a date and a duplicate marker.
 * inflate creates the row and hands its root to bind. bind looks up the five children in turn and
 * returns a binding holding them, or throws NullPointerException naming the first one absent. A
 * list adapter can keep one binding per row and reach the views through its fields instead of
 * repeated lookups.
 */
package com.zalteno.fbbirthdayfetcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;
import com.zalteno.fbbirthdayfetcher.R;

/**
 * View binding of res/layout/view_bday_from_contact_item.xml, written as view binding generates it.
 */
public final class ViewBdayFromContactItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCheckBox cbSelect;

  @NonNull
  public final AppCompatImageView imgProfPic;

  @NonNull
  public final MaterialTextView tvDate;

  @NonNull
  public final MaterialTextView tvDuplicate;

  @NonNull
  public final TextView tvName;

  /**
   * Public, unlike the private constructors of the other inflated bindings, so a binding can also
   * be built from views found elsewhere; only bind checks that each one exists.
   */
  public ViewBdayFromContactItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCheckBox cbSelect,
      @NonNull AppCompatImageView imgProfPic,
      @NonNull MaterialTextView tvDate,
      @NonNull MaterialTextView tvDuplicate,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.imgProfPic = imgProfPic;
    this.tvDate = tvDate;
    this.tvDuplicate = tvDuplicate;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBdayFromContactItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A RecyclerView adapter passes false here, since RecyclerView attaches item views itself;
   * parent then only supplies layout params.
   */
  @NonNull
  public static ViewBdayFromContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_bday_from_contact_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBdayFromContactItemBinding bind(@NonNull View rootView) {
    int id;
    // Each result is tested at once, and the first null jumps to the throw with id left on that
    // view, so the order from cbSelect to tvName decides which ID the message reports.
    missingId: {
      id = R.id.cbSelect;
      MaterialCheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.imgProfPic;
      AppCompatImageView imgProfPic = ViewBindings.findChildViewById(rootView, id);
      if (imgProfPic == null) {
        break missingId;
      }

      id = R.id.tvDate;
      MaterialTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDuplicate;
      MaterialTextView tvDuplicate = ViewBindings.findChildViewById(rootView, id);
      if (tvDuplicate == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ViewBdayFromContactItemBinding((ConstraintLayout) rootView, cbSelect, imgProfPic, tvDate, tvDuplicate, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
