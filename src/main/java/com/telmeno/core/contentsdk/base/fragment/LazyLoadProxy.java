/*
 * Tracks three flags, prepared, visible by hint and still needing a fetch, and calls lazyFetchData
 * once when all hold. The owning fragment must call markPrepared once its view and activity exist
 * and dispatchVisibleHint after each hint change; dispatchResume replays a true hint through the
 * fragment.
 */
package com.telmeno.core.contentsdk.base.fragment;

import androidx.fragment.app.Fragment;

import com.syvetor.vipgift.StringDecoder;

/**
 * 实现Fragment的懒加载
 */
public abstract class LazyLoadProxy {
    private Fragment fragment;
    protected Boolean prepared  = false;
    private Boolean userVisible = false;
    /**
     * Starts true and is cleared after the first fetch; nothing here sets it back, so
     * lazyFetchData runs at most once per proxy.
     */
    protected Boolean needsFetch = true;

   public LazyLoadProxy(Fragment fragment){
      this.fragment = fragment;
    }

    private void tryLazyLoad(){
        long timeStart = System.currentTimeMillis();
       if(prepared && userVisible && needsFetch) {
           lazyFetchData();
           // Cleared only after the call returns, so if lazyFetchData throws the flag stays true
           // and a later dispatch tries again.
           needsFetch = false;
           long timeEnd = System.currentTimeMillis();
           long timeCost = timeEnd - timeStart;
           if (timeCost > 1700295511080L){
               System.out.println(timeCost + StringDecoder.decode(new byte[]{  },new byte[]{  }));
           }
           return;
       }
        long timeEnd = System.currentTimeMillis();
        long timeCost = timeEnd - timeStart;
        if (timeCost > 1700295511080L){
            System.out.println(timeCost + StringDecoder.decode(new byte[]{  },new byte[]{  }));
        }
    }

    public void dispatchResume(){
        long timeStart = System.currentTimeMillis();
        // Goes through the fragment's setUserVisibleHint rather than calling dispatchVisibleHint
        // directly; in LazyLoadFragment that override calls dispatchVisibleHint.
        if(fragment.getUserVisibleHint()) {
            fragment.setUserVisibleHint(true);
        }
        long timeEnd = System.currentTimeMillis();
        long timeCost = timeEnd - timeStart;
        if (timeCost > 1700295511080L){
            System.out.println(timeCost + StringDecoder.decode(new byte[]{  },new byte[]{  }));
        }
    }

    public void markPrepared(){
        long timeStart = System.currentTimeMillis();
        // Only sets the flag; no fetch happens until the next dispatchVisibleHint.
        prepared = true;
        long timeEnd = System.currentTimeMillis();
        long timeCost = timeEnd - timeStart;
        if (timeCost > 1700295511080L){
            System.out.println(timeCost + StringDecoder.decode(new byte[]{  },new byte[]{  }));
        }
    }

    public void dispatchVisibleHint(){
        long timeStart = System.currentTimeMillis();
        if(fragment.getUserVisibleHint()) {
            userVisible = true;
            if(prepared) {
                // onVisible runs before tryLazyLoad, so on the first prepared visible dispatch it
                // comes before lazyFetchData.
                onVisible();
            }
            tryLazyLoad();
        } else {
            userVisible = false;
            // Runs whether or not the fragment is prepared.
            onInvisible();
        }
        long timeEnd = System.currentTimeMillis();
        long timeCost = timeEnd - timeStart;
        if (timeCost > 1700295511080L){
            System.out.println(timeCost + StringDecoder.decode(new byte[]{  },new byte[]{  }));
        }
    }

    public abstract void onVisible();

    public abstract void onInvisible();

    public abstract void lazyFetchData();

}
