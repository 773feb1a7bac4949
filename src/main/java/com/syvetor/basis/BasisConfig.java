/*
 * Holds static constants: ten strings produced by StringDecoder.decode when the class initializes,
 * a debug flag fixed to false and an integer version code.
 */
package com.syvetor.basis;

import com.syvetor.vipgift.StringDecoder;

public final class BasisConfig {
   /**
    * Each value is computed once, on first use of the class; if decode throws here, the class
    * fails to initialize and every later access to it raises an error.
    */
   public static final String encodedValue1 = StringDecoder.decode(new byte[]{}, new byte[]{});
   public static final String encodedValue2 = StringDecoder.decode(new byte[]{}, new byte[]{});
   public static final String encodedValue3 = StringDecoder.decode(new byte[]{}, new byte[]{});
   public static final String encodedValue4 = StringDecoder.decode(new byte[]{}, new byte[]{});
   public static final String encodedValue5 = StringDecoder.decode(new byte[]{}, new byte[]{});
   public static final String encodedValue6 = StringDecoder.decode(new byte[]{}, new byte[]{});
   public static final String encodedValue7 = StringDecoder.decode(new byte[]{}, new byte[]{});
   public static final String encodedValue8 = StringDecoder.decode(new byte[]{}, new byte[]{});
   public static final String encodedValue9 = StringDecoder.decode(new byte[]{}, new byte[]{});
   public static final String encodedValue10 = StringDecoder.decode(new byte[]{}, new byte[]{});
   public static final boolean debugEnabled = false;
   /**
    * This version code differs from the one in AccountConfig, so each config class carries its own
    * number.
    */
   public static final int versionCode = 3060103;
}
