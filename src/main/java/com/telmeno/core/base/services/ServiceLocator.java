/*
 * Maps service interfaces to implementations in a concurrent map. register stores the host's
 * implementation or, given null, removes it; getService returns the stored one, or else builds,
 * stores and returns the interface's default, and gives null for types without a default.
 */
package com.telmeno.core.base.services;

import com.telmeno.core.support.functions.InternalMessage.InternalMessageService;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 模块服务的查找表：宿主用 {@link #register} 放入实现；没放入时给出各接口自带的默认实现。
 */
public final class ServiceLocator {

    private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();

    private ServiceLocator() {
    }

    public static <T> void register(Class<T> type, T service) {
        if (service == null) {
            // After removal the next getService creates and stores a fresh default.
            SERVICES.remove(type);
        } else {
            SERVICES.put(type, service);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> type) {
        Object service = SERVICES.get(type);
        if (service == null) {
            // The default is built before touching the map, so createDefault can itself call
            // getService. When two threads race, putIfAbsent keeps the first stored instance and
            // both return it.
            service = createDefault(type);
            if (service != null) {
                Object old = SERVICES.putIfAbsent(type, service);
                if (old != null) {
                    service = old;
                }
            }
        }
        return (T) service;
    }

    private static Object createDefault(Class<?> type) {
        if (type == IModuleSceneAdService.class) {
            return new IModuleSceneAdService.DefaultService();
        } else if (type == IUserService.class) {
            return new IUserService.NotSignedInService();
        } else if (type == ISdkConfigService.class) {
            return new ISdkConfigService.DefaultService();
        } else if (type == ISupportService.class) {
            return new ISupportService.EmptyService();
        } else if (type == IInternalMessageService.class) {
            InternalMessageService service = new InternalMessageService();
            service.init(getService(IModuleSceneAdService.class).getApplication());
            return service;
        }
        return null;
    }
}
