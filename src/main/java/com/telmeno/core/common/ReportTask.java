/*
 * Sends one analytics event carrying a timestamp and a sequence number through SensorsDataTracker,
 * and writes a matching log line. The two values are fixed at construction, so running the same
 * task twice sends two identical events. run reports only when the timestamp is not negative.
 */
package com.telmeno.core.common;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.sensorsdata.SensorsDataTracker;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppLogger;

public class ReportTask implements Runnable {

    private final long timestamp;
    private final int sequence;

    public ReportTask(long timestamp, int sequence) {
        this.timestamp = timestamp;
        this.sequence = sequence;
    }

    /**
     * Builds the event payload, logs it and passes it to the tracker singleton. All of these steps
     * share one try block, so if building the JSON throws, neither the log line nor the tracking
     * call happens.
     */
    private void report() {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), this.timestamp);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.sequence);
            AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + this.timestamp + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.sequence);
            SensorsDataTracker.getInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1700295505322L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void run() {
        long currentTimeMillis = System.currentTimeMillis();
        // A negative timestamp skips the report entirely. For example, -1 sends nothing, while 0
        // still sends an event.
        if (this.timestamp >= 0) {
            report();
        }
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1700295505322L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
