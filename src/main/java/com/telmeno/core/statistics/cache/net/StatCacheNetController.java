/*
 * Connects the batching reporter to the server. Events recorded here go into a BatchEventReporter
 * that uses this object as its transport. When the reporter hands over a batch, deliver POSTs it
 * as JSON to the upload path of the statistics function. A failed POST puts the same batch back
 * into the reporter with enqueue.
 */
package com.telmeno.core.statistics.cache.net;

import android.content.Context;

import com.android.volley.Request;
import com.telmeno.core.base.net.ApiRequest;
import com.telmeno.core.base.net.JsonApiRequest;

import org.json.JSONObject;

import unnamed.AppLogger;
import unnamed.BatchEventReporter;
import unnamed.EventSink;
import unnamed.EventTransport;

/** 统计事件先进本地缓存，攒批后上传到统计接口；上传失败的一批放回缓存 */
public class StatCacheNetController extends ApiRequest implements EventSink, EventTransport {

    private static final String TAG = "StatCacheNetController";
    private static final String FUN_NAME = "statistics";
    private static final String UPLOAD_PATH = "upload";

    private final BatchEventReporter reporter;

    public StatCacheNetController(Context context) {
        super(context);
        // The reporter calls back into deliver, so it must be created with this controller as its
        // transport.
        reporter = new BatchEventReporter(this);
    }

    @Override
    protected String getFunName() {
        return FUN_NAME;
    }

    @Override
    public void flush() {
        reporter.flush();
    }

    @Override
    public void recordEvent(String event, JSONObject extras) {
        reporter.recordEvent(event, extras);
    }

    @Override
    public void deliver(final JSONObject batch) {
        JsonApiRequest.newBuilder(mContext)
                .url(getUrl(UPLOAD_PATH))
                .body(batch)
                .method(Request.Method.POST)
                .responseListener(response -> AppLogger.logInfo(TAG, "uploaded"))
                .errorListener(error -> {
                    AppLogger.logWarn(TAG, "upload failed: " + error);
                    reporter.enqueue(batch);
                })
                .build().send();
    }
}
