/*
 * Handles two buttons of the contacts import screen, chosen by kind. Kind 0 marks the listed
 * contacts as selected; any other kind opens the system settings page of the app. The activity is
 * held directly, and its adapter and binding are read at click time.
 */
package app.birthday;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zalteno.fbbirthdayfetcher.ui.ImportBDayFromContactsActivity;

import app.adapter.BdayAdapter;
import com.zalteno.fbbirthdayfetcher.databinding.ImportBDayBinding;
import app.model.BirthdayEntry;

import java.util.Calendar;

public final class ContactsClickListener implements View.OnClickListener {
    public final int kind;
    public final ImportBDayFromContactsActivity activity;

    public ContactsClickListener(ImportBDayFromContactsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ImportBDayFromContactsActivity activity = this.activity;
        switch (this.kind) {
            case 0: {
                BdayAdapter adapter = activity.adapter;
                // With no adapter yet there is nothing to mark, and the click does nothing.
                if (adapter != null) {
                    // Read once before the loop, so every entry is judged against the same
                    // checkbox state.
                    boolean includeJanFirst = ((ImportBDayBinding) activity.getBinding()).cb1stJan.isChecked();
                    for (BirthdayEntry entry : adapter.getContacts()) {
                        // Contacts dated 1 January are only selected when the checkbox allows them
                        if (entry.calendar.get(Calendar.DAY_OF_MONTH) == 1 && entry.calendar.get(Calendar.MONTH) == 0
                                && !includeJanFirst) {
                            continue;
                        }
                        // This loop only sets the flag and never clears it, so a skipped 1 January
                        // entry keeps whatever dirty value it already had.
                        entry.dirty = true;
                    }
                    // The adapter is told the whole list changed, so every row redraws its
                    // selection.
                    adapter.notifyDataSetChanged();
                }
                return;
            }
            default: {
                // Opens the system settings page of this app
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .setData(Uri.parse(new StringBuilder("package:").append(activity.getPackageName()).toString()));
                // The package: URI names this app, and the new-task flag lets the settings screen
                // start as its own task.
                activity.startActivity(intent);
                return;
            }
        }
    }
}
