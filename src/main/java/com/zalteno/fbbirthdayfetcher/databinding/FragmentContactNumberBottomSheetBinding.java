/*
 * Binds the fragment_contact_number_bottom_sheet layout. inflate builds the tree and passes its
 * root to bind, which finds a name text view, a message edit text, an edit image and a FrameLayout
 * container by ID, in that order. bind stops at the first one missing and reports its resource
 * name. The resulting object keeps the LinearLayout root for getRoot and one final field per view.
 */
package com.zalteno.fbbirthdayfetcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalteno.fbbirthdayfetcher.R;

/**
 * View binding of res/layout/fragment_contact_number_bottom_sheet.xml, written as view binding generates it.
 */
public final class FragmentContactNumberBottomSheetBinding implements ViewBinding {
  /**
   * Set from the view given to bind after a cast to LinearLayout, so a root of another type fails
   * with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final EditText edtMsg;

  @NonNull
  public final ImageView imgEditMsg;

  @NonNull
  public final FrameLayout flContainer;

  private FragmentContactNumberBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName, @NonNull EditText edtMsg, @NonNull ImageView imgEditMsg, @NonNull FrameLayout flContainer) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.edtMsg = edtMsg;
    this.imgEditMsg = imgEditMsg;
    this.flContainer = flContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactNumberBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactNumberBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is only used for layout params during inflation. Attachment happens through addView
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_contact_number_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactNumberBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so when a lookup returns null and breaks out, id names that
    // view. For example, a missing imgEditMsg leaves id as R.id.imgEditMsg, and flContainer is
    // then not looked up.
    missingId: {
      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.edtMsg;
      EditText edtMsg = ViewBindings.findChildViewById(rootView, id);
      if (edtMsg == null) {
        break missingId;
      }

      id = R.id.imgEditMsg;
      ImageView imgEditMsg = ViewBindings.findChildViewById(rootView, id);
      if (imgEditMsg == null) {
        break missingId;
      }

      id = R.id.flContainer;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      // edtMsg is an EditText, a subclass of TextView, so swapping it with tvName in this call
      // would still compile. The argument order must match the constructor's parameters.
      return new FragmentContactNumberBottomSheetBinding((LinearLayout) rootView, tvName, edtMsg, imgEditMsg, flContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
