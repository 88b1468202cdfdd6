/*
 * Second step of the contacts import, launched on the activity's main scope after the contact rows
 * have been read. It dismisses the loading dialog and fills the contacts list with a BdayAdapter
 * built from the activity's filtered entries and its stored birthdays. It relies on entryList
 * already being loaded, which the fetch step does before launching it.
 */
package app.birthday;

import com.zalteno.fbbirthdayfetcher.ui.ImportBDayFromContactsActivity;

import app.adapter.BdayAdapter;
import com.zalteno.fbbirthdayfetcher.databinding.ImportBDayBinding;

import java.util.ArrayList;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.zalteno.fbbirthdayfetcher.ui.ImportBDayFromContactsActivity$fetchBdaysFromContacts$1$2", f = "ImportBDayFromContactsActivity.kt", l = {}, m = "invokeSuspend")
public final class BdayAdapterSetter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ImportBDayFromContactsActivity activity;

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        this.activity.loadingDialog.dismiss();
        ImportBDayFromContactsActivity importBDayFromContactsActivity = this.activity;
        ArrayList selectedContacts = importBDayFromContactsActivity.getFilteredEntries();
        List storedEntries = this.activity.entryList;
        // Throws if entryList is still null, so this must only run after the stored birthdays have
        // been loaded.
        Intrinsics.checkNotNull(storedEntries);
        // The adapter is kept on the activity as well as set on the list, because the search
        // watcher filters through that field.
        importBDayFromContactsActivity.adapter = new BdayAdapter(selectedContacts, storedEntries);
        ((ImportBDayBinding) this.activity.getBinding()).rvBdayContacts.setAdapter(this.activity.adapter);
        return Unit.INSTANCE;
    }

    public BdayAdapterSetter(ImportBDayFromContactsActivity importBDayFromContactsActivity, Continuation<? super BdayAdapterSetter> continuation) {
        super(2, (Continuation) continuation);
        this.activity = importBDayFromContactsActivity;
    }

    // Creates a fresh instance bound to the given continuation and runs its body at once with Unit
    // as the result. The body has no suspension points, so it completes before this returns.
    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        BdayAdapterSetter bdayAdapterSetter = (BdayAdapterSetter) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        bdayAdapterSetter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new BdayAdapterSetter(this.activity, (Continuation) continuation);
    }
}
