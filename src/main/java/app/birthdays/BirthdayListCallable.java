/*
 * Runs the query from getAllAsFlow and turns every row into a BirthdayEntry.
 * CoroutinesRoom.createFlow calls it again each time the birthdays table changes, so the same
 * query object is reused on every run. Its row mapping matches the blocking reads in
 * BirthdayDaoImpl column for column.
 */
package app.birthdays;

import android.database.Cursor;

import app.model.BirthdayEntry;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class BirthdayListCallable implements Callable<List<BirthdayEntry>> {
        /**
         * Owned by this callable from construction on. It is released only in finalize, never
         * after a single run.
         */
        public final RoomSQLiteQuery statement;
        /**
         * Used only to reach the database the query runs against.
         */
        public final BirthdayDaoImpl dao;

    public BirthdayListCallable(BirthdayDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    // The query is reused on every run, so it is only released once this callable is collected
    @Override
    public final void finalize() {
        this.statement.release();
    }

    @Override
    public final List<BirthdayEntry> call() {
        // false: the cursor is not copied into memory. null: the query has no cancellation signal.
        // Each call opens a new cursor on the same query.
        Cursor _cursor = androidx.room.util.DBUtil.query(this.dao.database, this.statement, false, null);
        try {
            // Column indexes are looked up again on every run. A column missing from the table
            // throws here and fails that emission.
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
            // Starts at the cursor's row count; an empty table gives an empty list, which the Flow
            // emits as is.
            ArrayList _result = new ArrayList<BirthdayEntry>(_cursor.getCount());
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
                // favourite is read back as a boolean; any non-zero value is true.
                boolean _tmpHidden = _cursor.getInt(_cursorIndexOfHidden) != 0;
                _item.hidden = _tmpHidden;
                long _tmpNotifyAt = _cursor.getLong(_cursorIndexOfNotifyAt);
                _item.notifyAt = _tmpNotifyAt;
                long _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
                _item.lastUpdate = _tmpLastUpdate;
                long _tmpCreationTime = _cursor.getLong(_cursorIndexOfCreationTime);
                _item.creationTime = _tmpCreationTime;
                _result.add(_item);
            }
            return _result;
        } finally {
            // Only the cursor is closed here. The query stays acquired so the next change can run
            // it again.
            _cursor.close();
        }
    }
}
