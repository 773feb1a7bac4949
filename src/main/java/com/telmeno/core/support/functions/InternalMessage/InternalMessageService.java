/*
 * Component that exposes the internal-message service and passes both of its operations to a
 * single InternalMessagePresenter. init must run first: the presenter field stays null until then,
 * and hasNewMessage or launchInternalMessage called earlier would throw a NullPointerException.
 * Because only one presenter is kept, its daily cache is shared by every caller of this service.
 * @Keep tells code shrinking to keep the class and its name.
 */
package com.telmeno.core.support.functions.InternalMessage;

import android.app.Application;
import android.content.Context;

import androidx.annotation.Keep;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.IInternalMessageService;
import com.telmeno.core.base.services.function.common.CallBackListener;

import unnamed.BaseAppComponent;

/**
 * @describe 系统消息服务
 */
@Keep
public class InternalMessageService extends BaseAppComponent implements IInternalMessageService {
    private InternalMessagePresenter internalMessagePresenter;

    @Override
    public void init(Application application) {
        long startTime = System.currentTimeMillis();
        // The base component is initialised before the presenter is created; the presenter itself
        // holds no reference to the application.
        super.init(application);
        this.internalMessagePresenter = new InternalMessagePresenter();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505472L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void hasNewMessage(CallBackListener<Boolean> listener) {
        long startTime = System.currentTimeMillis();
        this.internalMessagePresenter.hasNewMessage(listener);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505472L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void launchInternalMessage(Context context) {
        long startTime = System.currentTimeMillis();
        this.internalMessagePresenter.launchInternalMessage(context);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505472L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
