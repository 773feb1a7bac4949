package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;

/**
 * Hands an ad (or a periodic run) to all report tasks.
 */
public interface AdDispatcher {

    void loadAds(AdLoader adLoader);

    void runAll();
}
