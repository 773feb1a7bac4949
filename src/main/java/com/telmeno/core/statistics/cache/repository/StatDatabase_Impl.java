/*
 * Implements StatDatabase by hand in the form Room expects. createOpenHelper builds the SQLite
 * helper whose callback creates the stat table. The invalidation tracker watches that table, and
 * statDao lazily creates one shared StatDao.
 */
package com.telmeno.core.statistics.cache.repository;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/** StatDatabase 的实现：建表并把库交给 Room 的事务与失效跟踪 */
public final class StatDatabase_Impl extends StatDatabase {

    private static final int VERSION = 1;

    private volatile StatDao statDao;

    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        SupportSQLiteOpenHelper.Callback callback = new SupportSQLiteOpenHelper.Callback(VERSION) {
            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
                // sessionId is the primary key, which is what makes StatDao's INSERT OR REPLACE
                // overwrite a row whose id repeats.
                db.execSQL("CREATE TABLE IF NOT EXISTS `" + TABLE + "` (`sessionId` TEXT NOT NULL, `eventName` TEXT,"
                        + " `content` TEXT, `statCacheTime` INTEGER NOT NULL, `uploadEnable` INTEGER NOT NULL,"
                        + " `uploadSuccess` INTEGER NOT NULL, PRIMARY KEY(`sessionId`))");
            }

            @Override
            public void onUpgrade(@NonNull SupportSQLiteDatabase db, int oldVersion, int newVersion) {
                // Any version change drops the table and its cached events, then recreates it
                // empty, so raising VERSION loses unsent statistics.
                db.execSQL("DROP TABLE IF EXISTS `" + TABLE + "`");
                onCreate(db);
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                // Hands each opened database to Room, so its invalidation tracker can start
                // observing the table.
                internalInitInvalidationTracker(db);
            }
        };
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration
                .builder(config.context).name(config.name).callback(callback).build();
        return config.sqliteOpenHelperFactory.create(configuration);
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, TABLE);
    }

    @Override
    public void clearAllTables() {
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `" + TABLE + "`");
    }

    @Override
    public StatDao statDao() {
        // Double-checked locking on the volatile field gives exactly one StatDao per database,
        // even when several threads ask at once.
        if (statDao == null) {
            synchronized (this) {
                if (statDao == null) {
                    statDao = new StatDao(this);
                }
            }
        }
        return statDao;
    }
}
