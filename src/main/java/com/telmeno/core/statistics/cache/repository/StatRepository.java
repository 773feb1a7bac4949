/*
 * Lazily builds the single Room StatDatabase on the host application's context, which it finds
 * through ServiceLocator, and hands out its DAO.
 */
package com.telmeno.core.statistics.cache.repository;

import androidx.room.Room;

import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;

/** 统计缓存库的入口 */
public final class StatRepository {

    private static final String DB_NAME = "telmeno_stat.db";
    private static volatile StatDatabase database;

    private StatRepository() {
    }

    public static StatDatabase getDatabase() {
        // Double-checked locking with the volatile field builds the database once; the first call
        // needs IModuleSceneAdService already registered, because its application is the context.
        if (database == null) {
            synchronized (StatRepository.class) {
                if (database == null) {
                    database = Room.databaseBuilder(ServiceLocator.getService(IModuleSceneAdService.class).getApplication(),
                            StatDatabase.class, DB_NAME).build();
                }
            }
        }
        return database;
    }

    public static StatDao getDao() {
        return getDatabase().statDao();
    }
}
