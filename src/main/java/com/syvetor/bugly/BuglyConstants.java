/*
 * Holds fixed crash-reporting settings: a debug switch that is off, three strings decoded when the
 * class loads, and an SDK version code.
 */
package com.syvetor.bugly;

import com.syvetor.vipgift.StringDecoder;

public final class BuglyConstants {

    public static final boolean DEBUG_ENABLED = false;
    public static final String APP_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String APP_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String CHANNEL_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final int sdkVersionCode = 1000200;

}
