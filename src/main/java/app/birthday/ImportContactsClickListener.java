/*
 * A single click handler for ImportBDayFromContactsActivity whose behavior is fixed by the action
 * code passed when it is built, so different views of that screen can share this class with
 * different codes.
 */
package app.birthday;

import android.Manifest;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.zalteno.fbbirthdayfetcher.ui.ImportBDayFromContactsActivity;

public final class ImportContactsClickListener implements View.OnClickListener {
    public final int action;
    public final ImportBDayFromContactsActivity activity;

    public ImportContactsClickListener(ImportBDayFromContactsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // 0 closes the screen, any other value asks for the contacts permission
        switch (action) {
            case 0: {
                activity.finish();
            }
            break;

            default: {
                String[] data = {Manifest.permission.READ_CONTACTS};
                // The grant or denial comes back through the activity's onRequestPermissionsResult
                // with request code 1001, so that callback has to check for this same number.
                ActivityCompat.requestPermissions(activity, data, 1001);
            }
            break;

        }

    }
}
