/*
 * Reacts to a toggle on the contacts import screen. It reloads the adapter with the activity's
 * filtered entries and then clears the search field.
 */
package app.birthday;

import android.widget.CompoundButton;

import com.zalteno.fbbirthdayfetcher.ui.ImportBDayFromContactsActivity;

import app.adapter.BdayAdapter;
import com.zalteno.fbbirthdayfetcher.databinding.ImportBDayBinding;

public final class ImportCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final ImportBDayFromContactsActivity activity;

    public ImportCheckedListener(ImportBDayFromContactsActivity importBDayFromContactsActivity) {
        this.activity = importBDayFromContactsActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ImportBDayFromContactsActivity activity = this.activity;
        BdayAdapter adapter = activity.adapter;
        // Without an adapter the list reload is skipped, but the search text is still cleared
        // below.
        if (adapter != null) {
            // isChecked is not used; the new list comes entirely from getFilteredEntries.
            adapter.setContacts(activity.getFilteredEntries());
        }
        ((ImportBDayBinding) activity.getBinding()).edtSearch.setText("");
    }
}
