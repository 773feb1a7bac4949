/*
 * Caches an ad timeout and an integer switch in memory, backed by an MMKV store. updateConfig
 * parses a JSON array of timeout rules, keeps the matching rule's timeout in milliseconds and
 * saves the raw JSON in the background. getTimeout reads and parses that saved JSON when nothing
 * is cached yet, and otherwise falls back to 12 seconds. The switch is read from storage once and
 * written through by setSwitch.
 */
package com.syvetor.main.view;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.syvetor.basis.utils.MmkvProvider;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mmkv.MMKV;

import java.util.List;

import unnamed.TaskDispatcher;
import unnamed.CodeCheckUtil;

public class AdConfigCache {
    private static final int DEFAULT_TIMEOUT = 12000;
    private static final String UNUSED_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CONFIG_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String SWITCH_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public final String CACHE_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * While this holds -1, getTimeout reads and parses the stored config again on every call.
     */
    private int cachedTimeout = -1; // 默认为-1，表示未设置
    // 为null时表示尚未从本地存储读取
    private Integer cachedSwitch = null;

    // 私有构造函数，防止外部实例化
    private AdConfigCache() {}

    // 静态内部类，用于懒加载单例实例
    private static final class SingletonHolder {
        /**
         * Created when SingletonHolder is first loaded on the first getInstance call; JVM class
         * initialization makes this happen once.
         */
        private static final AdConfigCache INSTANCE = new AdConfigCache();
    }

    /**
     * Opened while the singleton is constructed, so every method can use the store.
     */
    private final MMKV cache = MmkvProvider.getInstance()
            .getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));

    // 获取单例实例
    public static AdConfigCache getInstance() {
        return SingletonHolder.INSTANCE;
    }

    // 私有方法，用于保存配置到本地缓存
    private void saveConfig(String configString) {
        // Write failures are swallowed; the in-memory timeout already set by updateConfig is
        // unaffected.
        try {
            cache.encode(CONFIG_KEY, configString);
        } catch (Exception e) {
        }
    }

    // 设置timeout值
    private void applyTimeouts(List<AdTimeoutConfig.Rule> list) {
        // Within a rule, the first id passing CodeCheckUtil.containsCheckDigit sets the timeout,
        // and break skips that rule's remaining ids. Later rules are still checked, so the last
        // matching rule wins: rules with timeouts 5 and 8 that both match end at 8000.
        for (AdTimeoutConfig.Rule item : list) {
            String[] ids = item.getKeys();
            for (String id : ids) {
                if (CodeCheckUtil.containsCheckDigit(id)) {
                    // Rule timeouts are in seconds, so 5 becomes 5000.
                    cachedTimeout = item.timeout * 1000; // 转换为毫秒
                    break;
                }
            }
        }
    }

    public int getTimeout() {
        // Storage is read only while no timeout is cached; after a match, calls return the field
        // directly.
        if (cachedTimeout == -1) {
            String configString = cache.decodeString(CONFIG_KEY, "");
            // A missing key yields the empty default, so the parse is skipped.
            if (!TextUtils.isEmpty(configString)) {
                try {
                    List<AdTimeoutConfig.Rule> list = JSON.parseArray(configString, AdTimeoutConfig.Rule.class);
                    if (list != null) {
                        applyTimeouts(list);
                    }
                } catch (Exception e) {
                    // 处理解析异常
                }
            }
        }

        // 12 * 1000 equals DEFAULT_TIMEOUT; nothing is cached on this path.
        if (cachedTimeout == -1) {
            // 未匹配到配置时使用默认超时时间（毫秒）
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return 12 * 1000;
        } else {
            // 使用之前的缓存值
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedTimeout
                    + StringDecoder.decode(new byte[]{}, new byte[]{});
            return cachedTimeout;
        }
    }

    /**
     * Returns -1 if no switch was ever stored. The first read is kept, and setSwitch keeps memory
     * and storage in step.
     */
    public int getSwitch() {
        // 检查缓存中是否已有值
        if (cachedSwitch == null) {
            // 如果缓存中没有值，从本地存储中读取并缓存
            cachedSwitch = cache.decodeInt(SWITCH_KEY, -1);
        }
        // 返回缓存的值
        return cachedSwitch;
    }

    // 对外方法，用于接收参数并交由任务调度保存
    public void updateConfig(String configString) {
        // Null or empty input is ignored, leaving both the cached timeout and the stored config
        // unchanged.
        if (!TextUtils.isEmpty(configString)) {
            // The raw string is saved even when parsing fails, since the save is queued after this
            // try block.
            try {
                // This updates cachedTimeout right away but never resets it, so a config with no
                // matching rule keeps the previous timeout.
                List<AdTimeoutConfig.Rule> list = JSON.parseArray(configString, AdTimeoutConfig.Rule.class);
                if (list != null) {
                    applyTimeouts(list);
                }
            } catch (Exception e) {
                // 处理解析异常
            }

            // 交由任务调度保存配置
            TaskDispatcher.getInstance().execute(() -> saveConfig(configString));
        }
    }

    // 设置switch值
    public void setSwitch(int switchValue) {
        // Memory is updated first so getSwitch returns the new value without reading storage.
        cachedSwitch = switchValue;
        cache.encode(SWITCH_KEY, switchValue);
    }

}
