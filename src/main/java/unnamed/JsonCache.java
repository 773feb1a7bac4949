/*
 * Static helpers that keep string values in an MMKV store, keyed by a decoded prefix plus a key
 * taken from the given JSON object. save reads both the key and the value from the object. load
 * uses a default from the object and falls back to the user PreferenceStore when MMKV yields that
 * default. remove deletes the prefixed entry. Each method tolerates a null MMKV instance.
 */
package unnamed;

import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.MmkvProvider;
import com.syvetor.basis.utils.PreferenceStore;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mmkv.MMKV;

import org.json.JSONObject;

/**
 * 缓存的JSON文件，以Key-Value保存
 */
public class JsonCache {

    /**
     * The store name is resolved once at class initialisation and shared by all three methods.
     */
    private static final String storeName = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 删除缓存
     */
    public static void remove(final JSONObject json) {
        // optString returns "" when the field is missing, so a JSON object without a key targets
        // the bare prefix entry.
        String key = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

        MMKV kv = MmkvProvider.getInstance().getMmkv(storeName);
        if (kv != null) {
            kv.remove(StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
        }
    }

    /**
     * 保存JSON对象
     */
    public static boolean save(final JSONObject json) {
        String key = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String value = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

        MMKV kv = MmkvProvider.getInstance().getMmkv(storeName);
        if (kv != null) {
            // Returns MMKV's own success result. When no store is available, the method returns
            // false below.
            return kv.encode(StringDecoder.decode(new byte[]{}, new byte[]{}) + key, value);
        }
        return false;
    }

    /**
     * 加载JSON对象，缓存里取不到时再从偏好设置中读取
     */
    public static String load(final JSONObject json) {
        String key = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String demoKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String value = "";
        // The default comes from the JSON object and is "" when that field is absent.
        String demo = json.optString(demoKey, "");

        MMKV kv = MmkvProvider.getInstance().getMmkv(storeName);
        if (kv != null) {
            value = kv.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}) + key, demo);
        }

        // This matches when MMKV had no entry, or when the stored value equals the default.
        // Example: with default "x" and nothing stored, value is "x", so the preference lookup
        // runs with "x" as its default. If kv was null, value stays "", so the fallback runs only
        // when the default is also "".
        if (demo.equals(value)) {
            PreferenceStore preferences = PreferenceStore.getUserPrefs(AppContextHolder.getContext());
            return preferences.getString(StringDecoder.decode(new byte[]{}, new byte[]{}) + key, demo);
        }
        return value;
    }
}
