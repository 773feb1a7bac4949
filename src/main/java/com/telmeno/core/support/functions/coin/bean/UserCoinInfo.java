package com.telmeno.core.support.functions.coin.bean;

/** 用户的金币信息（按接口返回的 JSON 解析） */
public class UserCoinInfo {
}
