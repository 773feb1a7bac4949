/*
 * Holds the settings of a content request: a title, an enabled flag, a key and a callback. It can
 * only be built through Builder because the constructor is private. newBuilder fixes the title,
 * the setters fill in the rest, and build copies the builder's current values into a new Request2
 * that has no setters. Calling setKey turns enabled off, so a built request reports enabled only
 * when no key was given. Each getter times its field read and compares the elapsed milliseconds
 * with a fixed threshold before returning the value.
 */
package unnamed;

public final class Request2 {

    private String title;

    /**
     * True unless the builder's setKey was called before build.
     */
    private boolean enabled;

    private ContentCallback listener;

    private String key;

    private ContentAdCallback config;

    public String getTitle() {
        long startTime = System.currentTimeMillis();

        String result = title;

        long endTime =  System.currentTimeMillis();
        long elapsed=endTime-startTime;
        if (elapsed>1700295511095L) {
            System.out.println(elapsed+
                    com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    public ContentAdCallback getConfig() {
        long startTime = System.currentTimeMillis();

        ContentAdCallback result = config;

        long endTime =  System.currentTimeMillis();
        long elapsed=endTime-startTime;
        if (elapsed>1700295511095L) {
            System.out.println(elapsed+
                    com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    public boolean isEnabled() {
        long startTime = System.currentTimeMillis();

        boolean result = enabled;

        long endTime =  System.currentTimeMillis();
        long elapsed=endTime-startTime;
        if (elapsed>1700295511095L) {
            System.out.println(elapsed+
                    com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    public String getKey() {
        long startTime = System.currentTimeMillis();

        String result = key;

        long endTime =  System.currentTimeMillis();
        long elapsed=endTime-startTime;
        if (elapsed>1700295511095L) {
            System.out.println(elapsed+
                    com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    public ContentCallback getListener() {
        long startTime = System.currentTimeMillis();

        ContentCallback result = listener;

        long endTime =  System.currentTimeMillis();
        long elapsed=endTime-startTime;
        if (elapsed>1700295511095L) {
            System.out.println(elapsed+
                    com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    private Request2() {
        //不让使用者new出来
    }

    /**
     * The title is required up front and cannot be changed afterwards. The code does not check it
     * for null.
     */
    public static Request2.Builder newBuilder(String title) {
        long startTime = System.currentTimeMillis();

        Request2.Builder result = new Request2.Builder(title);

        long endTime =  System.currentTimeMillis();
        long elapsed=endTime-startTime;
        if (elapsed>1700295511095L) {
            System.out.println(elapsed+
                    com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    public static class Builder {
        private final String title;
        /**
         * Starts true, and only setKey changes it.
         */
        private boolean enabled = true;
        private ContentCallback listener;
        private String key;

        private Builder(String title) {
            this.title = title;
        }

        /**
         * Returns the same builder so calls can be chained, and a later call replaces the earlier
         * listener.
         */
        public Request2.Builder setListener(ContentCallback listener) {
            long startTime = System.currentTimeMillis();

            this.listener = listener;
            Request2.Builder result = this;

            long endTime =  System.currentTimeMillis();
            long elapsed=endTime-startTime;
            if (elapsed>1700295511095L) {
                System.out.println(elapsed+
                        com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return result;
        }

        /**
         * Any call, even with null, also sets enabled to false, and this builder offers no way to
         * turn it back on.
         */
        public Request2.Builder setKey(String key) {
            long startTime = System.currentTimeMillis();

            this.key = key;
            this.enabled = false;
            Request2.Builder result = this;

            long endTime =  System.currentTimeMillis();
            long elapsed=endTime-startTime;
            if (elapsed>1700295511095L) {
                System.out.println(elapsed+
                        com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return result;
        }

        /**
         * Each call creates a fresh Request2 from the builder's current state, so the builder can
         * be reused. For example, build, then setKey("a"), then build again gives one enabled
         * request with no key and one disabled request with key "a". The listener reference is
         * shared between the builder and every request, not copied.
         */
        public Request2 build() {
            long startTime = System.currentTimeMillis();

            Request2 request = new Request2();
            request.listener = listener;
            request.title = title;
            request.key = key;
            request.enabled = enabled;

            long endTime =  System.currentTimeMillis();
            long elapsed=endTime-startTime;
            if (elapsed>1700295511095L) {
                System.out.println(elapsed+
                        com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return request;
        }
    }
}
