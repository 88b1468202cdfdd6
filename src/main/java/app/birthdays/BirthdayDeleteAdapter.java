/*
 * Deletes one birthday row, matched by its link; the link is the only value bound.
 */
package app.birthdays;

import app.model.BirthdayEntry;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class BirthdayDeleteAdapter extends EntityDeletionOrUpdateAdapter<BirthdayEntry> {
    @Override
    public final String createQuery() {
        return "DELETE FROM `birthdays` WHERE `link` = ?";
    }

    /**
     * A null link binds NULL, and `link` = NULL matches no row in SQL, so nothing is deleted.
     */
    public final void bind(SupportSQLiteStatement statement, BirthdayEntry entity) {
        if (entity.link == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.link);
        }
    }

    public BirthdayDeleteAdapter(RoomDatabase database) {
        super(database);
    }
}
