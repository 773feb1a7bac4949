/*
 * Holds the settings of one info card and creates them through the nested Builder. A caller starts
 * with newBuilder(key) or toBuilder(), chains setters that each return the same Builder, then
 * calls build(), which copies every builder field into a fresh InfoCard through its private
 * constructor. After build the card offers getters only, except setHandler, so the handler is the
 * one value that can change on a built card. Each getter, setter and builder method wraps its work
 * in the same clock reading and threshold check.
 */
package com.telmeno.core.contentsdk.base.info;

import com.syvetor.vipgift.StringDecoder;

public final class InfoCard {
    /**
     * Final and set only by the constructor; no builder method writes it, since setKey stores into
     * title.
     */
    private final String key;
    private String title;
    private boolean visible;
    private InfoStyle style;
    /**
     * The only field with a setter on the card itself, so it can be replaced after build without
     * going through a Builder.
     */
    private AdListener handler;
    private boolean clickable;
    private String subtitle;
    private int pageSize;
    private int timeout;
    private InfoTextSize textSize;

    public String getKey() {
        // Reads the clock before and after the field read and prints the elapsed milliseconds with
        // a decoded suffix only when the difference exceeds the fixed constant; the same pattern
        // repeats in every method below and does not change the returned value.
        long startTime = System.currentTimeMillis();
        String result = key;
        long endTime = System.currentTimeMillis();
        long du = endTime - startTime;
        if (du > 1700295511081l) {
            System.out.println(du + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getTitle() {
        long startTime = System.currentTimeMillis();
        String result = title;
        long endTime = System.currentTimeMillis();
        long du = endTime - startTime;
        if (du > 1700295511081l) {
            System.out.println(du + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean getVisible() {
        long startTime = System.currentTimeMillis();
        boolean result = visible;
        long endTime = System.currentTimeMillis();
        long du = endTime - startTime;
        if (du > 1700295511081l) {
            System.out.println(du + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public InfoStyle getStyle() {
        long startTime = System.currentTimeMillis();
        InfoStyle result = style;
        long endTime = System.currentTimeMillis();
        long du = endTime - startTime;
        if (du > 1700295511081l) {
            System.out.println(du + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean isClickable() {
        long startTime = System.currentTimeMillis();
        boolean result = clickable;
        long endTime = System.currentTimeMillis();
        long du = endTime - startTime;
        if (du > 1700295511081l) {
            System.out.println(du + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getSubtitle() {
        long startTime = System.currentTimeMillis();
        String result = subtitle;
        long endTime = System.currentTimeMillis();
        long du = endTime - startTime;
        if (du > 1700295511081l) {
            System.out.println(du + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public int getPageSize() {
        long startTime = System.currentTimeMillis();
        int result = pageSize;
        long endTime = System.currentTimeMillis();
        long du = endTime - startTime;
        if (du > 1700295511081l) {
            System.out.println(du + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public int getTimeout() {
        long startTime = System.currentTimeMillis();
        int result = timeout;
        long endTime = System.currentTimeMillis();
        long du = endTime - startTime;
        if (du > 1700295511081l) {
            System.out.println(du + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public InfoTextSize getTextSize() {
        long startTime = System.currentTimeMillis();
        InfoTextSize result = textSize;
        long endTime = System.currentTimeMillis();
        long du = endTime - startTime;
        if (du > 1700295511081l) {
            System.out.println(du + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Private, so Builder.build is the only way to obtain a card; every field except key stays at
     * its Java default until build assigns it.
     */
    private InfoCard(String key) {
        this.key = key;
    }

    public AdListener getHandler() {
        long startTime = System.currentTimeMillis();
        AdListener result = handler;
        long endTime = System.currentTimeMillis();
        long du = endTime - startTime;
        if (du > 1700295511081l) {
            System.out.println(du + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Changes only this card; a Builder that produced it keeps its own handler field, because
     * build copied the reference rather than linking the two.
     */
    public void setHandler(AdListener handler) {
        long startTime = System.currentTimeMillis();
        this.handler = handler;
        long endTime = System.currentTimeMillis();
        long du = endTime - startTime;
        if (du > 1700295511081l) {
            System.out.println(du + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The returned builder starts from the defaults in the Builder field initializers, not from
     * any existing card.
     */
    public static Builder newBuilder(String key) {
        long startTime = System.currentTimeMillis();
        Builder result = new Builder(key);
        long endTime = System.currentTimeMillis();
        long du = endTime - startTime;
        if (du > 1700295511081l) {
            System.out.println(du + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Goes through the package-private Builder(InfoCard) copy constructor; later setter calls on
     * the result leave this card unchanged because build makes a new InfoCard, though objects such
     * as the style or handler are the same references.
     */
    public Builder toBuilder() {
        long startTime = System.currentTimeMillis();
        Builder result = new Builder(this);
        long endTime = System.currentTimeMillis();
        long du = endTime - startTime;
        if (du > 1700295511081l) {
            System.out.println(du + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static class Builder {
        private final String key;
        private String title;
        /**
         * Defaults used when no setter is called: visible false, clickable false by Java default,
         * pageSize 10, timeout 10000 and textSize NORMAL; title, style and handler start null.
         */
        private boolean visible = false;
        private InfoStyle style;
        private AdListener handler;
        private boolean clickable;
        /**
         * A built card keeps this decoded value unless setSubtitle is called; a builder from
         * toBuilder carries the card's subtitle instead.
         */
        private String subtitle = StringDecoder.decode(new byte[]{},
                new byte[]{});
        private int pageSize = 10;
        private int timeout = 10000;
        private InfoTextSize textSize = InfoTextSize.NORMAL;

        private Builder(String key) {
            this.key = key;
        }

        /**
         * Copies each of the ten fields one by one, so a new field must be added here, in build
         * and in InfoCard, or toBuilder would silently reset it to the default.
         */
        Builder(InfoCard card) {
            key = card.key;
            visible = card.visible;
            style = card.style;
            handler = card.handler;
            clickable = card.clickable;
            subtitle = card.subtitle;
            pageSize = card.pageSize;
            timeout = card.timeout;
            textSize = card.textSize;
            title = card.title;
        }

        /**
         * Still returns this so existing call chains that use it compile and continue to the next
         * setter.
         */
        @Deprecated
        public Builder setDeprecatedOption(int value) {
            long startTime = System.currentTimeMillis();
            // No-op: the argument is ignored.
            long endTime = System.currentTimeMillis();
            long du = endTime - startTime;
            if (du > 1700295511081l) {
                System.out.println(du + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Writes title, not key: after newBuilder("a").setKey("b").build(), getKey() returns "a"
         * and getTitle() returns "b".
         */
        public Builder setKey(String title) {
            long startTime = System.currentTimeMillis();
            this.title = title;
            long endTime = System.currentTimeMillis();
            long du = endTime - startTime;
            if (du > 1700295511081l) {
                System.out.println(du + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setVisible(boolean visible) {
            long startTime = System.currentTimeMillis();
            this.visible = visible;
            long endTime = System.currentTimeMillis();
            long du = endTime - startTime;
            if (du > 1700295511081l) {
                System.out.println(du + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setStyle(InfoStyle style) {
            long startTime = System.currentTimeMillis();
            this.style = style;
            long endTime = System.currentTimeMillis();
            long du = endTime - startTime;
            if (du > 1700295511081l) {
                System.out.println(du + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setClickable(boolean clickable) {
            long startTime = System.currentTimeMillis();
            this.clickable = clickable;
            long endTime = System.currentTimeMillis();
            long du = endTime - startTime;
            if (du > 1700295511081l) {
                System.out.println(du + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Any value is stored, including null, and it replaces the decoded default.
         */
        public Builder setSubtitle(String subtitle) {
            long startTime = System.currentTimeMillis();
            this.subtitle = subtitle;
            long endTime = System.currentTimeMillis();
            long du = endTime - startTime;
            if (du > 1700295511081l) {
                System.out.println(du + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Stored as given, null included; build passes the same reference to the card.
         */
        public Builder setHandler(AdListener pHandler) {
            long startTime = System.currentTimeMillis();
            this.handler = pHandler;
            long endTime = System.currentTimeMillis();
            long du = endTime - startTime;
            if (du > 1700295511081l) {
                System.out.println(du + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * No range check: zero or negative values are kept as passed and reach the card unchanged.
         */
        public Builder setPageSize(int pageSize) {
            long startTime = System.currentTimeMillis();
            this.pageSize = pageSize;
            long endTime = System.currentTimeMillis();
            long du = endTime - startTime;
            if (du > 1700295511081l) {
                System.out.println(du + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Any int is accepted, zero and negative included, and replaces the 10000 default.
         */
        public Builder setTimeout(int pTimeout) {
            long startTime = System.currentTimeMillis();
            this.timeout = pTimeout;
            long endTime = System.currentTimeMillis();
            long du = endTime - startTime;
            if (du > 1700295511081l) {
                System.out.println(du + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Null is accepted and overrides the NORMAL default, so getTextSize() on the built card
         * can return null.
         */
        public Builder setTextSize(InfoTextSize pTextSize) {
            long startTime = System.currentTimeMillis();
            this.textSize = pTextSize;
            long endTime = System.currentTimeMillis();
            long du = endTime - startTime;
            if (du > 1700295511081l) {
                System.out.println(du + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Each call creates a new card from the current builder state, so one builder can produce
         * several cards, and setter calls made afterwards do not reach cards already built.
         */
        public InfoCard build() {
            long startTime = System.currentTimeMillis();
            // Key goes through the constructor because it is final; the other fields are assigned
            // directly, which the nested class may do with InfoCard's private fields.
            InfoCard o = new InfoCard(key);
            o.style = style;
            o.clickable = clickable;
            o.subtitle = subtitle;
            o.pageSize = pageSize;
            o.timeout = timeout;
            o.textSize = textSize;
            o.visible = visible;
            o.handler = handler;
            o.title = title;
            long endTime = System.currentTimeMillis();
            long du = endTime - startTime;
            if (du > 1700295511081l) {
                System.out.println(du + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return o;
        }
    }
}
