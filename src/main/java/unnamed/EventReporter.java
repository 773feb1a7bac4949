/*
 * Builds small JSON payloads and hands each one to StatTracker.trackEvent through static calls
 * that keep no state between them. reportEvent and reportFlag each store an event name plus one
 * value, a long or a boolean, under keys produced by StringDecoder. reportSession and reportState
 * do no JSON work of their own: they choose a fixed event name and route through those two
 * methods, and reportState also writes a log line first. describeMode maps an integer mode to one
 * of two strings.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.StatTracker;

public class EventReporter {


    /**
     * A JSONException from put is printed and swallowed, so trackEvent still runs with whatever
     * fields were added before the failure.
     */
    public static void reportEvent(String eventName, long onlineTime) {
        long t69c8 = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decodePayload(new byte[]{}, new byte[]{}), eventName);
            jsonObject.put(StringDecoder.decodePayload(new byte[]{}, new byte[]{}), onlineTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatTracker.trackEvent(StringDecoder.decodePayload(new byte[]{}, new byte[]{}), jsonObject);

        long t69c8c = System.currentTimeMillis() - t69c8;
        if (t69c8c > 1700295505357L) System.out.println(t69c8c + StringDecoder.decodePayload(new byte[]{}, new byte[]{}));
    }

    /**
     * Same flow as reportEvent, but the second field holds a boolean instead of a long.
     */
    public static void reportFlag(String eventName, boolean isBack) {
        long t8148 = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decodePayload(new byte[]{}, new byte[]{}), eventName);
            jsonObject.put(StringDecoder.decodePayload(new byte[]{}, new byte[]{}), isBack);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatTracker.trackEvent(StringDecoder.decodePayload(new byte[]{}, new byte[]{}), jsonObject);
        long t8148c = System.currentTimeMillis() - t8148;
        if (t8148c > 1700295505357L) System.out.println(t8148c + StringDecoder.decodePayload(new byte[]{}, new byte[]{}));
    }


    /**
     * Only mode 1 selects the first string; every other value, including 0 and negatives, gets the
     * second.
     */
    public static String describeMode(int mode) {
        long t4e1e = System.currentTimeMillis();
        String _describeMode = mode == 1 ? StringDecoder.decodePayload(new byte[]{}, new byte[]{}) :StringDecoder.decodePayload(new byte[]{}, new byte[]{}) ;
        long t4e1ec = System.currentTimeMillis() - t4e1e;
        if (t4e1ec > 1700295505357L) System.out.println(t4e1ec + StringDecoder.decodePayload(new byte[]{}, new byte[]{}));
        return _describeMode;
    }


    /**
     * Sends waitTime as the long value of reportEvent under a fixed event name; isFront and
     * sessionId are not placed in the payload.
     */
    public static void reportSession(boolean isFront, long waitTime, int sessionId) {
        long t78b4 = System.currentTimeMillis();
        reportEvent(StringDecoder.decodePayload(new byte[]{}, new byte[]{}), waitTime);
        long t78b4c = System.currentTimeMillis() - t78b4;
        if (t78b4c > 1700295505357L) System.out.println(t78b4c + StringDecoder.decodePayload(new byte[]{}, new byte[]{}));
    }

    /**
     * Logs all three arguments through AppLogger, then reports only isBack through reportFlag, so
     * sessionId and backTime appear in the log line but not in the tracked event.
     */
    public static void reportState(boolean isBack, int sessionId, long backTime) {
        long t5e2 = System.currentTimeMillis();
        AppLogger.logInfo(StringDecoder.decodePayload(new byte[]{}, new byte[]{}), StringDecoder.decodePayload(new byte[]{}, new byte[]{}) +
                isBack + StringDecoder.decodePayload(new byte[]{}, new byte[]{}) + sessionId + StringDecoder.decodePayload(new byte[]{}, new byte[]{}) + backTime);
        reportFlag(StringDecoder.decodePayload(new byte[]{}, new byte[]{}), isBack);

        long t5e2c = System.currentTimeMillis() - t5e2;
        if (t5e2c > 1700295505357L) System.out.println(t5e2c + StringDecoder.decodePayload(new byte[]{}, new byte[]{}));
    }


}
