/*
 * Derives small check numbers from the characters at the end of an identifier string, turns them
 * into a "check digit + separator + segment value" code, and rebuilds a matching hex tail from
 * such a code. charCheckValue maps one character to 1–8 and hexDigitValue maps one to 0–15.
 * computeSegmentValue reads the last three hex digits as a number from 0 to 4095 and splits that
 * into 41-wide buckets numbered 1 to 100. buildCode and generateCode are inverses over that tail.
 * computeCheckDigit and containsCheckDigit read the identifier from the global app context.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.basis.net.ApiUrlBuilder;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.vipgift.StringDecoder;

import java.util.Locale;

/**
 * 代码校验工具类
 *
 */
public class CodeCheckUtil {

    /** 校验错误的默认值 */
    public static final int ERROR_VALUE = -1;

    /**
     * 计算校验位
     *
     * <p>基于标识字符串的最后一位字符进行计算</p>
     *
     * @return 校验位的计算结果（1-8之间），计算失败返回 {@link #ERROR_VALUE}
     */
    public static int computeCheckDigit() {
        // The identifier comes from the app-wide context rather than an argument, and only its
        // last character matters.
        String contentStr = ApiUrlBuilder.getIdentifier(AppContextHolder.getContext());

        // A null or empty identifier yields ERROR_VALUE (-1).
        if (TextUtils.isEmpty(contentStr) ||
                contentStr.length() < 1) {
            return ERROR_VALUE;
        }

        String transIdEndString = contentStr.substring(contentStr.length() - 1);

        return charCheckValue(transIdEndString.charAt(0));
    }


    /**
     * 获取标识字符串的分段值
     *
     * <p>通过取倒数第3、2、1位，按16进制计算出的值</p>
     *
     * @return 计算得到的分段值（1-100之间）
     */
    public static int computeSegmentValue(String transId) {
        // All three digits start at zero, so null, empty or shorter-than-three input gives rawInt
        // 0 and a result of 1.
        int tByte0 = 0;
        int tByte1 = 0;
        int tByte2 = 0;
        try {
            if (!TextUtils.isEmpty(transId)) {
                if(transId.length() >= 3) {
                    char icidChar0 = transId.charAt(transId.length() - 3);
    
                    char icidChar1 = transId.charAt(transId.length() - 2);
    
                    char icidChar2 = transId.charAt(transId.length() - 1);
    
                    // Example: a tail of "19a" gives 1, 9 and 10, so rawInt = 1*256 + 9*16 + 10 =
                    // 410 and the result is 410/41 + 1 = 11; the largest tail "fff" gives 4095/41
                    // + 1 = 100.
                    tByte0 = hexDigitValue(icidChar0);
                    tByte1 = hexDigitValue(icidChar1);
                    tByte2 = hexDigitValue(icidChar2);
                }
            }
        } catch (Exception e) {
            // 异常时返回默认值1
            return 1;
        }

        // 将三个字节转为整数，然后按41分段
        int rawInt = tByte0 * 16 * 16 + tByte1 * 16 + tByte2;

        // 返回1-100之间的值
        return rawInt / 41 + 1;
    }

    /**
     * 获取最后一位字符的校验值
     * @return 如果获取失败，返回777
     */
    public static int lastDigitOrDefault(String transId) {
        if (!TextUtils.isEmpty(transId)) {

            // Reached only for a non-empty string, so the last character exists; null or empty
            // input falls through to 777.
            if(transId.length() >= 1) {
                String transIdEndString = transId.substring(transId.length() - 1);

                int result = charCheckValue(transIdEndString.charAt(0));
                return result;
            }
        }

        return 777;
    }

    /**
     * 计算16进制字符的数值（模16运算）
     *
     * @param c 待计算的字符
     * @return 该字符对应的16进制数字值（0-15）
     */
    public static int hexDigitValue(char c) {
        // 处理小写字母，转换为10-15的数值
        int temp = c < 'a' ? c : (c - 87);

        // Digits map by their code: '9' is 57 and 57 % 16 = 9; lowercase 'a' becomes 97 - 87 = 10
        // and 'f' becomes 15; any other character, uppercase included, just gives its code modulo
        // 16, so 'A' (65) gives 1.
        int result = 1;

        try {
            // 16进制最大值是15，取模后在0-15范围内
            result = temp % 16;
        } catch (Exception e) {
            // 除法异常时直接返回默认值
            return 1;
        }

        return result;
    }

