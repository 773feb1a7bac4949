/*
 * Entry point for the withdraw screen; EmptyService does nothing when called, so no screen opens.
 */
package com.telmeno.core.base.services;

import android.content.Context;

/** 提现等支持功能模块 */
public interface ISupportService {

    void launchWithdrawActivity(Context context);

    /** 没有接入支持模块时的空实现 */
    class EmptyService implements ISupportService {

        @Override
        public void launchWithdrawActivity(Context context) {
        }
    }
}
