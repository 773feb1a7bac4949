/*
 * Room database holding the single table named by TABLE, reachable only through statDao.
 */
package com.telmeno.core.statistics.cache.repository;

import androidx.room.RoomDatabase;

/** 统计缓存库；实现见 {@link StatDatabase_Impl}，由 Room.databaseBuilder 找到 */
public abstract class StatDatabase extends RoomDatabase {

    static final String TABLE = "stat";

    public abstract StatDao statDao();
}
