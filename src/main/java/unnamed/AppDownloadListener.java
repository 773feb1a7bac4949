/*
 * Keeps only the AdLoader given at construction, returned unchanged by getAdLoader; no download
 * callback is overridden in this class.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.telmeno.core.adcore.ad.loader.AdLoader;

/**
 * CSJ 下载类广告的下载进度监听，属于发起展示的加载器
 */
public class AppDownloadListener implements TTAppDownloadListener {

    private final AdLoader adLoader;

    public AppDownloadListener(AdLoader adLoader) {
        this.adLoader = adLoader;
    }

    public AdLoader getAdLoader() {
        return adLoader;
    }
}
