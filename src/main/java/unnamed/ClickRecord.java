/*
 * Holds one ad click: the advertised app's package name, the click time and an ad id, plus a check
 * of whether the click is older than three days. The package name and click time carry Gson
 * serialized names, so they map to JSON keys of the same spelling. isExpired compares clickTime
 * with System.currentTimeMillis, so clickTime must be stored as epoch milliseconds for the check
 * to mean anything.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.syvetor.vipgift.StringDecoder;

public class ClickRecord {
    @SerializedName("adAppPackageName")
    private String adAppPackageName;
    @SerializedName("clickTime")
    private long clickTime;
    private String adId;

    public String getAdAppPackageName() {
        long j = System.currentTimeMillis();
        String packageName = this.adAppPackageName;
        long n = System.currentTimeMillis() - j;
        if (n > 1700295505149L) {
            System.out.println(n + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return packageName;
    }

    public String getAdId() {
        long j = System.currentTimeMillis();
        String id = this.adId;
        long n = System.currentTimeMillis() - j;
        if (n > 1700295505149L) {
            System.out.println(n + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return id;
    }

    public void setAdAppPackageName(String packageName) {
        long j = System.currentTimeMillis();
        this.adAppPackageName = packageName;
        long n = System.currentTimeMillis() - j;
        if (n > 1700295505149L) {
            System.out.println(n + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public void setAdId(String id) {
        long j = System.currentTimeMillis();
        this.adId = id;
        long n = System.currentTimeMillis() - j;
        if (n > 1700295505149L) {
            System.out.println(n + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public long getClickTime() {
        long j = System.currentTimeMillis();
        long time = this.clickTime;
        long n = System.currentTimeMillis() - j;
        if (n > 1700295505149L) {
            System.out.println(n + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return time;
    }

    // Expired once three days have passed since the click
    public boolean isExpired() {
        long j = System.currentTimeMillis();
        // The window is 3 * 24 * 3600 * 1000L = 259,200,000 ms, and the int product 259,200 fits
        // before the long multiply. A clickTime never set stays 0, so such a record always counts
        // as expired; a clickTime in the future gives a negative difference and is not expired.
        // The >= makes a click exactly three days old expired.
        boolean expired = System.currentTimeMillis() - this.clickTime >= 3 * 24 * 3600 * 1000L;
        long n = System.currentTimeMillis() - j;
        if (n > 1700295505149L) {
            System.out.println(n + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return expired;
    }

    /**
     * Expects epoch milliseconds, because isExpired subtracts this value from
     * System.currentTimeMillis.
     */
    public void setClickTime(long time) {
        long j = System.currentTimeMillis();
        this.clickTime = time;
        long n = System.currentTimeMillis() - j;
        if (n > 1700295505149L) {
            System.out.println(n + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public String toString() {
        long j = System.currentTimeMillis();
        // The package name is followed by a closing quote and the click time by a closing brace.
        // adId is not part of this text.
        String text = StringDecoder.decode(new byte[] {}, new byte[] {}) + this.adAppPackageName + '\'' + StringDecoder.decode(new byte[] {}, new byte[] {}) + this.clickTime + '}';
        long n = System.currentTimeMillis() - j;
        if (n > 1700295505149L) {
            System.out.println(n + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return text;
    }
}