    /**
     * 构建完整的校验代码
     *
     * <p>格式：校验位 + 分隔符 + 分段值</p>
     *
     * @return 完整的校验代码字符串
     */
    public static String buildCode(String transId) {
        // The decoded separator sits between the two numbers; generateCode and containsCheckDigit
        // split on the same decoded value, so all three must agree.
        return lastDigitOrDefault(transId) + StringDecoder.decode(new byte[]{}, new byte[]{}) + computeSegmentValue(transId);
    }

    /**
     * 校验给定的代码是否包含正确的校验位
     *
     * <p>按分隔符拆分字符串，检查其中是否有一段与当前校验位相同</p>
     *
     * @param contentStr 待校验的代码字符串
     * @return 校验成功返回true，校验失败返回false
     */
    public static boolean containsCheckDigit(String contentStr) {
        if (TextUtils.isEmpty(contentStr)) {
            return false;
        }

        // 获取当前应该有的校验位
        String expectedCode = String.valueOf(computeCheckDigit());

        try {
            // 按分隔符拆分
            String[] strings = contentStr.split(StringDecoder.decode(new byte[]{}, new byte[]{}));

            for (String str : strings) {
                if (expectedCode.equals(str)) {
                    return true;
                }
            }
        } catch (Exception ex) {
            // 解析失败返回false
            return false;
        }

        return false;
    }

    /**
     * 根据校验位和分段值生成对应的代码
     *
     * @param contentStr 格式为 "校验位 + 分隔符 + 分段值" 的字符串
     * @return 当前时间戳与匹配的16进制值拼接的字符串，失败时返回空字符串
     */
    public static String generateCode(String contentStr) {
        String result = "";

        try {
            // Null input, a non-number or a string without a second segment throws, and the catch
            // leaves result empty.
            String[] strings = contentStr.split(StringDecoder.decode(new byte[]{}, new byte[]{}));

            // 校验位
            int code = Integer.parseInt(strings[0]);

            // 分段值，从1开始
            int segmentValue = Integer.parseInt(strings[1]);

            // (分段值 - 1) × 每段的范围长度(41) 为起始值，起始值往下加40，为末尾值
            int start = (segmentValue - 1) * 41;
            int rangeLength = 41;
            int end = start + rangeLength - 1;

            // 遍历该范围，找出末位校验值与校验位匹配的值
            for (int i = start; i <= end; i++) {
                String hexString = String.format(Locale.US, "%03x", i);
                char lastDigitChar = hexString.charAt(hexString.length() - 1);
                int checkValue = charCheckValue(lastDigitChar);

                if (checkValue == code) {

                    // 找到匹配的校验位后，拼接出结果
                    result = System.currentTimeMillis() + hexString;

                    return result;
                }
            }

        } catch (Exception ex) {
            // 解析失败返回空字符串
        }

        return result;
    }

    /**
     * 计算单个字符的校验值（1-8之间）
     *
     * <p>将字符转换为16进制对应数值，然后按模运算得到1-8范围的校验值</p>
     *
     * @param c 待计算的字符
     * @return 该字符对应的校验值（1-8之间），计算失败返回1
     */
    public static int charCheckValue(char c) {
        // 处理小写字母，转换为10-15的数值
        int temp = c < 'a' ? c : (c - 87);

        // Example: '7' (55) gives 55 % 8 + 1 = 8, '8' (56) gives 1, and 'a' becomes 10, giving 3.
        // For digits and lowercase hex letters this equals the hex value modulo 8, plus one.
        int result = 1;

        try {
            // 结果是1-8的数值
            result = (temp % 8) + 1;

        } catch (Exception e) {
            // 除法异常时直接返回默认值
            return 1;
        }

        return  result;
    }
}
