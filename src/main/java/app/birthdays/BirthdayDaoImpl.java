/*
 * Reads and writes the birthdays table through Room. Each write runs on a background coroutine
 * through CoroutinesRoom.execute or withTransaction, and its statement runs inside begin,
 * setTransactionSuccessful and end, so a failure commits nothing. The database and the adapters
 * and shared statements built from it are created once in the constructor and reused. Every use
 * acquires a statement and gives it back in a finally block. The three blocking reads and
 * BirthdayListCallable turn each cursor row into a BirthdayEntry in the same way, so a column
 * change has to be made in all of them and in the adapters' bind methods.
 */
package app.birthdays;

import androidx.room.CoroutinesRoom;

import android.database.Cursor;

import app.model.BirthdayEntry;

import dao.BDayDao;

import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

public final class BirthdayDaoImpl implements BDayDao {
    /**
     * Every adapter and shared statement below is built on this database, and every method here
     * runs against it.
     */
    public final RoomDatabase database;

    /**
     * Plain insert (INSERT OR ABORT): a row that breaks a constraint makes the insert throw.
     */
    public final BirthdayInsertAdapter insertAdapter;

    /**
     * Insert that skips rows breaking a constraint; insertAll uses it and reports each skipped row
     * as -1.
     */
    public final BirthdayInsertIgnoreAdapter insertIgnoreAdapter;

    /**
     * Deletes one row by its link.
     */
    public final BirthdayDeleteAdapter deleteAdapter;

    /**
     * Rewrites every column of the row whose link matches.
     */
    public final BirthdayUpdateAdapter updateAdapter;

    /**
     * Partial update used by updateBirthday through BirthdayUpdateCallable.
     */
    public final BirthdayUpdateQuery updateQuery;

    /**
     * Shared statement that empties the table.
     */
    public final BirthdayDeleteAllQuery deleteAllQuery;

