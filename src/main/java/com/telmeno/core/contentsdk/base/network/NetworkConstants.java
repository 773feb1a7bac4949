/*
 * Groups constants for the network layer: a default string, a tag string, and five negative error
 * codes from -11110001 to -11110005 labelled server, network, parse, auth and unknown.
 */
package com.telmeno.core.contentsdk.base.network;

import com.syvetor.vipgift.StringDecoder;

/**
 * 网络请求相关常量定义
 */
public interface NetworkConstants {
    /**
     * 默认值常量
     */
    interface DefaultValues {
        String defaultValue = StringDecoder.decode(new byte[]{},
 new byte[]{});
    }
    
    /**
     * 错误码定义
     */
    interface ErrorCodes {
        int ERR_SERVER = -11110001;
        
        int ERR_NETWORK = -11110002;
        
        int ERR_PARSE = -11110003;
        
        int ERR_AUTH = -11110004;
        
        int ERR_UNKNOWN = -11110005;
    }
    
    /**
     * 网络TAG标识
     */
    String tag = StringDecoder.decode(new byte[]{},
 new byte[]{});
}
