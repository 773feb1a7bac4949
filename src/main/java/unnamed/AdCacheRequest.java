/*
 * A pending request matched to cached ads by key and type, then notified through onCache.
 */
package unnamed;

/**
 * 等待某个缓存 key（及类型）的缓存广告的请求
 */
public interface AdCacheRequest<T> {

    String getCacheKey();

    int getCacheType();

    /** 有匹配的缓存加入 */
    void onCache(T cache);
}
