package com.telmeno.core.contentsdk.base.info;

/** Text size of the info pages. */
public enum InfoTextSize {
    SMALL,
    NORMAL,
    LARGE
}
