/*
 * Serializes ad requests per placement id, so that only one request for a placement is tracked as
 * in flight while other requests for it wait or are told to hold back. requestAd hands each call
 * to a single-thread executor, so loadAd handles one call at a time in submission order. Requests
 * whose isRunning is true are grouped in adCache under a leading key, whose completion listener
 * resumes the waiting requests and drops the placement entry. Other requests are tracked through
 * loadingKeys, and their id is removed when the load finishes. Callers get the decision through
 * the BoolListener: false when their request becomes the tracked one, true when another request
 * for the same placement is already tracked.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AdRequestQueue {
    //以PlacementId为主的请求缓存队列
    //一维，缓存
    //二维， 当出现相同缓存需要排队的情况
    private final ConcurrentHashMap<String, ConcurrentHashMap<AdKey, CopyOnWriteArrayList<AdKey>>> adCache = new ConcurrentHashMap<>();
    //正在请求广告的队列
    private final CopyOnWriteArrayList<String> loadingKeys = new CopyOnWriteArrayList<>();
    /**
     * With one worker thread, loadAd calls never overlap, so their contains-then-put steps cannot
     * interleave with each other.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Returns the waiting list of the first key in the placement's inner map whose list is
     * non-null, or null for a null id, a missing entry or an empty map. Only one leader is stored
     * per placement, so this is the leader's list.
     */
    private List<AdKey> findWaitingList(IlAdWrapper request) {
        String pid = request.getPlacementId();
        if (pid == null) {
            return null;
        }
        if (adCache.containsKey(pid)) {
            ConcurrentHashMap<AdKey, CopyOnWriteArrayList<AdKey>> adKeyCopyOnWriteArrayListConcurrentHashMap = adCache.get(pid);
            if (adKeyCopyOnWriteArrayListConcurrentHashMap != null && !adKeyCopyOnWriteArrayListConcurrentHashMap.isEmpty()) {
                for (AdKey loadingKey : adKeyCopyOnWriteArrayListConcurrentHashMap.keySet()) {
                     CopyOnWriteArrayList<AdKey> adKeys = adKeyCopyOnWriteArrayListConcurrentHashMap.get(loadingKey);
                    if (adKeys != null) {
                        return adKeys;
                    }
                }
            }
        }
        return null;
    }

    public static AdRequestQueue getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Example: a running request A for id p with no entry stores {A: []} and reports false. A
     * later non-running request B for p finds A as leader, joins its list as [B] and reports true.
     * When A loads or fails, B.resume() runs and p leaves adCache.
     */
    private void loadAd(IlAdWrapper request, BoolListener<Boolean> result){

        String pid = request.getPlacementId();
        // An empty or null id cannot key the queue, so the caller is told false and nothing is
        // tracked.
        if (TextUtils.isEmpty(pid)) {
            result.onResult(false);
            return;
        }
        AdKey key = new AdKey();
        key.request = request;
        //同步方法，广告发起请求前检测
        //判断当前PID是否有正在请求队列
        if(request.isRunning()) {
            // A non-running request for this id is already in flight, so this one is reported true
            // and is not queued.
            if (loadingKeys.contains(pid)) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String message = request.getPlacementId() + StringDecoder.decode(new byte[]{}, new byte[]{});
                result.onResult(true);
                return;
            }
            //追加请求
            ConcurrentHashMap<AdKey, CopyOnWriteArrayList<AdKey>> adKey;
            if (adCache.containsKey(pid)) {
                ConcurrentHashMap<AdKey, CopyOnWriteArrayList<AdKey>> keyListConcurrentHashMap = adCache.get(pid);
                adKey = keyListConcurrentHashMap;
                if (adKey == null) {
                    adKey = new ConcurrentHashMap<>();
                }

            } else {
                adKey = new ConcurrentHashMap<>();
                adCache.put(pid, adKey);
            }

            // An empty map means there is no leader yet, so this request becomes the leader.
            // Otherwise a leader exists, and the caller gets true without being added to the
            // leader's list.
            if (adKey.isEmpty()) {

                //新增广告请求
                adKey.put(key, new CopyOnWriteArrayList<AdKey>());
                key.request.addListener(new AdLoadCallback(request) {
                    @Override
                    public void onAdFailed(String msg) {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        String message = request.getPlacementId() + StringDecoder.decode(new byte[]{}, new byte[]{});
                        // Failure and success release the waiters the same way: each queued
                        // request is resumed, then the placement entry is removed so that the next
                        // request starts a new group.
                        List<AdKey> waitingList = findWaitingList(request);
                        if (waitingList == null) {
                            return;
                        }
                        for (AdKey adKey : waitingList) {
                            adKey.request.resume();
                        }
                        adCache.remove(request.getPlacementId());
                    }

                    @Override
                    public void onAdLoaded() {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        String message = request.getPlacementId() + StringDecoder.decode(new byte[]{}, new byte[]{});
                        List<AdKey> waitingList = findWaitingList(request);
                        if (waitingList == null) {
                            return;
                        }
                        for (AdKey adKey : waitingList) {
                            adKey.request.resume();
                        }
                        adCache.remove(request.getPlacementId());

                    }
                });
                result.onResult(false);

            } else {
                result.onResult(true);
            }
        }else{
            // A non-running request joins the current leader's waiting list if a leader exists.
            // The first key of the inner map is taken as the leader, and a missing list is created
            // so that the add has a list to go into.
            if (adCache.containsKey(pid)) {
                ConcurrentHashMap<AdKey, CopyOnWriteArrayList<AdKey>> adKeyCopyOnWriteArrayListConcurrentHashMap = adCache.get(pid);
                if (adKeyCopyOnWriteArrayListConcurrentHashMap != null && !adKeyCopyOnWriteArrayListConcurrentHashMap.isEmpty()) {
                    Set<AdKey> waitingSet = adKeyCopyOnWriteArrayListConcurrentHashMap.keySet();
                    AdKey waitingKey = null;
                    for (Iterator<AdKey> it = waitingSet.iterator(); it.hasNext(); ) {
                        AdKey adKey = (AdKey) it.next();
                        waitingKey = adKey;
                        break;
                    }
                    if (waitingKey != null) {
                        CopyOnWriteArrayList<AdKey> waitingList = adKeyCopyOnWriteArrayListConcurrentHashMap.get(waitingKey);
                        if (waitingList == null) {
                            waitingList = new CopyOnWriteArrayList<>();
                            adKeyCopyOnWriteArrayListConcurrentHashMap.put(waitingKey, waitingList);
                        }
                        waitingList.add(key);
                        result.onResult(true);
                        return;
                    }
                }

            }

            // No leader exists, so the request is tracked in loadingKeys until its load succeeds
            // or fails. The listener is registered before the id is added and before the caller is
            // told false.
            key.request.addListener(new AdLoadCallback(request) {
                @Override
                public void onAdFailed(String msg) {
                    loadingKeys.remove(pid);
                }

                @Override
                public void onAdLoaded() {
                    loadingKeys.remove(pid);
                }
            });
            loadingKeys.add(pid);
            result.onResult(false);
        }

    }

    /**
     * Runs loadAd on the queue's worker thread, so the result callback is invoked on that thread
     * and not on the caller's.
     */
    public void requestAd(IlAdWrapper iLTTAdPlane, BoolListener<Boolean> result){
        executor.execute(()->{
            loadAd(iLTTAdPlane, result);
        });
    }



    /**
     * Equality and hash come from the wrapped request, so two keys that wrap equal requests share
     * one map slot. request must be set before the key enters a map, because hashCode dereferences
     * it.
     */
    private static class AdKey{
        private IlAdWrapper request;

        @Override
        public boolean equals(Object o) {
            if (this == o){
                return true;
            }
            if (!(o instanceof AdKey)) {
                return false;
            }
            AdKey adKey = (AdKey) o;
            return request.equals(adKey.request);
        }

        @Override
        public int hashCode()
        {
            return request.hashCode();
        }
    }
    private static class AdLoadCallback extends AdCallbackLogger {
        final IlAdWrapper request;

        public AdLoadCallback(IlAdWrapper request){
            this.request = request;
        }
    }
    /**
     * The holder class defers creating the shared queue until getInstance first reads it. JVM
     * class initialization makes that creation happen once.
     */
    private static class  InstanceHolder{
        private static final AdRequestQueue instance= new AdRequestQueue();
    }
}
