package com.syvetor.basis.crashreport;

import android.content.Context;

import com.syvetor.basis.net.ApiUrlBuilder;
import com.syvetor.basis.utils.DebugUtils;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends a crash report the user agreed to send to the app server, off the main thread.
 */
public final class CrashReporter {
    private static final String TAG = "CrashReporter";
    private static final String REPORT_PATH = "crash/report";
    private static final CrashReporter INSTANCE = new CrashReporter();

    private CrashReporter() {
    }

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    /** Posts one report as a form: the report text and the app's package. */
    public class ReportThread extends Thread {
        private String report;
        private Context context;

        public void setReport(String report) {
            this.report = report;
        }

        public void setContext(Context context) {
            this.context = context;
        }

        @Override
        public void run() {
            Map<String, String> form = new HashMap<>();
            form.put("report", report);
            form.put("pkg", context.getPackageName());
            try {
                URL url = new URL(ApiUrlBuilder.getBaseHost(DebugUtils.isDebug()) + "/" + REPORT_PATH);
                TrustingHttpPoster.postForm(form, url);
            } catch (Exception e) {
                CrashLogger.error(TAG, "report not sent", e);
            }
        }
    }
}
