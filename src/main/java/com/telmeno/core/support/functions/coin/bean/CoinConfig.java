package com.telmeno.core.support.functions.coin.bean;

/** 服务端下发的金币配置（按接口返回的 JSON 解析） */
public class CoinConfig {
}
