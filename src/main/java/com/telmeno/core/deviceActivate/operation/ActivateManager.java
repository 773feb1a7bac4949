/*
 * Answers whether the device is blocked: it uses the stored activation result when there is one
 * and otherwise fetches it first.
 */
package com.telmeno.core.deviceActivate.operation;

import com.telmeno.core.deviceActivate.DeviceActivateManager;

/** 需要激活结果时用：已有结果直接回答，没有就先向激活服务要 */
public final class ActivateManager {

    private static final ActivateManager INSTANCE = new ActivateManager();

    private ActivateManager() {
    }

    public static ActivateManager getInstance() {
        return INSTANCE;
    }

    public void checkActivate(final ActivateListener listener) {
        final DeviceActivateManager manager = DeviceActivateManager.getInstance();
        if (manager.getConfig() != null) {
            listener.onResult(manager.isBlocked());
            return;
        }
        // After the fetch, isBlocked is read again; a failed request calls onError instead of
        // onResult.
        manager.fetchConfig(() -> listener.onResult(manager.isBlocked()), listener::onError);
    }
}
