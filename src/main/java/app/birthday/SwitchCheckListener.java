/*
 * Switch listener for two screens, chosen by kind. On the contacts import screen it reloads the
 * filtered list and clears the search. On the profile screen it stores the switch state on the
 * shown birthday and adds or removes its calendar reminder.
 */
package app.birthday;

import android.widget.CompoundButton;

import com.zalteno.fbbirthdayfetcher.ui.ImportBDayFromContactsActivity;
import com.zalteno.fbbirthdayfetcher.ui.ProfileActivity;

import app.adapter.BdayAdapter;
import utils.ViewUtils;
import com.zalteno.fbbirthdayfetcher.databinding.ImportBDayBinding;
import prefs.PrefKey;

public final class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    /**
     * Cast in onCheckedChanged to ImportBDayFromContactsActivity for kind 0 and to ProfileActivity
     * for any other kind.
     */
    public final BindingActivity owner;

    public SwitchCheckListener(BindingActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.kind) {
            case 0: {
                ImportBDayFromContactsActivity activity = (ImportBDayFromContactsActivity) this.owner;
                BdayAdapter adapter = activity.adapter;
                if (adapter != null) {
                    // A missing adapter skips the reload, but the search text is still cleared.
                    adapter.setContacts(activity.getFilteredEntries());
                }
                ((ImportBDayBinding) activity.getBinding()).edtSearch.setText("");
                return;
            }
            default: {
                ProfileActivity activity = (ProfileActivity) this.owner;
                // The switch state is written to the entry's hidden field, and updateItem runs
                // before any reminder work.
                activity.getBDay().hidden = isChecked;
                activity.updateItem();
                // Keep the calendar entry in step with the favourite flag
                if (ViewUtils.hasCalendarPermission() && PrefKey.REMINDER_FOR_FAV.get(Boolean.TRUE).booleanValue()) {
                    if (isChecked) {
                        // Checked saves a reminder with three arguments of -1; unchecked clears
                        // it.
                        activity.saveReminder(-1, -1, -1);
                    } else {
                        activity.clearReminder();
                    }
                }
                return;
            }
        }
    }
}
