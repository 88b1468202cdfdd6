/*
 * Binds the fragment_add_birthday layout. inflate builds the view tree and passes its root to
 * bind, which finds the save button, the name field, the close image and two text views by ID,
 * throwing on the first one that is not present. The instance then exposes the LinearLayout root
 * through getRoot and one final field per view, each set once in the private constructor.
 */
package com.zalteno.fbbirthdayfetcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalteno.fbbirthdayfetcher.R;

/**
 * View binding of res/layout/fragment_add_birthday.xml, written as view binding generates it.
 */
public final class FragmentAddBirthdayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView tvContact;

  @NonNull
  public final TextView tvDate;

  /**
   * Private, so instances come only from bind, which has already checked that every view is
   * non-null.
   */
  private FragmentAddBirthdayBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull EditText edtName, @NonNull ImageView imgClose, @NonNull TextView tvContact,
      @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.edtName = edtName;
    this.imgClose = imgClose;
    this.tvContact = tvContact;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only sets the layout params of root here. The view is added to
    // parent afterwards when attachToParent is true, and that requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_add_birthday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddBirthdayBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the fixed order btnSave, edtName, imgClose, tvContact, tvDate, and id is
    // updated before each one. After a break, id holds the first missing ID, which getResourceName
    // turns into the resource name placed in the NullPointerException message.
    missingId: {
      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.edtName;
      EditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.tvContact;
      TextView tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      return new FragmentAddBirthdayBinding((LinearLayout) rootView, btnSave, edtName, imgClose,
          tvContact, tvDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
