/*
 * Decrypts a JSON object whose values are each RSA-encrypted strings, using a private key held in
 * a static field. parseStringLists turns each decrypted value into a four-element list under its
 * original key, while saveConfig replaces each encrypted value with its decrypted JSON object and
 * logs the result. Both pass every non-empty value through decrypt, which delegates to
 * RSAUtils.decryptByPrivate. Each method measures its own elapsed milliseconds and prints them
 * only above a fixed threshold.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.encode.RSAUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EncryptedConfigParser {
    /**
     * Decoded once when the class loads and shared by every decrypt call.
     */
    private static final String privateKey = StringDecoder.decode(new byte[]{}, new byte[]{});


    /**
     * Builds a map from each top-level key to the fields read from its decrypted value. Empty
     * input returns an empty map, and a JSONException keeps whatever keys were added before the
     * failure.
     */
    public static Map<String, List<String>> parseStringLists(String encryptedJson) {
        long start_parseStringLists = System.currentTimeMillis();
        Map<String, List<String>> resultMap = new HashMap<>();

        if (TextUtils.isEmpty(encryptedJson)) {

            // Elapsed time is compared with a fixed threshold, and output happens only when it is
            // exceeded; the same check ends every method here.
            long end_parseStringLists = System.currentTimeMillis() - start_parseStringLists;

            //判断分支运行时间太久了
            if (end_parseStringLists > 1700295505149L) {

                //解析语句运行时间结果输出
                System.out.println(end_parseStringLists + StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
            return resultMap;
        }

        try {
            JSONObject jsonObject = new JSONObject(encryptedJson);

            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String encryptedValue = jsonObject.optString(key);
                // Every key gets a list even when nothing can be decrypted, so {"a":""} yields
                // {a=[]}.
                List<String> valueList = new ArrayList<>();
                if (!TextUtils.isEmpty(encryptedValue)) {
                    String decryptedData = decrypt(encryptedValue);
                    if (!TextUtils.isEmpty(decryptedData)) {
                        // Adds four strings, or none if the decrypted text is not a JSON object,
                        // since parseFourFields then returns an empty list.
                        valueList.addAll(parseFourFields(decryptedData));
                    }
                }
                resultMap.put(key, valueList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long end_parseStringLists = System.currentTimeMillis() - start_parseStringLists;

        //判断分支运行时间太久了
        if (end_parseStringLists > 1700295505149L) {

            //解析语句运行时间结果输出
            System.out.println(end_parseStringLists + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return resultMap;
    }

    public static void saveConfig(String encryptedConfig) {
        long start_saveConfig = System.currentTimeMillis();
        // The rest of the method runs only when AdCore.isDebug() returns true.
        if(!AdCore.isDebug()) {
            long end_saveConfig = System.currentTimeMillis() - start_saveConfig;

            //判断分支运行时间太久了
            if (end_saveConfig > 1700295505149L) {

                //解析语句运行时间结果输出
                System.out.println(end_saveConfig + StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
            return;
        }
        // Empty input logs a warning and returns without building any config.
        if (TextUtils.isEmpty(encryptedConfig)) {
            AppLogger.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));

            long end_saveConfig = System.currentTimeMillis() - start_saveConfig;

            //判断分支运行时间太久了
            if (end_saveConfig > 1700295505149L) {

                //解析语句运行时间结果输出
                System.out.println(end_saveConfig + StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
            return;
        }
        
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(encryptedConfig);
            // 遍历所有键值对
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String encryptedValue = jsonObject.optString(key);
                if (!TextUtils.isEmpty(encryptedValue)) {
                    String decryptedData = decrypt(encryptedValue);
                    // Overwrites the existing key with the parsed object; the decrypted text must
                    // be a JSON object, or the exception aborts the loop.
                    jsonObject.put(key, new JSONObject(decryptedData));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Discards any partly decrypted values, so a single bad entry makes the logged config
            // an empty object.
            jsonObject = new JSONObject();
        }

        String finalConfig =  jsonObject.toString();
        // Logs the whole decrypted config as one string.
        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + finalConfig);

        long end_saveConfig = System.currentTimeMillis() - start_saveConfig;

        //判断分支运行时间太久了
        if (end_saveConfig > 1700295505149L) {

            //解析语句运行时间结果输出
            System.out.println(end_saveConfig + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    /**
     * Reads four named fields from the decrypted JSON in a fixed order, so callers can rely on
     * position rather than names.
     */
    private static List<String> parseFourFields(String jsonData) {
        long start_parseFourFields = System.currentTimeMillis();
        List<String> valueList = new ArrayList<>();

        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            // optString with a default of empty string means a missing field still occupies its
            // slot, keeping the list at four entries.
            String v1 = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            String v2 = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            String v3 = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            String v4 = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");

            valueList.add(v1);
            valueList.add(v2);
            valueList.add(v3);
            valueList.add(v4);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long end_parseFourFields = System.currentTimeMillis() - start_parseFourFields;

        //判断分支运行时间太久了
        if (end_parseFourFields > 1700295505149L) {

            //解析语句运行时间结果输出
            System.out.println(end_parseFourFields + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return valueList;
    }

    /**
     * Public so other callers can decrypt single values with the same static key; it returns the
     * RSAUtils result unchanged.
     */
    public static String decrypt(String encryptedData) {
        long start_decrypt = System.currentTimeMillis();
        String data = RSAUtils.decryptByPrivate(encryptedData, privateKey);
        long end_decrypt = System.currentTimeMillis() - start_decrypt;

        //判断分支运行时间太久了
        if (end_decrypt > 1700295505149L) {

            //解析语句运行时间结果输出
            System.out.println(end_decrypt + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return data;
    }

}
