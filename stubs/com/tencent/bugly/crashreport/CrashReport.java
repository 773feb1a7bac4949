/* Stand-in for the Bugly crash-report SDK (com.tencent.bugly.crashreport): no native handler, no upload; init keeps the
 * settings in memory; a caught exception is handed to the app's crash callback (as Bugly does before a report) and the
 * last report is kept in memory. Written from this app's call sites. */
package com.tencent.bugly.crashreport;

import android.content.Context;

import java.util.Map;

public final class CrashReport {
    private static volatile UserStrategy strategy;
    private static volatile String appId;
    private static volatile Throwable lastCaught;

    private CrashReport() {
    }

    public static void initCrashReport(Context context, String appId, boolean isDebug, UserStrategy userStrategy) {
        strategy = userStrategy;
        CrashReport.appId = appId;
    }

    /** The caught exception goes to the crash callback the app set (type {@link CrashHandleCallback#CRASHTYPE_JAVA_CATCH}). */
    public static void postCatchedException(Throwable throwable) {
        lastCaught = throwable;
        UserStrategy current = strategy;
        if (current == null || current.crashHandleCallback == null || throwable == null) {
            return;
        }
        java.io.StringWriter stack = new java.io.StringWriter();
        throwable.printStackTrace(new java.io.PrintWriter(stack));
        current.crashHandleCallback.onCrashHandleStart(CrashHandleCallback.CRASHTYPE_JAVA_CATCH,
                throwable.getClass().getName(), throwable.getMessage(), stack.toString());
    }

    public static UserStrategy getUserStrategy() {
        return strategy;
    }

    public static String getAppId() {
        return appId;
    }

    public static Throwable getLastCaughtException() {
        return lastCaught;
    }

    /** Throws at once, as a test crash should. */
    public static void testJavaCrash() {
        throw new RuntimeException("CrashReport test java crash");
    }

    /** There is no native code here: the test native crash is raised as a Java exception. */
    public static void testNativeCrash() {
        throw new RuntimeException("CrashReport test native crash");
    }

    /** Does nothing: blocking the main thread would only hang the caller. */
    public static void testANRCrash() {
    }

    public static class UserStrategy {
        private final Context context;
        private boolean uploadProcess;
        private String deviceId;
        private String deviceModel;
        private String appChannel;
        private String appVersion;
        private String appPackageName;
        private CrashHandleCallback crashHandleCallback;

        public UserStrategy(Context context) {
            this.context = context;
        }

        public void setUploadProcess(boolean uploadProcess) {
            this.uploadProcess = uploadProcess;
        }

        public void setDeviceID(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
        }

        public void setAppChannel(String appChannel) {
            this.appChannel = appChannel;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public void setAppPackageName(String appPackageName) {
            this.appPackageName = appPackageName;
        }

        public void setCrashHandleCallback(CrashHandleCallback crashHandleCallback) {
            this.crashHandleCallback = crashHandleCallback;
        }

        public String getDeviceID() {
            return deviceId;
        }

        public String getAppChannel() {
            return appChannel;
        }

        public String getAppVersion() {
            return appVersion;
        }

        public String getAppPackageName() {
            return appPackageName;
        }
    }

    public abstract static class CrashHandleCallback {
        public static final int CRASHTYPE_JAVA_CRASH = 0;
        public static final int CRASHTYPE_JAVA_CATCH = 1;

        public Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage,
                                                      String errorStack) {
            return null;
        }
    }
}
