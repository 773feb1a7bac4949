/*
 * Runs raw SQL against the stat table that Room opened. Writers insert or replace rows keyed by
 * sessionId. Maintenance removes stale rows and caps the table size. Readers take the oldest rows
 * as an upload batch, and deleteBySessionIds removes rows by id. Each call gets the writable
 * database through the database's open helper.
 */
package com.telmeno.core.statistics.cache.repository;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** 统计缓存表的读写 */
public class StatDao {

    /** 超过这个时间的缓存事件不再上传 */
    static final long EXPIRE_MS = TimeUnit.DAYS.toMillis(7);
    /** 表里最多保留的条数，多出的丢掉最早的 */
    static final int MAX_ROWS = 2000;
    /** 一次上传的最多条数 */
    static final int BATCH_SIZE = 100;

    private final StatDatabase database;

    StatDao(StatDatabase database) {
        this.database = database;
    }

    private SupportSQLiteDatabase db() {
        return database.getOpenHelper().getWritableDatabase();
    }

    public void insert(Stat stat) {
        // INSERT OR REPLACE means a second stat with the same sessionId overwrites the first
        // instead of failing; the booleans are stored as 1 or 0.
        db().execSQL("INSERT OR REPLACE INTO `" + StatDatabase.TABLE + "` (sessionId, eventName, content, statCacheTime,"
                        + " uploadEnable, uploadSuccess) VALUES (?, ?, ?, ?, ?, ?)",
                new Object[]{stat.sessionId, stat.eventName, stat.content, stat.statCacheTime,
                        stat.uploadEnable ? 1 : 0, stat.uploadSuccess ? 1 : 0});
    }

    public void insertAll(List<Stat> stats) {
        SupportSQLiteDatabase db = db();
        // One transaction around the loop makes the batch all-or-nothing: if any insert throws,
        // endTransaction runs without the success mark and every row is rolled back.
        db.beginTransaction();
        try {
            for (Stat stat : stats) {
                insert(stat);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public int count() {
        try (Cursor cursor = db().query("SELECT COUNT(*) FROM `" + StatDatabase.TABLE + "`")) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    public void clearExpired() {
        // The cutoff is the current time minus seven days, so a row cached eight days ago falls
        // below it and is deleted.
        db().execSQL("DELETE FROM `" + StatDatabase.TABLE + "` WHERE statCacheTime < ?",
                new Object[]{System.currentTimeMillis() - EXPIRE_MS});
    }

    public void trim() {
        // Keeps the 2000 rows with the newest statCacheTime and deletes all others; with 2005
        // rows, the five oldest go.
        db().execSQL("DELETE FROM `" + StatDatabase.TABLE + "` WHERE sessionId NOT IN (SELECT sessionId FROM `"
                + StatDatabase.TABLE + "` ORDER BY statCacheTime DESC LIMIT ?)", new Object[]{MAX_ROWS});
    }

    public List<Stat> queryBatch() {
        List<Stat> stats = new ArrayList<>();
        // Oldest rows come first, so the longest-waiting events are uploaded first; an empty table
        // yields an empty list, not null.
        try (Cursor cursor = db().query("SELECT sessionId, eventName, content, statCacheTime, uploadEnable, uploadSuccess FROM `"
                + StatDatabase.TABLE + "` ORDER BY statCacheTime ASC LIMIT ?", new Object[]{BATCH_SIZE})) {
            while (cursor.moveToNext()) {
                Stat stat = new Stat();
                stat.sessionId = cursor.getString(0);
                stat.eventName = cursor.getString(1);
                stat.content = cursor.getString(2);
                stat.statCacheTime = cursor.getLong(3);
                stat.uploadEnable = cursor.getInt(4) != 0;
                stat.uploadSuccess = cursor.getInt(5) != 0;
                stats.add(stat);
            }
        }
        return stats;
    }

    public void deleteBySessionIds(List<String> sessionIds) {
        SupportSQLiteDatabase db = db();
        for (String sessionId : sessionIds) {
            db.execSQL("DELETE FROM `" + StatDatabase.TABLE + "` WHERE sessionId = ?", new Object[]{sessionId});
        }
    }
}
