/*
 * Fixed settings for the core package, with its own version code 24005, a debug switch set off,
 * and three config strings decoded through StringDecoder at class load.
 */
package com.telmeno.core;

import com.syvetor.vipgift.StringDecoder;

public final class CoreConstants {
    public static final int versionCode = 24005;
    public static final boolean DEBUG = false;
    public static final String configKeyOne = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configKeyTwo = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configKeyThree = StringDecoder.decode(new byte[]{}, new byte[]{});
}
