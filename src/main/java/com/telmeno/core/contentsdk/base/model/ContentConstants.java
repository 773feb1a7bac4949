/*
 * Holds shared content configuration constants: string keys grouped into nested interfaces, each
 * produced by a StringDecoder.decode call during class initialization, plus a numeric threshold
 * and the text of the largest int.
 */
package com.telmeno.core.contentsdk.base.model;

import com.syvetor.vipgift.StringDecoder;

/**
 * Constants for content configuration
 */
public interface ContentConstants {


    /**
     * Each nested interface initializes separately on first access to one of its fields, so its
     * decode calls run then, not when ContentConstants loads.
     */
    interface PrimaryKeys {
        String keyOne = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyTwo = StringDecoder.decode(new byte[]{}, new byte[]{});
    }


    interface ExtendedKeys {
        String keyOne = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyTwo = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyThree = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyFour = StringDecoder.decode(new byte[]{}, new byte[]{});
    }


    interface GroupKeys {
        String keyOne = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyTwo = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyThree = StringDecoder.decode(new byte[]{}, new byte[]{});
    }


    /**
     * This is a compile-time constant, so callers inline its value and must be recompiled if it
     * changes.
     */
    int threshold = 1090;
    /**
     * This evaluates to "2147483647"; it is not a compile-time constant, so callers read it at
     * runtime.
     */
    String maxIntText = String.valueOf(Integer.MAX_VALUE);


    interface FallbackKeys {
        String keyOne = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyTwo = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * These top-level values are decoded when ContentConstants itself is initialized.
     */
    String encodedValueA = StringDecoder.decode(new byte[]{}, new byte[]{});
    String encodedValueB = StringDecoder.decode(new byte[]{}, new byte[]{});
    String encodedValueC = StringDecoder.decode(new byte[]{}, new byte[]{});
}
