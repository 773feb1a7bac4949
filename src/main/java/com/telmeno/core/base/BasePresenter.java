/*
 * Abstract base for presenters that hold an application Context and a view. A subclass opts into
 * EventBus delivery by overriding autoRegisterSubscriber, which both the constructor and onDestroy
 * consult. onDestroy marks the presenter destroyed, drops its view and context, unregisters if it
 * registered, and then calls releaseResources.
 */
package com.telmeno.core.base;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

import unnamed.ThreadUtils2;

public abstract class BasePresenter<T extends BaseView> {

    protected Context context;
    protected T view;

    /**
     * Set only by onDestroy, so subclasses can check it to skip work after teardown.
     */
    protected boolean destroyed;

    public BasePresenter(Context context, T view) {
        WeakReference<T> weakView = new WeakReference<>(view);
        this.view = weakView.get();
        // Stores the application context rather than the caller's, so an Activity passed in is not
        // held by this field.
        this.context = context.getApplicationContext();
        if (autoRegisterSubscriber()) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Returns false here, so a presenter registers with EventBus only if a subclass overrides
     * this. The override must give the same answer at construction and in onDestroy, or register
     * and unregister fall out of step.
     */
    protected boolean autoRegisterSubscriber(){
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295505526L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return false;
    }

    protected abstract void initialize();

    protected abstract void loadData();

    /**
     * Called when the presenter is destroyed and you should release any resources here
     */
    protected abstract void releaseResources();

    public void onDestroy () {
        long currentTimeMillis = System.currentTimeMillis();
        destroyed = true;
        // view and context are cleared before releaseResources runs, so implementations of it
        // cannot use either field.
        view = null;
        context = null;
        if (autoRegisterSubscriber()) {
            EventBus.getDefault().unregister(this);
        }
        releaseResources();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295505526L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Passes the runnable to ThreadUtils2.execute and returns; the destroyed flag is not checked
     * here.
     */
    protected void executeTimed(Runnable runnable) {
        long currentTimeMillis = System.currentTimeMillis();
        ThreadUtils2.execute(runnable);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295505526L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
}
