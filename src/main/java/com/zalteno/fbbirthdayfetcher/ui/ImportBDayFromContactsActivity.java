/*
 * Lists birthdays read from the device contacts so the user can filter and import them.
 * loadContacts shows a loading dialog, launches ContactBdayFetcher on the IO-backed scope and
 * toggles the no-permission panel. onCreate calls loadContacts and wires search, filter chips and
 * buttons to listener classes; onResume calls it again when contacts permission is held, and the
 * permission result either reloads or shows a snackbar. getFilteredEntries derives the visible
 * subset of allEntries from the chip states. Both coroutine scopes share one job, which onDestroy
 * cancels.
 */
package com.zalteno.fbbirthdayfetcher.ui;

import kotlinx.coroutines.BuildersKt;

import app.adapter.BdayAdapter;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.birthday.BindingActivity;
import app.birthday.ContactBdayFetcher;
import app.birthday.ContactsClickListener;
import app.birthday.ImportCheckedListener;
import app.birthday.ImportContactsClickListener;
import app.birthday.MultiActionClickListener;
import app.birthday.SearchFilterClickListener;
import app.birthday.SearchTextWatcher;
import app.birthday.SwitchCheckListener;

import com.google.android.material.snackbar.Snackbar;
import com.zalteno.fbbirthdayfetcher.R;

import com.zalteno.fbbirthdayfetcher.databinding.ImportBDayBinding;

import app.loadingdialog.LoadingDialogFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CancellationException;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import utils.ViewExtensionsKt;

import app.model.BirthdayEntry;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

