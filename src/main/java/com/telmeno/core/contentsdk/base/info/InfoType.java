package com.telmeno.core.contentsdk.base.info;

/** What an info item shows. */
public enum InfoType {
    UNKNOWN,
    INFO,
    IMAGE,
    VIDEO,
    Ad
}