    @Override
    public final Object deleteAll(kotlin.coroutines.Continuation<? super Unit> $completion) {
        // Passing true runs the Callable on Room's transaction executor; the Callable still opens
        // its own transaction.
        return CoroutinesRoom.execute(database, true,new Callable<Unit>()  {
            @Override
            public Unit call() {
                // The statement is acquired before the transaction opens and released after it
                // ends, so it goes back to the shared pool even when the delete throws.
                SupportSQLiteStatement _stmt = deleteAllQuery.acquire();
                // Begin, mark successful, end: if the delete throws, setTransactionSuccessful is
                // skipped and endTransaction ends the transaction without committing.
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    Unit unit = Unit.INSTANCE;
                    return unit;
                } finally {
                    database.endTransaction();
                    deleteAllQuery.release(_stmt);
                }
            }
        },$completion);
    }

    /**
     * Deletes the row whose link equals entry.link; if no row matches, nothing is deleted and the
     * empty transaction still commits.
     */
    @Override
    public final Object delete(BirthdayEntry entry, kotlin.coroutines.Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true,new Callable<Unit>()  {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    // The inner finally releases the statement even when bind or execute throws,
                    // before the outer finally ends the transaction.
                    BirthdayDeleteAdapter adapter = deleteAdapter;
                    SupportSQLiteStatement _stmt = adapter.acquire();
                    try {
                        adapter.bind(_stmt, entry);
                        _stmt.executeUpdateDelete();
                    } finally {
                        adapter.release(_stmt);
                    }

                        database.setTransactionSuccessful();
                        Unit unit = Unit.INSTANCE;
                        return unit;
                } finally {
                    database.endTransaction();
                }
            }
        },$completion);
    }

    /**
     * If the insert throws, setTransactionSuccessful is never reached, so endTransaction closes
     * the transaction without saving the row.
     */
    @Override
    public final Object insert(BirthdayEntry entry, kotlin.coroutines.Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true,new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    insertAdapter.insert(entry);

                        database.setTransactionSuccessful();
                        Unit unit = Unit.INSTANCE;
                        return unit;
                } finally {
                    database.endTransaction();
                }
            }
        },$completion);
    }

    @Override
    public final Object saveBirthdays(List<BirthdayEntry> birthdays, kotlin.coroutines.Continuation<? super Unit> $completion) {
        // Saving and syncing run their whole list through withTransaction in one transaction, so a failure
        // partway leaves the table unchanged.
        return RoomDatabaseKt.withTransaction(database,new SaveBirthdaysTransaction(this, birthdays),$completion);
    }

    @Override
    public final Object syncBirthdays(List<BirthdayEntry> birthdays, kotlin.coroutines.Continuation<? super Unit> $completion) {
        // Same single-transaction wrapping as saveBirthdays, with SyncBirthdaysTransaction as the
        // block run inside it.
        return RoomDatabaseKt.withTransaction(database,new SyncBirthdaysTransaction(this, birthdays),$completion);
    }

    // Returns the row ids in input order; rows skipped by the conflict rule yield -1
    public final Object insertAll(List<BirthdayEntry> entries, kotlin.coroutines.Continuation<? super List<Long>> $completion) {
        return CoroutinesRoom.execute(database, true,new Callable<List<Long>>() {
            @Override
            public List<Long> call() {
                database.beginTransaction();
                try {
                    BirthdayInsertIgnoreAdapter adapter = insertIgnoreAdapter;
                    SupportSQLiteStatement _stmt = adapter.acquire();
                    List<Long> result;
                    try {
                        // The list is sized to the input. An empty input returns an empty list and
                        // commits an empty transaction.
                        result = new ArrayList<>(entries.size());
                        // index always equals the list's current size, so add(index, ...) appends
                        // and the ids stay in input order. For three entries where the second
                        // conflicts, the result looks like [12, -1, 13].
                        int index = 0;
                        for (BirthdayEntry entry : entries) {
                            // One statement is rebound for each entry. Each bind sets all eleven
                            // placeholders, so no value carries over from the previous entry.
                            adapter.bind(_stmt, entry);
                            // executeInsert returns the inserted row id, or -1 when OR IGNORE skipped a
                            // conflicting row.
                            result.add(index, Long.valueOf(_stmt.executeInsert()));
                            index++;
                        }
                    } finally {
                        adapter.release(_stmt);
                    }
                    // Reached only if every insert and the release succeeded; any exception leaves
                    // the whole batch uncommitted.
                    database.setTransactionSuccessful();
                    return result;
                } finally {
                    database.endTransaction();
                }
            }
        },$completion);
    }

    /**
     * Writes every column of entry into the row with the same link. If no row has that link,
     * nothing changes and the call still returns normally.
     */
    @Override
    public final Object update(BirthdayEntry entry, kotlin.coroutines.Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true,new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    BirthdayUpdateAdapter adapter = updateAdapter;
                    SupportSQLiteStatement _stmt = adapter.acquire();
                    try {
                        // The adapter binds the link twice: once as a SET value and once for the
                        // WHERE clause.
                        adapter.bind(_stmt, entry);
                        _stmt.executeUpdateDelete();
                    } finally {
                        adapter.release(_stmt);
                    }

                        database.setTransactionSuccessful();
                        Unit unit = Unit.INSTANCE;
                        return unit;
                } finally {
                    database.endTransaction();
                }
            }
        },$completion);
    }

    /**
     * Changes only name, bday_string, profile_pic_url and date; the other columns keep their
     * stored values.
     */
    @Override
    public final Object updateBirthday(String link, String name, String bDayString, String profilePicUrl, long date, kotlin.coroutines.Continuation<? super Unit> $completion) {
        // Arguments go to BirthdayUpdateCallable in its own order, with link moved to the end.
        return CoroutinesRoom.execute(database, true,new BirthdayUpdateCallable(this, name, bDayString, profilePicUrl, date, link),$completion);
    }

    // Re-runs the query whenever the birthdays table changes
    @Override
    public final Flow<List<BirthdayEntry>> getAllAsFlow() {
        String _sql = "select * from birthdays";
        // This query is not released here. BirthdayListCallable keeps it for every re-run of the
        // Flow and releases it itself.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The second argument false means the query runs outside a transaction; "birthdays" is the
        // table watched for changes.
        return CoroutinesRoom.createFlow(database, false, new String[]{"birthdays"}, new BirthdayListCallable(this, _statement));
    }

    @Override
    public final ArrayList getTodaysBirthdays() {
        // date holds milliseconds, so it is divided by 1000 for 'unixepoch'. Month and day are
        // compared in local time and the year is ignored, so a date on 15 March 1990 matches on
        // every 15 March. Results are ordered by name.
        String _sql = "select * from birthdays where strftime('%m', date / 1000, 'unixepoch', 'localtime') == strftime('%m', 'now', 'localtime') and strftime('%d', date / 1000, 'unixepoch', 'localtime') == strftime('%d', 'now', 'localtime') order by name";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Room throws here if this blocking read is called on a thread that holds a suspending
        // withTransaction transaction.
        database.assertNotSuspendingTransaction();
        // false: the cursor is not copied into memory first. null: the query has no cancellation
        // signal.
        Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
            // Each column index is looked up once before the loop. A missing column throws here,
            // before any row is read.
            int _cursorIndexOfLink = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "link");
            int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfBDayString = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bday_string");
            int _cursorIndexOfProfilePicUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "profile_pic_url");
            int _cursorIndexOfDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            int _cursorIndexOfLabel = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            int _cursorIndexOfCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "contact_id");
            int _cursorIndexOfHidden = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "favourite");
            int _cursorIndexOfNotifyAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "event_id");
            int _cursorIndexOfLastUpdate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            int _cursorIndexOfCreationTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
            // getCount sets the starting capacity; a query with no matches returns an empty list.
            ArrayList<BirthdayEntry> result = new ArrayList<BirthdayEntry>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                String _tmpLink;
                // A SQL NULL in a text column becomes a Java null instead of going to getString.
                if (_cursor.isNull(_cursorIndexOfLink)) {
                    _tmpLink = null;
                } else {
                    _tmpLink = _cursor.getString(_cursorIndexOfLink);
                }
                String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                String _tmpBDayString;
                if (_cursor.isNull(_cursorIndexOfBDayString)) {
                    _tmpBDayString = null;
                } else {
                    _tmpBDayString = _cursor.getString(_cursorIndexOfBDayString);
                }
                String _tmpProfilePicUrl;
                if (_cursor.isNull(_cursorIndexOfProfilePicUrl)) {
                    _tmpProfilePicUrl = null;
                } else {
                    _tmpProfilePicUrl = _cursor.getString(_cursorIndexOfProfilePicUrl);
                }
                long _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                // The constructor takes only the first five values; the other six fields are
                // assigned after it.
                BirthdayEntry _item = new BirthdayEntry(_tmpLink, _tmpName, _tmpBDayString, _tmpProfilePicUrl, _tmpDate);
                String _tmpLabel;
                if (_cursor.isNull(_cursorIndexOfLabel)) {
                    _tmpLabel = null;
                } else {
                    _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                }
                _item.label = _tmpLabel;
                int _tmpCount = _cursor.getInt(_cursorIndexOfCount);
                _item.count = _tmpCount;
                // favourite is stored as an integer; any non-zero value reads as true.
                boolean _tmpHidden = _cursor.getInt(_cursorIndexOfHidden) != 0;
                _item.hidden = _tmpHidden;
                long _tmpNotifyAt = _cursor.getLong(_cursorIndexOfNotifyAt);
                _item.notifyAt = _tmpNotifyAt;
                long _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
                _item.lastUpdate = _tmpLastUpdate;
                long _tmpCreationTime = _cursor.getLong(_cursorIndexOfCreationTime);
                _item.creationTime = _tmpCreationTime;
                result.add(_item);
            }
            return result;
        } finally {
            // The cursor is closed and the query released on every path, including when a column
            // lookup throws.
            _cursor.close();
            _statement.release();
        }
    }

    // Birthdays from today to the end of the year, ordered by month and day, then name
    @Override
    public final ArrayList getUpcomingBirthdays() {
        // The CASE keeps rows in the current month with a day on or after today, plus rows in any
        // later month. strftime returns zero-padded text, so '07' > '06' compares correctly. If
        // today is 10 June, the query keeps 10 June and 1 July and drops 5 June and 3 January.
        // Rows are ordered by a date built in year 2000, a leap year, so 29 February still forms a
        // valid date; ties are ordered by name, and at most 30 rows come back.
        String _sql = "select * from birthdays where case when strftime('%m', date / 1000, 'unixepoch', 'localtime') == strftime('%m', 'now', 'localtime') then strftime('%d', date / 1000, 'unixepoch', 'localtime') >= strftime('%d', 'now', 'localtime') else strftime('%m', date / 1000, 'unixepoch', 'localtime') > strftime('%m', 'now', 'localtime') end order by date('2000-' || strftime('%m', date / 1000, 'unixepoch', 'localtime') || '-' || strftime('%d', date / 1000, 'unixepoch', 'localtime')), name limit 30";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
            int _cursorIndexOfLink = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "link");
            int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfBDayString = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bday_string");
            int _cursorIndexOfProfilePicUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "profile_pic_url");
            int _cursorIndexOfDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            int _cursorIndexOfLabel = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            int _cursorIndexOfCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "contact_id");
            int _cursorIndexOfHidden = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "favourite");
            int _cursorIndexOfNotifyAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "event_id");
            int _cursorIndexOfLastUpdate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            int _cursorIndexOfCreationTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
            ArrayList<BirthdayEntry> result = new ArrayList<BirthdayEntry>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                String _tmpLink;
                if (_cursor.isNull(_cursorIndexOfLink)) {
                    _tmpLink = null;
                } else {
                    _tmpLink = _cursor.getString(_cursorIndexOfLink);
                }
                String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                String _tmpBDayString;
                if (_cursor.isNull(_cursorIndexOfBDayString)) {
                    _tmpBDayString = null;
                } else {
                    _tmpBDayString = _cursor.getString(_cursorIndexOfBDayString);
                }
                String _tmpProfilePicUrl;
                if (_cursor.isNull(_cursorIndexOfProfilePicUrl)) {
                    _tmpProfilePicUrl = null;
                } else {
                    _tmpProfilePicUrl = _cursor.getString(_cursorIndexOfProfilePicUrl);
                }
                long _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                BirthdayEntry _item = new BirthdayEntry(_tmpLink, _tmpName, _tmpBDayString, _tmpProfilePicUrl, _tmpDate);
                String _tmpLabel;
                if (_cursor.isNull(_cursorIndexOfLabel)) {
                    _tmpLabel = null;
                } else {
                    _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                }
                _item.label = _tmpLabel;
                int _tmpCount = _cursor.getInt(_cursorIndexOfCount);
                _item.count = _tmpCount;
                boolean _tmpHidden = _cursor.getInt(_cursorIndexOfHidden) != 0;
                _item.hidden = _tmpHidden;
                long _tmpNotifyAt = _cursor.getLong(_cursorIndexOfNotifyAt);
                _item.notifyAt = _tmpNotifyAt;
                long _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
                _item.lastUpdate = _tmpLastUpdate;
                long _tmpCreationTime = _cursor.getLong(_cursorIndexOfCreationTime);
                _item.creationTime = _tmpCreationTime;
                result.add(_item);
            }
            return result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Blocking one-time read of every row, in no stated order; getAllAsFlow gives the same rows as
     * a Flow.
     */
    @Override
    public final ArrayList getAll() {
        String _sql = "select * from birthdays";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
            int _cursorIndexOfLink = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "link");
            int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfBDayString = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bday_string");
            int _cursorIndexOfProfilePicUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "profile_pic_url");
            int _cursorIndexOfDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            int _cursorIndexOfLabel = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            int _cursorIndexOfCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "contact_id");
            int _cursorIndexOfHidden = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "favourite");
            int _cursorIndexOfNotifyAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "event_id");
            int _cursorIndexOfLastUpdate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            int _cursorIndexOfCreationTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
            ArrayList<BirthdayEntry> result = new ArrayList<BirthdayEntry>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                String _tmpLink;
                if (_cursor.isNull(_cursorIndexOfLink)) {
                    _tmpLink = null;
                } else {
                    _tmpLink = _cursor.getString(_cursorIndexOfLink);
                }
                String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                String _tmpBDayString;
                if (_cursor.isNull(_cursorIndexOfBDayString)) {
                    _tmpBDayString = null;
                } else {
                    _tmpBDayString = _cursor.getString(_cursorIndexOfBDayString);
                }
                String _tmpProfilePicUrl;
                if (_cursor.isNull(_cursorIndexOfProfilePicUrl)) {
                    _tmpProfilePicUrl = null;
                } else {
                    _tmpProfilePicUrl = _cursor.getString(_cursorIndexOfProfilePicUrl);
                }
                long _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                BirthdayEntry _item = new BirthdayEntry(_tmpLink, _tmpName, _tmpBDayString, _tmpProfilePicUrl, _tmpDate);
                String _tmpLabel;
                if (_cursor.isNull(_cursorIndexOfLabel)) {
                    _tmpLabel = null;
                } else {
                    _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                }
                _item.label = _tmpLabel;
                int _tmpCount = _cursor.getInt(_cursorIndexOfCount);
                _item.count = _tmpCount;
                boolean _tmpHidden = _cursor.getInt(_cursorIndexOfHidden) != 0;
                _item.hidden = _tmpHidden;
                long _tmpNotifyAt = _cursor.getLong(_cursorIndexOfNotifyAt);
                _item.notifyAt = _tmpNotifyAt;
                long _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
                _item.lastUpdate = _tmpLastUpdate;
                long _tmpCreationTime = _cursor.getLong(_cursorIndexOfCreationTime);
                _item.creationTime = _tmpCreationTime;
                result.add(_item);
            }
            return result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Each adapter and shared statement is built once here, holds this database, and is shared by
     * every call.
     */
    public BirthdayDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new BirthdayInsertAdapter(database);
        this.insertIgnoreAdapter = new BirthdayInsertIgnoreAdapter(database);
        this.deleteAdapter = new BirthdayDeleteAdapter(database);
        this.updateAdapter = new BirthdayUpdateAdapter(database);
        this.updateQuery = new BirthdayUpdateQuery(database);
        this.deleteAllQuery = new BirthdayDeleteAllQuery(database);
        new AtomicBoolean(false);
    }
}
