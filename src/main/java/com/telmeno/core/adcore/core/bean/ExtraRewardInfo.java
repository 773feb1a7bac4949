package com.telmeno.core.adcore.core.bean;

/**
 * 激励视频额外奖励的回调信息（IAdListener2.onAdExtraReward 的参数）
 */
public class ExtraRewardInfo {
}
