/*
 * Static helpers for decimal arithmetic, rounding and display formatting. Double inputs become
 * BigDecimal through Double.toString, so the decimal text a double prints as is what gets
 * computed; addDouble(0.1, 0.2) therefore gives 0.3 rather than 0.30000000000000004. String inputs
 * go straight to the BigDecimal constructor and throw NumberFormatException when not numeric.
 * Methods taking a scale reject negative values before any arithmetic and round HALF_UP. The short
 * forms (multiplyScaled, divideDouble, divideStringDefault, formatNumber, one-argument randomInt)
 * delegate to the fuller variants.
 */
package com.syvetor.drama.util;

import com.syvetor.vipgift.StringDecoder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class BigDecimalUtils {

    /**
     * Fraction digits used by divideDouble and divideStringDefault; a bound is required because a
     * quotient like 1/3 has no finite decimal expansion.
     */
    private static final int DEFAULT_SCALE = 10;

    /**
     * 乘法，结果四舍五入
     *
     * @param val1  乘数1
     * @param val2  乘数2
     * @param scale 保留小数位数
     */
    public static double multiplyScaled(double val1, double val2, int scale) {
        // Multiplies exactly, converts to double, then rounds: multiplyScaled(1.25, 3, 1) gives
        // 3.75 and then 3.8.
        return roundDouble(new BigDecimal(Double.toString(val1)).multiply(
                new BigDecimal(Double.toString(val2))).doubleValue(), scale);
    }

    public static String formatNumber(double num) {
        return formatDoubleString(num);
    }

    /**
     * Going through Double.toString makes 2.675 round as the decimal 2.675 to 2.68, whereas new
     * BigDecimal(2.675) would hold 2.67499999… and give 2.67.
     */
    public static double roundDouble(double num, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        BigDecimal b = new BigDecimal(Double.toString(num));
        return b.setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static BigDecimal subtractDecimal(String val1, String val2) {
        BigDecimal b1 = new BigDecimal(val1);
        BigDecimal b2 = new BigDecimal(val2);
        return b1.subtract(b2);
    }

    /**
     * The remainder keeps the dividend's sign, so remainderString("-7", "3", 2) gives "-1.00"; a
     * zero divisor throws ArithmeticException.
     */
    public static String remainderString(String val1, String val2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        BigDecimal b1 = new BigDecimal(val1);
        BigDecimal b2 = new BigDecimal(val2);
        return b1.remainder(b2).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    public static int randomInt(int maxVal) {
        return randomInt(0, maxVal);
    }

    public static boolean isGreaterThan(String val1, String val2) {
        BigDecimal bd1 = new BigDecimal(val1);
        BigDecimal bd2 = new BigDecimal(val2);
        return bd1.compareTo(bd2) > 0;
    }

    /**
     * Counts below 10000 print as-is; larger ones are divided by 10000, rounded HALF_UP to one
     * decimal and joined with a decoded suffix, so 123456 becomes 12.3 plus that suffix and 10000
     * becomes 1.0. Zero and negative counts all return one decoded string.
     */
    public static String formatCount(long count) {
        if (count <= 0) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (count < 10000) {
            return String.valueOf(count);
        } else {
            return new BigDecimal(count / 10000.0D).setScale(1, BigDecimal.ROUND_HALF_UP)
                    .doubleValue() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    public static String subtractToString(String val1, String val2, int scale)
            throws IllegalAccessException {
        // This check and the one in addToString throw the checked IllegalAccessException, so
        // callers must catch or declare it.
        if (scale < 0) {
            throw new IllegalAccessException(
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        BigDecimal b1 = new BigDecimal(val1);
        BigDecimal b2 = new BigDecimal(val2);
        return b1.subtract(b2).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    public static double subtractDouble(double val1, double val2) {
        BigDecimal b1 = new BigDecimal(Double.toString(val1));
        BigDecimal b2 = new BigDecimal(Double.toString(val2));
        return b1.subtract(b2).doubleValue();
    }

    public static String multiplyToString(String val1, String val2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        BigDecimal b1 = new BigDecimal(val1);
        BigDecimal b2 = new BigDecimal(val2);
        return b1.multiply(b2).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    public static String addToString(String val1, String val2, int scale)
            throws IllegalAccessException {
        if (scale < 0) {
            throw new IllegalAccessException(
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        BigDecimal b1 = new BigDecimal(val1);
        BigDecimal b2 = new BigDecimal(val2);
        return b1.add(b2).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 提供（相对）精确的除法运算，当发生除不尽的情况时，保留 DEFAULT_SCALE 位小数，以后的数字四舍五入。
     *
     * @param val1 被除数
     * @param val2 除数
     */
    public static double divideDouble(double val1, double val2) {
        return divideDoubleScaled(val1, val2, DEFAULT_SCALE);
    }

    public static double multiplyDouble(double val1, double val2) {
        BigDecimal b1 = new BigDecimal(Double.toString(val1));
        BigDecimal b2 = new BigDecimal(Double.toString(val2));
        return b1.multiply(b2).doubleValue();
    }

    /**
     * The sum is exact, but it is formatted as a double, so the decoded DecimalFormat pattern
     * decides the digits and grouping shown.
     */
    public static String addFormatted(String val1, String val2) {
        BigDecimal b1 = new BigDecimal(val1);
        BigDecimal b2 = new BigDecimal(val2);
        DecimalFormat df = new DecimalFormat(
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        return df.format(b1.add(b2).doubleValue());
    }

    public static String setScaleString(String val, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return new BigDecimal(val).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * Returns a value in [start, maxVal] inclusive. Math.random() stays below 1, so the product
     * stays under the range width before the cast drops the fraction; for start 3 and maxVal 5 it
     * scales into [0, 3), shifts into [3, 6), and yields 3, 4 or 5. Equal bounds return at once.
     */
    public static int randomInt(int start, int maxVal) {
        if (maxVal == start) {
            return maxVal;
        }
        return (int) (Math.random() * (maxVal - start + 1) + start);
    }

    /**
     * Non-numeric text is returned unchanged because the NumberFormatException from parseDouble is
     * swallowed; a null val throws NullPointerException, which is not caught.
     */
    public static String formatDecimalString(String val) {
        try {
            DecimalFormat df = new DecimalFormat(
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return df.format(Double.parseDouble(val));
        } catch (NumberFormatException e) {
            // 非数字时原样返回
        }
        return val;
    }

    public static String divideToString(String val1, String val2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        BigDecimal b1 = new BigDecimal(val1);
        BigDecimal b2 = new BigDecimal(val2);
        // An explicit scale lets a nonterminating quotient round instead of failing:
        // divideToString("1", "3", 4) gives "0.3333". A zero divisor still throws
        // ArithmeticException.
        return b1.divide(b2, scale, RoundingMode.HALF_UP).toString();
    }

    public static BigDecimal multiplyDecimal(String val1, String val2) {
        BigDecimal b1 = new BigDecimal(val1);
        BigDecimal b2 = new BigDecimal(val2);
        return b1.multiply(b2);
    }

    public static BigDecimal addDecimal(String val1, String val2) {
        BigDecimal b1 = new BigDecimal(val1);
        BigDecimal b2 = new BigDecimal(val2);
        return b1.add(b2);
    }

    public static String divideStringDefault(String val1, String val2) {
        return divideToString(val1, val2, DEFAULT_SCALE);
    }

    public static double addDouble(double val1, double val2) {
        BigDecimal b1 = new BigDecimal(Double.toString(val1));
        BigDecimal b2 = new BigDecimal(Double.toString(val2));
        return b1.add(b2).doubleValue();
    }

    public static BigDecimal remainderBigDecimal(BigDecimal val1, BigDecimal val2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return val1.remainder(val2).setScale(scale, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * divideDouble(10, 3) arrives here with scale 10 and returns 3.3333333333.
     */
    public static double divideDoubleScaled(double val1, double val2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        BigDecimal b1 = new BigDecimal(Double.toString(val1));
        BigDecimal b2 = new BigDecimal(Double.toString(val2));
        return b1.divide(b2, scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static String formatDoubleString(double val) {
        DecimalFormat df = new DecimalFormat(
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        return df.format(val);
    }

}
