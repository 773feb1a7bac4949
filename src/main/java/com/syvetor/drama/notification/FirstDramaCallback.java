/*
 * Bridges the watch-history load to the notification: the loaded list and the listener kept from
 * construction go to DramaNotificationRemoteViews.onDramaListLoaded.
 */
package com.syvetor.drama.notification;

import com.syvetor.drama.datacenter.DramaItem;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import unnamed.BoolListener;

/** Hears the watch history and shows its first drama in the notification. */
class FirstDramaCallback implements Function1<List<? extends DramaItem>, Unit> {
    private final DramaNotificationRemoteViews remoteViews;
    private final BoolListener<Boolean> callback;

    FirstDramaCallback(DramaNotificationRemoteViews remoteViews, BoolListener<Boolean> callback) {
        this.remoteViews = remoteViews;
        this.callback = callback;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Unit invoke(List<? extends DramaItem> dramaItems) {
        // The cast only changes the static type; generics are erased, so nothing is checked at
        // runtime and the same list goes on.
        return remoteViews.onDramaListLoaded(callback, (List<DramaItem>) dramaItems);
    }
}
