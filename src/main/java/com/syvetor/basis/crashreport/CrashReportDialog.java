/*
 * An Activity that shows a crash layout with confirm and cancel buttons for a report string passed
 * in the launching intent. On creation it reads that extra, wires both buttons and cancels the
 * notification that uses CrashReportConfig.notificationId. Confirming hands the report to a new
 * CrashReporter.ReportThread, started with the application context, and then closes. Cancelling
 * only closes. Button clicks and new intents are also passed to the Sensors Data tracking helpers.
 */
package com.syvetor.basis.crashreport;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.syvetor.basis.R;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class CrashReportDialog extends Activity {

    private final static String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Set in onCreate from the intent extra and cleared in onDestroy.
     */
    String crashReport = null;

    private void submitReport() {
        try {
            CrashReporter reporter = CrashReporter.getInstance();
            // ReportThread is an inner class, so it is created through the singleton reporter
            // instance.
            CrashReporter.ReportThread report = reporter.new ReportThread();
            report.setReport(crashReport);
            report.setContext(getApplicationContext());
            report.start();
        } catch (Exception e) {
            // The error is logged instead of rethrown, so finish() below still runs and the screen
            // closes whether or not the thread started.
            CrashLogger.error(logTag, "", e);
        }
        finish();
    }

    private void dismiss() {
        finish();
    }

    protected void cancelNotification() {
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        mNotificationManager.cancel(CrashReportConfig.notificationId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_crash);
        crashReport = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // finish() does not return from onCreate, so the button wiring and the notification cancel
        // below still run when the extra is absent.
        if (crashReport == null) finish();

        Button sure = (Button) findViewById(R.id.sure_report);
        Button cancel = (Button) findViewById(R.id.cancel_report);
        sure.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                submitReport();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Runs on every creation, after the views are wired, using the id shared through
        // CrashReportConfig.
        cancelNotification();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        crashReport = null;
    }


    @Override
    @SensorsDataInstrumented
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Passes each new intent on to the push tracking helper after the framework handles it.
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
