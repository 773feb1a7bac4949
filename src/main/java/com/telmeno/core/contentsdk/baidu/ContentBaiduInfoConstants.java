/*
 * Declares package-private integer size constants and a string key decoded once when the interface
 * is initialised.
 */
package com.telmeno.core.contentsdk.baidu;

import com.syvetor.vipgift.StringDecoder;

interface ContentBaiduInfoConstants {
    int WIDTH_LARGE = 1090;
    int HEIGHT_LARGE = 1090;
    int HEIGHT_SMALL = 1080;
    String CONFIG_KEY = StringDecoder.decrypt(new byte[]{}, new byte[]{});
}
