/*
 * Passes ad SDK statistics events through to the app's statistics provider, but only for events
 * named in a fixed list.
 */
package com.syvetor.syhsdk;

import android.content.Context;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class AdStatistics implements IThirdPartyStatistics {
    /**
     * Arrays.asList gives a fixed-size list, so the allowed events cannot be added at runtime.
     */
    private static final List<String> EVENTS = Arrays.asList(
    );

    @Override
    public void execUpload(Context context, String event, JSONObject jsonObject) {
        // Any event not in EVENTS is dropped without being tracked.
        if (EVENTS.contains(event)) {
            ComponentManager.Companion.getInstance().getStatisticsProvider().track(event, jsonObject);
        }
    }
}
