/*
 * Four static wrappers each pass their arguments to one method of the AdEventDispatcher singleton,
 * time that call with System.currentTimeMillis, and print the elapsed milliseconds followed by a
 * decoded suffix when the time exceeds a fixed threshold. The wrappers add nothing else: arguments
 * go through as given, and timedLookup returns the dispatcher's int untouched.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.List;

public class TimedDramaNativeCalls {
    public static int timedLookup(String text, String secondText, String thirdText, boolean flag, boolean secondFlag) {
        long startTime = System.currentTimeMillis();
        // The result is taken before the timing check, so printing never changes what the caller
        // gets back.
        int result = AdEventDispatcher.getInstance().dispatchFirstResult(text, secondText, thirdText, flag, secondFlag);
        // This is wall-clock time, so a system clock change during the call can make elapsed
        // negative or inflate it.
        long elapsed = System.currentTimeMillis() - startTime;
        long threshold = 1700295505151L;
        if (elapsed > threshold) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    public static void timedStore(String text, String secondText, String thirdText) {
        long startTime = System.currentTimeMillis();
        // Exceptions from the dispatcher pass straight through, which skips the timing print.
        AdEventDispatcher.getInstance().notifyAdStatus(text, secondText, thirdText);
        long elapsed = System.currentTimeMillis() - startTime;
        long threshold = 1700295505151L;
        if (elapsed > threshold) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public static void timedBatchInsert(int value, int secondValue, int thirdValue, List<String> items) {
        long startTime = System.currentTimeMillis();
        // The items list goes through as is; this wrapper neither checks it for null nor copies
        // it.
        AdEventDispatcher.getInstance().notifyProgress(value, secondValue, thirdValue, items);
        long elapsed = System.currentTimeMillis() - startTime;
        long threshold = 1700295505151L;
        if (elapsed > threshold) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public static void timedRecord(String text, String secondText, String thirdText, int value, String fourthText) {
        long startTime = System.currentTimeMillis();
        // The timing and printing steps are the same as in the other three wrappers, including the
        // same threshold.
        AdEventDispatcher.getInstance().notifyAdResult(text, secondText, thirdText, value, fourthText);
        long elapsed = System.currentTimeMillis() - startTime;
        long threshold = 1700295505151L;
        if (elapsed > threshold) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
