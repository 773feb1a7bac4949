package com.syvetor.drama.notification;

import kotlin.Unit;

import unnamed.Callback2;

/** Hears the drama source type and posts the notification with the vibrate policy. */
class VibrateChangeListener implements Callback2<Integer, Unit> {
    private final DramaNotificationManagement management;

    VibrateChangeListener(DramaNotificationManagement management) {
        this.management = management;
    }

    @Override
    public Unit invoke(Integer sourceType) {
        return management.onVibrateResult(sourceType);
    }
}
