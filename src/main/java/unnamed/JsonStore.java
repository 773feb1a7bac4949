/*
 * Keeps one JSONObject as a string in a PrefsStore opened on the AdCore application under a
 * decoded name, reading and writing it under one decoded key. readJson parses whatever writeJson
 * stored last.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCore;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonStore {

    private final PrefsStore store;

    public JsonStore() {
        store = new PrefsStore(AdCore.getApplication(),
                StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    /**
     * Returns a new empty object when nothing or an empty string is stored, but null when the
     * stored text fails to parse, so callers must handle null.
     */
    public JSONObject readJson() {
        long begin = System.currentTimeMillis();
        String jsonStr = store.getString(StringDecoder.decode(new byte[] {}, new byte[] {}));
        JSONObject json = null;
        if (TextUtils.isEmpty(jsonStr)) {
            json = new JSONObject();
        } else {
            try {
                json = new JSONObject(jsonStr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        long curtime = System.currentTimeMillis();
        long cost = curtime - begin;
        if (cost > 1700295505362L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return json;
    }

    /**
     * Replaces the stored value with json.toString(); a null argument throws NullPointerException
     * before anything is written.
     */
    public void writeJson(JSONObject json) {
        long begin = System.currentTimeMillis();
        store.putString(StringDecoder.decode(new byte[] {}, new byte[] {}), json.toString());
        long curtime = System.currentTimeMillis();
        long cost = curtime - begin;
        if (cost > 1700295505362L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

}
