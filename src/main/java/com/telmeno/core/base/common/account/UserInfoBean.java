/*
 * Coin balance and awarded coins, filled by fastjson from server data; a key missing from the
 * response leaves its field at 0.
 */
package com.telmeno.core.base.common.account;

/** 用户的金币信息 */
public class UserInfoBean {

    private int userCoin;
    private int awardCoin;

    public int getUserCoin() {
        return userCoin;
    }

    public void setUserCoin(int userCoin) {
        this.userCoin = userCoin;
    }

    public int getAwardCoin() {
        return awardCoin;
    }

    public void setAwardCoin(int awardCoin) {
        this.awardCoin = awardCoin;
    }
}
