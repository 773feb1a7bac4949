/*
 * Lazily created singleton that sends two kinds of requests through a GiftRequest built on the
 * application context and reports progress only on the default EventBus. fetchConfig posts
 * SyncEvent 10 before sending. It then posts 12 on success, or routes the error through
 * handleError, which passes it to NetErrorHandler and posts 11. fetchByKey follows the same
 * pattern with SyncStateEvent 0, then 1 or 2. Neither method returns data, so callers learn the
 * outcome only from these events.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.NetErrorHandler;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ConfigSyncManager {
    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully constructed object.
     */
    private static volatile ConfigSyncManager instance;
    private final GiftRequest api;
    private long lastFetchTime;
    private int failureCount;
    private int retryCount;
    private Context appContext;
    private static final int SYNC_INTERVAL_MS = 600_000;

    private ConfigSyncManager(Context context) {
        // Keeps the application context rather than the caller's, so the singleton does not hold a
        // reference to an Activity.
        appContext = context.getApplicationContext();
        api = new GiftRequest(appContext);
    }

    /**
     * The context matters only on the first call. Later calls return the existing instance and
     * ignore the argument.
     */
    public static ConfigSyncManager getInstance(Context context) {
        long startTime = System.currentTimeMillis();
        try {
            // The outer check skips the lock once the instance exists. The inner check, made under
            // the lock, stops two threads that both saw null from creating two instances.
            if (instance == null) {
                synchronized (ConfigSyncManager.class) {
                    if (instance == null) {
                        instance = new ConfigSyncManager(context);
                    }
                }
            }
            return instance;
        } finally {
            long threshold = 1700295505479L;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > threshold) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            } 
        } 
        
    }

    public void fetchConfig(long pageIndex, int pageSize, int type) {
        long startTime = System.currentTimeMillis();
        try {
            // Posted before the request is sent, so a subscriber always sees 10 ahead of 12 or 11.
            EventBus.getDefault().post(new SyncEvent(10));
            // The three arguments go to sendStats unchanged. The success lambda ignores its result
            // j and only signals completion.
            api.sendStats(pageIndex, pageSize, type,
                j -> {
                    long callbackStart = System.currentTimeMillis();
                    try {
                        EventBus.getDefault().post(new SyncEvent(12));
                    } finally {
                        long callbackThreshold = 1700295505479L;
                        long callbackElapsed = System.currentTimeMillis() - callbackStart;
                        if (callbackElapsed > callbackThreshold) {
                            System.out.println(callbackElapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }
                    }
                },
                err -> handleError(err));
        } finally {
            long threshold = 1700295505479L;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > threshold) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            } 
        } 
        
    }

    private void handleError(VolleyError err) {
        long startTime = System.currentTimeMillis();
        try {
            // Runs before the event is posted, so anything NetErrorHandler does with the error has
            // finished when subscribers receive 11.
            NetErrorHandler.handleError(appContext, err);
            EventBus.getDefault().post(new SyncEvent(11));
        } finally {
            long threshold = 1700295505479L;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > threshold) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            } 
        } 
        
    }

    public void fetchByKey(String key) {
        long startTime = System.currentTimeMillis();
        try {
            EventBus.getDefault().post(new SyncStateEvent(0));
            api.sendPayload(key, new Response.Listener<JSONObject>() {
                // Helper called from onResponse. It ignores resp and posts state 1 with a null
                // second argument.
                public void handleResponse(JSONObject resp) {
                    long responseStart = System.currentTimeMillis();
                    try {
                        EventBus.getDefault().post(new SyncStateEvent(1, null));
                    } finally {
                        long responseThreshold = 1700295505479L;
                        long responseElapsed = System.currentTimeMillis() - responseStart;
                        if (responseElapsed > responseThreshold) {
                            System.out.println(responseElapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        } 
                    } 
                    
                }

                @Override
                public void onResponse(JSONObject resp) {
                    long responseStart = System.currentTimeMillis();
                    try {
                        handleResponse(resp);
                    } finally {
                        long responseThreshold = 1700295505479L;
                        long responseElapsed = System.currentTimeMillis() - responseStart;
                        if (responseElapsed > responseThreshold) {
                            System.out.println(responseElapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    long errorStart = System.currentTimeMillis();
                    try {
                        // The error itself is not forwarded. Only state 2 is posted, and unlike
                        // fetchConfig's error path, NetErrorHandler is not called.
                        EventBus.getDefault().post(new SyncStateEvent(2));
                    } finally {
                        long errorThreshold = 1700295505479L;
                        long errorElapsed = System.currentTimeMillis() - errorStart;
                        if (errorElapsed > errorThreshold) {
                            System.out.println(errorElapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        } 
                    } 
                    
                }
            });
        } finally {
            long threshold = 1700295505479L;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > threshold) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            } 
        } 
        
    }
}
