/*
 * Immutable log-output settings that can only be made through Builder. The builder starts with
 * thread info on, two methods, offset zero and an empty tag. Each setter overrides one value and
 * returns the builder for chaining, and build copies the four values into a new config.
 */
package unnamed;

/**
 * Output format of the app's log adapter (thread info, stack depth and offset, tag), built by {@link Builder}.
 */
public class SplashAdConfig {
    final boolean threadInfoEnabled;
    final int methodCount;
    final int methodOffset;
    final String tag;

    private SplashAdConfig(Builder builder) {
        threadInfoEnabled = builder.threadInfoEnabled;
        methodCount = builder.methodCount;
        methodOffset = builder.methodOffset;
        tag = builder.tag;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private boolean threadInfoEnabled = true;
        private int methodCount = 2;
        /**
         * Stays 0 unless setMethodOffset is called.
         */
        private int methodOffset;
        private String tag = "";

        public Builder setThreadInfoEnabled(boolean enabled) {
            threadInfoEnabled = enabled;
            return this;
        }

        public Builder setMethodCount(int count) {
            methodCount = count;
            return this;
        }

        public Builder setMethodOffset(int offset) {
            methodOffset = offset;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        /**
         * Each call makes a new config; later setter calls do not change configs already built.
         */
        public SplashAdConfig build() {
            return new SplashAdConfig(this);
        }
    }
}
