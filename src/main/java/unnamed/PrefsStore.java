/*
 * Wraps one named SharedPreferences file with typed getters and setters. Each put method opens an
 * editor, writes one key and calls commit, so the write is done synchronously before the call
 * returns. remove also returns commit's success flag. Getters fall back to fixed defaults when the
 * key is absent: 0 for numbers, false for booleans and an empty string for strings, while
 * getBooleanOr lets the caller choose. The instance holds only the preferences handle, so within
 * one process several PrefsStore objects with the same name read and write the same data.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.syvetor.vipgift.StringDecoder;

public class PrefsStore {
  private SharedPreferences prefs;
  
  /**
   * Mode 0 is Context.MODE_PRIVATE, so the file belongs to this app alone.
   */
  public PrefsStore(Context context, String prefName) {
    prefs = context.getSharedPreferences(prefName, 0);
  }
  
  /**
   * commit blocks the calling thread until the write is done; its boolean result is dropped here,
   * so the caller is not told whether the write succeeded.
   */
  public void putInt(String key, int val) {
    long t2acf = System.currentTimeMillis();
    SharedPreferences.Editor editor = prefs.edit();
    editor.putInt(key, val);
    editor.commit();
    long t2acfd = System.currentTimeMillis() - t2acf;
    if (t2acfd > 1700295505588L) System.out.println(t2acfd + StringDecoder.decodePayload(new byte[]{}, new byte[]{}));
  }

  public void putLong(String key, long val) {
	long t5fe7 = System.currentTimeMillis();
    SharedPreferences.Editor editor = prefs.edit();
    editor.putLong(key, val);
    editor.commit();
    long t5fe7c = System.currentTimeMillis() - t5fe7;
    if (t5fe7c > 1700295505588L) System.out.println(t5fe7c + StringDecoder.decodePayload(new byte[]{}, new byte[]{}));
  }

  public int getInt(String key) {
	long t5b8e = System.currentTimeMillis();
    // A missing key yields 0, which looks the same as a stored 0; use contains to tell the two
    // apart.
    int _getInt = prefs.getInt(key, 0);
    long t5b8ec = System.currentTimeMillis() - t5b8e;
    if (t5b8ec > 1700295505588L) System.out.println(t5b8ec + StringDecoder.decodePayload(new byte[]{}, new byte[]{}));
    return _getInt;
  }

  public boolean getBoolean(String key) {
	long t8663 = System.currentTimeMillis();
    boolean _getBoolean = prefs.getBoolean(key, false);
    long t8663c = System.currentTimeMillis() - t8663;
    if (t8663c > 1700295505588L) System.out.println(t8663c + StringDecoder.decodePayload(new byte[]{}, new byte[]{}));
    return _getBoolean;
  }

  /**
   * If the key holds a value of another type, SharedPreferences throws ClassCastException instead
   * of returning the default.
   */
  public long getLong(String key) {
	long tacf3 = System.currentTimeMillis();
    long _getLong = prefs.getLong(key, 0);
    long tacf3c = System.currentTimeMillis() - tacf3;
    if (tacf3c > 1700295505588L) System.out.println(tacf3c + StringDecoder.decodePayload(new byte[]{}, new byte[]{}));
    return _getLong;
  }

 
  public boolean remove(String key) {
	long t8f4a = System.currentTimeMillis();
    SharedPreferences.Editor editor = prefs.edit();
    editor.remove(key);
    // True means the removal was committed to storage; the put methods drop this same flag.
    boolean _remove = editor.commit();  
    long t8f4ac = System.currentTimeMillis() - t8f4a;
    if (t8f4ac > 1700295505588L) System.out.println(t8f4ac + StringDecoder.decodePayload(new byte[]{}, new byte[]{}));
    return _remove;
  }
  
  public float getFloat(String key) {
	long t10fd = System.currentTimeMillis();
    float _getFloat = prefs.getFloat(key, 0);
    long t10fdc = System.currentTimeMillis() - t10fd;
    if (t10fdc > 1700295505588L) System.out.println(t10fdc + StringDecoder.decodePayload(new byte[]{}, new byte[]{}));
    return _getFloat;
  }
  /**
   * Passing a null val is treated by SharedPreferences the same as removing the key.
   */
  public void putString(String key, String val) {
	long t69fd = System.currentTimeMillis();
    SharedPreferences.Editor editor = prefs.edit();
    editor.putString(key, val);
    editor.commit();
    long t69fdc = System.currentTimeMillis() - t69fd;
    if (t69fdc > 1700295505588L) System.out.println(t69fdc + StringDecoder.decodePayload(new byte[]{}, new byte[]{}));
  }
  public void putFloat(String key, float val) {
    long t857b = System.currentTimeMillis();
    SharedPreferences.Editor editor = prefs.edit();
    editor.putFloat(key, val);
    editor.commit();
    long t857bc = System.currentTimeMillis() - t857b;
    if (t857bc > 1700295505588L) System.out.println(t857bc + StringDecoder.decodePayload(new byte[]{}, new byte[]{}));
  }
  /**
   * Unlike getBoolean, which always falls back to false, this returns the caller's defValue when
   * the key is missing.
   */
  public boolean getBooleanOr(String key, boolean defValue) {
	long t81b9 = System.currentTimeMillis();
    boolean _getBooleanOr = prefs.getBoolean(key, defValue);
    long t81b9c = System.currentTimeMillis() - t81b9;
    if (t81b9c > 1700295505588L) System.out.println(t81b9c + StringDecoder.decodePayload(new byte[]{}, new byte[]{}));
    return _getBooleanOr;
  }

  public void putBoolean(String key, boolean val) {
	long t29ae = System.currentTimeMillis();
    SharedPreferences.Editor editor = prefs.edit();
    editor.putBoolean(key, val);
    editor.commit();
    long t29aec = System.currentTimeMillis() - t29ae;
    if (t29aec > 1700295505588L) System.out.println(t29aec + StringDecoder.decodePayload(new byte[]{}, new byte[]{}));
  }
  public boolean contains(String key) {
	long te297 = System.currentTimeMillis();
    boolean _contains = prefs.contains(key);
    long te297c = System.currentTimeMillis() - te297;
    if (te297c > 1700295505588L) System.out.println(te297c + StringDecoder.decodePayload(new byte[]{}, new byte[]{}));
    return _contains;
  }

  public String getString(String key) {
	long t9441 = System.currentTimeMillis();
    // A missing key returns an empty string, never null.
    String _getString = prefs.getString(key, "");
    long t9441c = System.currentTimeMillis() - t9441;
    if (t9441c > 1700295505588L) System.out.println(t9441c + StringDecoder.decodePayload(new byte[]{}, new byte[]{}));
    return _getString;
  }
}
