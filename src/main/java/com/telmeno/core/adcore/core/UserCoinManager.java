/*
 * Connects account events on the default EventBus to a UserCoinCallback, and forwards coin and
 * profile requests to the IUserService found through ServiceLocator. The constructor registers the
 * instance on the bus, so release must be called when the owner is finished, or the bus keeps
 * delivering to the instance and keeps it reachable. handleEvent maps each AccountEvent type code
 * to one or two callback calls. The request methods pass their arguments to the service without
 * waiting for any result here.
 */
package com.telmeno.core.adcore.core;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.common.account.AccountEvent;
import com.telmeno.core.base.common.account.UserInfoBean;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppLogger;

public class UserCoinManager {
    private Context context;
    private IUserService userService;
    private UserCoinCallback callback;
    public UserCoinManager(Context context, UserCoinCallback callback) {
        this.context = context;
        this.callback = callback;
        EventBus.getDefault().register(this);
        userService = ServiceLocator.getService(IUserService.class);
    }

    /**
     * Runs on the main thread, so every callback method is invoked there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(AccountEvent event) {
        long startTime = System.currentTimeMillis();
        // A null event or a null callback ends the handler without any effect.
        if (event == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1700295505261L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (callback == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1700295505261L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        int type = event.getType();
        AppLogger.logDebugChunked(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + type);
        // 2 updates the profile, 12 reports an added coin, 13 an add failure carrying a String
        // message, 22 a subtraction success and 23 a subtraction failure; other codes are ignored.
        // Each data cast assumes the payload type that belongs to its code.
        switch (type) {
            case 2:
                UserInfoBean userInfoBean = (UserInfoBean) event.getData();
                callback.onUserInfoUpdated(userInfoBean);
                break;

            case 12:
                UserInfoBean userInfoBean2 = (UserInfoBean) event.getData();
                // The award amount is reported before the new balance, so callers see the award
                // first.
                callback.onAwardCoin(userInfoBean2.getAwardCoin());
                callback.onUserCoinChanged(userInfoBean2.getUserCoin());
                break;
            case 13:
                String errorMessage = (String) event.getData();
                callback.onAddCoinFailed(errorMessage);
                break;
            case 22:
                // Success is signalled before the resulting balance arrives in onUserCoinChanged.
                callback.onSubtractCoinSucceeded();
                UserInfoBean userInfoBean3 = (UserInfoBean) event.getData();
                callback.onUserCoinChanged(userInfoBean3.getUserCoin());
                break;
            case 23:
                callback.onSubtractCoinFailed();
                break;
            default:
                break;
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1700295505261L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void refreshUserInfo() {
        long startTime = System.currentTimeMillis();
        // Passes a null callback, so any outcome can only reach this class through the event bus.
        userService.getUserInfoFromNet(null);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1700295505261L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void release() {
        long startTime = System.currentTimeMillis();
        // Pairs with the registration in the constructor; no events reach this instance
        // afterwards.
        EventBus.getDefault().unregister(this);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1700295505261L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void spendCoin(int coin, int type, String subject) {
        long startTime = System.currentTimeMillis();
        userService.subtractCoin(coin,type,subject);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1700295505261L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void addCoin(int coin, int type, String subject) {
        long startTime = System.currentTimeMillis();
        // The fourth argument is passed as null; only the type code and subject travel with the
        // amount.
        userService.addCoin(coin,type,subject,null);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1700295505261L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
