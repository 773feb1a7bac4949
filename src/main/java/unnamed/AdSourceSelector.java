/*
 * Maps an ad loader to a queue, one per source type, that caps how many loads run at once.
 * selectController compares the loader's source type against four known values and sends anything
 * else to a shared fallback queue. Each queue is built on first request by a limiter subclass,
 * which reads its cap from the cached global channel concurrency config or uses 1 when that config
 * is absent. Queues live in this selector's fields, so all loaders of one type seen by the same
 * selector share one queue.
 */
package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.cache.LoadCache;
import com.telmeno.core.adcore.ad.loader.config.GlobalConfigBean;
import com.syvetor.vipgift.StringDecoder;

public class AdSourceSelector {

    /**
     * One lazily created queue for each recognised type, plus one shared by all unrecognised
     * types; each stays null until selectController first needs it.
     */
    private AdLoaderQueue splashController;
    private AdLoaderQueue interstitialController;
    private AdLoaderQueue reservedController;
    private AdLoaderQueue fallbackController;
    private AdLoaderQueue bannerController;

    // Returns the controller for the loader's source type, creating it on first use.
    public AdLoaderQueue selectController(AdLoader adLoader) {
        long __perfStart = System.currentTimeMillis();
        // getSource() must be non-null; equals is called on the constant side, so a null type
        // simply falls through to the fallback queue.
        String type = adLoader.getSource().getSourceType();
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
            if (bannerController == null) {
                // The cap is read from config only here, at creation; later config changes do not
                // resize a queue that already exists.
                bannerController = new BannerLimiter().createController(type);
            }
            {
                long __perfCost = System.currentTimeMillis() - __perfStart;
                if (__perfCost > 1700295505205L) System.out.println(__perfCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return bannerController;
        }

        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
            if (splashController == null) {
                splashController = new SplashLimiter().createController(type);
            }
            {
                long __perfCost = System.currentTimeMillis() - __perfStart;
                if (__perfCost > 1700295505205L) System.out.println(__perfCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return splashController;
        }

        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
            if (reservedController == null) {
                reservedController = new ReservedLimiter().createController(type);
            }
            {
                long __perfCost = System.currentTimeMillis() - __perfStart;
                if (__perfCost > 1700295505205L) System.out.println(__perfCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return reservedController;
        }

        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
            if (interstitialController == null) {
                interstitialController = new InterstitialLimiter().createController(type);
            }
            {
                long __perfCost = System.currentTimeMillis() - __perfStart;
                if (__perfCost > 1700295505205L) System.out.println(__perfCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return interstitialController;
        }
        // Types matching none of the four checks above, including null, land here; the fallback
        // queue is created with its own fixed type string rather than the loader's type, so all
        // such loaders share it.
        if (fallbackController == null) {
            fallbackController = new FallbackLimiter().createController(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        {
            long __perfCost = System.currentTimeMillis() - __perfStart;
            if (__perfCost > 1700295505205L) System.out.println(__perfCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return fallbackController;
    }

    /**
     * Template for the limiters: createController builds the queue and applies the cap, while each
     * subclass supplies getConcurrencyLimit by picking one field of the channel concurrency
     * config.
     */
    private abstract static class BaseLimiter implements ControllerFactory {

        /**
         * Cap used when no global config or no channel section is cached, so a queue created
         * before config arrives keeps a cap of one concurrent load.
         */
        protected static final int DEFAULT_LIMIT = 1;

        @Override
        public AdLoaderQueue createController(String type) {
            long __perfStart = System.currentTimeMillis();
            // ChannelAdListener is the concrete queue; its size cap is set before it is returned,
            // so callers receive it already capped.
            AdLoaderQueue controller = new ChannelAdListener(type);
            int limit = getConcurrencyLimit(type);
            // The limit is applied unchanged; a configured zero or negative number is not clamped
            // here.
            controller.setMaxSize(limit);
            AppLogger.logDebugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{})+type+StringDecoder.decode(new byte[]{}, new byte[]{})+limit);
            {
                long __perfCost = System.currentTimeMillis() - __perfStart;
                if (__perfCost > 1700295505204L) System.out.println(__perfCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return controller;
        }

        protected GlobalConfigBean.ChannelConcurrentConfig getChannelConcurrentConfig() {
            long __perfStart = System.currentTimeMillis();
            GlobalConfigBean globalConfig = LoadCache.getGlobalConfig();
            // Null when either the cached global config or its channel section is missing, which
            // makes every limiter fall back to DEFAULT_LIMIT.
            if (globalConfig != null && globalConfig.channelConcurrentConfig != null) {
                {
                    long __perfCost = System.currentTimeMillis() - __perfStart;
                    if (__perfCost > 1700295505204L) System.out.println(__perfCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return globalConfig.channelConcurrentConfig;
            }
            {
                long __perfCost = System.currentTimeMillis() - __perfStart;
                if (__perfCost > 1700295505204L) System.out.println(__perfCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
    }

    private static final class SplashLimiter extends BaseLimiter {

        @Override
        public int getConcurrencyLimit(String type) {
            long __perfStart = System.currentTimeMillis();
            // Example: with config cached and its splash field set to 3, the splash queue gets max
            // size 3; with no config cached, it gets 1.
            int limit = getChannelConcurrentConfig() != null ? getChannelConcurrentConfig().splash : DEFAULT_LIMIT;
            {
                long __perfCost = System.currentTimeMillis() - __perfStart;
                if (__perfCost > 1700295505204L) System.out.println(__perfCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return limit;
        }
    }

    private static final class InterstitialLimiter extends BaseLimiter {

        @Override
        public int getConcurrencyLimit(String type) {
            long __perfStart = System.currentTimeMillis();
            // Same rule as SplashLimiter, reading the interstitial field.
            int limit = getChannelConcurrentConfig() != null ? getChannelConcurrentConfig().interstitial : DEFAULT_LIMIT;
            {
                long __perfCost = System.currentTimeMillis() - __perfStart;
                if (__perfCost > 1700295505204L) System.out.println(__perfCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return limit;
        }
    }

    private static final class ReservedLimiter extends BaseLimiter {

        @Override
        public int getConcurrencyLimit(String type) {
            long __perfStart = System.currentTimeMillis();
            // Same rule as SplashLimiter, reading the reserved field.
            int limit = getChannelConcurrentConfig() != null ? getChannelConcurrentConfig().reserved : DEFAULT_LIMIT;
            {
                long __perfCost = System.currentTimeMillis() - __perfStart;
                if (__perfCost > 1700295505204L) System.out.println(__perfCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return limit;
        }
    }

    private static final class FallbackLimiter extends BaseLimiter {

        @Override
        public int getConcurrencyLimit(String type) {
            long __perfStart = System.currentTimeMillis();
            // Same rule as SplashLimiter, reading the fallback field.
            int limit = getChannelConcurrentConfig() != null ? getChannelConcurrentConfig().fallback : DEFAULT_LIMIT;
            {
                long __perfCost = System.currentTimeMillis() - __perfStart;
                if (__perfCost > 1700295505204L) System.out.println(__perfCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return limit;
        }
    }

    private static final class BannerLimiter extends BaseLimiter {

        @Override
        public int getConcurrencyLimit(String type) {
            long __perfStart = System.currentTimeMillis();
            // Same rule as SplashLimiter, reading the banner field.
            int limit = getChannelConcurrentConfig() != null ? getChannelConcurrentConfig().banner : DEFAULT_LIMIT;
            {
                long __perfCost = System.currentTimeMillis() - __perfStart;
                if (__perfCost > 1700295505204L) System.out.println(__perfCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return limit;
        }
    }
}
