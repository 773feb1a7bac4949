/*
 * Schedules a recurring report that first fires five minutes after scheduleReports and then every
 * 25 minutes. When both the app's target SDK and the device API level are at least 31, it uses a
 * java.util.Timer. Otherwise it uses an AlarmScheduler from PrefStoreRegistry with alarm id 4.
 * Each firing runs reportAndFlush, which runs all AdTaskManager tasks, reports an empty JSON
 * object through AdStatisticsReporter, and logs a timestamped line. The timer and scheduler are
 * static, so a repeated call replaces the previous schedule rather than adding a second one.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCore;

/**
 * 上报调度器
 */
public class ReportScheduler {
    /**
     * 25 × 60 × 1000 = 1,500,000 ms between reports.
     */
    private static final int reportPeriodMs = 25 * 60 * 1000;
    /**
     * 5 × 60 × 1000 = 300,000 ms before the first report.
     */
    private static final int initialDelayMs = 5 * 60 * 1000;
    /**
     * Tag for the file logger in logMessage, decoded once at class load.
     */
    private static final String reportTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static Timer reportTimer;
    /**
     * Created on first use in the pre-31 branch and reused by later calls.
     */
    private static AlarmScheduler adScheduler;
    public static void scheduleReports() {
        
        long startRequestTime = System.currentTimeMillis();
String timestamp = currentTimestamp();
        logMessage(timestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        // targetSdkVersion 与系统版本均不低于 31 时使用 Timer，否则使用 AlarmScheduler
        Application application = AdCore.getApplication();
        // AdCore.getApplication must already return the application here, because unlike
        // reportAndFlush this method does not check it for null.
        boolean isTargetSdkAtLeast31 = application.getApplicationInfo().targetSdkVersion >= 31;
        boolean isApiLevelAtLeast31 = Build.VERSION.SDK_INT >= 31;
        if (isTargetSdkAtLeast31 && isApiLevelAtLeast31) {
            // Cancelling the old Timer discards its scheduled task, so two calls to
            // scheduleReports leave a single running timer.
            if (reportTimer != null) {
                reportTimer.cancel();
                reportTimer = null;
            }
            reportTimer = new Timer();
            // Timer runs the task on its own background thread with fixed-delay repetition, so
            // reportAndFlush runs off the calling thread in this branch.
            reportTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    
        long startRequestTime = System.currentTimeMillis();
ReportScheduler.reportAndFlush();
        long endRequestTime = System.currentTimeMillis();
        long requestDuration = endRequestTime - startRequestTime;
        if (requestDuration > 1700295505347L) {
            System.out.println(requestDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
            }, initialDelayMs, reportPeriodMs);
        } else {
            // AlarmScheduler方式
            if (adScheduler != null) {
                // Alarm id 4 is cancelled before being scheduled again, so the existing scheduler
                // is reused without duplicating the alarm.
                adScheduler.cancel(4);
            } else {
                adScheduler = PrefStoreRegistry.getInstance(application).getStore(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            adScheduler.schedule(4, initialDelayMs, reportPeriodMs, true, new AlarmScheduler.AlarmCallback() {
                @Override
                public void onAlarm(int alarmId) {
                    
        long startRequestTime = System.currentTimeMillis();
ReportScheduler.reportAndFlush();
        long endRequestTime = System.currentTimeMillis();
        long requestDuration = endRequestTime - startRequestTime;
        if (requestDuration > 1700295505347L) {
            System.out.println(requestDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
            });
        }
        
        long endRequestTime = System.currentTimeMillis();
        long requestDuration = endRequestTime - startRequestTime;
        if (requestDuration > 1700295505347L) {
            System.out.println(requestDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String currentTimestamp() {
        
        long startRequestTime = System.currentTimeMillis();
        Date currentDate = new Date();
        // A new formatter is created per call because SimpleDateFormat is not thread-safe, and
        // this method is called from both the scheduling thread and the report thread.
        String str = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .format(currentDate);
        
        long endRequestTime = System.currentTimeMillis();
        long requestDuration = endRequestTime - startRequestTime;
        if (requestDuration > 1700295505348L) {
            System.out.println(requestDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    protected static void reportAndFlush() {
        
        long startRequestTime = System.currentTimeMillis();
Application application = AdCore.getApplication();
        // Without an application, the tasks and the report are skipped but the log line below is
        // still written.
        if (application != null) {
            AdTaskManager adTaskManager = AdTaskManager.getInstance();
            adTaskManager.runAll();

            JSONObject jsonObject = new JSONObject();

            AdStatisticsReporter.reportJsonObject(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);

            timeOperation(application);
        }
        logMessage(currentTimestamp() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        long endRequestTime = System.currentTimeMillis();
        long requestDuration = endRequestTime - startRequestTime;
        if (requestDuration > 1700295505348L) {
            System.out.println(requestDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void timeOperation(Context context) {
        
        long startRequestTime = System.currentTimeMillis();
        
        long endRequestTime = System.currentTimeMillis();
        long requestDuration = endRequestTime - startRequestTime;
        if (requestDuration > 1700295505348L) {
            System.out.println(requestDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void logMessage(String message) {
        
        long startRequestTime = System.currentTimeMillis();
// Logcat output depends only on debug mode; the file log below is controlled separately by the
// config flag.
if (AdCore.isDebug()) {
            Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
        }
        // A missing config counts as file logging disabled.
        boolean isLogEnabled = AdCore.getConfig() != null ? AdCore.getConfig().isLogEnabled() : false;
        if (isLogEnabled) {
            AppLogger.createTagLogger(reportTag).appendLog(message);
        }
        
        long endRequestTime = System.currentTimeMillis();
        long requestDuration = endRequestTime - startRequestTime;
        if (requestDuration > 1700295505348L) {
            System.out.println(requestDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
