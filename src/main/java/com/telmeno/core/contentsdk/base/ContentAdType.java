package com.telmeno.core.contentsdk.base;

/** The kinds of ads a content page shows. */
public enum ContentAdType {
}
