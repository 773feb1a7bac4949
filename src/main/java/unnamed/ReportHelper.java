/*
 * Builds analytics events as a name plus a JSON object of parameters, and hands them to one of two
 * tracking backends. Callers start with create, then chain put, withScene and withContent to fill
 * the parameters. They finish with either send, which goes through a lazily obtained
 * SensorsDataTracker, or report, which goes through StatsReporter for the AdCore application. Each
 * new ReportParams first passes itself to DeviceReportHelper.reportDeviceInfo, so whatever that
 * adds is present before any caller values. When debug logging is on, both finishing calls log the
 * event name and parameters before dispatch.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.base.utils.JsonUtils2;
import com.telmeno.core.contentsdk.base.DebugLog;
import com.telmeno.core.contentsdk.base.model.ContentConfig;
import com.telmeno.core.contentsdk.base.model.SceneConfig;
import com.telmeno.core.sensorsdata.SensorsDataTracker;
import com.telmeno.core.statistics.StatsReporter;

import org.json.JSONException;
import org.json.JSONObject;

public final class ReportHelper {
    private static final String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Shared tracker that is filled on the first sendEvent and reused afterwards; only sendEvent
     * reads it.
     */
    private static SensorsDataTracker reporter;

    /**
     * Returns a fresh builder each time, and each one owns its own JSONObject, so separate events
     * never share parameters.
     */
    public static ReportParams create(String eventName) {
        long t0 = System.currentTimeMillis();
        ReportParams reportParams = new ReportParams(eventName);
        long t1 = System.currentTimeMillis();
        if((t1 - t0) > 1700295511094L) {
            System.out.println(t1 - t0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return reportParams;
    }

    private static void sendEvent(String eventName, JSONObject params) {
        long t0 = System.currentTimeMillis();
        // lazily obtain the tracker instance
        if (reporter == null) {
            // The null test runs once outside the lock so later calls skip synchronization, and
            // again inside it so that threads arriving together don't both assign the instance.
            synchronized (ReportHelper.class) {
                try {
                    if (reporter == null) {
                        reporter = SensorsDataTracker.getInstance();
                    }
                } catch (Throwable e) {
                    // A failure from getInstance is rethrown after the timing check, which leaves
                    // reporter null so the next event tries to obtain it again.
                    long t1 = System.currentTimeMillis();
                    if((t1 - t0) > 1700295511094L) {
                        System.out.println(t1 - t0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    throw e;
                }

            }
        }

        // track receives the builder's own JSONObject reference; it is not copied here.
        reporter.track(eventName, params);
        long t1 = System.currentTimeMillis();
        if((t1 - t0) > 1700295511094L) {
            System.out.println(t1 - t0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static class ReportParams {
        /**
         * Filled in place by put and by DeviceReportHelper and never replaced, so every chained
         * call writes into this one object.
         */
        private final JSONObject params;
        private final String eventName;

        ReportParams(String eventName) {
            this.eventName = eventName;
            this.params = new JSONObject();
            // Runs before the constructor returns, so anything it adds is already in params when
            // the first caller put runs.
            DeviceReportHelper.reportDeviceInfo(this);
        }

        /**
         * Dispatches through ReportHelper.sendEvent and the shared tracker, while report is the
         * other path. The builder is not reset, so calling send twice reports the same parameters
         * twice.
         */
        public void send() {
            long t0 = System.currentTimeMillis();
            if (DebugLog.isDebugEnabled()) {
                // The message is built only when debug logging is on, so other runs skip
                // serializing the whole parameter object.
                String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.eventName + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.params.toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
                DebugLog.logDebugWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), JsonUtils2.formatJson(msg));
            }

            long t2 = System.currentTimeMillis();

            ReportHelper.sendEvent(this.eventName, this.params);

            long t3 = System.currentTimeMillis();
            if((t3 - t2) > 1700295511094L) {
                System.out.println(t3 - t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            long t1 = System.currentTimeMillis();
            if((t1 - t0) > 1700295511094L) {
                System.out.println(t1 - t0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public void report() {
            long t0 = System.currentTimeMillis();
            if (DebugLog.isDebugEnabled()) {
                String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.eventName + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.params.toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
                DebugLog.logDebugWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), JsonUtils2.formatJson(msg));
            }

            // Goes to StatsReporter for the application held by AdCore instead of the shared
            // tracker; nothing here stops one builder from being passed to both send and report.
            StatsReporter.getInstance(AdCore.getApplication()).sendEvent(this.eventName, params);

            long t1 = System.currentTimeMillis();
            if((t1 - t0) > 1700295511094L) {
                System.out.println(t1 - t0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Adds one parameter and returns this for chaining. An empty or null key, or a null value,
         * is silently skipped. A key that is already present is overwritten, as JSONObject.put
         * does.
         */
        public ReportParams put(@NonNull String key, @Nullable Object value) {
            long t0 = System.currentTimeMillis();
            if (!TextUtils.isEmpty(key) && value != null) {
                try {
                    // JSONObject.put throws for values it rejects, such as a non-finite Double;
                    // such an entry is dropped and logged, and the chain still continues.
                    this.params.put(key, value);
                } catch (JSONException e) {
                    DebugLog.logThrowable(e);
                }

                long t1 = System.currentTimeMillis();
                if((t1 - t0) > 1700295511094L) {
                    System.out.println(t1 - t0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return this;
            } else {
                long t1 = System.currentTimeMillis();
                if((t1 - t0) > 1700295511094L) {
                    System.out.println(t1 - t0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return this;
            }
        }

        /**
         * A null scene leaves the parameters unchanged; otherwise DeviceReportHelper decides which
         * scene fields to add. Either way the same builder is returned.
         */
        public ReportParams withScene(@Nullable SceneConfig scene) {
            long t0 = System.currentTimeMillis();
            ReportParams p;
            if (scene == null) {
                p = this;
                long t1 = System.currentTimeMillis();
                if((t1 - t0) > 1700295511094L) {
                    System.out.println(t1 - t0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return p;
            } else {
                DeviceReportHelper.reportSceneConfig(this, scene);
                p = this;
                long t1 = System.currentTimeMillis();
                if((t1 - t0) > 1700295511094L) {
                    System.out.println(t1 - t0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return p;
            }
        }

        /**
         * Follows the same pattern as withScene, but for a content configuration.
         */
        public ReportParams withContent(@Nullable ContentConfig content) {
            long t0 = System.currentTimeMillis();
            ReportParams p;
            if (content == null) {
                p = this;
                long t1 = System.currentTimeMillis();
                if((t1 - t0) > 1700295511094L) {
                    System.out.println(t1 - t0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return p;
            } else {
                DeviceReportHelper.reportContentConfig(this, content);
                p = this;
                long t1 = System.currentTimeMillis();
                if((t1 - t0) > 1700295511094L) {
                    System.out.println(t1 - t0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return p;
            }
        }
    }
}
