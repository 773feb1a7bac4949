package com.syvetor.drama.notification;

import kotlin.Unit;

import unnamed.Callback2;

/** Hears the drama source type and updates the notification if it is showing. */
class RefreshListener implements Callback2<Integer, Unit> {
    static final RefreshListener INSTANCE = new RefreshListener();

    private RefreshListener() {
    }

    @Override
    public Unit invoke(Integer sourceType) {
        return DramaNotificationManagement.getInstance().onCheckResult(sourceType);
    }
}
