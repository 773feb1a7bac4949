/*
 * Shares a notification id and one decoded string constant for the crash-report classes.
 */
package com.syvetor.basis.crashreport;

import com.syvetor.vipgift.StringDecoder;

public class CrashReportConfig {

    public static final int notificationId = 1008;

    public static final String encodedValue = StringDecoder.decode(new byte[]{}, new byte[]{});
}
