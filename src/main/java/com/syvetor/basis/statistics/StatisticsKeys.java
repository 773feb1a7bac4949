/*
 * Holds twenty-eight public string constants, each produced at class initialization by passing two
 * byte arrays to StringDecoder.decode. No other members exist, so callers only read these fields,
 * and the first access to any one of them runs all twenty-eight decode calls in declaration order.
 */
package com.syvetor.basis.statistics;

import com.syvetor.vipgift.StringDecoder;

/**
 * The fields are assigned from a method call, not from literals, so they are not compile-time
 * constants. Callers read them at run time instead of having the values inlined, and the fields
 * cannot serve as switch case labels or annotation values.
 */
public class StatisticsKeys {
    /**
     * If decode throws for any field, class initialization fails with ExceptionInInitializerError.
     * Later accesses to the class then get NoClassDefFoundError, so one bad pair of arrays makes
     * every key unusable.
     */
    public static final String EVENT_KEY_01 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String EVENT_KEY_02 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String EVENT_KEY_03 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String EVENT_KEY_04 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String EVENT_KEY_05 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String EVENT_KEY_06 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String EVENT_KEY_07 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String EVENT_KEY_08 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String EVENT_KEY_09 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String EVENT_KEY_10 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String EVENT_KEY_11 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String EVENT_KEY_12 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String EVENT_KEY_13 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String EVENT_KEY_14 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String EVENT_KEY_15 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String EVENT_KEY_16 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String EVENT_KEY_17 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String EVENT_KEY_18 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String EVENT_KEY_19 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String EVENT_KEY_20 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String EVENT_KEY_21 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String EVENT_KEY_22 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String EVENT_KEY_23 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String EVENT_KEY_24 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String EVENT_KEY_25 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String EVENT_KEY_26 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String EVENT_KEY_27 = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * This is the last key. A key added below it is also decoded during the same class
     * initialization.
     */
    public static final String EVENT_KEY_28 = StringDecoder.decode(new byte[]{},
            new byte[]{});
}