public final class ImportBDayFromContactsActivity extends BindingActivity<ImportBDayBinding> {
    /**
     * This job is the parent of both scopes below, so cancelling it in onDestroy stops work
     * launched on either the IO or the main dispatcher.
     */
    public final CompletableJob job = JobKt.Job(null);
    public final CoroutineScope backgroundScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(this.job));
    public final CoroutineScope mainScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().plus(this.job));
    /**
     * Created once in the constructor with a single Loading... message and duration -1, and reused
     * by every loadContacts call.
     */
    public final LoadingDialogFragment loadingDialog;
    public List<BirthdayEntry> entryList;
    public List<BirthdayEntry> allEntries;
    public BdayAdapter adapter;

    public ImportBDayFromContactsActivity() {
        super(ImportBDayBinding::inflate);
        LoadingDialogFragment dialog = new LoadingDialogFragment();
        dialog.messages = CollectionsKt.listOf(new String[]{"Loading..."});
        dialog.duration = -1L;
        this.loadingDialog = dialog;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Snackbar snackbar;
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1001 is handled. Every entry in grantResults is processed, so each
        // granted entry triggers a reload and each denied entry shows a snackbar.
        if (requestCode == 1001) {
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_GRANTED) {
                    loadContacts();
                } else {
                    // whether a rationale should be shown for the contacts permission
                    if ((!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) && TextUtils.equals("android.permission.POST_NOTIFICATIONS", "android.permission.READ_CONTACTS"))
                            || Build.VERSION.SDK_INT < Build.VERSION_CODES.M ? false
                            : shouldShowRequestPermissionRationale("android.permission.READ_CONTACTS")) {
                        snackbar = Snackbar.make(getBinding().clNoPermission, "Contacts permission denied", Snackbar.LENGTH_SHORT);
                    } else {
                        // In this branch the snackbar carries a Grant action handled by
                        // ImportContactsClickListener in mode 1. The other branch shows the same
                        // text without an action.
                        snackbar = Snackbar.make(getBinding().clNoPermission, "Contacts permission denied", Snackbar.LENGTH_SHORT);
                        snackbar.setAction("Grant", new ImportContactsClickListener(this, 1));
                    }
                    snackbar.show();
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloads whenever the activity returns to the foreground with the permission held, for
        // example after the user grants it in system settings.
        if (ContextCompat.checkSelfPermission(this, "android.permission.READ_CONTACTS") == PackageManager.PERMISSION_GRANTED) {
            loadContacts();
        }
    }

    /**
     * Builds a new list on each call and leaves allEntries untouched; a null allEntries yields an
     * empty list. An entry is kept when its state is not 3 and no filter chip rejects it.
     */
    public final ArrayList getFilteredEntries() {
        List<BirthdayEntry> list = this.allEntries;
        ArrayList filtered = new ArrayList();
        if (list != null) {
            for (Object next : list) {
                BirthdayEntry birthdayEntry = (BirthdayEntry) next;
                boolean included = birthdayEntry.state != 3;
                // Each filter applies only to the entries it matches and passes everything else.
                // For example, an entry on 1 January (MONTH 0, DAY_OF_MONTH 1) whose link starts
                // with contact_ is kept only if both cb1stJan and cbBDays are checked. A link
                // matching none of the three prefixes is judged by the date chip alone.
                boolean janFirstShown = birthdayEntry.calendar.get(Calendar.DAY_OF_MONTH) == 1 && birthdayEntry.calendar.get(Calendar.MONTH) == 0
                        ? getBinding().cb1stJan.isChecked() : true;
                boolean bdayShown = StringsKt.startsWith(birthdayEntry.link, "contact_", false)
                        ? getBinding().cbBDays.isChecked() : true;
                // custom_contact does not start with contact_, so custom entries are governed only
                // by cbCustom, not by cbBDays.
                boolean customShown = StringsKt.startsWith(birthdayEntry.link, "custom_contact", false)
                        ? getBinding().cbCustom.isChecked() : true;
                boolean anniversaryShown = StringsKt.startsWith(birthdayEntry.link, "anniversary", false)
                        ? getBinding().cbAnniversaries.isChecked() : true;
                if (included && janFirstShown && bdayShown && customShown && anniversaryShown) {
                    filtered.add(next);
                }
            }
        }
        return filtered;
    }

    public final void loadContacts() {
        // A new layout manager is set on every call, including repeat calls from onResume.
        getBinding().rvBdayContacts.setLayoutManager(new LinearLayoutManager(this));
        // Showing is skipped when a fragment with this tag is already in the fragment manager, so
        // repeat calls do not stack dialogs.
        if (getSupportFragmentManager().findFragmentByTag("LoadingDialogFragment") == null) {
            this.loadingDialog.show(getSupportFragmentManager(), "LoadingDialogFragment");
        }
        // The fetch is launched whether or not permission is held. The lines after it only decide
        // whether the no-permission panel is hidden or shown.
        BuildersKt.launch(this.backgroundScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ContactBdayFetcher(this, null));
        if (ContextCompat.checkSelfPermission(this, "android.permission.READ_CONTACTS") == PackageManager.PERMISSION_GRANTED) {
            ConstraintLayout noPermissionPanel = getBinding().clNoPermission;
            Intrinsics.checkNotNullExpressionValue(noPermissionPanel, "binding.clNoPermission");
            ViewExtensionsKt.setVisible(noPermissionPanel, false);
            return;
        }
        ConstraintLayout noPermissionPanel = getBinding().clNoPermission;
        Intrinsics.checkNotNullExpressionValue(noPermissionPanel, "binding.clNoPermission");
        noPermissionPanel.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorDeck));
        // This call runs before the listeners are attached, and onResume may call loadContacts
        // again right after it.
        loadContacts();
        getBinding().imgClose.setOnClickListener(new ImportContactsClickListener(this, 0));
        getBinding().imgSearchCancel.setOnClickListener(new SearchFilterClickListener(this, 0));
        TextView edtSearch = getBinding().edtSearch;
        Intrinsics.checkNotNullExpressionValue(edtSearch, "binding.edtSearch");
        edtSearch.addTextChangedListener(new SearchTextWatcher(this));
        getBinding().btnSelectAll.setOnClickListener(new ContactsClickListener(this, 0));
        getBinding().cb1stJan.setOnCheckedChangeListener(new ImportCheckedListener(this));
        getBinding().cbBDays.setOnCheckedChangeListener(new ImportCheckedListener(this));
        getBinding().cbAnniversaries.setOnCheckedChangeListener(new ImportCheckedListener(this));
        getBinding().cbCustom.setOnCheckedChangeListener(new ImportCheckedListener(this));
        getBinding().btnImport.setOnClickListener(new MultiActionClickListener(1, this));
        getBinding().btnGrant.setOnClickListener(new ContactsClickListener(this, 1));
        getBinding().btnFilters.setOnClickListener(new SearchFilterClickListener(this, 1));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Passing a null cause cancels the shared job with a default CancellationException, which
        // ends coroutines still running in backgroundScope and mainScope.
        this.job.cancel((CancellationException) null);
    }
}
