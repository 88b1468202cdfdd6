/*
 * Shared partial update that sets name, bday_string, profile_pic_url and date on the row whose
 * link equals the fifth argument; other columns keep their values.
 */
package app.birthdays;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class BirthdayUpdateQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "update birthdays set `name` = ?, `bday_string` = ?, `profile_pic_url` = ?, `date` = ? where `link` = ?";
    }

    public BirthdayUpdateQuery(RoomDatabase database) {
        super(database);
    }
}
