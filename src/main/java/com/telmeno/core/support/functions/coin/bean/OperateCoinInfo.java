package com.telmeno.core.support.functions.coin.bean;

/** 加减金币的结果（按接口返回的 JSON 解析） */
public class OperateCoinInfo {
}
