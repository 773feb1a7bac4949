package com.syvetor.basis.componentprovider.store;

import android.app.Activity;

import com.syvetor.basis.componentprovider.syh.bean.LoadRequestBean;

/**
 * One ad made from a {@link LoadRequestBean}: loads, shows in the request's container, pauses and resumes.
 */
public interface AdComponent {
    LoadRequestBean getRequest();

    void setListener(AdLoadListener listener);

    void load();

    void attach(Activity activity);

    void show();

    void pause();

    void resume();
}
