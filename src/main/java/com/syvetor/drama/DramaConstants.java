/*
 * Holds drama module settings: a debug switch fixed off and two strings decoded once at class
 * load.
 */
package com.syvetor.drama;

import com.syvetor.vipgift.StringDecoder;

public final class DramaConstants {

    public static final boolean DEBUG_ENABLED = false;
    public static final String CONFIG_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String CONFIG_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

}
