/*
 * Three string lists held together as public fields, set directly.
 */
package com.telmeno.core.deviceActivate;

import java.util.List;

/** 白名单、黑名单与关键字 */
public class StringListConfig {

    public List<String> whiteList;
    public List<String> blackList;
    public List<String> keywords;
}
