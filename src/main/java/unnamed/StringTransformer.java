/*
 * Passes the input to StringConverter.convert and returns its result unchanged, printing the
 * elapsed time only when the call exceeds a fixed threshold.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * 字符串转换工具类
 */
public class StringTransformer {
    /**
     * 对输入字符串进行转换处理，返回转换结果。
     */
    public static String transform(String input) {
        long _startTime = System.currentTimeMillis();
        String result = StringConverter.convert(input);
        long _endTime = System.currentTimeMillis();
        long duration = _endTime - _startTime;
        if (1700295505519L < duration) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
