/*
 * Plain bean with one int field; an unset value reads as zero.
 */
package com.telmeno.core.support.functions.coin.bean;

/** 用户的金币信息（按接口返回的 JSON 解析）：现有金币 */
public class UserCoinInfo {

    private int userCoin;

    public int getUserCoin() {
        return userCoin;
    }

    public void setUserCoin(int userCoin) {
        this.userCoin = userCoin;
    }
}
