/*
 * Binds the fragment_notification layout: a SwitchMaterial and close and save buttons under a
 * LinearLayout root. inflate builds the tree and passes its root to bind, which resolves each view
 * by ID and throws on the first one missing. The resulting object exposes the root through getRoot
 * and the three views as final fields.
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
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.zalteno.fbbirthdayfetcher.R;

/**
 * View binding of res/layout/fragment_notification.xml, written as view binding generates it.
 */
public final class FragmentNotificationBinding implements ViewBinding {
  /**
   * Named rootLayout. It is set from the view given to bind after a cast to LinearLayout, which
   * fails for any other root type.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final SwitchMaterial swDailyReminder;

  @NonNull
  public final MaterialButton btnClose;

  @NonNull
  public final MaterialButton btnSave;

  private FragmentNotificationBinding(@NonNull LinearLayout rootLayout, @NonNull SwitchMaterial swDailyReminder, @NonNull MaterialButton btnClose, @NonNull MaterialButton btnSave) {
    this.rootLayout = rootLayout;
    this.swDailyReminder = swDailyReminder;
    this.btnClose = btnClose;
    this.btnSave = btnSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent shape the layout params only. The view is attached
    // here on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationBinding bind(@NonNull View root) {
    int id;
    // Order is swDailyReminder, btnClose, btnSave, and id is set before each lookup. A missing
    // btnClose, for instance, breaks with id equal to R.id.btnClose, and btnSave is not searched.
    missingId: {
      id = R.id.swDailyReminder;
      SwitchMaterial swDailyReminder = ViewBindings.findChildViewById(root, id);
      if (swDailyReminder == null) {
        break missingId;
      }

      id = R.id.btnClose;
      MaterialButton btnClose = ViewBindings.findChildViewById(root, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnSave;
      MaterialButton btnSave = ViewBindings.findChildViewById(root, id);
      if (btnSave == null) {
        break missingId;
      }

      // btnClose and btnSave are both MaterialButton, so swapping them in this call would compile
      // but bind each field to the other button.
      return new FragmentNotificationBinding((LinearLayout) root, swDailyReminder, btnClose, btnSave);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
