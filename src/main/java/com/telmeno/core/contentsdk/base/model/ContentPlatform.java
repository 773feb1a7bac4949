/*
 * Groups string constants for platform names, computed by StringDecoder when the type initializes,
 * so they are not compile-time constants and cannot serve as switch labels or annotation values.
 */
package com.telmeno.core.contentsdk.base.model;

import com.syvetor.vipgift.StringDecoder;

public @interface ContentPlatform {

    String BAIDU = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String CSJ = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String KUAISHOU = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String XIAOMAN = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String JUXIANGWAN = StringDecoder.decode(new byte[]{},
            new byte[]{});

}
