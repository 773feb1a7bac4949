package com.alibaba.android.arouter.core;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.ArrayList;
import java.util.List;

/** Lets a test hand ARouter a provider for a module that is not in the build, and take it back after. */
public final class TestRoutes {
    private static final List<Class<?>> added = new ArrayList<>();

    private TestRoutes() {
    }

    /** Registers the implementation unless the build already routes the type. */
    public static <T extends IProvider> void provide(Class<T> type, Class<? extends T> implementation) {
        if (Warehouse.providersIndex.containsKey(type.getName())) {
            return;
        }
        String path = "/test/" + type.getSimpleName();
        RouteMeta meta = RouteMeta.build(RouteType.PROVIDER, implementation, path, "test", null, -1, Integer.MIN_VALUE);
        Warehouse.providersIndex.put(type.getName(), meta);
        Warehouse.routes.put(path, meta);
        added.add(type);
    }

    /** Takes back what {@link #provide} registered. */
    public static void reset() {
        for (Class<?> type : added) {
            RouteMeta meta = Warehouse.providersIndex.remove(type.getName());
            Warehouse.routes.remove("/test/" + type.getSimpleName());
            if (meta != null) {
                Warehouse.providers.remove(meta.getDestination());
            }
        }
        added.clear();
    }
}
