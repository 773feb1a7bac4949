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

import unnamed.AppLauncher;

/**
 * The app's start registers crash reporting with Bugly (its stand-in keeps the settings); a caught exception is
 * reported through it.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashLoggingTest {

    @Test
    public void theStartRegistersCrashReportingAndCaughtExceptionsAreReported() {
        AppSettings.getInstance().onStart();
        AppLauncher.getInstance().start();

        CrashReport.UserStrategy strategy = CrashReport.getUserStrategy();
        assertNotNull(strategy);
        assertEquals(AppContextHolder.getContext().getPackageName(), strategy.getAppPackageName());
        assertEquals(AppSettings.getChannel(AppContextHolder.getContext()), strategy.getDeviceID());

        IllegalStateException problem = new IllegalStateException("episode list missing");
        CrashReportHelper.reportCaughtException(problem);

        assertSame(problem, CrashReport.getLastCaughtException());
    }
}
