/*
 * Five ad formats as a plain enum with no fields or methods.
 */
package com.telmeno.core.adcore.global;

/**
 * 广告形式（加载器按形式决定尺寸与展示方式）
 */
public enum AdSourceType {
    SPLASH,
    REWARD_VIDEO,
    FULL_VIDEO,
    INTERACTION,
    FEED
}
