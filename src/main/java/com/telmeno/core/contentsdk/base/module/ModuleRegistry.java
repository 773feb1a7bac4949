/*
 * Maps each module interface's canonical name to one instance, created by reflection when the
 * class loads. The first static block tries a decoded implementation class name for each
 * interface. The second runs after it, because static initializers execute in textual order, and
 * fills only the keys still missing: first with bundled implementations, then with each
 * interface's default. getModule reads this shared map, and initAll passes the Application and
 * options to every stored instance.
 */
package com.telmeno.core.contentsdk.base.module;

import android.app.Application;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentOptions;

import java.util.Hashtable;
import java.util.Map;

public final class ModuleRegistry {

    /**
     * Hashtable synchronizes each call and rejects null keys and values, which is why register
     * stores only a module it managed to create.
     */
    private final static Map<String, SdkModule> modules = new Hashtable<String, SdkModule>();
    static {
        // A key whose class fails to load here stays absent rather than mapped to null, so the
        // containsKey checks below can see the gap.
        register(CodeProvider.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        register(ActivityHostModule.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        register(IXiaomanSceneModule.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        register(LoaderFactory.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        register(ContentLoader.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        register(ActivityModule.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        register(ActivityContentModule.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        register(IJuXiangWanSceneModule.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // The implementations in this build, for the modules whose class names above come back empty
    static {
        // Each check keeps a module that the first block already created, because register itself
        // would overwrite it with put.
        if (!modules.containsKey(CodeProvider.class.getCanonicalName())) {
            register(CodeProvider.class.getCanonicalName(), com.telmeno.core.contentsdk.base.ContentBaseModule.class.getName());
        }
        if (!modules.containsKey(LoaderFactory.class.getCanonicalName())) {
            register(LoaderFactory.class.getCanonicalName(), com.telmeno.core.contentsdk.baidu.BaiduModule.class.getName());
        }
        if (!modules.containsKey(IXiaomanSceneModule.class.getCanonicalName())) {
            register(IXiaomanSceneModule.class.getCanonicalName(), com.telmeno.core.contentsdk.xiaoman.XiaomanSceneModule.class.getName());
        }
        // The rest fall back to each module's default, which tells that the platform is not in the app
        if (!modules.containsKey(ActivityHostModule.class.getCanonicalName())) {
            register(ActivityHostModule.class.getCanonicalName(), ActivityHostModule.DefaultActivityHostModule.class.getName());
        }
        if (!modules.containsKey(ContentLoader.class.getCanonicalName())) {
            register(ContentLoader.class.getCanonicalName(), ContentLoader.DefaultContentLoader.class.getName());
        }
        if (!modules.containsKey(ActivityModule.class.getCanonicalName())) {
            register(ActivityModule.class.getCanonicalName(), ActivityModule.DefaultActivityModule.class.getName());
        }
        if (!modules.containsKey(ActivityContentModule.class.getCanonicalName())) {
            register(ActivityContentModule.class.getCanonicalName(), ActivityContentModule.DefaultActivityContentModule.class.getName());
        }
        if (!modules.containsKey(IJuXiangWanSceneModule.class.getCanonicalName())) {
            register(IJuXiangWanSceneModule.class.getCanonicalName(), IJuXiangWanSceneModule.DefaultModule.class.getName());
        }
    }

    /**
     * Returns null when no instance was stored for the type. The cast is unchecked: register only
     * checks for SdkModule, so an instance that does not implement T fails with ClassCastException
     * where the caller assigns it.
     */
    public static <T extends SdkModule> T getModule(Class<T> type) {
        long startTime = System.currentTimeMillis();
        SdkModule module = modules.get(type.getCanonicalName());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295511087L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return (T) module;
    }

    public static void initAll(Application context, ContentOptions options) {
        long startTime = System.currentTimeMillis();
        // Hashtable iteration order is not registration order, so init calls must not rely on one
        // module being initialized before another.
        for (Map.Entry<String, SdkModule> item : modules.entrySet()) {
            if (item.getValue() != null) {
                item.getValue().init(context, options);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295511087L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Tries the given implementation class first, then falls back to a class named after the key
    private static void register(String key, String secondExp) {
        long startTime = System.currentTimeMillis();
        SdkModule module;
        try {
            // newInstance needs an accessible no-arg constructor. A missing class, a failed
            // construction, or a class that is not an SdkModule (ClassCastException) all land in
            // the catch and trigger the second attempt.
            module = (SdkModule) Class.forName(secondExp).newInstance();
        } catch (Exception e) {
            try {
                module = (SdkModule) Class.forName(key + StringDecoder.decode(new byte[]{}, new byte[]{})).newInstance();
            } catch (Exception e2) {
                // Both attempts failed, so the key is left out of the map.
                module = null;
            }
        }
        if (module != null) {
            modules.put(key, module);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295511087L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
