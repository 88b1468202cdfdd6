/*
 * Binds the daily_reminder_settings layout, whose LinearLayout root holds thirteen required
 * children: seven MaterialButton views, one ConstraintLayout, two ImageView and three TextView.
 * inflate builds the tree from the layout resource and hands its root to bind. bind looks the
 * children up by id in a fixed order and constructs an instance only when all are present. The
 * first missing view ends binding with a NullPointerException carrying its resource name, so every
 * field of a returned instance refers to a found view.
 */
package com.zalteno.fbbirthdayfetcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.zalteno.fbbirthdayfetcher.R;

/**
 * View binding of res/layout/daily_reminder_settings.xml, written as view binding generates it.
 */
public final class DailyReminderSettingsBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts its argument to LinearLayout, so the tree must have a
   * LinearLayout root or a ClassCastException follows the lookups.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnGrant;

  @NonNull
  public final MaterialButton btnNotificationSettings;

  @NonNull
  public final MaterialButton btnOff;

  @NonNull
  public final MaterialButton btnSet;

  @NonNull
  public final MaterialButton btnTime;

  @NonNull
  public final MaterialButton btnTurnOffBO;

  /**
   * A ConstraintLayout nested under the LinearLayout root. Its lookup is typed, so the view with
   * id clNoPermission must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clNoPermission;

  @NonNull
  public final ImageView imgDecreaseTime;

  @NonNull
  public final ImageView imgIncreaseTime;

  @NonNull
  public final TextView tvDontKill;

  @NonNull
  public final TextView tvInfoBO;

  @NonNull
  public final TextView tvReminderInfo;

  /**
   * Private, so instances come only from bind, which passes all fourteen arguments after every
   * lookup has succeeded.
   */
  private DailyReminderSettingsBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnGrant, @NonNull MaterialButton btnNotificationSettings, @NonNull MaterialButton btnOff, @NonNull MaterialButton btnSet, @NonNull MaterialButton btnTime, @NonNull MaterialButton btnTurnOffBO, @NonNull ConstraintLayout clNoPermission, @NonNull ImageView imgDecreaseTime, @NonNull ImageView imgIncreaseTime, @NonNull TextView tvDontKill, @NonNull TextView tvInfoBO, @NonNull TextView tvReminderInfo) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnGrant = btnGrant;
    this.btnNotificationSettings = btnNotificationSettings;
    this.btnOff = btnOff;
    this.btnSet = btnSet;
    this.btnTime = btnTime;
    this.btnTurnOffBO = btnTurnOffBO;
    this.clNoPermission = clNoPermission;
    this.imgDecreaseTime = imgDecreaseTime;
    this.imgIncreaseTime = imgIncreaseTime;
    this.tvDontKill = tvDontKill;
    this.tvInfoBO = tvInfoBO;
    this.tvReminderInfo = tvReminderInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyReminderSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated without parent layout attributes and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyReminderSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind always sees the layout root. addView is called afterwards
    // only on request, and it throws when parent is null.
    View root = inflater.inflate(R.layout.daily_reminder_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyReminderSettingsBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each of the thirteen lookups, so on a break it holds the missing
    // view's id. Everything after that view is left unsearched.
    missingId: {
      id = R.id.btnCancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnGrant;
      MaterialButton btnGrant = ViewBindings.findChildViewById(rootView, id);
      if (btnGrant == null) {
        break missingId;
      }

      id = R.id.btnNotificationSettings;
      MaterialButton btnNotificationSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnNotificationSettings == null) {
        break missingId;
      }

      id = R.id.btnOff;
      MaterialButton btnOff = ViewBindings.findChildViewById(rootView, id);
      if (btnOff == null) {
        break missingId;
      }

      id = R.id.btnSet;
      MaterialButton btnSet = ViewBindings.findChildViewById(rootView, id);
      if (btnSet == null) {
        break missingId;
      }

      id = R.id.btnTime;
      MaterialButton btnTime = ViewBindings.findChildViewById(rootView, id);
      if (btnTime == null) {
        break missingId;
      }

      id = R.id.btnTurnOffBO;
      MaterialButton btnTurnOffBO = ViewBindings.findChildViewById(rootView, id);
      if (btnTurnOffBO == null) {
        break missingId;
      }

      id = R.id.clNoPermission;
      ConstraintLayout clNoPermission = ViewBindings.findChildViewById(rootView, id);
      if (clNoPermission == null) {
        break missingId;
      }

      id = R.id.imgDecreaseTime;
      ImageView imgDecreaseTime = ViewBindings.findChildViewById(rootView, id);
      if (imgDecreaseTime == null) {
        break missingId;
      }

      id = R.id.imgIncreaseTime;
      ImageView imgIncreaseTime = ViewBindings.findChildViewById(rootView, id);
      if (imgIncreaseTime == null) {
        break missingId;
      }

      id = R.id.tvDontKill;
      TextView tvDontKill = ViewBindings.findChildViewById(rootView, id);
      if (tvDontKill == null) {
        break missingId;
      }

      id = R.id.tvInfoBO;
      TextView tvInfoBO = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoBO == null) {
        break missingId;
      }

      id = R.id.tvReminderInfo;
      TextView tvReminderInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvReminderInfo == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned a view. The root is cast to LinearLayout
      // only at this point.
      return new DailyReminderSettingsBinding((LinearLayout) rootView, btnCancel, btnGrant, btnNotificationSettings, btnOff, btnSet, btnTime, btnTurnOffBO, clNoPermission, imgDecreaseTime, imgIncreaseTime, tvDontKill, tvInfoBO, tvReminderInfo);
    }
    // Example: if btnTime is absent, the five lookups from btnCancel to btnSet succeed and id
    // stays R.id.btnTime. btnTurnOffBO onward is never searched, and the message ends with
    // btnTime's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
