/*
 * Filters the contacts import list as the user types: after each edit, the full current text goes
 * to the activity's BdayAdapter filter. The before and on-change callbacks do nothing.
 */
package app.birthday;

import android.text.Editable;
import android.text.TextWatcher;

import com.zalteno.fbbirthdayfetcher.ui.ImportBDayFromContactsActivity;

import app.adapter.BdayAdapter;

public final class SearchTextWatcher implements TextWatcher {
    public final ImportBDayFromContactsActivity activity;

    public SearchTextWatcher(ImportBDayFromContactsActivity importBDayFromContactsActivity) {
        this.activity = importBDayFromContactsActivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        BdayAdapter bdayAdapter = this.activity.adapter;
        // The adapter is null until the contacts finish loading, so typing before then filters
        // nothing. A null Editable would be passed on as the text "null".
        if (bdayAdapter != null) {
            bdayAdapter.getFilter().filter(String.valueOf(editable));
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
