/*
 * Turns the current server environment into web-page addresses and in-app navigation calls. Most
 * builders read the base address from ApiUrlBuilder.build(DebugUtils.getEnvironment()) on every
 * call. They append one of the decoded path constants and any arguments, percent-encode that whole
 * address, and place it after a decoded prefix, so the page address travels as one encoded value
 * inside another link. A few methods open a route through ARouter or RouterUtils instead of
 * returning a string. All members are static and the class's only own state is the decoded
 * constants, so calls need no order and a change of environment shows up on the next call.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.net.ApiUrlBuilder;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.basis.utils.RouterUtils;
import com.syvetor.vipgift.StringDecoder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class NavigationUrls {
    /**
     * Each constant is decoded once when the class initializes and is never reassigned, so every
     * builder sees the same segments for the life of the process.
     */
    public static final String PARAM_ROOT = StringDecoder.decode(new byte[]{},new byte[]{});
    private static final String PATH_ROOT = StringDecoder.decode(new byte[]{},new byte[]{});
    private static final String PATH_SIGNATURE = StringDecoder.decode(new byte[]{},new byte[]{});
    private static final String PATH_CONFIG = StringDecoder.decode(new byte[]{},new byte[]{});
    private static final String PATH_HOME = StringDecoder.decode(new byte[]{},new byte[]{});
    private static final String PATH_VERSION = StringDecoder.decode(new byte[]{},new byte[]{});
    private static final String PATH_INFO = StringDecoder.decode(new byte[]{},new byte[]{});
    private static final String PATH_BANNER = StringDecoder.decode(new byte[]{},new byte[]{});
    private static final String PATH_USER = StringDecoder.decode(new byte[]{},new byte[]{});
    private static final String PATH_CHECK = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String PATH_PAY = StringDecoder.decode(new byte[]{},new byte[]{});
    private static final String PATH_SHARE = StringDecoder.decode(new byte[]{},new byte[]{});
    private static final String PATH_LIST = StringDecoder.decode(new byte[]{},new byte[]{});
    private static final String PATH_DETAIL = StringDecoder.decode(new byte[]{},new byte[]{});
    private static final String PATH_QUERY = StringDecoder.decode(new byte[]{},new byte[]{});
    private static final String PATH_MESSAGE = StringDecoder.decode(new byte[]{},new byte[]{});
    private static final String PATH_LOG = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String PATH_ACTIVITY = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String PATH_RECORD = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String PATH_COUPON = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String PATH_GIFT = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String PATH_VIP = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String PATH_REWARD = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String PATH_TASK = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String PATH_SUMMARY = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String PATH_HISTORY = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String PATH_BUY = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String PATH_SEARCH = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String PATH_DOWNLOAD = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String PATH_NOTICE = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String PATH_FAVORITE = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String PATH_TOPIC = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String PATH_CATEGORY = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String PATH_SUBSCRIBE = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String PATH_EXCHANGE = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String PATH_LIVE = StringDecoder.decode(new byte[]{},new byte[]{});
    private static final String PATH_PROFILE = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String PATH_CART = StringDecoder.decode(new byte[]{},new byte[]{});
    private static final String PATH_LEVEL = StringDecoder.decode(new byte[]{},new byte[]{});
    private static final String PATH_INVITE = StringDecoder.decode(new byte[]{},new byte[]{});
    private static final String PATH_MEMBER = StringDecoder.decode(new byte[]{},new byte[]{});
    private static final String PATH_AGREEMENT = StringDecoder.decode(new byte[]{},new byte[]{});
    private static final String PATH_PREVIEW = StringDecoder.decode(new byte[]{},new byte[]{});

    /**
     * The one-argument URLEncoder.encode uses the platform default charset and turns reserved
     * characters such as : and / into %XX escapes and spaces into +, so the base address and
     * decoded suffix become one value after the prefix.
     */
    public static String buildBaseUrl() {
        return StringDecoder.decode(new byte[]{},new byte[]{}) +
                URLEncoder.encode(ApiUrlBuilder.build(DebugUtils.getEnvironment()) + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * Opens the page instead of returning it: RouterUtils.openUrl gets the raw, unencoded base
     * address plus a decoded suffix, with null as its second argument.
     */
    public static void openRootPage() {
        RouterUtils.openUrl(ApiUrlBuilder.build(DebugUtils.getEnvironment()) + StringDecoder.decode(new byte[]{},new byte[]{}), null);
    }

    /**
     * Same wrapping as the other builders, but the two-argument encode names its charset through a
     * decoded constant and therefore declares UnsupportedEncodingException.
     */
    public static String buildListUrl() {
        String u = StringDecoder.decode(new byte[]{},new byte[]{});
        String encoded;
        try {
            encoded = URLEncoder.encode(ApiUrlBuilder.build(DebugUtils.getEnvironment()) + PATH_LIST, StringDecoder.decode(new byte[]{},new byte[]{}));
        } catch (UnsupportedEncodingException e) {
            // On that path the stack trace is printed and encoded becomes null, which string
            // concatenation renders as the text null after the prefix.
            e.printStackTrace();
            encoded = null;
        }
        return u + encoded;
    }

    public static String buildInfoUrl() {
        return StringDecoder.decode(new byte[]{},new byte[]{}) + URLEncoder.encode((ApiUrlBuilder.build(DebugUtils.getEnvironment()) + PATH_INFO));
    }

    /**
     * The caller's url follows PATH_AGREEMENT with no separator, and nothing here encodes it, so
     * the caller supplies it in its final form.
     */
    public static String buildAgreementUrl(String url) {
        return ApiUrlBuilder.build(DebugUtils.getEnvironment()) + PATH_AGREEMENT + url;
    }

    /**
     * Both ids travel as int extras under decoded keys; navigation() with no arguments starts the
     * ARouter route for the decoded path.
     */
    public static void navigateWithIds(int taskId, int taskPositionId) {
        ARouter.getInstance().build(StringDecoder.decode(new byte[]{},new byte[]{})).withInt(StringDecoder.decode(new byte[]{},new byte[]{}), taskId).withInt(StringDecoder.decode(new byte[]{},new byte[]{}), taskPositionId).navigation();
    }

    public static String buildProfileUrl() {
        return StringDecoder.decode(new byte[]{},new byte[]{}) + URLEncoder.encode((ApiUrlBuilder.build(DebugUtils.getEnvironment()) + PATH_PROFILE));
    }

    /**
     * Sets three boolean extras to true, false and true, plus the given url as a string extra,
     * before navigating; the url is passed as is, not encoded.
     */
    public static void navigateWithFlags(String url) {
        ARouter.getInstance().build(StringDecoder.decode(new byte[]{},new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{},new byte[]{}), true)
                .withBoolean(StringDecoder.decode(new byte[]{},new byte[]{}), false)
                .withBoolean(StringDecoder.decode(new byte[]{},new byte[]{}), true)
                .withString(StringDecoder.decode(new byte[]{},new byte[]{}), url)
                .navigation();
    }

    /**
     * code follows PATH_BUY and a decoded separator inside the encoded part, so reserved
     * characters in it are escaped along with the address.
     */
    public static String buildGiftUrl(String code) {
        return StringDecoder.decode(new byte[]{},new byte[]{}) + URLEncoder.encode((ApiUrlBuilder.build(DebugUtils.getEnvironment()) + PATH_BUY
                + StringDecoder.decode(new byte[]{},new byte[]{}) + code));
    }

    /**
     * Compares the whole current base address with one decoded constant using equals; only an
     * exact match returns the first decoded value, and any other address, even one differing by a
     * trailing slash, returns the second.
     */
    public static String selectEnvironment() {
        String url = ApiUrlBuilder.build(DebugUtils.getEnvironment());
        if (url.equals(StringDecoder.decode(new byte[]{},new byte[]{}))){
            return StringDecoder.decode(new byte[]{},new byte[]{});
        } else {
            return StringDecoder.decode(new byte[]{},new byte[]{});
        }
    }

    /**
     * topicId is appended right after PATH_TOPIC with no separator of its own; a null topicId is
     * concatenated as the text null.
     */
    public static String buildTopicUrl(String topicId) {
        return StringDecoder.decode(new byte[]{},new byte[]{}) + URLEncoder.encode((ApiUrlBuilder.build(DebugUtils.getEnvironment()) + PATH_TOPIC + topicId));
    }

    /**
     * Carries the same address twice. With prefix P, address A = base + PATH_CART and marker S,
     * the result is P + enc(A) + S + enc(P + A).
     */
    public static String buildSignedSummaryUrl() {
        String u = StringDecoder.decode(new byte[]{},new byte[]{});
        String url = ApiUrlBuilder.build(DebugUtils.getEnvironment()) + PATH_CART;
        // u is joined to the unencoded url before encoding, so this second copy also escapes the
        // prefix's own characters and is not a repeat of the first part.
        String signed = StringDecoder.decode(new byte[]{},new byte[]{}) + URLEncoder.encode((u + url));
        return u + URLEncoder.encode(url) + signed;
    }

    /**
     * Computes the prefixed, encoded PATH_SIGNATURE address and writes it to the error log under a
     * decoded tag and message. It then builds the identical string again for the return value.
     */
    public static String buildLogUrl() {
        String u = StringDecoder.decode(new byte[]{},new byte[]{});
        String url = ApiUrlBuilder.build(DebugUtils.getEnvironment()) + PATH_SIGNATURE;
        Log.e(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) + (u + URLEncoder.encode(url)));
        return u + URLEncoder.encode(url);
    }

    /**
     * A plain substring test: a url containing PATH_LIVE anywhere counts, not only as its path; a
     * null url makes contains throw NullPointerException.
     */
    public static boolean isLiveUrl(String url) {
        if (url.contains(PATH_LIVE)) {
            return true;
        }
        return false;
    }

    /**
     * status is appended in decimal after PATH_CHECK and a decoded separator, then wrapped in the
     * two-copy pattern of buildSignedSummaryUrl; for status 2 the inner address ends with the
     * separator followed by 2.
     */
    public static String buildCheckUrl(int status) {
        String u = StringDecoder.decode(new byte[]{},new byte[]{});
        String url = ApiUrlBuilder.build(DebugUtils.getEnvironment()) + PATH_CHECK + StringDecoder.decode(new byte[]{},new byte[]{}) + status;
        String signed = StringDecoder.decode(new byte[]{},new byte[]{}) + URLEncoder.encode((u + url));
        return u + URLEncoder.encode(url) + signed;
    }

    public static String buildRewardUrl() {
        return StringDecoder.decode(new byte[]{},new byte[]{}) + URLEncoder.encode((ApiUrlBuilder.build(DebugUtils.getEnvironment()) + PATH_REWARD));
    }

    public static String buildUserUrl() {
        return StringDecoder.decode(new byte[]{},new byte[]{}) + URLEncoder.encode((ApiUrlBuilder.build(DebugUtils.getEnvironment()) + PATH_USER));
    }

    public static String buildVersionUrl() {
        return StringDecoder.decode(new byte[]{},new byte[]{}) + URLEncoder.encode(ApiUrlBuilder.build(DebugUtils.getEnvironment()) + PATH_VERSION);
    }

    /**
     * id follows PATH_CATEGORY directly, with no separator added here.
     */
    public static String buildCategoryUrl(String id) {
        return StringDecoder.decode(new byte[]{},new byte[]{}) + URLEncoder.encode((ApiUrlBuilder.build(DebugUtils.getEnvironment()) + PATH_CATEGORY + id));
    }

    /**
     * Ignores the base address: it appends the encoded form of one of two decoded constants,
     * chosen by ApiUrlBuilder.isTestServer(), so the result depends only on that flag.
     */
    public static String buildEnvUrl() {
        String url = StringDecoder.decode(new byte[]{},new byte[]{});
        if(ApiUrlBuilder.isTestServer()){
            url = url + URLEncoder.encode(StringDecoder.decode(new byte[]{},new byte[]{}));
        }else {
            url = url + URLEncoder.encode(StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return url;
    }

    public static String buildHomeUrl() {
        return StringDecoder.decode(new byte[]{},new byte[]{}) + URLEncoder.encode((ApiUrlBuilder.build(DebugUtils.getEnvironment()) + PATH_HOME));
    }

    /**
     * Uses the same isTestServer() test as buildEnvUrl but returns the chosen decoded value with
     * no prefix or encoding.
     */
    public static String selectEnvPath() {
        if(ApiUrlBuilder.isTestServer()){
            return StringDecoder.decode(new byte[]{},new byte[]{});
        }else {
            return StringDecoder.decode(new byte[]{},new byte[]{});
        }
    }

    /**
     * Follows the same construction as buildCheckUrl over PATH_CHECK and the status, including the
     * two encoded copies.
     */
    public static String buildLiveStatusUrl(int status) {
        String u = StringDecoder.decode(new byte[]{},new byte[]{});
        String url = ApiUrlBuilder.build(DebugUtils.getEnvironment()) + PATH_CHECK + StringDecoder.decode(new byte[]{},new byte[]{}) + status;
        String signed = StringDecoder.decode(new byte[]{},new byte[]{}) + URLEncoder.encode((u + url));
        return u + URLEncoder.encode(url) + signed;
    }

    /**
     * Bare PATH_VIP page; buildVipUrl adds a separator and payId to the same path.
     */
    public static String buildVipPageUrl() {
        return StringDecoder.decode(new byte[]{},new byte[]{}) + URLEncoder.encode((ApiUrlBuilder.build(DebugUtils.getEnvironment()) + PATH_VIP));
    }

    public static String buildLiveUrl() {
        return StringDecoder.decode(new byte[]{},new byte[]{}) + URLEncoder.encode((ApiUrlBuilder.build(DebugUtils.getEnvironment()) + PATH_LIVE));
    }

    public static String buildActivityUrl() {
        return StringDecoder.decode(new byte[]{},new byte[]{}) + URLEncoder.encode((ApiUrlBuilder.build(DebugUtils.getEnvironment()) + PATH_ACTIVITY));
    }

    public static String buildHistoryUrl() {
        return StringDecoder.decode(new byte[]{},new byte[]{}) + URLEncoder.encode(ApiUrlBuilder.build(DebugUtils.getEnvironment()) + PATH_HISTORY);
    }

    /**
     * Formats the address with String.format from a decoded pattern. The pattern takes five
     * values: base, PATH_PREVIEW, goodsId, time and createTime. The result is escaped with
     * Uri.encode, which writes a space as %20 where URLEncoder writes +.
     */
    public static String buildFormattedUrl(String goodsId, String time, long createTime) {
        return StringDecoder.decode(new byte[]{},new byte[]{}) + Uri.encode(String.format(StringDecoder.decode(new byte[]{},new byte[]{}),
                ApiUrlBuilder.build(DebugUtils.getEnvironment()), PATH_PREVIEW, goodsId, time, createTime));

    }

    /**
     * userId is placed before inviteCode, the reverse of the parameter order, each after its own
     * decoded separator.
     */
    public static String buildInviteUrl(String inviteCode, String userId) {
        return StringDecoder.decode(new byte[]{},new byte[]{}) + URLEncoder.encode((ApiUrlBuilder.build(DebugUtils.getEnvironment()) + PATH_INVITE
                + StringDecoder.decode(new byte[]{},new byte[]{}) + userId + StringDecoder.decode(new byte[]{},new byte[]{}) + inviteCode));
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so both give the bare exchange address; any
     * other id is appended after a decoded separator.
     */
    public static String buildExchangeUrl(String id) {
        String value;
        if (TextUtils.isEmpty(id)){
            value = URLEncoder.encode(ApiUrlBuilder.build(DebugUtils.getEnvironment()) + PATH_EXCHANGE);
        } else {
            value = URLEncoder.encode(ApiUrlBuilder.build(DebugUtils.getEnvironment()) + PATH_EXCHANGE  + StringDecoder.decode(new byte[]{},new byte[]{}) + id);
        }
        // The encoded address fills a decoded format pattern. The raw target is returned first,
        // followed by a prefix and target encoded once more, so with filled pattern F the result
        // is F + P + enc(F).
        String target = String.format(StringDecoder.decode(new byte[]{},new byte[]{}),value);
        String u = StringDecoder.decode(new byte[]{},new byte[]{});
        u = u + URLEncoder.encode(target);
        return target + u;
    }

    /**
     * The double uses Java's default conversion, so 5 becomes 5.0 and 0.1 stays 0.1, directly
     * after PATH_LOG.
     */
    public static String buildLogAmountUrl(double amount) {
        return StringDecoder.decode(new byte[]{},new byte[]{}) + URLEncoder.encode((ApiUrlBuilder.build(DebugUtils.getEnvironment()) + PATH_LOG + amount));
    }

    /**
     * payId follows PATH_VIP and a decoded separator inside the encoded part.
     */
    public static String buildVipUrl(String payId) {
        return StringDecoder.decode(new byte[]{},new byte[]{}) + URLEncoder.encode((ApiUrlBuilder.build(DebugUtils.getEnvironment()) + PATH_VIP + StringDecoder.decode(new byte[]{},new byte[]{}) + payId));
    }


    /**
     * Wraps the raw address from buildShareUrl, so it ends in PATH_SHARE rather than
     * PATH_AGREEMENT.
     */
    public static String buildAgreementLink() {
        return StringDecoder.decode(new byte[]{},new byte[]{}) + URLEncoder.encode(buildShareUrl());
    }

    public static String buildTaskUrl() {
        return StringDecoder.decode(new byte[]{},new byte[]{}) + URLEncoder.encode((ApiUrlBuilder.build(DebugUtils.getEnvironment()) + PATH_TASK));
    }

    /**
     * Returns base plus PATH_SHARE unencoded; buildAgreementLink is the method that encodes it.
     */
    public static String buildShareUrl() {
        return ApiUrlBuilder.build(DebugUtils.getEnvironment()) + PATH_SHARE;
    }

    /**
     * type is appended in decimal straight after PATH_FAVORITE, so 3 gives an inner address ending
     * in 3.
     */
    public static String buildFavoriteUrl(int type) {
        return StringDecoder.decode(new byte[]{},new byte[]{}) + URLEncoder.encode((ApiUrlBuilder.build(DebugUtils.getEnvironment()) + PATH_FAVORITE + type));
    }

    public static String buildMemberUrl() {
        return StringDecoder.decode(new byte[]{},new byte[]{}) + URLEncoder.encode((ApiUrlBuilder.build(DebugUtils.getEnvironment()) + PATH_MEMBER));
    }

    /**
     * Points at PATH_MESSAGE; buildDetailLinkUrl is the method that uses PATH_DETAIL.
     */
    public static String buildDetailUrl() {
        return StringDecoder.decode(new byte[]{},new byte[]{}) + URLEncoder.encode(ApiUrlBuilder.build(DebugUtils.getEnvironment()) + PATH_MESSAGE);
    }

    /**
     * Same shape as openRootPage, differing only in the decoded suffix.
     */
    public static void openBasePage() {
        RouterUtils.openUrl(ApiUrlBuilder.build(DebugUtils.getEnvironment()) + StringDecoder.decode(new byte[]{},new byte[]{}), null);
    }

    /**
     * Built from decoded constants around Constant.channel with no environment base address, so
     * the result does not follow the debug environment.
     */
    public static String buildPolicyUrl() {
        return StringDecoder.decode(new byte[]{},new byte[]{}) + URLEncoder.encode(StringDecoder.decode(new byte[]{},new byte[]{}) + Constant.channel + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * Appends key, page, limit and latest after PATH_QUERY, each behind a decoded separator.
     * StringBuffer writes the ints in decimal and the boolean as true or false, so page 2, limit
     * 20, latest true add 2, 20 and true. The whole inner address is encoded once and placed after
     * the prefix.
     */
    public static String buildFlaggedQuery(String key, int page, int limit, boolean latest) {
        return new StringBuffer(StringDecoder.decode(new byte[]{},new byte[]{})).append(URLEncoder.encode(new StringBuffer(ApiUrlBuilder.build(DebugUtils.getEnvironment())).append(PATH_QUERY).append(StringDecoder.decode(new byte[]{},new byte[]{})).append(key).append(StringDecoder.decode(new byte[]{},new byte[]{})).append(page).append(StringDecoder.decode(new byte[]{},new byte[]{})).append(limit).append(StringDecoder.decode(new byte[]{},new byte[]{})).append(latest).toString()))
                .toString();
    }


    /**
     * Same layout with the two doubles in place of page and limit; append(double) uses
     * Double.toString, so l = 10 and r = 99.5 appear as 10.0 and 99.5.
     */
    public static String buildRangeQuery(String key, double l, double r, boolean latest) {
        return new StringBuffer(StringDecoder.decode(new byte[]{},new byte[]{})).append(URLEncoder.encode(new StringBuffer(ApiUrlBuilder.build(DebugUtils.getEnvironment())).append(PATH_QUERY).append(StringDecoder.decode(new byte[]{},new byte[]{})).append(key).append(StringDecoder.decode(new byte[]{},new byte[]{})).append(l).append(StringDecoder.decode(new byte[]{},new byte[]{})).append(r).append(StringDecoder.decode(new byte[]{},new byte[]{}))
                .append(latest).toString())).toString();
    }

    /**
     * Passes null so buildExchangeUrl takes its empty-id branch.
     */
    public static String buildDefaultExchangeUrl() {
        return buildExchangeUrl(null);

    }

    /**
     * title is appended as given, followed by two decoded constants; only the base address with
     * PATH_BANNER and position is encoded, so characters in title reach the result unescaped.
     */
    public static String buildBannerUrl(String title, int position) {
        return new StringBuffer(StringDecoder.decode(new byte[]{},new byte[]{})).append(title)
                .append(StringDecoder.decode(new byte[]{},new byte[]{})).append(StringDecoder.decode(new byte[]{},new byte[]{}))
                .append(URLEncoder.encode((ApiUrlBuilder.build(DebugUtils.getEnvironment()) + PATH_BANNER + position))).toString();

    }

    public static String buildBuyUrl() {
        return StringDecoder.decode(new byte[]{},new byte[]{}) + URLEncoder.encode((ApiUrlBuilder.build(DebugUtils.getEnvironment()) + PATH_BUY));
    }

    /**
     * Encodes the same base plus PATH_HOME address as buildHomeUrl, behind its own decoded prefix.
     */
    public static String buildHomeSecondaryUrl() {
        return StringDecoder.decode(new byte[]{},new byte[]{}) + URLEncoder.encode((ApiUrlBuilder.build(DebugUtils.getEnvironment()) + PATH_HOME));

    }

    /**
     * Constant.channel is appended straight after PATH_DETAIL inside the encoded part, with no
     * separator.
     */
    public static String buildDetailLinkUrl() {
        return StringDecoder.decode(new byte[]{},new byte[]{}) + URLEncoder.encode((ApiUrlBuilder.build(DebugUtils.getEnvironment()) + PATH_DETAIL + Constant.channel));

    }

    public static String buildSummaryUrl() {
        return StringDecoder.decode(new byte[]{},new byte[]{}) + URLEncoder.encode((ApiUrlBuilder.build(DebugUtils.getEnvironment()) + PATH_SUMMARY));

    }

    /**
     * score is appended in decimal after a decoded separator, so 100 yields an inner address
     * ending in the separator and 100.
     */
    public static String buildPayUrl(int score) {
        return StringDecoder.decode(new byte[]{},new byte[]{}) + URLEncoder.encode(ApiUrlBuilder.build(DebugUtils.getEnvironment()) + PATH_PAY
                + StringDecoder.decode(new byte[]{},new byte[]{}) + score);
    }

    /**
     * Opens directly through RouterUtils like openRootPage, with its own decoded suffix and a null
     * second argument.
     */
    public static void openSettingsPage() {
        RouterUtils.openUrl(ApiUrlBuilder.build(DebugUtils.getEnvironment()) + StringDecoder.decode(new byte[]{},new byte[]{}), null);
    }

    public static String buildDownloadUrl() {
        return StringDecoder.decode(new byte[]{},new byte[]{}) + URLEncoder.encode((ApiUrlBuilder.build(DebugUtils.getEnvironment()) + PATH_DOWNLOAD));

    }

    /**
     * isHotSearch is sent as 1 or 0 rather than true or false, after type, each behind a decoded
     * separator.
     */
    public static String buildSearchUrl(int type, boolean isHotSearch) {
        return StringDecoder.decode(new byte[]{},new byte[]{}) + URLEncoder.encode(ApiUrlBuilder.build(DebugUtils.getEnvironment()) + PATH_SEARCH
                + StringDecoder.decode(new byte[]{},new byte[]{}) + type + StringDecoder.decode(new byte[]{},new byte[]{}) + (isHotSearch ? 1: 0));
    }

    public static String buildNoticeUrl() {
        return StringDecoder.decode(new byte[]{},new byte[]{}) + URLEncoder.encode((ApiUrlBuilder.build(DebugUtils.getEnvironment()) + PATH_NOTICE));
    }

    /**
     * Applies the two-copy pattern of buildSignedSummaryUrl to PATH_LEVEL.
     */
    public static String buildLevelUrl() {
        String u = StringDecoder.decode(new byte[]{},new byte[]{});
        String url = ApiUrlBuilder.build(DebugUtils.getEnvironment()) + PATH_LEVEL;
        String signed = StringDecoder.decode(new byte[]{},new byte[]{}) + URLEncoder.encode((u + url));
        return u + URLEncoder.encode(url) + signed;
    }

    public static String buildCouponUrl() {
        return StringDecoder.decode(new byte[]{},new byte[]{}) +
                URLEncoder.encode((ApiUrlBuilder.build(DebugUtils.getEnvironment()) + PATH_COUPON));
    }

    public static String buildRecordUrl() {
        return StringDecoder.decode(new byte[]{},new byte[]{}) + URLEncoder.encode((ApiUrlBuilder.build(DebugUtils.getEnvironment()) + PATH_RECORD));

    }

    /**
     * The pattern most builders share: a decoded prefix plus the encoded base and PATH_GIFT, with
     * no caller arguments in the address.
     */
    public static String buildGiftPageUrl() {
        return StringDecoder.decode(new byte[]{},new byte[]{}) + URLEncoder.encode((ApiUrlBuilder.build(DebugUtils.getEnvironment()) + PATH_GIFT));

    }
}
