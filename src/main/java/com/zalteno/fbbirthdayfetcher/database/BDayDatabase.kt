/*
 * Defines the Room database over the birthdays table at schema version 3 and hands out one shared
 * instance per process. getInstance builds it lazily on the application context under the name
 * bday_db, registering both migrations so older databases on the device are upgraded in place
 * rather than rebuilt.
 */
package com.zalteno.fbbirthdayfetcher.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.model.BirthdayEntry
import dao.BDayDao

@Database(
    entities = [BirthdayEntry::class],
    version = 3,
)
abstract class BDayDatabase : RoomDatabase() {

    abstract fun bDayDao(): BDayDao

    /**
     * Upgrades version 1 to 2 by adding event_id; existing rows get 0 from the column default,
     * which the NOT NULL constraint needs when rows already exist.
     */
    private class Migration1To2 : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("BEGIN TRANSACTION")
            database.execSQL(
                "ALTER TABLE `birthdays` " +
                        "ADD COLUMN `event_id` INTEGER NOT NULL DEFAULT 0"
            )
            database.execSQL("COMMIT")
        }
    }

    /**
     * Upgrades 2 to 3 with created_at and updated_at, both 0 on existing rows; a version-1
     * database runs Migration1To2 and then this one, in that order.
     */
    private class Migration2To3 : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("BEGIN TRANSACTION")
            database.execSQL(
                "ALTER TABLE `birthdays` " +
                        "ADD COLUMN `created_at` INTEGER NOT NULL DEFAULT 0"
            )
            database.execSQL(
                "ALTER TABLE `birthdays` " +
                        "ADD COLUMN `updated_at` INTEGER NOT NULL DEFAULT 0"
            )
            database.execSQL("COMMIT")
        }
    }

    companion object {

        @Volatile
        private var INSTANCE: BDayDatabase? = null

        @JvmStatic
        fun getInstance(context: Context): BDayDatabase {
            // Double-checked creation: the volatile read skips the lock once set, but a second
            // caller already waiting on the lock rechecks INSTANCE inside and takes that instance.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?:
                Room.databaseBuilder(
                    context.applicationContext,
                    BDayDatabase::class.java, "bday_db"
                ).addMigrations(Migration1To2(), Migration2To3()).build().also {
                    INSTANCE = it
                }
            }
        }
    }
}
