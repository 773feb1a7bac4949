/*
 * Holds static constants: three strings produced by StringDecoder.decode when the class
 * initializes, a fixed integer version code and a debug flag set to false.
 */
package com.syvetor.account;

import com.syvetor.vipgift.StringDecoder;

public final class AccountConfig {
   public static final String encodedValue1 = StringDecoder.decode(new byte[]{}, new byte[]{});
   public static final String encodedValue2 = StringDecoder.decode(new byte[]{}, new byte[]{});
   public static final String encodedValue3 = StringDecoder.decode(new byte[]{}, new byte[]{});
   public static final int versionCode = 3020000;
   public static final boolean debugEnabled = false;
}
