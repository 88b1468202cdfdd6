/*
 * Positive-button callback of the import confirmation dialog that hands the contact list collected
 * earlier to insertBDays.
 */
package app.birthday;

import android.content.DialogInterface;

import com.zalteno.fbbirthdayfetcher.ui.ImportBDayFromContactsActivity;

import java.util.ArrayList;
import java.util.List;


public final class ImportConfirmClickListener implements DialogInterface.OnClickListener {
    public final ImportBDayFromContactsActivity activity;
    /**
     * Built by the import click handler from the entries marked dirty. It is stored rather than
     * recomputed, so the insert uses the selection made before the dialog opened.
     */
    public final List selectedList;

    public ImportConfirmClickListener(ImportBDayFromContactsActivity importBDayFromContactsActivity, ArrayList arrayList) {
        this.activity = importBDayFromContactsActivity;
        this.selectedList = arrayList;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // which is ignored; the import handler attaches this listener only to the "Yes" button.
        InsertBDaysContinuationKt.insertBDays(this.activity, this.selectedList);
    }
}
