/*
 * Provides the splash timeout and a mapped value for the current user group, where the group is
 * the number returned by CodeCheckUtil.computeCheckDigit. Both come from strings held in fields
 * and stored in MMKV. Setters save non-empty input to the field and to storage, and getters read
 * storage when the field is empty. getTimeout parses the JSON once and caches the result;
 * cachedTimeout is never reset, so a later setTimeoutJson does not change what this instance
 * returns.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.syvetor.basis.bean.FirstSplashTimeoutBean;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mmkv.MMKV;

import java.util.Iterator;
import java.util.List;

public class SplashTimeoutConfig {
    /**
     * Copied from the holder when this class initializes, so every getInstance call returns the
     * same object.
     */
    private static final SplashTimeoutConfig INSTANCE = SingletonHolder.instance;
    public static final String storageKey = StringDecoder.decode(new byte[]{},
            new byte[]{});
    // -1: not loaded yet, -2: no timeout configured for the current group
    private int cachedTimeout = -1;
    /**
     * Equals the -2 sentinel that hasTimeout and getTimeout compare against directly.
     */
    private final int defaultTimeout = -2;
    private String groupMappingString;
    private String timeoutJson;
    private final MMKV storage = MMKV.defaultMMKV();

    private SplashTimeoutConfig() {
    }

    private static class SingletonHolder {
        private static final SplashTimeoutConfig instance = new SplashTimeoutConfig();
    }

    public static SplashTimeoutConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Splits the string on a separator and looks for an exact match with the current check digit.
     * Empty input and any exception both give false.
     */
    private boolean containsCurrentGroup(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        String checkDigit = String.valueOf(CodeCheckUtil.computeCheckDigit());
        try {
            for (String str2 : str.split(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                if (checkDigit.equals(str2)) {
                    return true;
                }
            }
            return false;
        } catch (Exception unused) {
            return false;
        }
    }

    public boolean hasTimeout() {
        return getTimeout() != -2;
    }

    public void setTimeoutJson(String str) {
        if (!TextUtils.isEmpty(str)) {
            this.timeoutJson = str;
            this.storage.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
        }
    }

    /**
     * Entries are split on one separator and each entry on a second one into key and value. The
     * first entry whose key CodeCheckUtil.containsCheckDigit accepts returns its value. Entries
     * with fewer than two parts are skipped, and null comes back when nothing matches or nothing
     * is stored. The result is not cached.
     */
    public String getMatchedValue() {
        if (TextUtils.isEmpty(this.groupMappingString)) {
            this.groupMappingString = this.storage.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        String str = this.groupMappingString;
        if (str != null) {
            for (String str2 : str.split(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                String[] split2 = str2.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (split2.length > 1) {
                    String str3 = split2[0];
                    String str4 = split2[1];
                    if (CodeCheckUtil.containsCheckDigit(str3)) {
                        return str4;
                    }
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Takes the first bean whose userGroup equals the check digit; a null timeout on that bean
     * gives 5. Example: [{userGroup:3,timeout:null}] with check digit 3 returns 5. Empty or
     * unparsable JSON, or no matching group, ends as -2.
     */
    public int getTimeout() {
        if (this.cachedTimeout == -1) {
            if (TextUtils.isEmpty(this.timeoutJson)) {
                this.timeoutJson = this.storage.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            if (!TextUtils.isEmpty(this.timeoutJson)) {
                List list = null;
                try {
                    list = JSON.parseArray(this.timeoutJson, FirstSplashTimeoutBean.class);
                } catch (Exception unused) {
                }
                if (list != null) {
                    int computeCheckDigit = CodeCheckUtil.computeCheckDigit();
                    Iterator it = list.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        FirstSplashTimeoutBean firstSplashTimeoutBean = (FirstSplashTimeoutBean) it.next();
                        Integer num = firstSplashTimeoutBean.userGroup;
                        if (num != null && num.intValue() == computeCheckDigit) {
                            Integer num2 = firstSplashTimeoutBean.timeout;
                            this.cachedTimeout = num2 == null ? 5 : num2.intValue();
                            break;
                        }
                    }
                }
            }
        }
        // Turning -1 into -2 marks the lookup as done, so later calls skip parsing even when
        // nothing matched.
        if (this.cachedTimeout == -1) {
            this.cachedTimeout = -2;
        }
        return this.cachedTimeout;
    }

    public void setGroupMappingString(String str) {
        if (!TextUtils.isEmpty(str)) {
            this.groupMappingString = str;
            this.storage.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
        }
    }
}
