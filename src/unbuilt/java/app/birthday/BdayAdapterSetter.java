package app.birthday;

import com.zalteno.fbbirthdayfetcher.ui.ImportBDayFromContactsActivity;

import app.adapter.BdayAdapter;
import app.databinding.ImportBDayBinding;
import app.model.BirthdayEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs on the main scope after the contact scan: closes the loading dialog and shows the results.
 */
@aa.e_2(c = "com.zalteno.fbbirthdayfetcher.ui.ImportBDayFromContactsActivity$fetchBdaysFromContacts$1$2", f = "ImportBDayFromContactsActivity.kt", l = {}, m = "invokeSuspend")
public final class BdayAdapterSetter extends aa.h_2 implements fa.p_2 {
    public final ImportBDayFromContactsActivity activity;

    @Override
    public final Object r(Object obj) {
        a0.h0_2.j0(obj);
        this.activity.loadingDialog.b0();
        ImportBDayFromContactsActivity importBDayFromContactsActivity = this.activity;
        // The adapter gets the selection and the stored birthdays; contacts must already be set by
        // the fetcher.
        ArrayList selectedContacts = importBDayFromContactsActivity.getSelectedContacts();
        List<BirthdayEntry> list = this.activity.contacts;
        ga.h_2.b(list);
        importBDayFromContactsActivity.adapter = new BdayAdapter(selectedContacts, list);
        ((ImportBDayBinding) this.activity.getBinding()).rvContacts.setAdapter(this.activity.adapter);
        return v9.j_2.a;
    }

    public BdayAdapterSetter(ImportBDayFromContactsActivity importBDayFromContactsActivity, y9.d<? super BdayAdapterSetter> continuation) {
        super(continuation);
        this.activity = importBDayFromContactsActivity;
    }

    @Override
    public final Object k(Object coroutineScope, Object continuation) {
        BdayAdapterSetter bdayAdapterSetter = (BdayAdapterSetter) (Object) m((oa.a0_2) coroutineScope, (y9.d) continuation);
        v9.j_2 unit = v9.j_2.a;
        bdayAdapterSetter.r(unit);
        return unit;
    }

    @Override
    public final y9.d<v9.j_2> m(Object obj, y9.d<?> continuation) {
        return (y9.d<v9.j_2>) (y9.d) new BdayAdapterSetter(this.activity, (y9.d) continuation);
    }
}
