/*
 * Wraps the Bugly CrashReport library. initCrashReport builds a user strategy from the caller's
 * channel, device, model and version, and sets it to upload only from the process named after the
 * package or whose name can't be read. It also hands the listener's map back to the library when a
 * crash is handled. readProcessName reads the current process name from a file path built around
 * the pid. The remaining methods pass straight through to CrashReport for test crashes and caught
 * exceptions.
 */
package com.syvetor.bugly;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Map;

public class CrashReportHelper {

    //初始化bugly
    public static void initCrashReport(Context context, String channel, String device, String model, String version, String code, boolean debug, CrashHandleListener listener) {
        // Any failure in this block, including a null metaData bundle, is caught and printed, and
        // crash reporting is left uninitialised.
        try {
            String packageName = context.getPackageName();
            // A null result from a failed read still counts as the upload process, so reports are
            // not lost when the name can't be found.
            String processName = readProcessName(android.os.Process.myPid());

            //初始化CrashReport
            CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
            // 设置是否为上报进程
            strategy.setUploadProcess(processName == null || processName.equals(packageName));
            //设置设备id
            strategy.setDeviceID(device);
            //设置设备信息
            strategy.setDeviceModel(model);
            //设置渠道号
            strategy.setAppChannel(channel);
            //设置应用版本号
            strategy.setAppVersion(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), version, code));
            //设置应用包名
            strategy.setAppPackageName(packageName);
            //设置自定义用户数据
            strategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {
                @Override
                public synchronized Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage, String errorStack) {
                    // This runs on the crash path under the callback's lock. listener must be
                    // non-null, and the map it returns is handed back to the library for that
                    // crash.
                    return listener.collectCrashExtras(crashType, errorType, errorMessage, errorStack);
                }
            });
            // The app ID comes from the application's manifest meta-data under a decoded key. The
            // debug flag and the strategy built above are passed with it.
            CrashReport.initCrashReport(context, context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.getString(StringDecoder.decode(new byte[]{}, new byte[]{})), debug, strategy);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取进程名
    public static String readProcessName(int pid) {
        BufferedReader reader = null;
        try {
            // The path is built from two decoded pieces with the pid between them, and the first
            // line of that file is taken as the name.
            reader = new BufferedReader(new FileReader(StringDecoder.decode(new byte[]{}, new byte[]{}) + pid + StringDecoder.decode(new byte[]{}, new byte[]{})));
            String processName = reader.readLine();
            // Surrounding whitespace is trimmed, and a null or empty line is returned unchanged.
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            // Any error, such as a missing file, falls through to return null once the finally
            // block has closed the reader.
            throwable.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException exception) {
                    exception.printStackTrace();
                }
            }
        }
        return null;
    }

    //获取版本号
    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Returns null when no PackageInfo comes back, but an empty string when the package is
            // not found.
            return info == null ? null:info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Deliberately crashes through the library so that the reporting path can be tested.
     */
    public static void triggerNativeCrash() {
        CrashReport.testNativeCrash();
    }

    public static void triggerJavaCrash() {
        CrashReport.testJavaCrash();
    }

    public static void triggerAnrCrash() {
        CrashReport.testANRCrash();
    }

    //上报捕获的异常
    public static void reportCaughtException(Throwable throwable) {
        CrashReport.postCatchedException(throwable);
    }

    /**
     * Supplies the extra key/value data attached to a crash, built from the crash type, error
     * type, message and stack.
     */
    public interface CrashHandleListener {

        Map<String, String> collectCrashExtras(int crashType, String errorType, String errorMessage, String errorStack);

    }

}
