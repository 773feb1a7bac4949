/*
 * Declares a callback contract with three hooks that each take three strings; one also takes two
 * flags and returns an int, and another takes an int code and a string.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface AdReportCallback {
    String label = StringDecoder.decode(new byte[]{}, new byte[]{});

    void onClick(String firstValue, String secondValue, String thirdValue);

    int onResult(String firstValue, String secondValue, String thirdValue, boolean firstFlag, boolean secondFlag);

    void onReport(String firstValue, String secondValue, String thirdValue, int code, String fourthValue);
}
