/*
 * Singleton that keeps the enabled categories behind one lock. setEnabledConfigs replaces the set,
 * and isFiltered looks a tag up against it.
 */
package com.telmeno.core.base.log;

import java.util.EnumSet;
import java.util.Set;

/** 按类别过滤日志：属于某个 {@link LogConfigE} 类别、而该类别未打开的 tag 不输出 */
public final class LogTagFilter {

    private static final LogTagFilter INSTANCE = new LogTagFilter();

    /**
     * All categories start enabled, so nothing is filtered until setEnabledConfigs runs.
     */
    private final Set<LogConfigE> enabled = EnumSet.allOf(LogConfigE.class);

    private LogTagFilter() {
    }

    public static LogTagFilter getInstance() {
        return INSTANCE;
    }

    public synchronized void setEnabledConfigs(LogConfigE... configs) {
        enabled.clear();
        // Null or no arguments leave the set empty, which filters every category tag.
        if (configs != null) {
            for (LogConfigE config : configs) {
                enabled.add(config);
            }
        }
    }

    public synchronized boolean isFiltered(String tag) {
        if (tag == null) {
            return false;
        }
        for (LogConfigE config : LogConfigE.values()) {
            if (config.getTag().equals(tag)) {
                return !enabled.contains(config);
            }
        }
        // A tag that matches no category name, such as MyTag, is not filtered.
        return false;
    }
}
