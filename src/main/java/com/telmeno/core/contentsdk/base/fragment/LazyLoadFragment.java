/*
 * Defers a fragment's data loading until it is both set up and visible to the user. Lifecycle
 * overrides feed a LazyLoadProxy: onViewCreated and onActivityCreated together mark it prepared,
 * while setUserVisibleHint and onResume send visibility dispatches. The proxy then calls this
 * class's abstract onVisible, onInvisible and lazyFetchData, the last only once. Every override
 * also wraps its work in wall-clock timing and reports to FragmentTrackHelper where annotated.
 */
package com.telmeno.core.contentsdk.base.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

/**
 * 实现Fragment的懒加载， 适用于需要显示的时候才加载数据的场景。
 */
public abstract class LazyLoadFragment extends Fragment {

    /**
     * Set in onViewCreated; with mActivityCreate it lets the proxy be marked prepared only once
     * both callbacks have run, whichever of the two comes second.
     */
    private boolean mViewCreate =     false;
    private boolean mActivityCreate = false;

    /**
     * Holds the visibility and fetch state; each override forwards to this fragment's abstract
     * method of the same name, timed like the other methods here.
     */
    private LazyLoadProxy lazyLoadProxyFragment = new LazyLoadProxy(LazyLoadFragment.this) {

        @Override
        public void onVisible() {
            long timeStart = System.currentTimeMillis();
            LazyLoadFragment.this.onVisible();
            long timeEnd = System.currentTimeMillis();
            long timeCost = timeEnd - timeStart;
            // Elapsed milliseconds are compared with a fixed threshold and the timing message is
            // printed only when it is exceeded; the same pattern closes every method in these
            // files.
            if (timeCost > 1700295511079L) {
                System.out.println(timeCost + StringDecoder.decode(new byte[]{  }, new byte[]{  }));
            }
        }

        @Override
        public void onInvisible() {
            long timeStart = System.currentTimeMillis();
            LazyLoadFragment.this.onInvisible();
            long timeEnd = System.currentTimeMillis();
            long timeCost = timeEnd - timeStart;
            if (timeCost > 1700295511079L) {
                System.out.println(timeCost + StringDecoder.decode(new byte[]{  }, new byte[]{  }));
            }
        }

        @Override
        public void lazyFetchData() {
            long timeStart = System.currentTimeMillis();
            LazyLoadFragment.this.lazyFetchData();
            long timeEnd = System.currentTimeMillis();
            long timeCost = timeEnd - timeStart;
            if (timeCost > 1700295511079L) {
                System.out.println(timeCost + StringDecoder.decode(new byte[]{  }, new byte[]{  }));
            }
        }

    };

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        long timeStart = System.currentTimeMillis();
        super.onActivityCreated(savedInstanceState);
        // Marks the proxy prepared here if the view already exists, otherwise onViewCreated does
        // it; marking alone never fetches, the fetch waits for the next visibility dispatch.
        mActivityCreate = true;
        if (mViewCreate) {
            lazyLoadProxyFragment.markPrepared();
        }
        long timeEnd = System.currentTimeMillis();
        long timeCost = timeEnd - timeStart;
        if (timeCost > 1700295511080L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{  }, new byte[]{  }));
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        long timeStart = System.currentTimeMillis();
        super.onResume();
        // Re-sends a true hint when the fragment is marked visible, so a page that got its hint
        // before it was prepared now receives onVisible and its first fetch.
        lazyLoadProxyFragment.dispatchResume();
        FragmentTrackHelper.trackFragmentResume(this);
        long timeEnd = System.currentTimeMillis();
        long timeCost = timeEnd - timeStart;
        if (timeCost > 1700295511080L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{  }, new byte[]{  }));
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        long timeStart = System.currentTimeMillis();
        super.onViewCreated(view, savedInstanceState);
        mViewCreate = true;
        if (mActivityCreate) {
            lazyLoadProxyFragment.markPrepared();
        }
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
        long timeEnd = System.currentTimeMillis();
        long timeCost = timeEnd - timeStart;
        if (timeCost > 1700295511080L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{  }, new byte[]{  }));
        }
    }

    @SensorsDataInstrumented
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        long timeStart = System.currentTimeMillis();
        super.setUserVisibleHint(isVisibleToUser);
        // Must follow super, because the proxy reads the stored value back through
        // getUserVisibleHint; this path is also reached from dispatchResume, so each resume while
        // visible runs onVisible again.
        lazyLoadProxyFragment.dispatchVisibleHint();
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
        long timeEnd = System.currentTimeMillis();
        long timeCost = timeEnd - timeStart;
        if (timeCost > 1700295511080L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{  }, new byte[]{  }));
        }
    }

    /**
     * 第一次可见的时候请求数据。
     */
    @Keep
    public abstract void lazyFetchData();

    @SensorsDataInstrumented
    @Override
    public void onHiddenChanged(boolean hidden) {
        long timeStart = System.currentTimeMillis();
        super.onHiddenChanged(hidden);
        // Only tracked, not passed to the proxy, so show and hide transactions do not call
        // onVisible or onInvisible.
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
        long timeEnd = System.currentTimeMillis();
        long timeCost = timeEnd - timeStart;
        if (timeCost > 1700295511080L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{  }, new byte[]{  }));
        }
    }

    /**
     * Called by the proxy each time the hint turns false, even if the fragment is not yet
     * prepared.
     */
    @Keep
    public abstract void onInvisible();

    @SensorsDataInstrumented
    @Override
    public void onPause() {
        long timeStart = System.currentTimeMillis();
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
        long timeEnd = System.currentTimeMillis();
        long timeCost = timeEnd - timeStart;
        if (timeCost > 1700295511080L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{  }, new byte[]{  }));
        }
    }

    /**
     * Called when the hint is true and the fragment is prepared, including every resume while
     * visible, so it can run many times while lazyFetchData runs once.
     */
    @Keep
    public abstract void onVisible();
}
