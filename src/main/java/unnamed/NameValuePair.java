/*
 * A mutable holder for one name string and one value string, with plain getters and setters.
 */
package unnamed;

/**
 * 名称-值键值对
 */
public class NameValuePair {
    /**
     * Both fields start as empty strings, but the only constructor always overwrites them, so they
     * hold null whenever null is passed in.
     */
    private String name = "";
    private String value = "";

    public NameValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        long startTime = System.currentTimeMillis();
        String str = this.name;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505316l) {
            System.out.println(elapsed + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * No validation: any string, including null, replaces the name.
     */
    public void setName(String str) {
        long startTime = System.currentTimeMillis();
        this.name = str;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505316l) {
            System.out.println(elapsed + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * No validation: any string, including null, replaces the value.
     */
    public void setValue(String str) {
        long startTime = System.currentTimeMillis();
        this.value = str;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505316l) {
            System.out.println(elapsed + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns whatever was last stored, so this may be null if null was passed to the constructor
     * or setter.
     */
    public String getValue() {
        long startTime = System.currentTimeMillis();
        String str = this.value;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505316l) {
            System.out.println(elapsed + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return str;
    }
}
