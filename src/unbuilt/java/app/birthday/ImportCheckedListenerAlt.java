/*
 * Checked-change listener for the contacts import screen. It replaces the adapter's data with the
 * activity's selected contacts and then empties the search field.
 */
package app.birthday;

import android.widget.CompoundButton;

import com.zalteno.fbbirthdayfetcher.ui.ImportBDayFromContactsActivity;

import app.adapter.BdayAdapter;
import com.zalteno.fbbirthdayfetcher.databinding.ImportBDayBinding;

public final class ImportCheckedListenerAlt implements CompoundButton.OnCheckedChangeListener {
    public final ImportBDayFromContactsActivity activity;

    public ImportCheckedListenerAlt(ImportBDayFromContactsActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ImportBDayFromContactsActivity activity = this.activity;
        BdayAdapter adapter = activity.adapter;
        // A null adapter skips the data update, but the search field is still cleared.
        if (adapter != null) {
            // The new checked state is ignored; the data comes entirely from getSelectedContacts.
            adapter.setData(activity.getSelectedContacts());
        }
        ((ImportBDayBinding) activity.getBinding()).edtSearch.setText("");
    }
}
