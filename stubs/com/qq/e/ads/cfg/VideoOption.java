/* Stand-in for the Tencent GDT ad SDK (com.qq.e): no network; written from this app's call sites. */
package com.qq.e.ads.cfg;

/**
 * No getters expose these settings, so no ad honours them, unlike the real SDK's video playback.
 */
public class VideoOption {
    private final boolean autoPlayMuted;
    private final boolean detailPageMuted;
    private final int autoPlayPolicy;

    private VideoOption(Builder builder) {
        this.autoPlayMuted = builder.autoPlayMuted;
        this.detailPageMuted = builder.detailPageMuted;
        this.autoPlayPolicy = builder.autoPlayPolicy;
    }

    public static class Builder {
        private boolean autoPlayMuted = true;
        private boolean detailPageMuted;
        private int autoPlayPolicy;

        public Builder setAutoPlayMuted(boolean muted) {
            this.autoPlayMuted = muted;
            return this;
        }

        public Builder setDetailPageMuted(boolean muted) {
            this.detailPageMuted = muted;
            return this;
        }

        public Builder setAutoPlayPolicy(int policy) {
            this.autoPlayPolicy = policy;
            return this;
        }

        public VideoOption build() {
            return new VideoOption(this);
        }
    }
}
