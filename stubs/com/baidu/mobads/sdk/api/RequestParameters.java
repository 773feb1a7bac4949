/* Stand-in for the Baidu mobads SDK (com.baidu.mobads): no network; written from this app's call sites. */
package com.baidu.mobads.sdk.api;

import java.util.HashMap;
import java.util.Map;

public final class RequestParameters {
    private final int width;
    private final int height;
    /**
     * Both maps are only kept here, since this stub makes no ad request; the SDK sends such
     * parameters with its ad request.
     */
    private final Map<String, String> custExt;
    private final Map<String, String> extras;

    private RequestParameters(Builder builder) {
        width = builder.width;
        height = builder.height;
        custExt = new HashMap<>(builder.custExt);
        extras = new HashMap<>(builder.extras);
    }

    int getWidth() {
        return width;
    }

    int getHeight() {
        return height;
    }

    public static class Builder {
        private int width;
        private int height;
        private final Map<String, String> custExt = new HashMap<>();
        private final Map<String, String> extras = new HashMap<>();

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder addCustExt(String key, String value) {
            custExt.put(key, value);
            return this;
        }

        public Builder addExtra(String key, String value) {
            extras.put(key, value);
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters(this);
        }
    }
}
