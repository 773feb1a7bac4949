package com.telmeno.core.adcore.core;

import com.telmeno.core.base.common.account.UserInfoBean;

/** Told by {@link UserCoinManager} of the account events about the user's coins. */
public interface UserCoinCallback {

    void onUserInfoUpdated(UserInfoBean userInfo);

    void onAwardCoin(int awardCoin);

    void onUserCoinChanged(int userCoin);

    void onAddCoinFailed(String errorMessage);

    void onSubtractCoinSucceeded();

    void onSubtractCoinFailed();
}
