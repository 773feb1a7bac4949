/*
 * Holds build-level constants: a numeric version code, a debug flag fixed to false, and three key
 * strings decoded once at class initialization.
 */
package com.syvetor.syhsdk;

import com.syvetor.vipgift.StringDecoder;

public final class SdkConstants {
    public static final int VERSION_CODE = 2090002;
    public static final boolean DEBUG = false;
    public static final String PRIMARY_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SECONDARY_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String TERTIARY_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
}
