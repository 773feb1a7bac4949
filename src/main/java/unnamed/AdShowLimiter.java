/*
 * Decides whether an ad placement may show an ad, using rules parsed from a JSON array and cached
 * in an MMKV store. updateConfig parses new JSON into the in-memory map right away and persists it
 * in the background. getRules reloads the stored JSON only while that map is still null.
 * shouldShow looks up the rule for a placement and checks the user's days since registration and a
 * stored show count against it, returning false whenever the rule or the input cannot be used.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.account.UserLoginInfo;
import com.syvetor.basis.utils.AppConfigStore;
import com.syvetor.basis.utils.MmkvProvider;
import com.syvetor.basis.utils.TimeFormatter;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdShowLimiter {
    private static final String configPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{}) + AdShowLimiter.class.getSimpleName();

    /**
     * One rule as read from JSON; a placement gets a rule only if one of its user groups passes
     * CodeCheckUtil.containsCheckDigit.
     */
    public static class AdLimitRule {
        @JSONField(name = "userGroup")
        public String userGroup;

        /**
         * @解释 dayAndTimes
         * 两个数值：
         * 第一个值是注册天数，小于该值才可能展示广告，
         * 第二个值是次数上限，-1 表示不限次数
         */
        @JSONField(name = "dayAndTimes")
        public String dayAndTimes;

        /**
         * 广告位id
         */
        @JSONField(name = "adPlacement")
        public String adPlacement;

        /**
         * Splits userGroup on the decoded separator; returns null when the field is absent, and
         * parseRules then skips the rule.
         */
        public String[] getUserGroups() {
            if (userGroup != null) {
                return userGroup.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
    }


    /**
     * Placement id to rule; null means not loaded yet, so getRules reads the stored copy.
     */
    private Map<String, AdLimitRule> rules = null;
    private final MMKV kvStore = MmkvProvider.getInstance().getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));

    /**
     * Persists the raw JSON so a later getRules can rebuild the map; write errors are swallowed.
     */
    private void saveRules(String json) {
        try {
            kvStore.encode(cacheKey, json);
        } catch (Exception e) {
        }
    }

    /**
     * The holder class is initialised only on first access, and class initialisation runs once, so
     * every caller gets the same instance.
     */
    public static AdShowLimiter getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Loads lazily: the stored JSON is parsed only while rules is still null.
     */
    private Map<String, AdLimitRule> getRules() {
        if (rules == null) {
            parseRules(kvStore.decodeString(cacheKey, ""));
        }
        return rules;
    }

    /**
     * Replaces rules with a fresh map only when parsing yields a list, so null input or unparsable
     * JSON keeps whatever map was there before.
     */
    private void parseRules(String configE) {
        if (configE != null) {
            try {
                List<AdLimitRule> configList = JSON.parseArray(configE, AdLimitRule.class);
                if (configList != null) {
                    // The new map is assigned before the loop, so an exception partway through
                    // leaves it partly filled.
                    rules = new HashMap<>();
                    for (AdLimitRule item : configList) {
                        String[] userGroups = item.getUserGroups();
                        if (userGroups == null) {
                            continue;
                        }
                        for (String uc : userGroups) {
                            // Keyed by placement, so a later matching rule for the same placement
                            // overwrites an earlier one.
                            if (CodeCheckUtil.containsCheckDigit(uc)) {
                                rules.put(item.adPlacement, item);
                            }
                        }
                    }
                }
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Returns true only when a rule exists for this placement, the user registered fewer than
     * minDay days ago, and the show count is within the limit or the limit is -1.
     */
    public boolean shouldShow(String adSourceId) {
        // 以下拼接出的文本均未被使用
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String startMessage = adSourceId + StringDecoder.decode(new byte[]{}, new byte[]{});
        // A null or empty map means no placement is allowed.
        Map<String, AdLimitRule> rulesE = getRules();
        if (rulesE == null) {
            String reasonMessage = adSourceId + StringDecoder.decode(new byte[]{}, new byte[]{});
            String resultMessage = adSourceId + StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return false;
        } else {
            if (rulesE.isEmpty()) {
                String reasonMessage = adSourceId + StringDecoder.decode(new byte[]{}, new byte[]{});
                String resultMessage = adSourceId + StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                return false;
            }
        }
        if (rulesE.containsKey(adSourceId)) {
            AdLimitRule item = rulesE.get(adSourceId);
            if (item != null) {
                String foundMessage = adSourceId + StringDecoder.decode(new byte[]{}, new byte[]{});
                String dayAndTimes = item.dayAndTimes;
                try {
                    // Expects at least two integers; a null dayAndTimes, a missing part or a
                    // non-number throws and falls into the catch, which returns false.
                    String[] ds = dayAndTimes.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    int minDay = Integer.parseInt(ds[0]);
                    int maxCount = Integer.parseInt(ds[1]);
                    String minDayMessage = adSourceId + StringDecoder.decode(new byte[]{}, new byte[]{}) + minDay;
                    String maxCountMessage = adSourceId + StringDecoder.decode(new byte[]{}, new byte[]{}) + maxCount;
                    // With no logged-in user the registration time is taken as now.
                    UserLoginInfo user = ComponentManager.Companion.getInstance().getAccountProvider().getUserInfo();
                    long createDay;
                    if (user != null) {
                        createDay = user.registerTime;
                    } else {
                        createDay = System.currentTimeMillis();
                    }
                    long days = TimeFormatter.daysBetween(createDay, System.currentTimeMillis());
                    String daysMessage = adSourceId + StringDecoder.decode(new byte[]{}, new byte[]{}) + days
                            + StringDecoder.decode(new byte[]{}, new byte[]{});
                    // Example: with minDay 7, a user 6 days in passes and one 7 days in does not.
                    if (days < minDay) {
                        String withinDaysMessage = adSourceId + StringDecoder.decode(new byte[]{}, new byte[]{}) + days;
                        // -1 allows unlimited shows without reading the counter.
                        if (maxCount == -1) {
                            String unlimitedMessage = adSourceId + StringDecoder.decode(new byte[]{}, new byte[]{}) + maxCount;
                            String resultMessage = adSourceId + StringDecoder.decode(new byte[]{}, new byte[]{});
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            return true;
                        }
                        long count = AppConfigStore.getShowCount();
                        String countMessage = adSourceId + StringDecoder.decode(new byte[]{}, new byte[]{}) + count
                                + StringDecoder.decode(new byte[]{}, new byte[]{});
                        // The comparison is inclusive: with maxCount 3, a count of 3 still returns
                        // true and 4 returns false.
                        if (count <= maxCount) {
                            String withinCountMessage = adSourceId + StringDecoder.decode(new byte[]{}, new byte[]{}) + maxCount;
                            String resultMessage = adSourceId + StringDecoder.decode(new byte[]{}, new byte[]{});
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            return true;
                        } else {
                            String overCountMessage = adSourceId + StringDecoder.decode(new byte[]{}, new byte[]{}) + days;
                            String resultMessage = adSourceId + StringDecoder.decode(new byte[]{}, new byte[]{});
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            return false;
                        }
                    }
                    String overDaysMessage = adSourceId + StringDecoder.decode(new byte[]{}, new byte[]{}) + days;
                    String resultMessage = adSourceId + StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    return false;
                } catch (Exception e) {
                    String errorMessage = adSourceId + StringDecoder.decode(new byte[]{}, new byte[]{}) + e.toString();
                    String resultMessage = adSourceId + StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    return false;
                }
            }
            // Reached when the key is present but maps to null.
            String emptyRuleMessage = adSourceId + StringDecoder.decode(new byte[]{}, new byte[]{});
            String resultMessage = adSourceId + StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return false;
        } else {
            String missingRuleMessage = adSourceId + StringDecoder.decode(new byte[]{}, new byte[]{});
            String resultMessage = adSourceId + StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return false;
        }
    }

    /**
     * Empty or null input is ignored, so the current rules and the stored copy stay as they are.
     */
    public void updateConfig(String configE) {
        if (!TextUtils.isEmpty(configE)) {
            parseRules(configE);
            // Parsing happens first, so shouldShow sees the new rules at once, while the slower
            // disk write runs off the caller's thread.
            TaskExecutor.getInstance().execute(() -> {
                saveRules(configE);
            });
        }
    }

    private AdShowLimiter() {
    }

    private static final class SingletonHolder {
        private static final AdShowLimiter instance = new AdShowLimiter();
    }
}
