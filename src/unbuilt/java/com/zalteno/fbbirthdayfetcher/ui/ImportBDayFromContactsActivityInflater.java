/*
 * Inflates activity_import_bday_from_contacts and wraps it in an ImportBDayBinding, the binding
 * type used by ImportBDayFromContactsActivity. INSTANCE is a one-argument function from
 * LayoutInflater to binding. invoke looks up every required child in a fixed order, builds the
 * binding once all are found, and throws on the first one that is missing.
 */
package com.zalteno.fbbirthdayfetcher.ui;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textview.MaterialTextView;
import com.zalteno.fbbirthdayfetcher.R;
import com.zalteno.fbbirthdayfetcher.databinding.ImportBDayBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class ImportBDayFromContactsActivityInflater extends FunctionReferenceImpl implements Function1 {
    public static final ImportBDayFromContactsActivityInflater INSTANCE = new ImportBDayFromContactsActivityInflater();

    public ImportBDayFromContactsActivityInflater() {
        // Registers with the Kotlin runtime as an arity-1 reference to ImportBDayBinding's
        // inflate, identified by the JVM signature given as a string.
        super(1, ImportBDayBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/zalteno/fbbirthdayfetcher/databinding/ActivityImportBdayFromContactsBinding;", 0);
    }

    @Override
    public final Object invoke(Object inflaterArg) {
        LayoutInflater inflater = (LayoutInflater) inflaterArg;
        Intrinsics.checkNotNullParameter(inflater, "p0");
        // The layout is inflated without a parent and not attached. Its root must be a
        // ConstraintLayout because it is cast to one when the binding is built.
        View inflate = inflater.inflate(R.layout.activity_import_bday_from_contacts, null, false);
        // i always holds the id currently being looked up, so the exception at the end names the
        // first view that was not found.
        int i = R.id.btnFilters;
        MaterialButton btnFilters = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.btnFilters);
        if (btnFilters != null) {
            i = R.id.btnGrant;
            // btnGrant, btnImport and btnSelectAll are the buttons the activity wires to
            // ContactsClickListener mode 1, MultiActionClickListener mode 1 and
            // ContactsClickListener mode 0.
            MaterialButton btnGrant = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.btnGrant);
            if (btnGrant != null) {
                i = R.id.btnImport;
                MaterialButton btnImport = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.btnImport);
                if (btnImport != null) {
                    i = R.id.btnSelectAll;
                    MaterialButton btnSelectAll = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.btnSelectAll);
                    if (btnSelectAll != null) {
                        i = R.id.cb1stJan;
                        // The four chips looked up here are the filter toggles that
                        // getFilteredEntries reads and that ImportCheckedListener watches in the
                        // activity.
                        Chip cb1stJan = (Chip) ViewBindings.findChildViewById(inflate, R.id.cb1stJan);
                        if (cb1stJan != null) {
                            i = R.id.cbAnniversaries;
                            Chip cbAnniversaries = (Chip) ViewBindings.findChildViewById(inflate, R.id.cbAnniversaries);
                            if (cbAnniversaries != null) {
                                i = R.id.cbBDays;
                                Chip cbBDays = (Chip) ViewBindings.findChildViewById(inflate, R.id.cbBDays);
                                if (cbBDays != null) {
                                    i = R.id.cbCustom;
                                    Chip cbCustom = (Chip) ViewBindings.findChildViewById(inflate, R.id.cbCustom);
                                    if (cbCustom != null) {
                                        i = R.id.cgFilters;
                                        ChipGroup cgFilters = (ChipGroup) ViewBindings.findChildViewById(inflate, R.id.cgFilters);
                                        if (cgFilters != null) {
                                            i = R.id.clHeader;
                                            // clHeader must exist in the layout, but it is not
                                            // passed to the ImportBDayBinding constructor.
                                            ConstraintLayout clHeader = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.clHeader);
                                            if (clHeader != null) {
                                                i = R.id.clNoPermission;
                                                // clNoPermission is the panel that loadContacts
                                                // hides when contacts permission is held and shows
                                                // otherwise.
                                                ConstraintLayout clNoPermission = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.clNoPermission);
                                                if (clNoPermission != null) {
                                                    i = R.id.edtSearch;
                                                    // edtSearch is the search field the activity watches
                                                    // with SearchTextWatcher; imgSearchCancel below is
                                                    // wired to SearchFilterClickListener mode 0.
                                                    AppCompatEditText edtSearch = (AppCompatEditText) ViewBindings.findChildViewById(inflate, R.id.edtSearch);
                                                    if (edtSearch != null) {
                                                        i = R.id.imgClose;
                                                        AppCompatImageView imgClose = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.imgClose);
                                                        // imgClose is wired by the activity to
                                                        // ImportContactsClickListener mode 0.
                                                        if (imgClose != null) {
                                                            i = R.id.imgSearchCancel;
                                                            AppCompatImageView imgSearchCancel = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.imgSearchCancel);
                                                            if (imgSearchCancel != null) {
                                                                i = R.id.llFooter;
                                                                ConstraintLayout llFooter = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.llFooter);
                                                                if (llFooter != null) {
                                                                    i = R.id.rvBdayContacts;
                                                                    // rvBdayContacts is the list that loadContacts gives
                                                                    // a LinearLayoutManager.
                                                                    RecyclerView rvBdayContacts = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.rvBdayContacts);
                                                                    if (rvBdayContacts != null) {
                                                                        i = R.id.tvPermissionMsg;
                                                                        // tvPermissionMsg and tvTitle are checked only for
                                                                        // presence: a missing one still throws, but neither
                                                                        // is passed to the binding.
                                                                        if (((MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.tvPermissionMsg)) != null) {
                                                                            i = R.id.tvTitle;
                                                                            if (((MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.tvTitle)) != null) {
                                                                                // Reached only when all eighteen lookups succeed.
                                                                                // The constructor takes the root plus fifteen of the
                                                                                // found children, in this order.
                                                                                return new ImportBDayBinding((ConstraintLayout) inflate, btnFilters, btnGrant, btnImport, btnSelectAll, cb1stJan, cbAnniversaries, cbBDays, cbCustom, cgFilters, clNoPermission, edtSearch, imgClose, imgSearchCancel, llFooter, rvBdayContacts);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if the layout lacks btnImport, the first two lookups succeed and i is
        // R.id.btnImport. The message then ends with that id's full resource name from
        // getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
