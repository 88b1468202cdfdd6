/*
 * Room calls createOpenHelper when the database first opens. On a fresh file the delegate creates
 * the birthdays table at version 3. onOpen then hands the database to the base class and starts
 * invalidation tracking, which lets observed queries run again after writes to birthdays. bDayDao
 * creates one DAO on first use and returns it to every caller, and clearAllTables empties the
 * table and shrinks the file.
 */
package com.zalteno.fbbirthdayfetcher.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.birthdays.BirthdayDaoImpl;

import dao.BDayDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The implementation Room's builder looks up for BDayDatabase (what Room's compiler would
 * generate): creates the version-3 birthdays table and hands out the DAO.
 */
public final class BDayDatabase_Impl extends BDayDatabase {
    /**
     * The field is volatile, so a thread that sees it non-null also sees the fully constructed
     * DAO.
     */
    private volatile BDayDao _bDayDao;

    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        // 3 is the schema version. A file at a different version is handled with the migration
        // settings carried in config.
        SupportSQLiteOpenHelper.Callback openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                // link is the primary key, so no two rows share a link. The last three columns
                // default to 0.
                db.execSQL("CREATE TABLE IF NOT EXISTS `birthdays` (`link` TEXT NOT NULL, `name` TEXT, `bday_string` TEXT, `profile_pic_url` TEXT, `date` INTEGER NOT NULL, `user_id` TEXT, `contact_id` INTEGER NOT NULL, `favourite` INTEGER NOT NULL, `event_id` INTEGER NOT NULL DEFAULT 0, `created_at` INTEGER NOT NULL DEFAULT 0, `updated_at` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`link`))");
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                // This runs when the tables are dropped and rebuilt, for example in a destructive
                // migration.
                db.execSQL("DROP TABLE IF EXISTS `birthdays`");
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                // Storing the open database lets the base class run its queries and transactions
                // on it.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
            }

            @NonNull
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
                // Validation always passes, so the table found on disk is never compared with the
                // expected schema.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "bday_db_v3", "bday_db_v3");
        // The file name is config.name, the name given to Room's builder.
        SupportSQLiteOpenHelper.Configuration helperConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(openCallback).build();
        return config.sqliteOpenHelperFactory.create(helperConfig);
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Only the birthdays table is tracked. There are no views or shadow tables, so both maps
        // are empty.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "birthdays");
    }

    @Override
    public void clearAllTables() {
        // Calling this on the main thread throws.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs in a transaction so it either removes every row or none.
            super.beginTransaction();
            db.execSQL("DELETE FROM `birthdays`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint moves the write-ahead log into the main file. VACUUM cannot run
            // inside an open transaction, hence the check; when it runs, it rebuilds the file
            // without the freed pages.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @NonNull
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        Map<Class<?>, List<Class<?>>> result = new HashMap<>();
        // The DAO needs no type converters, so its list is empty.
        result.put(BDayDao.class, new ArrayList<>());
        return result;
    }

    @NonNull
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @NonNull
    @Override
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return new ArrayList<>();
    }

    @Override
    public BDayDao bDayDao() {
        // This first check needs no lock. After the DAO exists, calls return here.
        if (_bDayDao != null) {
            return _bDayDao;
        }
        // The second check under the lock makes sure that when two threads arrive together, only
        // one DAO is created.
        synchronized (this) {
            if (_bDayDao == null) {
                _bDayDao = new BirthdayDaoImpl(this);
            }
            return _bDayDao;
        }
    }
}
