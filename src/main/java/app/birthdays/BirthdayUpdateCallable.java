/*
 * Runs updateBirthday's partial update. It binds five values into the DAO's shared update
 * statement and executes it in one transaction, then hands the statement back.
 */
package app.birthdays;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class BirthdayUpdateCallable implements Callable<Unit> {
    public final String bDayString;

    public final long date;

    public final BirthdayDaoImpl dao;

    public final String link;

    public final String name;

    public final String profilePicUrl;

    @Override
    public final Unit call() {
        SupportSQLiteStatement _stmt = this.dao.updateQuery.acquire();
        // Positions 1 to 4 follow the SET order (name, bday_string, profile_pic_url, date);
        // position 5 is the WHERE link.
        if (name == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, name);
        }

        if (bDayString == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, bDayString);
        }

        if (profilePicUrl == null) {
            _stmt.bindNull(3);
        } else {
            _stmt.bindString(3, profilePicUrl);
        }

        _stmt.bindLong(4,date);
        if (link == null) {
            _stmt.bindNull(5);
        } else {
            _stmt.bindString(5, link);
        }

        this.dao.database.beginTransaction();
        try {
            // If no row has this link, nothing is updated and the transaction still commits.
            _stmt.executeUpdateDelete();
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
            // Released after the transaction ends, so the shared statement returns to the pool
            // even when the update throws.
            this.dao.updateQuery.release(_stmt);
        }
    }

    /**
     * link comes last here, unlike in updateBirthday's parameter list, so callers must pass
     * arguments in this order.
     */
    public BirthdayUpdateCallable(BirthdayDaoImpl daoImpl, String name, String bDayString, String profilePicUrl, long date, String link) {
        dao = daoImpl;
        this.name = name;
        this.bDayString = bDayString;
        this.profilePicUrl = profilePicUrl;
        this.date = date;
        this.link = link;
    }
}
