package com.alibaba.android.arouter.core;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProvider;

/** Lets a test hand ARouter a provider for a module that is not in the build. */
public final class TestRoutes {
    private TestRoutes() {
    }

    public static <T extends IProvider> void provide(Class<T> type, Class<? extends T> implementation) {
        String path = "/test/" + type.getSimpleName();
        RouteMeta meta = RouteMeta.build(RouteType.PROVIDER, implementation, path, "test", null, -1, Integer.MIN_VALUE);
        Warehouse.providersIndex.put(type.getName(), meta);
        Warehouse.routes.put(path, meta);
    }
}
