/*
 * Two string constants decoded at class initialization, so they are not compile-time constants
 * usable in switch labels.
 */
package com.telmeno.core.contentsdk.base.model;

import com.syvetor.vipgift.StringDecoder;

public @interface ContentPlatformType {

    String CONTENT = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String SCENE = StringDecoder.decode(new byte[]{},
            new byte[]{});
}
