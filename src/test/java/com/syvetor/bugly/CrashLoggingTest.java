package com.syvetor.bugly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.AppSettings;
import com.tencent.bugly.crashreport.CrashReport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.CrashLogger;

/**
 * Crash reporting registered with Bugly as the app's start registers it (its stand-in keeps the settings); a caught
 * exception is reported through it. (AppLauncher.start runs once per process, so the test registers as it does.)
 */
@RunWith(RobolectricTestRunner.class)
public class CrashLoggingTest {

    @Test
    public void crashReportingIsRegisteredAndCaughtExceptionsAreReported() {
        CrashLogger.getInstance().register("1001", "1.0", "24005");

        CrashReport.UserStrategy strategy = CrashReport.getUserStrategy();
        assertNotNull(strategy);
        assertEquals(AppContextHolder.getContext().getPackageName(), strategy.getAppPackageName());
        assertEquals(AppSettings.getChannel(AppContextHolder.getContext()), strategy.getDeviceID());

        IllegalStateException problem = new IllegalStateException("episode list missing");
        CrashReportHelper.reportCaughtException(problem);

        assertSame(problem, CrashReport.getLastCaughtException());
    }
}
