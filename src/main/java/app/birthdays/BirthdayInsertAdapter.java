/*
 * Builds and binds the INSERT OR ABORT that insert uses to add one BirthdayEntry. All eleven
 * columns are written, so a row that breaks a constraint makes the insert throw.
 */
package app.birthdays;

import app.model.BirthdayEntry;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class BirthdayInsertAdapter extends EntityInsertionAdapter<BirthdayEntry> {
    @Override
    public final String createQuery() {
        // The placeholder order here must match the indexes bound in bind().
        return "INSERT OR ABORT INTO `birthdays` (`link`,`name`,`bday_string`,`profile_pic_url`,`date`,`user_id`,`contact_id`,`favourite`,`event_id`,`created_at`,`updated_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, BirthdayEntry entity) {
        if (entity.link == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.link);
        }

        if (entity.name == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.name);
        }

        if (entity.bDayString == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.bDayString);
        }

        if (entity.profilePicUrl == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.profilePicUrl);
        }

        statement.bindLong(5,entity.date);
        if (entity.label == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entity.label);
        }

        statement.bindLong(7,entity.count);
        // hidden is stored in favourite as 1 or 0, which the readers turn back into a boolean with
        // != 0.
        int _tmp = entity.hidden ? 1 : 0;
        statement.bindLong(8,_tmp);
        statement.bindLong(9,entity.notifyAt);
        statement.bindLong(10,entity.lastUpdate);
        statement.bindLong(11,entity.creationTime);
    }

    public BirthdayInsertAdapter(RoomDatabase database) {
        super(database);
    }
}
