/*
 * Decides whether a streak reward is available by combining values stored in preferences with a
 * list of JSON rules keyed by the last character of the user's segment. updateStreak reads a
 * stored day index, a per-day count, the last play date and the rules text. It picks the first
 * rule whose suffix matches and measures the days from the last play date to today. When
 * recordPlay is set it updates the index and count before testing them, and canGetReward then maps
 * the rule's two values, each 0, 1 or 2, to conditions on the index and the count. A missing
 * value, an unmatched rule or a thrown exception yields false.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.syvetor.basis.net.GlobalConfigManager;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.PreferenceStore;
import com.syvetor.basis.utils.date.DateUtils;
import com.syvetor.vipgift.StringDecoder;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class StreakChecker {
    public static final String prefsKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Returns false without writing anything whenever stored data, the segment, a matching rule or
     * the date difference is unavailable; preference writes happen only on the recordPlay path.
     */
    public static boolean updateStreak(boolean recordPlay) {
        PreferenceStore prefs = PreferenceStore.getInstance(AppContextHolder.getContext());
        int streak = prefs.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
        int reward = prefs.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
        String lastPlayDate = prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        String streakRules = prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String statusLog = StringDecoder.decode(new byte[]{}, new byte[]{}) + streak + StringDecoder.decode(new byte[]{}, new byte[]{}) + reward + StringDecoder.decode(new byte[]{}, new byte[]{}) + lastPlayDate;
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String rulesLog = StringDecoder.decode(new byte[]{}, new byte[]{}) + streakRules;
        // The -1 and empty-string defaults above mark values that were never stored, so if any one
        // is absent the check stops here.
        if (TextUtils.isEmpty(lastPlayDate) || streak == -1 || reward == -1 || TextUtils.isEmpty(streakRules)) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return false;
        }
        try {
            // A malformed rules string throws here and lands in the catch below, which returns
            // false.
            List parseArray = JSON.parseArray(streakRules, StreakRule.class);
            if (parseArray == null) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                return false;
            }
            String segment = GlobalConfigManager.getUserSegment(AppContextHolder.getContext());
            if (TextUtils.isEmpty(segment)) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                return false;
            }
            Integer requirement = null;
            Integer reward2 = null;
            // The emptiness check above keeps this substring from throwing; a segment ending in 7
            // selects the rule whose suffix is "7".
            String suffix = segment.substring(segment.length() - 1);
            Iterator it = parseArray.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                StreakRule streakRule = (StreakRule) it.next();
                // Only the first rule with this suffix is used; the break ignores any later rules
                // with the same suffix.
                if (suffix.equals(streakRule.suffix)) {
                    // The names are crossed: reward2 holds the rule's required value and
                    // requirement holds its reward value. They are passed to canGetReward in that
                    // order, so the parameters still line up with the rule fields.
                    reward2 = streakRule.required;
                    requirement = streakRule.reward;
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String matchLog = StringDecoder.decode(new byte[]{}, new byte[]{}) + streakRule.suffix + StringDecoder.decode(new byte[]{}, new byte[]{}) + reward2 + StringDecoder.decode(new byte[]{}, new byte[]{}) + requirement;
                    break;
                }
            }
            // Either no rule matched the suffix, or the matched rule left one of its fields null.
            if (reward2 == null || requirement == null) {
                return false;
            }
            String today = DateUtils.formatDate(new Date());
            int dayDiff = DateUtils.daysBetween(today, lastPlayDate);
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String dateLog = StringDecoder.decode(new byte[]{}, new byte[]{}) + today + StringDecoder.decode(new byte[]{}, new byte[]{});
            String previousDate = lastPlayDate;
            String dateDiffLog = dateLog + previousDate + StringDecoder.decode(new byte[]{}, new byte[]{}) + dayDiff;
            // A difference of -1 from daysBetween is treated as unusable, so neither a write nor a
            // check happens.
            if (dayDiff == -1) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                return false;
            }
            if (recordPlay) {
                // A stored index equal to dayDiff + 1 means the play falls on the already recorded
                // day. With index 3 and dayDiff 2, the count goes from 4 to 5. With dayDiff 3
                // instead, index 4 is stored and the count restarts at 1.
                if (streak == dayDiff + 1) {
                    reward++;
                } else {
                    prefs.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), dayDiff + 1);
                    streak = dayDiff + 1;
                    reward = 1;
                }
                // The count is written on both branches, and the commit follows both puts so they
                // are saved together.
                prefs.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), reward);
                prefs.commitEditor();
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String updateLog = StringDecoder.decode(new byte[]{}, new byte[]{}) + reward + StringDecoder.decode(new byte[]{}, new byte[]{}) + streak;
            }
            // When recordPlay is false, the stored index and count are tested unchanged.
            boolean canGetReward = canGetReward(reward2.intValue(), requirement.intValue(), streak, reward);
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String resultLog = StringDecoder.decode(new byte[]{}, new byte[]{}) + canGetReward;
            return canGetReward;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
    
    // Each rule value: 0 requires more than one, 1 requires exactly one, 2 accepts any.
    public static boolean canGetReward(int required, int reward, int streak, int reward2) {
        if (required == 0 && reward == 0) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return streak > 1 && reward2 > 1;
        } else if (required == 0 && reward == 1) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return streak > 1 && reward2 == 1;
        } else if (required == 0 && reward == 2) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return streak > 1;
        } else if (required == 1 && reward == 0) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return streak == 1 && reward2 > 1;
        } else if (required == 1 && reward == 1) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return streak == 1 && reward2 == 1;
        } else if (required == 1 && reward == 2) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return streak == 1;
        } else if (required == 2 && reward == 0) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return reward2 > 1;
        } else if (required == 2 && reward == 1) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return reward2 == 1;
        } else if (required != 2 || reward != 2) {
            return false;
        } else {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return true;
        }
    }
}
