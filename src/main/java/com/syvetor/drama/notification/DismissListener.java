package com.syvetor.drama.notification;

import kotlin.Unit;

import unnamed.Callback2;

/** Hears the drama source type and takes the notification away. */
class DismissListener implements Callback2<Integer, Unit> {
    private final DramaNotificationManagement management;

    DismissListener(DramaNotificationManagement management) {
        this.management = management;
    }

    @Override
    public Unit invoke(Integer sourceType) {
        return DramaNotificationManagement.handleCancelResult(sourceType);
    }
}
