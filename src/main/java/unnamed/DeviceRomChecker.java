/*
 * Decides whether the current install and device qualify for a feature by matching strings against
 * decoded constants. The channel comes from ChannelManager.getChannel and is checked against the
 * allowedBrands list, five groups of channel constants and three single-brand fields.
 * AppConstants.constantString41 is compared with decoded constants to choose a brand key, a brand
 * tag or a known-group flag. Build.MANUFACTURER is compared for the manufacturer check.
 * isEligibleDevice combines the config switch, the brand group, channel group E and the
 * manufacturer, while isInAllowedList accepts a channel that is in the list or in any of the five
 * groups.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.syvetor.basis.utils.AppConfigStore;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class DeviceRomChecker {
    /**
     * Each of these three fields is decoded once, when the class initializes. brandC is used by
     * isBrandC and getAllowedBrands, brandA by isBrandB, and brandB by isChannelBrandB.
     */
    public static final String brandC = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String brandB = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String brandA = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Filled once by the static block below and read only by isInAllowedList through contains,
     * which uses exact, case-sensitive String.equals on each entry in turn.
     */
    private static final List<String> allowedBrands = new ArrayList<>();

    static {
        // The static block runs at class load, before any static method can execute, so the twelve
        // entries are present before isInAllowedList first reads the list. Duplicate entries would
        // not change the result of contains.
        allowedBrands.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        allowedBrands.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        allowedBrands.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        allowedBrands.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        allowedBrands.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        allowedBrands.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        allowedBrands.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        allowedBrands.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        allowedBrands.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        allowedBrands.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        allowedBrands.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        allowedBrands.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Reads the channel once and compares it with eight decoded constants. The || chain stops at
     * the first equal one, so later constants are not decoded once a match is found. If getChannel
     * returned null, the first equals call would throw NullPointerException.
     */
    public static boolean isMatchingRomGroupA(Context context) {
        String channel = ChannelManager.getChannel(context);
        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String manufacturer = StringDecoder.decode(new byte[]{}, new byte[]{}) + channel;
            return true;
        }
        return false;
    }


    /**
     * The receiver is brandA, so a null channel gives false here as long as brandA is non-null.
     * isBrandC below calls equals on the channel itself instead.
     */
    public static boolean isBrandB(Context context) {
        return brandA.equals(ChannelManager.getChannel(context));
    }


    public static boolean isBrandC(Context context) {
        return ChannelManager.getChannel(context).equals(brandC);
    }


    /**
     * Same pattern as isBrandB, with brandB as the receiver of equals.
     */
    public static boolean isChannelBrandB(Context context) {
        return brandB.equals(ChannelManager.getChannel(context));
    }


    /**
     * Same shape as group A with its own eight constants. isInAllowedList tries this group second,
     * right after the list lookup.
     */
    public static boolean isMatchingRomGroupB(Context context) {
        String channel = ChannelManager.getChannel(context);
        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String manufacturer = StringDecoder.decode(new byte[]{}, new byte[]{}) + channel;
            return true;
        }
        return false;
    }


    /**
     * Group C is tried last in isInAllowedList, so a channel that matches only this group costs
     * six getChannel calls there.
     */
    public static boolean isMatchingRomGroupC(Context context) {
        String channel = ChannelManager.getChannel(context);
        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String manufacturer = StringDecoder.decode(new byte[]{}, new byte[]{}) + channel;
            return true;
        }
        return false;
    }


    /**
     * Group D has its own eight constants and is tried fourth in isInAllowedList, after groups B
     * and E.
     */
    public static boolean isMatchingRomGroupD(Context context) {
        String channel = ChannelManager.getChannel(context);
        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String manufacturer = StringDecoder.decode(new byte[]{}, new byte[]{}) + channel;
            return true;
        }
        return false;
    }


    /**
     * Group E is the only channel group that isEligibleDevice also requires, besides taking part
     * in isInAllowedList.
     */
    public static boolean isMatchingRomGroupE(Context context) {
        String channel = ChannelManager.getChannel(context);
        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String manufacturer = StringDecoder.decode(new byte[]{}, new byte[]{}) + channel;
            return true;
        }
        return false;
    }


    /**
     * 获取品牌KEY
     */
    public static String getBrandKey(Context context) {
        // The result depends only on AppConstants.constantString41. Branches are tested from top
        // to bottom, and the first decoded constant equal to it returns its paired key. When none
        // of the seven comparisons match, the default in the final else is returned.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(AppConstants.constantString41)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(AppConstants.constantString41)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(AppConstants.constantString41)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(AppConstants.constantString41)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(AppConstants.constantString41)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(AppConstants.constantString41)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(AppConstants.constantString41)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }

    }

    /**
     * Checks run in this order: list, then groups B, E, D, A and C. The first success returns, and
     * each group method fetches the channel again. For example, a channel found only in group A
     * fails the list lookup and groups B, E and D, then passes on the fifth check, after five
     * getChannel calls.
     */
    public static boolean isInAllowedList(Context context) {
        if (allowedBrands.contains(ChannelManager.getChannel(context))) {
            return true;
        }
        if (isMatchingRomGroupB(context)) {
            return true;
        }
        if (isMatchingRomGroupE(context)) {
            return true;
        }
        if (isMatchingRomGroupD(context)) {
            return true;
        }
        if (isMatchingRomGroupA(context)) {
            return true;
        }
        if (isMatchingRomGroupC(context)) {
            return true;
        }
        return false;
    }


    /**
     * 品牌分组、开关、渠道分组和制造商需同时满足
     *
     * @return 是否可用
     */
    public static boolean isEligibleDevice(Context context) {
        // The config switch is read once, so both the summary string and the final result use the
        // same value of it.
        boolean enable = AppConfigStore.getInstance().isEnabled();
        StringDecoder.decode(new byte[]{}, new byte[]{});
        // The concatenation calls all four checks without short-circuiting, so they run even when
        // the return expression below stops early.
        String ma = StringDecoder.decode(new byte[]{}, new byte[]{}) + isKnownBrandGroup() +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + enable +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + isMatchingRomGroupE(context) +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + isManufacturerMatch();
        // The && chain tests the brand group, then the switch, then channel group E, then the
        // manufacturer, and stops at the first false. For example, when isKnownBrandGroup is false
        // the result is false, whatever the channel or manufacturer is.
        return isKnownBrandGroup() && enable && isMatchingRomGroupE(context) && isManufacturerMatch();
    }

    /**
     * 获取品牌
     */
    public static String getBrandTag() {
        // Uses the same seven-branch, first-match-wins structure as getBrandKey, with its own
        // returned constants and a default for no match. It needs no Context because it compares
        // only against constantString41.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(AppConstants.constantString41)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(AppConstants.constantString41)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(AppConstants.constantString41)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(AppConstants.constantString41)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(AppConstants.constantString41)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(AppConstants.constantString41)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(AppConstants.constantString41)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }

    }

    /**
     * 判断手机制造商是否匹配
     */
    public static boolean isManufacturerMatch() {
        // Exact, case-sensitive comparison, so a manufacturer string that differs only in letter
        // case returns false. Build.MANUFACTURER does not change while the process runs, so each
        // call returns the same result.
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(Build.MANUFACTURER);
    }

    /**
     * 获取品牌列表
     */
    public static List<String> getAllowedBrands() {
        // Builds a new two-element list on every call rather than exposing allowedBrands, so
        // callers may change it freely. Index 0 is the brand key resolved with the application
        // context from AppContextHolder, and index 1 is brandC. If the two are equal, the list
        // holds a duplicate.
        List<String> brands = new ArrayList<>();
        brands.add(getBrandKey(AppContextHolder.getContext()));
        brands.add(brandC);
        return brands;
    }

    /**
     * 是否是已知品牌
     */
    public static boolean isKnownBrandGroup() {
        // Returns true on the first of the four decoded constants equal to constantString41, and
        // false when none match. isEligibleDevice requires this to be true.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(AppConstants.constantString41)) {
            return true;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(AppConstants.constantString41)) {
            return true;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(AppConstants.constantString41)) {
            return true;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(AppConstants.constantString41)) {
            return true;
        } else {
            return false;
        }

    }
}
