package com.zalteno.fbbirthdayfetcher.ui;

import a0.h0_2;

import app.adapter.BdayAdapter;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.birthday.BindingActivity;
import app.birthday.ContactBdayFetcher;
import app.birthday.ContactsClickListener;
import app.birthday.ImportCheckedListener;
import app.birthday.ImportCheckedListenerAlt;
import app.birthday.ImportContactsClickListener;
import app.birthday.MultiActionClickListener;
import app.birthday.SearchFilterClickListener;
import app.birthday.SearchTextWatcher;
import app.birthday.SwitchCheckListener;

import com.google.android.material.snackbar.Snackbar;
import com.zalteno.fbbirthdayfetcher.R;

import databinding.ImportBDayBinding;

import dialogs.LoadingDialogFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import listeners.CheckedChangeAdapter;

import app.model.BirthdayEntry;

import oa.b1_2;
import oa.k0_2;

/**
 * Lists birthdays read from contacts so they can be filtered and imported; the contacts permission
 * is requested when it is missing.
 */
public final class ImportBDayFromContactsActivity extends BindingActivity<ImportBDayBinding> {
    public static final int STABLE = 0;
    /**
     * Both scopes share this job, so cancelling it in onDestroy stops background and main-thread
     * work together.
     */
    public final b1_2 job = k4.a_2.d();
    public final ta.d backgroundScope = h0_2.d(y9.f_2.a_2.a(k0_2.b, this.job));
    public final ta.d mainScope = h0_2.d(y9.f_2.a_2.a(ta.l_2.a, this.job));
    public final LoadingDialogFragment loadingDialog;
    public List<BirthdayEntry> entryList;
    public List<BirthdayEntry> allEntries;
    public BdayAdapter adapter;

