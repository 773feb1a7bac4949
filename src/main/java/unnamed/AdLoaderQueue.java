/*
 * Contract for a bounded per-channel loader queue: callers try to add a loader, remove it when it
 * finishes, and may change the limit at runtime.
 */
package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;

/**
 * 一个广告渠道（开屏、插屏等）同时加载的加载器队列，数量有上限
 */
public interface AdLoaderQueue {

    String getChannelName();

    /** 未满时加入并开始加载；已满时返回 false */
    boolean tryAddLoader(AdLoader adLoader);

    /** 加载结束后移出队列 */
    void removeLoader(AdLoader adLoader, boolean startCheck);

    void setMaxSize(int maxSize);

    int getSize();
}
