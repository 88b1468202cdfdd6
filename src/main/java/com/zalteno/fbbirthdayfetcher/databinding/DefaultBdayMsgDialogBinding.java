/*
 * Binds the views of the default_bday_msg_dialog layout to typed fields. inflate turns the layout
 * resource into a view tree and hands its root to bind. bind looks up the two buttons, the edit
 * text and its text input layout by ID, and fails on the first one that is absent. The resulting
 * object holds the LinearLayout root, which getRoot returns, plus one final reference per view, so
 * callers read the views through fields instead of repeating lookups.
 */
package com.zalteno.fbbirthdayfetcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zalteno.fbbirthdayfetcher.R;

/**
 * View binding of res/layout/default_bday_msg_dialog.xml, written as view binding generates it.
 */
public final class DefaultBdayMsgDialogBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the view it is given to LinearLayout, so a layout whose
   * top element is another type throws ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnSet;

  @NonNull
  public final TextInputEditText edtMsg;

  @NonNull
  public final TextInputLayout tilMsg;

  private DefaultBdayMsgDialogBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnSet, @NonNull TextInputEditText edtMsg, @NonNull TextInputLayout tilMsg) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSet = btnSet;
    this.edtMsg = edtMsg;
    this.tilMsg = tilMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultBdayMsgDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultBdayMsgDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so parent only supplies layout params for root.
    // Attaching is done by hand below, which means passing true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.default_bday_msg_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultBdayMsgDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the first
    // missing view. For example, if btnCancel is found but btnSet is not, id holds R.id.btnSet and
    // the exception message names it.
    missingId: {
      id = R.id.btnCancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSet;
      MaterialButton btnSet = ViewBindings.findChildViewById(rootView, id);
      if (btnSet == null) {
        break missingId;
      }

      id = R.id.edtMsg;
      TextInputEditText edtMsg = ViewBindings.findChildViewById(rootView, id);
      if (edtMsg == null) {
        break missingId;
      }

      id = R.id.tilMsg;
      TextInputLayout tilMsg = ViewBindings.findChildViewById(rootView, id);
      if (tilMsg == null) {
        break missingId;
      }

      return new DefaultBdayMsgDialogBinding((LinearLayout) rootView, btnCancel, btnSet, edtMsg, tilMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
