/*
 * Turns the import_b_day layout into a binding object that holds its buttons, chips, chip group,
 * search field, images, containers and list as final fields. inflate builds the view tree and
 * hands it to bind. bind looks up each ID in a fixed order, throws on the first one absent, and
 * otherwise constructs the binding from the views it found. getRoot then returns the
 * ConstraintLayout at the top of the tree.
 */
package com.zalteno.fbbirthdayfetcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textview.MaterialTextView;
import com.zalteno.fbbirthdayfetcher.R;

/**
 * View binding of res/layout/import_b_day.xml, written as view binding generates it.
 */
public final class ImportBDayBinding implements ViewBinding {
  /**
   * The same object bind received, cast to ConstraintLayout. getRoot returns it for the caller to
   * attach or show.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * These fields are set only in the constructor and never reassigned, so a reference read once
   * stays the same for the life of this binding.
   */
  @NonNull
  public final MaterialButton btnFilters;

  @NonNull
  public final MaterialButton btnGrant;

  @NonNull
  public final MaterialButton btnImport;

  @NonNull
  public final MaterialButton btnSelectAll;

  @NonNull
  public final Chip cb1stJan;

  @NonNull
  public final Chip cbAnniversaries;

  @NonNull
  public final Chip cbBDays;

  @NonNull
  public final Chip cbCustom;

  @NonNull
  public final ChipGroup cgFilters;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ConstraintLayout clNoPermission;

  @NonNull
  public final AppCompatEditText edtSearch;

  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final AppCompatImageView imgSearchCancel;

  @NonNull
  public final ConstraintLayout llFooter;

  @NonNull
  public final RecyclerView rvBdayContacts;

  /**
   * Performs no lookups or checks and only stores the views passed in. bind is the path that
   * verifies each view exists under the root before calling it.
   */
  public ImportBDayBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnFilters,
      @NonNull MaterialButton btnGrant,
      @NonNull MaterialButton btnImport,
      @NonNull MaterialButton btnSelectAll,
      @NonNull Chip cb1stJan,
      @NonNull Chip cbAnniversaries,
      @NonNull Chip cbBDays,
      @NonNull Chip cbCustom,
      @NonNull ChipGroup cgFilters,
      @NonNull ConstraintLayout clHeader,
      @NonNull ConstraintLayout clNoPermission,
      @NonNull AppCompatEditText edtSearch,
      @NonNull AppCompatImageView imgClose,
      @NonNull AppCompatImageView imgSearchCancel,
      @NonNull ConstraintLayout llFooter,
      @NonNull RecyclerView rvBdayContacts) {
    this.rootView = rootView;
    this.btnFilters = btnFilters;
    this.btnGrant = btnGrant;
    this.btnImport = btnImport;
    this.btnSelectAll = btnSelectAll;
    this.cb1stJan = cb1stJan;
    this.cbAnniversaries = cbAnniversaries;
    this.cbBDays = cbBDays;
    this.cbCustom = cbCustom;
    this.cgFilters = cgFilters;
    this.clHeader = clHeader;
    this.clNoPermission = clNoPermission;
    this.edtSearch = edtSearch;
    this.imgClose = imgClose;
    this.imgSearchCancel = imgSearchCancel;
    this.llFooter = llFooter;
    this.rvBdayContacts = rvBdayContacts;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImportBDayBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImportBDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true. The inflater therefore returns
    // the layout root itself, and attaching is done by hand right after.
    View root = inflater.inflate(R.layout.import_b_day, parent, false);
    // Throws NullPointerException when attachToParent is true but parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImportBDayBinding bind(@NonNull View rootView) {
    // Last ID attempted. It is read only on the failure path below the block.
    int id;
    // Lookups run in this order, and the first null exits the block, so later IDs are never
    // checked once one is missing.
    missingId: {
      id = R.id.btnFilters;
      MaterialButton btnFilters = ViewBindings.findChildViewById(rootView, id);
      if (btnFilters == null) {
        break missingId;
      }

      id = R.id.btnGrant;
      MaterialButton btnGrant = ViewBindings.findChildViewById(rootView, id);
      if (btnGrant == null) {
        break missingId;
      }

      id = R.id.btnImport;
      MaterialButton btnImport = ViewBindings.findChildViewById(rootView, id);
      if (btnImport == null) {
        break missingId;
      }

      id = R.id.btnSelectAll;
      MaterialButton btnSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectAll == null) {
        break missingId;
      }

      id = R.id.cb1stJan;
      Chip cb1stJan = ViewBindings.findChildViewById(rootView, id);
      if (cb1stJan == null) {
        break missingId;
      }

      id = R.id.cbAnniversaries;
      Chip cbAnniversaries = ViewBindings.findChildViewById(rootView, id);
      if (cbAnniversaries == null) {
        break missingId;
      }

      id = R.id.cbBDays;
      Chip cbBDays = ViewBindings.findChildViewById(rootView, id);
      if (cbBDays == null) {
        break missingId;
      }

      id = R.id.cbCustom;
      Chip cbCustom = ViewBindings.findChildViewById(rootView, id);
      if (cbCustom == null) {
        break missingId;
      }

      id = R.id.cgFilters;
      // The chip lookups above search the whole tree under rootView, so they succeed wherever the
      // chips sit in the layout, not only inside this group.
      ChipGroup cgFilters = ViewBindings.findChildViewById(rootView, id);
      if (cgFilters == null) {
        break missingId;
      }

      id = R.id.clHeader;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.clNoPermission;
      ConstraintLayout clNoPermission = ViewBindings.findChildViewById(rootView, id);
      if (clNoPermission == null) {
        break missingId;
      }

      id = R.id.edtSearch;
      AppCompatEditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.imgClose;
      AppCompatImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgSearchCancel;
      AppCompatImageView imgSearchCancel = ViewBindings.findChildViewById(rootView, id);
      if (imgSearchCancel == null) {
        break missingId;
      }

      id = R.id.llFooter;
      ConstraintLayout llFooter = ViewBindings.findChildViewById(rootView, id);
      if (llFooter == null) {
        break missingId;
      }

      id = R.id.rvBdayContacts;
      RecyclerView rvBdayContacts = ViewBindings.findChildViewById(rootView, id);
      if (rvBdayContacts == null) {
        break missingId;
      }

      id = R.id.tvPermissionMsg;
      MaterialTextView tvPermissionMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionMsg == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. The root cast throws
      // ClassCastException if the layout's top view is not a ConstraintLayout.
      return new ImportBDayBinding((ConstraintLayout) rootView, btnFilters, btnGrant, btnImport, btnSelectAll, cb1stJan, cbAnniversaries, cbBDays, cbCustom, cgFilters, clHeader, clNoPermission, edtSearch, imgClose, imgSearchCancel, llFooter, rvBdayContacts);
    }
    // Example: with no view carrying R.id.btnGrant, id is still R.id.btnGrant here. The exception
    // message then ends in a name of the form package:id/btnGrant.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
