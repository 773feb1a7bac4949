/*
 * One link of a chain of debug checks: each subclass runs its own check, records what it finds in
 * a map that every check shares, and can pass on to the link it was built with.
 */
package com.telmeno.core.debug.check;

import android.content.Context;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 调试自检链的一环：检查某个组件（按类名）是否在、版本是多少，结果记在共用的结果表里，
 * 然后交给下一环。
 */
abstract class DebugCheck {

    /** 组件缺失时记下的值 */
    static final String MISSING = "missing";

    /**
     * Static, so every check in the process writes the same map; LinkedHashMap keeps entries in
     * the order they were first written, and the synchronized wrapper lets checks write from
     * different threads.
     */
    private static final Map<String, String> RESULTS = Collections.synchronizedMap(new LinkedHashMap<>());

    private final DebugCheck next;

    DebugCheck(DebugCheck next) {
        this.next = next;
    }

    /** 版本信息在结果表里的键 */
    abstract String fetchVersionInfo();

    /** 被检查的类名 */
    abstract String fetchClassName();

    /** 组件缺失时结果表里的键 */
    abstract String fetchFallbackValue();

    public abstract void runCheck(Context context);

    DebugCheck getNext() {
        return next;
    }

    void reportFailure(String key) {
        RESULTS.put(key, MISSING);
    }

    void storeResult(String key, String value) {
        RESULTS.put(key, value);
    }

    void submitResult(String key) {
        // The value stored is the checked class name itself, not a version.
        RESULTS.put(key, fetchClassName());
    }

    static Map<String, String> getResults() {
        // A read-only view that still shows later writes but rejects changes.
        return Collections.unmodifiableMap(RESULTS);
    }
}
