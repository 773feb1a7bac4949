/*
 * Holds the Application and ContentOptions handed to init and exposes that application as the
 * module's context. It then performs lazy, retrying initialisation through checkInit. The expected
 * order is init first, then checkInit. checkInit calls nativeInit with the stored values, and
 * before init those values are still null. Subclasses supply the real start-up by overriding
 * nativeInit, because the base version always reports failure.
 */
package com.telmeno.core.contentsdk.base.module;

import android.app.Application;
import android.content.Context;

import androidx.annotation.CallSuper;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentOptions;

/**
 * 抽象内容模块.
 */
public abstract class ContentModule implements SdkModule {

    /**
     * Set only by init; stays null until init has run.
     */
    protected Application mApplication;
    protected ContentOptions mContentParams;
    /**
     * Becomes true only once nativeInit succeeds; init never sets it.
     */
    protected boolean mInit;

    /**
     * Returns true at once after a successful start. Otherwise it calls nativeInit again on every
     * call and stores the result, so a failed start is retried the next time this is called.
     */
    protected boolean checkInit() {
        long startTime = System.currentTimeMillis();
        if (mInit) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1700295511084L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return true;
        }

        mInit = nativeInit(mApplication, mContentParams);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1700295511084L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return mInit;
    }

    /**
     * Returns the stored Application, which is null if init has not been called.
     */
    @Override
    public Context getApplicationContent() {
        long startTime = System.currentTimeMillis();
        Context result = mApplication;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1700295511084L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    /**
     * Subclasses that override init must call super, or the fields that checkInit passes on to
     * nativeInit stay null.
     */
    @Override
    @CallSuper
    public void init(Application application, ContentOptions options) {
        long startTime = System.currentTimeMillis();
//初始化
        mApplication = application;
        mContentParams = options;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1700295511084L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * The base version always returns false, so checkInit never succeeds unless a subclass
     * overrides this method.
     */
    protected boolean nativeInit(Application app, ContentOptions options) {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1700295511084L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return false;
    }
}
