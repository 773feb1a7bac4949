/*
 * Holds a fixed set of connection and callback options that are set once through a nested builder
 * and then only read. A caller starts with create(baseUrl), chains setter calls that each store
 * one value and return the same builder, then calls build(), which copies every builder field into
 * a new CacheSettings. The outer class has no setters, so a built instance keeps the values it had
 * at build time. Every method wraps its work in the same elapsed-time check.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

// Each accessor times itself against a threshold of decades, so the print never runs.
public final class CacheSettings {
    /**
     * These twelve fields mirror the builder's fields one for one and are written only inside
     * build().
     */
    private ProxyConfig proxyConfig;
    private ErrorHandler errorHandler;
    private boolean verifyPeer;
    private VideoPlaybackCallback callback;
    private boolean followRedirects;
    private boolean cookiesEnabled;
    private int threadCount;
    private boolean keepConnection;
    private boolean logEnabled;
    private boolean useCache;
    private String baseUrl;
    private TaskHandler taskHandler;

    /**
     * Private, so build() is the only place that creates an instance.
     */
    private CacheSettings() {
    }

    /**
     * Unset options keep the defaults below, so build() can be called right after create() without
     * any setter calls.
     */
    public static class Builder {
        private ProxyConfig proxyConfig;
        private ErrorHandler errorHandler;
        /**
         * Peer verification, redirects, cookies, keep-alive and logging start enabled, while
         * useCache starts disabled.
         */
        private boolean verifyPeer = true;
        private VideoPlaybackCallback callback;
        private boolean followRedirects = true;
        private boolean cookiesEnabled = true;
        /**
         * No initializer, so this is 0 unless threadCount() is called. The ProxyConfig,
         * ErrorHandler, callback and TaskHandler references likewise stay null unless set.
         */
        private int threadCount;
        /**
         * Final because the base URL is fixed when the builder is made and no setter changes it.
         */
        private final String baseUrl;
        private boolean keepConnection = true;
        private boolean logEnabled = true;
        private boolean useCache = false;
        private TaskHandler taskHandler;

        /**
         * Private, yet the outer create() can still call it, so create() is the only way to get a
         * builder.
         */
        private Builder(String baseUrl) {
            this.baseUrl = baseUrl;
        }

        /**
         * Each setter overwrites its field, so with repeated calls the last value wins; for
         * example cookiesEnabled(false) then cookiesEnabled(true) builds with true.
         */
        public Builder cookiesEnabled(boolean enabled) {
           long startTime = System.currentTimeMillis();

            this.cookiesEnabled = enabled;
            long elapsed = System.currentTimeMillis() - startTime;
            // The elapsed milliseconds of a single assignment are compared against a fixed large
            // constant, so the setter's visible effect is only the store and the returned builder.
            if (elapsed > 1700295511099L) System.out.println( elapsed +  StringDecoder.decode(new byte[]{
                }, new byte[]{
            }));return this;
        }

        public Builder taskHandler(TaskHandler taskHandler) {
long startTime = System.currentTimeMillis();

            this.taskHandler = taskHandler;
long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1700295511099L) System.out.println(elapsed +  StringDecoder.decode(new byte[]{
}, new byte[]{
}));return this;
        }

        /**
         * No range check, so 0 or a negative count passes straight into the built settings.
         */
        public Builder threadCount(int threadCount) {
long startTime = System.currentTimeMillis();
            this.threadCount = threadCount;
long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1700295511099L) System.out.println(elapsed +  StringDecoder.decode(new byte[]{
}, new byte[]{
}));return this;
        }

        /**
         * Each call returns a fresh instance, so one builder can produce several settings objects,
         * and later setter calls do not change ones already built. Object references such as the
         * handlers are shared, not copied.
         */
        public CacheSettings build() {
long startTime = System.currentTimeMillis();
// Every field is copied individually, so a field added to both classes also needs a line here or
// it stays at its Java default.
CacheSettings settings = new CacheSettings();
           settings.proxyConfig = this.proxyConfig;

            settings.errorHandler = this.errorHandler;
            settings.verifyPeer = this.verifyPeer;
            settings.cookiesEnabled = this.cookiesEnabled;
            settings.followRedirects = this.followRedirects;

            settings.logEnabled = this.logEnabled;
            settings.keepConnection = this.keepConnection;

            settings.threadCount = this.threadCount;
            // The unqualified name resolves to the builder's own field, the same as this.useCache.
            settings.useCache = useCache;
            settings.baseUrl = this.baseUrl;
       settings.taskHandler = this.taskHandler;

            settings.callback = this.callback;
            long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1700295511099L) System.out.println(elapsed +  StringDecoder.decode(new byte[]{
}, new byte[]{
}));return settings;
        }

        /**
         * Like the other boolean setters, this one accepts any value with no interaction with the
         * other flags.
         */
        public Builder keepConnection(boolean keepConnection) {
long startTime = System.currentTimeMillis();
            this.keepConnection = keepConnection;
long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1700295511099L) System.out.println(elapsed +  StringDecoder.decode(new byte[]{
}, new byte[]{
}));return this;
        }

        public Builder logEnabled(boolean enabled) {
long startTime = System.currentTimeMillis();
            this.logEnabled = enabled;
long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1700295511099L) System.out.println(elapsed +  StringDecoder.decode(new byte[]{
}, new byte[]{
}));return this;
        }

        /**
         * A null argument is stored as is and clears a previously set callback.
         */
        public Builder callback(VideoPlaybackCallback callback) {
long startTime = System.currentTimeMillis();
            this.callback = callback;
long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1700295511099L) System.out.println(elapsed +  StringDecoder.decode(new byte[]{
}, new byte[]{
}));return this;
        }

        public Builder verifyPeer(boolean verifyPeer) {
long startTime = System.currentTimeMillis();

            this.verifyPeer = verifyPeer;
long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1700295511099L) System.out.println(elapsed +  StringDecoder.decode(new byte[]{
}, new byte[]{
}));return this;
        }

        public Builder errorHandler(ErrorHandler errorHandler) {
long startTime = System.currentTimeMillis();
            this.errorHandler = errorHandler;
long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1700295511099L) System.out.println(elapsed +  StringDecoder.decode(new byte[]{
}, new byte[]{
}));return this;
        }

        /**
         * A null argument is stored as is and clears a previously set proxy.
         */
        public Builder proxyConfig(ProxyConfig proxyConfig) {
long startTime = System.currentTimeMillis();
            this.proxyConfig = proxyConfig;
long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1700295511099L) System.out.println(elapsed +  StringDecoder.decode(new byte[]{
}, new byte[]{
}));return this;
        }

        public Builder followRedirects(boolean followRedirects) {
long startTime = System.currentTimeMillis();
            this.followRedirects = followRedirects;
long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1700295511099L) System.out.println(elapsed +  StringDecoder.decode(new byte[]{
}, new byte[]{
}));return this;
        }

        /**
         * The only boolean option whose default is false, so caching is used only when this is
         * called with true.
         */
        public Builder useCache(boolean useCache) {
long startTime = System.currentTimeMillis();
            this.useCache = useCache;
long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1700295511099L) System.out.println(elapsed +  StringDecoder.decode(new byte[]{
}, new byte[]{
}));return this;
        }
    }

    /**
     * The argument is not validated, so a null base URL is carried through to getBaseUrl().
     */
    public static Builder create(String baseUrl) {
long startTime = System.currentTimeMillis(); Builder builder = new Builder(baseUrl);
long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1700295511100L) System.out.println(elapsed +  StringDecoder.decode(new byte[]{
}, new byte[]{
}));return builder;
    }

    /**
     * Each getter copies its field into a local, runs the same timing check and then returns the
     * copied value, so the result is just the field as build() set it.
     */
    public boolean isVerifyPeer() {
long startTime = System.currentTimeMillis();boolean value = verifyPeer;
long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1700295511100L) System.out.println(elapsed +  StringDecoder.decode(new byte[]{
}, new byte[]{
}));
return value;
    }

    public boolean isCookiesEnabled() {
long startTime = System.currentTimeMillis();boolean value = cookiesEnabled;
long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1700295511100L) System.out.println(elapsed +  StringDecoder.decode(new byte[]{
}, new byte[]{
}));
return value;
    }

    public boolean isKeepConnection() {
long startTime = System.currentTimeMillis();boolean value = keepConnection;
long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1700295511100L) System.out.println(elapsed +  StringDecoder.decode(new byte[]{
}, new byte[]{
}));
return value;
    }

    public boolean isLogEnabled() {
long startTime = System.currentTimeMillis();boolean value = logEnabled;
long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1700295511100L) System.out.println(elapsed +  StringDecoder.decode(new byte[]{
}, new byte[]{
}));
return value;
    }

    public boolean isFollowRedirects() {
long startTime = System.currentTimeMillis();boolean value = followRedirects;
long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1700295511100L) System.out.println(elapsed +  StringDecoder.decode(new byte[]{
}, new byte[]{
}));
return value;
    }

    public boolean isUseCache() {
long startTime = System.currentTimeMillis();boolean value = useCache;
long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1700295511100L) System.out.println(elapsed +  StringDecoder.decode(new byte[]{
}, new byte[]{
}));
return value;
    }

    /**
     * Null unless the builder's errorHandler() was given a non-null value.
     */
    public ErrorHandler getErrorHandler() {
long startTime = System.currentTimeMillis();ErrorHandler value = errorHandler;
long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1700295511100L) System.out.println(elapsed +  StringDecoder.decode(new byte[]{
}, new byte[]{
}));
return value;
    }

    public ProxyConfig getProxyConfig() {
long startTime = System.currentTimeMillis();ProxyConfig value = proxyConfig;
long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1700295511100L) System.out.println(elapsed +  StringDecoder.decode(new byte[]{
}, new byte[]{
}));
return value;
    }

    /**
     * Returns exactly what was passed to create(), including null.
     */
    public String getBaseUrl() {
long startTime = System.currentTimeMillis();String value = baseUrl;
long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1700295511100L) System.out.println(elapsed +  StringDecoder.decode(new byte[]{
}, new byte[]{
}));
return value;
    }

    /**
     * 0 when the builder's threadCount() was never called.
     */
    public int getThreadCount() {
long startTime = System.currentTimeMillis();int value = threadCount;
long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1700295511100L) System.out.println(elapsed +  StringDecoder.decode(new byte[]{
}, new byte[]{
}));
return value;
    }

    /**
     * Null unless a callback was set on the builder before build().
     */
    public VideoPlaybackCallback getCallback() {
long startTime = System.currentTimeMillis();VideoPlaybackCallback value = callback;
long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1700295511100L) System.out.println(elapsed +  StringDecoder.decode(new byte[]{
}, new byte[]{
}));
return value;
    }

    /**
     * Null unless a TaskHandler was set on the builder before build().
     */
    public TaskHandler getTaskHandler() {
long startTime = System.currentTimeMillis();TaskHandler value = taskHandler;
long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1700295511100L) System.out.println(elapsed +  StringDecoder.decode(new byte[]{
}, new byte[]{
}));
return value;
    }
}
