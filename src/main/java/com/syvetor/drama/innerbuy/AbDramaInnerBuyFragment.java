package com.syvetor.drama.innerbuy;

import androidx.fragment.app.Fragment;

import com.syvetor.drama.base.BasePresenterFragment;

import unnamed.BasePresenter;

/**
 * The VIP purchase page, shown over the main tabs or in its own activity. The host hears through
 * {@link InnerBuyCallback} when the page is done (closed, or paid).
 */
public abstract class AbDramaInnerBuyFragment<P extends BasePresenter> extends BasePresenterFragment<P> {

    public interface InnerBuyCallback {
        void onFinish(Fragment fragment, boolean success);
    }

    private InnerBuyCallback mInnerBuyCallback;

    public InnerBuyCallback getMInnerBuyCallback() {
        return mInnerBuyCallback;
    }

    public void setMInnerBuyCallback(InnerBuyCallback callback) {
        mInnerBuyCallback = callback;
    }
}