    public ImportBDayFromContactsActivity() {
        super(ImportBDayFromContactsActivityInflater.INSTANCE);
        LoadingDialogFragment dialog = new LoadingDialogFragment();
        dialog.messages = h0_2.m(new String[]{"Loading..."});
        // A duration of -1 is passed to the dialog so it is not timed, and it stays up until the
        // load code closes it.
        dialog.duration = -1L;
        this.loadingDialog = dialog;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Snackbar snackbar;
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1001 is handled; other results just go to the superclass.
        if (requestCode == 1001) {
            // Each granted entry starts a load, so more than one granted result would call
            // loadContacts more than once.
            for (int result : grantResults) {
                if (result == 0) {
                    loadContacts();
                } else {
                    // whether a rationale should be shown for the contacts permission
                    if ((!i0.a_2.b() && TextUtils.equals("android.permission.POST_NOTIFICATIONS", "android.permission.READ_CONTACTS"))
                            || Build.VERSION.SDK_INT < 23 ? false
                            : a0.a_2.c_2.c(this, "android.permission.READ_CONTACTS")) {
                        snackbar = Snackbar.i(((ImportBDayBinding) getBinding()).clNoPermission, "Contacts permission denied", -1);
                    } else {
                        snackbar = Snackbar.i(((ImportBDayBinding) getBinding()).clNoPermission, "Contacts permission denied", -1);
                        // Only this branch adds the Grant action, which lets the user ask for the
                        // permission again.
                        snackbar.j("Grant", new ImportContactsClickListener(this, 1));
                    }
                    snackbar.k();
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloads on every return to the screen while the permission is held, so contacts changed
        // elsewhere show up.
        if (b0.a_2.a(this, "android.permission.READ_CONTACTS") == 0) {
            loadContacts();
        }
    }

    /**
     * Returns entries that pass every enabled filter; a null allEntries gives an empty list, not
     * null.
     */
    public final ArrayList getFilteredEntries() {
        List<BirthdayEntry> list = this.allEntries;
        ArrayList arrayList = new ArrayList();
        if (list != null) {
            for (Object next : list) {
                BirthdayEntry birthdayEntry = (BirthdayEntry) next;
                // Entries of type 3 are always left out, whatever the chips say.
                boolean included = birthdayEntry.type != 3;
                // Calendar field 5 is the day of month and field 2 the month counted from 0, so
                // this matches 1 January; such dates are shown only while cb1stJan is checked.
                boolean janFirstShown = birthdayEntry.birthDate.get(5) == 1 && birthdayEntry.birthDate.get(2) == 0
                        ? ((ImportBDayBinding) getBinding()).cb1stJan.isChecked() : true;
                // Each id prefix filter applies only to entries whose id starts with it; all other
                // entries pass that check.
                boolean bdayShown = na.g_2.O0(birthdayEntry.id, "contact_", false)
                        ? ((ImportBDayBinding) getBinding()).cbBDays.isChecked() : true;
                boolean customShown = na.g_2.O0(birthdayEntry.id, "custom_contact", false)
                        ? ((ImportBDayBinding) getBinding()).cbCustom.isChecked() : true;
                boolean anniversaryShown = na.g_2.O0(birthdayEntry.id, "anniversary", false)
                        ? ((ImportBDayBinding) getBinding()).cbAnniversaries.isChecked() : true;
                if (included && janFirstShown && bdayShown && customShown && anniversaryShown) {
                    arrayList.add(next);
                }
            }
        }
        return arrayList;
    }

    public final void loadContacts() {
        ((ImportBDayBinding) getBinding()).rvBdayContacts.setLayoutManager(new LinearLayoutManager(1));
        // Looking up the tag first stops a second dialog from being shown when loads overlap, e.g.
        // from onCreate and then onResume.
        if (q().E("LoadingDialogFragment") == null) {
            this.loadingDialog.h0(q(), "LoadingDialogFragment");
        }
        // The fetch is started before the permission check, so it runs even when the no-permission
        // panel is about to be shown.
        h0_2.T(this.backgroundScope, null, new ContactBdayFetcher(this, null), 3);
        if (b0.a_2.a(this, "android.permission.READ_CONTACTS") == 0) {
            ConstraintLayout constraintLayout = ((ImportBDayBinding) getBinding()).clNoPermission;
            Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.clNoPermission");
            // With the permission held the no-permission panel is hidden; otherwise it is made
            // visible below.
            h0_2.P(constraintLayout, false);
            return;
        }
        ConstraintLayout constraintLayout2 = ((ImportBDayBinding) getBinding()).clNoPermission;
        Intrinsics.checkNotNullExpressionValue(constraintLayout2, "binding.clNoPermission");
        constraintLayout2.setVisibility(0);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setStatusBarColor(b0.a_2.b(this, R.color.colorDeck));
        // This loads once on create, and onResume loads again when the permission is held, so the
        // dialog tag check above is what stops duplicates.
        loadContacts();
        ((ImportBDayBinding) getBinding()).imgClose.setOnClickListener(new ContactsClickListener(this, 0));
        ((ImportBDayBinding) getBinding()).imgSearchCancel.setOnClickListener(new SearchFilterClickListener(this, 0));
        TextView textView = ((ImportBDayBinding) getBinding()).edtSearch;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.edtSearch");
        textView.addTextChangedListener(new SearchTextWatcher(this));
        ((ImportBDayBinding) getBinding()).btnSelectAll.setOnClickListener(new ImportContactsClickListener(this, 0));
        ((ImportBDayBinding) getBinding()).cb1stJan.setOnCheckedChangeListener(new ImportCheckedListener(this, 0));
        ((ImportBDayBinding) getBinding()).cbBDays.setOnCheckedChangeListener(new ImportCheckedListenerAlt(this));
        ((ImportBDayBinding) getBinding()).cbAnniversaries.setOnCheckedChangeListener(new SwitchCheckListener(this));
        ((ImportBDayBinding) getBinding()).cbCustom.setOnCheckedChangeListener(new CheckedChangeAdapter(this, 1));
        ((ImportBDayBinding) getBinding()).btnImport.setOnClickListener(new MultiActionClickListener(1, this));
        ((ImportBDayBinding) getBinding()).btnGrant.setOnClickListener(new ContactsClickListener(this, 1));
        ((ImportBDayBinding) getBinding()).btnFilters.setOnClickListener(new SearchFilterClickListener(this, 1));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancels the shared job so coroutines do not outlive the activity.
        this.job.d(null);
    }
}
