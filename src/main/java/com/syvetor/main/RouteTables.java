package com.syvetor.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alibaba.android.arouter.utils.Consts;

import java.util.HashSet;
import java.util.Set;

/**
 * The route tables the app carries (src/main/java/com/alibaba/android/arouter/routes) and those of arouter-api
 * itself (its autowired and interceptor services). ARouter reads its route
 * tables from the cache it keeps in SharedPreferences unless the app's version changed; writing them there with the
 * current version before {@code ARouter.init} makes ARouter take them without scanning the dex files.
 */
final class RouteTables {

    private static final String[] TABLES = {
            Consts.ROUTE_ROOT_PAKCAGE + ".ARouter$$Root$$account",
            Consts.ROUTE_ROOT_PAKCAGE + ".ARouter$$Providers$$account",
            Consts.ROUTE_ROOT_PAKCAGE + ".ARouter$$Root$$drama",
            Consts.ROUTE_ROOT_PAKCAGE + ".ARouter$$Providers$$drama",
            Consts.ROUTE_ROOT_PAKCAGE + ".ARouter$$Root$$hh",
            Consts.ROUTE_ROOT_PAKCAGE + ".ARouter$$Providers$$hh",
            Consts.ROUTE_ROOT_PAKCAGE + ".ARouter$$Root$$syhsdk",
            Consts.ROUTE_ROOT_PAKCAGE + ".ARouter$$Root$$arouterapi",
            Consts.ROUTE_ROOT_PAKCAGE + ".ARouter$$Providers$$arouterapi",
    };

    private RouteTables() {
    }

    /** Writes the tables that are in the build, and the package's version, into ARouter's cache. */
    static void register(Context context) {
        Set<String> tables = new HashSet<>();
        for (String name : TABLES) {
            try {
                Class.forName(name, false, RouteTables.class.getClassLoader());
                tables.add(name);
            } catch (ClassNotFoundException e) {
                // that table's classes are not in the build
            }
        }
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        SharedPreferences cache = context.getSharedPreferences(Consts.AROUTER_SP_CACHE_KEY, Context.MODE_PRIVATE);
        cache.edit()
                .putStringSet(Consts.AROUTER_SP_KEY_MAP, tables)
                .putString(Consts.LAST_VERSION_NAME, info.versionName)
                .putInt(Consts.LAST_VERSION_CODE, info.versionCode)
                .apply();
    }
}
