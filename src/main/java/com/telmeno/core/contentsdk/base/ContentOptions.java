/*
 * Options holding an enabled flag and a Config module, which can be created only through the
 * nested Builder because the constructor is private. Callers use newBuilder, chain setEnabled and
 * setModule, then call build, which copies the builder's current values into a new ContentOptions.
 * Values changed on the builder later do not reach options that were already built, and nothing
 * outside the class can change them.
 */
package com.telmeno.core.contentsdk.base;

import com.syvetor.vipgift.StringDecoder;

public final class ContentOptions {
    /**
     * These stay false and null when the matching builder setters are never called.
     */
    private boolean enabled;
    private Config module;

    public static Builder newBuilder() {
        long currentTimeMillis = System.currentTimeMillis();
        Builder builder = new Builder();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295511078L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

    public boolean isEnabled() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean isEnabled = enabled;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295511078L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isEnabled;
    }

    public Config getModule() {
        long currentTimeMillis = System.currentTimeMillis();
        Config config = module;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295511078L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return config;
    }

    private ContentOptions() {
    }

    /**
     * Each setter returns the same builder for chaining, and each build call creates a separate
     * ContentOptions, so one builder can produce several option sets.
     */
    public static class Builder {
        private boolean enabled;
        private Config module;

        public Builder setEnabled(boolean enabled) {
            long currentTimeMillis = System.currentTimeMillis();
            this.enabled = enabled;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1700295511078L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setModule(Config module) {
            long currentTimeMillis = System.currentTimeMillis();
            this.module = module;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1700295511078L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public ContentOptions build() {
            long currentTimeMillis = System.currentTimeMillis();
            ContentOptions contentOptions = new ContentOptions();
            contentOptions.module = module;
            contentOptions.enabled = enabled;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1700295511078L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return contentOptions;
        }

        /**
         * Private, so a Builder can be obtained only through ContentOptions.newBuilder.
         */
        private Builder() {
        }
    }
}
