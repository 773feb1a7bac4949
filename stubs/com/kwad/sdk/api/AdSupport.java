/* Stand-in for the Kuaishou ad/content SDK (com.kwad.sdk): no network; written from this app's call sites. */
package com.kwad.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/** Helpers shared by the ad stand-ins: main-thread delivery, placeholder views, bid price. */
final class AdSupport {

    private AdSupport() {
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    static void postDelayed(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }

    static TextView placeholder(Context context, int height) {
        TextView view = new TextView(context);
        view.setText("AD");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.GRAY);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return view;
    }

    /** The bid price (cents) named in the bid response the caller set on the scene, or 0. */
    static int bidEcpm(KsScene scene) {
        if (scene == null || scene.bidResponse == null || scene.bidResponse.isEmpty()) {
            return 0;
        }
        try {
            return (int) findBidEcpm(new JSONObject(scene.bidResponse));
        } catch (JSONException e) {
            return 0;
        }
    }

    private static long findBidEcpm(Object node) {
        if (node instanceof JSONObject) {
            JSONObject object = (JSONObject) node;
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if (key.replace("_", "").equalsIgnoreCase("bidEcpm")) {
                    return object.optLong(key);
                }
                long value = findBidEcpm(object.opt(key));
                if (value > 0) {
                    return value;
                }
            }
        } else if (node instanceof JSONArray) {
            JSONArray array = (JSONArray) node;
            for (int i = 0; i < array.length(); i++) {
                long value = findBidEcpm(array.opt(i));
                if (value > 0) {
                    return value;
                }
            }
        }
        return 0;
    }
}
