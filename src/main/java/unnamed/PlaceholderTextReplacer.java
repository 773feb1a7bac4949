/*
 * Substitutes a channel value and an app name into text by regular expression, and maps numeric
 * channel codes to fixed texts. The channel is resolved from the ad SDK's host config or channel
 * code and cached in a static field, so later replacements reuse it. The app name is cached the
 * same way on first use with a context. Each static method times itself and prints the elapsed
 * milliseconds only when they exceed a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.StringUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdSdkValues;

/**
 * 占位符文本替换器
 *
 */
public class PlaceholderTextReplacer {

    /**
     * 占位符正则表达式
     */
    public static final String placeholderPattern = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Regular expression whose matches replacePackageName replaces with the app name.
     */
    public static final String packagePattern = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * App name for the current package, filled on the first replacePackageName call that has a
     * context; an empty value is fetched again next time.
     */
    private static String cachedPackageValue;

    /**
     * 缓存的渠道号
     */
    public static String cachedChannel;

    /**
     * Texts returned by mapCodeToText for each channel-code range, named after the range's lower
     * bound; textForLowCodes covers -1 to 1499.
     */
    public static String textFor15100 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static String textFor14000 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static String textFor15000 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static String textForLowCodes = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static String textFor17400 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public PlaceholderTextReplacer() {
    }

    /**
     * 替换文本中的占位符
     *
     * @param text 包含占位符的原始文本
     * @return 替换占位符后的文本
     */
    public static String replacePlaceholders(String text) {
        // 耗时统计
        long startTime = System.currentTimeMillis();
        // Null or empty text is returned as is, without resolving the channel.
        if (TextUtils.isEmpty(text)) {
            long elapsed = System.currentTimeMillis() - startTime;
            // Elapsed time is printed only above this fixed threshold; the same check closes every
            // method here.
            if (elapsed > 1700295505290L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return text;
        }
        // The channel is the replaceAll replacement, so a '$' or backslash in it is read as a
        // group reference or escape rather than literally.
        String result = text.replaceAll(placeholderPattern, resolveChannel());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505290L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 获取渠道号
     *
     * <p>优先使用广告SDK返回的渠道号，为空时若SDK编号与指定值相同则使用对应的值，否则使用默认值</p>
     *
     * @return 渠道号
     */
    public static String resolveChannel() {
        long startTime = System.currentTimeMillis();
        // A non-empty cache skips all SDK lookups; the field is public, so any value written to it
        // from outside wins.
        if (!TextUtils.isEmpty(PlaceholderTextReplacer.cachedChannel)) {
            String channel = PlaceholderTextReplacer.cachedChannel;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295505290L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return channel;
        }
        String code = AdSdkValues.getChannel();
        // Resolution order: a non-empty activity channel from the host config; otherwise a fixed
        // substitute when the SDK channel code equals one specific value; otherwise this default.
        String channel = StringDecoder.decode(new byte[]{}, new byte[]{});
        String sdkChannel;
        // A missing host config is treated like an empty activity channel.
        if (AdSdkValues.getHostConfig() != null) {
            sdkChannel = AdSdkValues.getHostConfig().getActivityChannel();
        } else {
            sdkChannel = "";
        }
        if (!TextUtils.isEmpty(sdkChannel)) {
            channel = sdkChannel;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
            channel = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // An empty result is stored too, but the isEmpty check above makes it recomputed on every
        // call.
        PlaceholderTextReplacer.cachedChannel = channel;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505290L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return channel;
    }

    /**
     * 替换handlerView中的代码占位符
     *
     * @param handlerView 需要处理的TextView
     */
    public static void replaceInView(TextView handlerView) {
        long startTime = System.currentTimeMillis();
        if (handlerView == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295505290L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        CharSequence text = handlerView.getText();
        // Only plain String text is rewritten; a Spanned or other CharSequence is left untouched.
        if (text instanceof String) {
            handlerView.setText(((String) text).replaceAll(placeholderPattern, resolveChannel()));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505290L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String replacePackageName(Context context, String contentStr) {
        long startTime = System.currentTimeMillis();
        if (context != null && !TextUtils.isEmpty(contentStr)) {
            if (TextUtils.isEmpty(cachedPackageValue)) {
                // AppUtils looks up the label of this package; once cached, it serves every later
                // call whatever context is passed.
                cachedPackageValue = AppUtils.getAppName(context.getPackageName());
            }
            String result = contentStr.replaceAll(packagePattern, cachedPackageValue);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295505290L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505290L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // A null context or empty content returns the input unchanged.
        return contentStr;
    }

    public static boolean isSpecialCode() {
        long startTime = System.currentTimeMillis();
        boolean special = false;
        int code;
        try {
            // Integer.valueOf throws NumberFormatException for a null or non-numeric channel,
            // which counts as not special.
            code = Integer.valueOf(AdSdkValues.getChannel());
        } catch (NumberFormatException e) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295505290L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // This is the same 14000–14499 range that mapCodeToText maps to textFor14000.
        if (14000 <= code && code <= 14499) {
            special = true;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505290L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return special;
    }

    public static String mapCodeToText(String code) {
        long startTime = System.currentTimeMillis();
        // Blank, null or non-numeric codes, and numbers outside every range, are returned
        // unchanged. For example, "15050" maps to textFor15000, "1200" maps to textForLowCodes,
        // and "16000" stays "16000".
        if (!StringUtils.isTrimEmpty(code)) {
            try {
                int value = Integer.parseInt(code);
                // The ranges do not overlap, so the order of these checks does not change the
                // outcome.
                if (14000 <= value && value <= 14499) {
                    code = textFor14000;
                } else if (15100 <= value && value <= 15999) {
                    code = textFor15100;
                } else if (-1 <= value && value <= 1499) {
                    code = textForLowCodes;
                } else if (15000 <= value && value <= 15099) {
                    code = textFor15000;
                } else if (17400 <= value && value <= 17499) {
                    code = textFor17400;
                }
            } catch (Exception e) {
                // A parse failure is only logged; code keeps its original value.
                e.printStackTrace();
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505290L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return code;
    }
}
