/*
 * Holds shared constants: four integer result codes and three groups of strings whose values are
 * computed by StringDecoder.decode from two byte arrays each, not written as literals. Callers
 * read them as static fields of the nested interfaces.
 */
package com.syvetor.web;

import com.syvetor.vipgift.StringDecoder;

public interface WebConstants {

    /**
     * These fields are implicitly public static final compile-time constants, so their values are
     * copied into calling classes, and those classes must be recompiled after any change.
     */
    public interface ResultCodes {
        int codeOne = 1;
        int codeTwo = 2;
        int codeThree = 3;
        int codeFour = 4;
    }

    // String constants are decoded once when each interface is initialized
    public interface PrimaryStrings {
        /**
         * A call in an initializer is not a constant expression, so reading any of these fields
         * triggers initialization of the whole enclosing interface.
         */
        String keyOne = StringDecoder.decode(
                new byte[]{}, new byte[]{}
        );
        String keyTwo = StringDecoder.decode(
                new byte[]{}, new byte[]{}
        );
        String keyThree = StringDecoder.decode(
                new byte[]{}, new byte[]{}
        );
    }

    /**
     * If any decode call here throws, initialization fails with ExceptionInInitializerError, and
     * later uses of the interface fail with NoClassDefFoundError.
     */
    public interface SecondaryStrings {
        String keyOne = StringDecoder.decode(
                new byte[]{}, new byte[]{}
        );
        String keyTwo = StringDecoder.decode(
                new byte[]{}, new byte[]{}
        );
        String keyThree = StringDecoder.decode(
                new byte[]{}, new byte[]{}
        );
    }

    /**
     * Fields are initialized in declaration order, from keyOne through keyFifteen.
     */
    public interface ExtendedStrings {
        String keyOne = StringDecoder.decode(
                new byte[]{}, new byte[]{}
        );
        String keyTwo = StringDecoder.decode(
                new byte[]{}, new byte[]{}
        );
        String keyThree = StringDecoder.decode(
                new byte[]{}, new byte[]{}
        );
        String keyFour = StringDecoder.decode(
                new byte[]{}, new byte[]{}
        );
        String keyFive = StringDecoder.decode(
                new byte[]{}, new byte[]{}
        );
        String keySix = StringDecoder.decode(
                new byte[]{}, new byte[]{}
        );
        String keySeven = StringDecoder.decode(
                new byte[]{}, new byte[]{}
        );
        String keyEight = StringDecoder.decode(
                new byte[]{}, new byte[]{}
        );
        String keyNine = StringDecoder.decode(
                new byte[]{}, new byte[]{}
        );
        String keyTen = StringDecoder.decode(
                new byte[]{}, new byte[]{}
        );
        String keyEleven = StringDecoder.decode(
                new byte[]{}, new byte[]{}
        );
        String keyTwelve = StringDecoder.decode(
                new byte[]{}, new byte[]{}
        );
        String keyThirteen = StringDecoder.decode(
                new byte[]{}, new byte[]{}
        );
        String keyFourteen = StringDecoder.decode(
                new byte[]{}, new byte[]{}
        );
        String keyFifteen = StringDecoder.decode(
                new byte[]{}, new byte[]{}
        );
    }
}
