/*
 * Sends a one-field JSON request through RemoteApi and reports its progress on the default
 * EventBus as RequestStateEvent codes: 1 before the request is built, 2 when a response arrives
 * and 3 on a Volley error. The response body itself is never read. storeData hands its arguments
 * straight to RemoteApi. One shared instance is created lazily with double-checked locking on a
 * volatile field.
 */
package com.telmeno.core.adcore.ad.controller;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.RequestStateEvent;
import unnamed.AppLogger;

public class ConfigRepository {

    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static volatile ConfigRepository instance;
    private Context context;
    private RemoteApi api;

    /**
     * The context matters only on the first call; later calls return the existing instance.
     */
    public static ConfigRepository getInstance(Context context) {
        long l2 = System.currentTimeMillis();
        if (instance == null) {
            synchronized (ConfigRepository.class) {
                if (instance == null) {
                    instance = new ConfigRepository(context);
                }
            }
        }
        ConfigRepository configRepository = instance;
        long l2xx = System.currentTimeMillis() - l2;
        if (l2xx > 1700295505078L) {
            System.out.println(l2xx + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return configRepository;
    }

    private ConfigRepository(Context context) {
        this.context = context.getApplicationContext();
        api = new RemoteApi(context);
    }

    public void sendRequest(String adcode) {
        long l2 = System.currentTimeMillis();
        // State 1 is posted before the JSON is built, so if put throws, subscribers see 1 with no
        // following 2 or 3.
        EventBus.getDefault().post(new RequestStateEvent(1));
        try {
            JSONObject request = new JSONObject();
            request.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adcode);
            // A raw Listener is used, so the response arrives as Object and is cast to JSONObject.
            api.sendRequest(request, new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    long l2 = System.currentTimeMillis();
                    handleResponse((JSONObject) response);
                    long l2xx = System.currentTimeMillis() - l2;
                    if (l2xx > 1700295505078L) {
                        System.out.println(l2xx + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Only posts state 2; the response content is ignored.
                public void handleResponse(JSONObject response) {
                    long l2 = System.currentTimeMillis();
                    EventBus.getDefault().post(new RequestStateEvent(2));
                    long l2xx = System.currentTimeMillis() - l2;
                    if (l2xx > 1700295505078L) {
                        System.out.println(l2xx + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    long l2 = System.currentTimeMillis();
                    EventBus.getDefault().post(new RequestStateEvent(3));
                    long l2xx = System.currentTimeMillis() - l2;
                    if (l2xx > 1700295505078L) {
                        System.out.println(l2xx + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } catch (JSONException e) {
            // A JSON failure is logged and printed, and no event reports it.
            AppLogger.logThrowable(TAG, e);
            e.printStackTrace();
        }
        long l2xx = System.currentTimeMillis() - l2;
        if (l2xx > 1700295505078L) {
            System.out.println(l2xx + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Pure delegation to RemoteApi, with no EventBus events.
     */
    public void storeData(String key, JSONObject info) {
        long l2 = System.currentTimeMillis();
        api.storeData(key, info);
        long l2xx = System.currentTimeMillis() - l2;
        if (l2xx > 1700295505078L) {
            System.out.println(l2xx + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
