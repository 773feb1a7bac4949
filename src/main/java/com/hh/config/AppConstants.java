/*
 * Fixed build settings: an integer version code, a debug switch set off, and three config strings,
 * each decoded once when the class initializes.
 */
package com.hh.config;

import com.syvetor.vipgift.StringDecoder;

public final class AppConstants {
    public static final int versionCode = 2020000;
    public static final boolean DEBUG = false;
    public static final String configKeyOne = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configKeyTwo = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configKeyThree = StringDecoder.decode(new byte[]{}, new byte[]{});
}
