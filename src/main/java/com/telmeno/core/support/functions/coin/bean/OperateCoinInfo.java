/*
 * Holds a fractional coin amount and exposes only a setter for it.
 */
package com.telmeno.core.support.functions.coin.bean;

/** 加减金币的结果（按接口返回的 JSON 解析），actualCoin 为实际加减的金币 */
public class OperateCoinInfo {

    private double actualCoin;

    public void setActualCoin(double actualCoin) {
        this.actualCoin = actualCoin;
    }
}
