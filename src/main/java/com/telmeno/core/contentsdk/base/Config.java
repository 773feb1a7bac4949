/*
 * Holds eight string settings and turns each one into a resolved value through the
 * PlatformKeyStore singleton. Callers get a Builder from newBuilder, set any of its fields with
 * chained setters, and call build, which copies every builder field into a new Config. No method
 * shown here changes a Config's fields after build. Each resolve method hands one stored field,
 * together with two decoded strings, to a key-store lookup and returns that answer unchanged.
 * Every method wraps its work in the same wall-clock timing check, which prints only when the
 * elapsed milliseconds exceed a fixed threshold.
 */
package com.telmeno.core.contentsdk.base;

import com.syvetor.vipgift.StringDecoder;

public final class Config {
    /**
     * Only Builder.build fills these fields, and each is read only by its matching resolve method.
     * A field never set on the builder stays null and is passed to the key store as null.
     */
    private String tokenPrefix;
    private String appSecret;
    private String deviceId;
    private String channelCode;
    private String packageName;
    private String signature;
    private String clientId;
    private String region;

    /**
     * Only entry point for building a Config, since both constructors are private. Each call
     * returns a fresh Builder with all eight fields null.
     */
    public static Builder newBuilder(){
        long startTime = System.currentTimeMillis();
        Builder builder = new Builder();
        // prints the elapsed time only when it passes the threshold
        long elapsed = System.currentTimeMillis() - startTime;
        // The elapsed value comes from two wall-clock reads, so setting the clock back between
        // them gives a negative difference that fails this check. A normal call measuring, say, 3
        // ms is far below the threshold, so nothing is printed.
        if (elapsed > 1700295511077L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return  builder;
    }

    /**
     * Resolves appSecret through getAppSecureKey. region and channelCode use the same lookup,
     * while the other fields go through getAppPartner, getAppKey or getAppId.
     */
    public String resolveAppSecret(){
        long startTime = System.currentTimeMillis();
        // The first two arguments are decoded anew on every call. Among resolve methods that share
        // a lookup, only the third argument, the stored field, differs.
        String result = PlatformKeyStore.getInstance().getAppSecureKey(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), appSecret);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295511077L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    /**
     * tokenPrefix is the only field resolved through getAppPartner.
     */
    public String resolveTokenPrefix(){
        long startTime = System.currentTimeMillis();
        String result = PlatformKeyStore.getInstance().getAppPartner(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), tokenPrefix);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295511077L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Same lookup as resolveAppSecret, fed with the region field instead.
     */
    public String resolveRegion(){
        long startTime = System.currentTimeMillis();
        String result = PlatformKeyStore.getInstance().getAppSecureKey(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), region);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295511077L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * packageName, clientId and signature all go through getAppKey, with the same two decoded
     * leading arguments.
     */
    public String resolvePackageName(){
        long startTime = System.currentTimeMillis();
        String result = PlatformKeyStore.getInstance().getAppKey(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), packageName);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295511077L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    public String resolveClientId(){
        long startTime = System.currentTimeMillis();
        String result = PlatformKeyStore.getInstance().getAppKey(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), clientId);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295511077L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    public String resolveSignature(){
        long startTime = System.currentTimeMillis();
        String result = PlatformKeyStore.getInstance().getAppKey(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), signature);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295511077L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    /**
     * deviceId is the only field resolved through getAppId.
     */
    public String resolveDeviceId(){
        long startTime = System.currentTimeMillis();
        String result = PlatformKeyStore.getInstance().getAppId(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), deviceId);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295511077L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    /**
     * Third field sent to getAppSecureKey, after appSecret and region.
     */
    public String resolveChannelCode(){
        long startTime = System.currentTimeMillis();
        String result = PlatformKeyStore.getInstance().getAppSecureKey(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), channelCode);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295511077L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Private, so a Config exists only through Builder.build; its fields start null until build
     * assigns them.
     */
    private Config(){
    }
    /**
     * Each setter stores its argument as given, with no null or format check, and returns this
     * same Builder so calls can be chained in any order. Calling a setter twice keeps only the
     * later value.
     */
    public static class Builder{
        private String tokenPrefix;
        private String appSecret;
        private String deviceId;
        private String channelCode;
        private String packageName;
        private String signature;
        private String clientId;
        private String region;

        public Builder setSignature(String signature) {
            long startTime = System.currentTimeMillis();
            this.signature = signature;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295511077L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            long startTime = System.currentTimeMillis();
            this.deviceId = deviceId;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295511077L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setClientId(String clientId) {
            long startTime = System.currentTimeMillis();
            this.clientId = clientId;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295511077L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * The parameter eng is what ends up in region and later in resolveRegion.
         */
        public Builder setRegion(String eng) {
            long startTime = System.currentTimeMillis();
            this.region = eng;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295511077L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setAppSecret(String appSecret) {
            long startTime = System.currentTimeMillis();
            this.appSecret = appSecret;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295511077L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setTokenPrefix(String tokenPrefix) {
            long startTime = System.currentTimeMillis();
            this.tokenPrefix = tokenPrefix;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295511077L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setChannelCode(String channelCode) {
            long startTime = System.currentTimeMillis();
            this.channelCode = channelCode;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295511077L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Copies all eight fields into a new Config, so a Builder can be reused. Setters called
         * after build affect only Configs built later, not ones already returned. Two builds with
         * no setter call in between yield two distinct Config objects holding the same string
         * references.
         */
        public Config build(){
            long startTime = System.currentTimeMillis();
            Config config = new Config();
            config.clientId = clientId;
            config.appSecret = appSecret;
            config.packageName = packageName;
            config.channelCode = channelCode;
            config.tokenPrefix = tokenPrefix;
            config.deviceId = deviceId;
            config.region = region;
            config.signature = signature;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295511077L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return  config;
        }

        /**
         * Although declared after build, this setter must still be called before build for
         * packageName to reach the Config.
         */
        public Builder setPackageName(String packageName) {
            long startTime = System.currentTimeMillis();
            this.packageName = packageName;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295511077L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Private so that newBuilder is the only way to get a Builder. Config can still call it
         * under Java's nested-class access rules.
         */
        private Builder(){
        }
    }
}
