package com.syvetor.drama.datacenter;

import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * DataCenter is one per process. An index answer that an earlier test left on the main queue is dropped with that
 * queue when the test ends, and the request would then stay running for good: tests that use DataCenter let it go first.
 */
public final class DataCenterState {
    private DataCenterState() {
    }

    public static void release() {
        ReflectionHelpers.<AtomicBoolean>getField(DataCenter.Companion.getInstance(), "loading").set(false);
        ReflectionHelpers.<List<?>>getField(DataCenter.Companion.getInstance(), "pendingCallbacks").clear();
    }
}
