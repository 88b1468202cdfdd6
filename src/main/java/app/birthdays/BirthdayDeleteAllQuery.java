/*
 * Shared statement that removes every row from birthdays; deleteAll acquires it, runs it in one
 * transaction, and releases it.
 */
package app.birthdays;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class BirthdayDeleteAllQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "delete from birthdays";
    }

    public BirthdayDeleteAllQuery(RoomDatabase database) {
        super(database);
    }
}
