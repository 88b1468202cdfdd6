/*
 * Holds the ConstraintLayout root and the loading text view of the dialog_loading layout. This
 * binding has no bind method; inflating is handed to DialogLoadingInflater, and its result is cast
 * to this type.
 */
package com.zalteno.fbbirthdayfetcher.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.loadingdialog.DialogLoadingInflater;
import com.google.android.material.textview.MaterialTextView;

/**
 * View binding of res/layout/dialog_loading.xml, written as view binding generates it.
 */
public final class DialogLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView tvLoadingText;

  /**
   * The constructor is public, so code outside this class can build an instance directly from an
   * existing root and text view.
   */
  public DialogLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView tvLoadingText) {
    this.rootView = rootView;
    this.tvLoadingText = tvLoadingText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The cast throws ClassCastException if the object returned by invoke is not a
    // DialogLoadingBinding.
    return (DialogLoadingBinding) DialogLoadingInflater.INSTANCE.invoke(inflater, parent, attachToParent);
  }
}
