package com.syvetor.basis.bean;

/**
 * One entry of the server's first-splash timeout list: the timeout (seconds) of the splash ad for a user group.
 */
public class FirstSplashTimeoutBean {
    public Integer userGroup;
    public Integer timeout;
}
