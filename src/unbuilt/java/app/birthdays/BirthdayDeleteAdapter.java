package app.birthdays;

import app.model.BirthdayEntry;

import e1.k_2;
import e1.u_2;

import i1.e_2;

public final class BirthdayDeleteAdapter extends k_2<BirthdayEntry> {
    @Override
    public final String b() {
        // Deletes every row whose link equals the bound value.
        return "DELETE FROM `birthdays` WHERE `link` = ?";
    }

    public final void d(e_2 statement, Object item) {
        BirthdayEntry entity = (BirthdayEntry) item;
        // A null link binds NULL, and `= NULL` matches no row, so nothing is deleted.
        if (entity.link == null) {
            statement.u(1);
        } else {
            statement.T(entity.link,1);
        }
    }

    public BirthdayDeleteAdapter(u_2 database) {
        super(database);
    }
}
