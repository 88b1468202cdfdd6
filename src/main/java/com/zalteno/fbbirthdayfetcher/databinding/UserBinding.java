/*
 * Gathers the views of the login pager's user page: the restore and sync buttons, the profile
 * picture with its progress bar, and the name shown by TypeWriter. It offers no inflate or bind;
 * the public constructor stores the views as given and checks none of them.
 */
package com.zalteno.fbbirthdayfetcher.databinding;

import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.zalteno.fbbirthdayfetcher.customViews.TypeWriter;

/**
 * Binding of the login pager's user page (res/layout/user_view_pager_item.xml), built by the
 * pager's adapter from the page it inflates.
 */
public final class UserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnRestore;

  @NonNull
  public final MaterialButton btnSyncBdays;

  @NonNull
  public final AppCompatImageView imgProfPic;

  /**
   * A ProgressBar kept next to imgProfPic in the binding; showing or hiding it is up to the
   * caller.
   */
  @NonNull
  public final ProgressBar profPicProgress;

  @NonNull
  public final TypeWriter tvUserName;

  public UserBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnRestore,
      @NonNull MaterialButton btnSyncBdays, @NonNull AppCompatImageView imgProfPic,
      @NonNull ProgressBar profPicProgress, @NonNull TypeWriter tvUserName) {
    this.rootView = rootView;
    this.btnRestore = btnRestore;
    this.btnSyncBdays = btnSyncBdays;
    this.imgProfPic = imgProfPic;
    this.profPicProgress = profPicProgress;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
