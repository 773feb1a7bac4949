package com.telmeno.core.contentsdk;

import com.syvetor.vipgift.StringDecoder;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 2233;

    public static final String BUILD_STRING_ONE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String BUILD_STRING_TWO = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String BUILD_STRING_THREE = StringDecoder.decode(new byte[]{}, new byte[]{});
}
