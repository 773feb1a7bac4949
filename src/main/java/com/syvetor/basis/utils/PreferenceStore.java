/*
 * Wraps one SharedPreferences file plus a single editor kept for that file, so several put calls
 * can be batched and written later by commitEditor on a background runner or by commit2 on the
 * calling thread. The named factories each open a file by a decoded name through openPrefs, which
 * builds a new wrapper on every call, while getInstance caches one shared wrapper.
 * clearAllPreferences wipes the session, cache and user files, the MMKV store and WebView storage.
 * Getters fall back to the caller's default when no preferences are attached.
 */
package com.syvetor.basis.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.WebStorage;

import com.syvetor.vipgift.StringDecoder;

import java.util.Map;
import java.util.Set;

import unnamed.AsyncTaskRunner;

public final class PreferenceStore {

    private static volatile PreferenceStore instance;

    /**
     * Both fields are set by openPrefs before a store is returned; methods without a null check,
     * such as getAll, removeKey and the listener methods, rely on that.
     */
    private SharedPreferences sharedPreferences;
    /**
     * One editor is shared by every put call on this store; changes stay pending until
     * commitEditor, commit2 or clearAll commits it.
     */
    private SharedPreferences.Editor editor;


    private PreferenceStore() {
    }

    /**
     * Each call creates a fresh wrapper with its own editor, so puts made on one returned store
     * are not committed through another.
     */
    public static PreferenceStore getUserPrefs(Context context) {
        return PreferenceStore.openPrefs(context, StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }

    public static PreferenceStore getAppPrefs(Context context) {
        return PreferenceStore.openPrefs(context, StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }

    public static void clearAllPreferences(Context context) {
        // Each wrapper is cleared with a synchronous commit before MMKV and web storage; a null
        // store from a null context would throw here before the later steps run.
        getSessionPrefs(context).clearAll();
        getCachePrefs(context).clearAll();
        getUserPrefs(context).clearAll();
        MmkvProvider.getInstance().clear();
        clearWebStorage();
    }

    public static PreferenceStore getSessionPrefs(Context context) {
        return PreferenceStore.openPrefs(context, StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }

    private static void clearWebStorage() {
        WebStorage.getInstance().deleteAllData();
    }

    public static void clearAllStores() {
        getUserPrefs(AppContextHolder.getContext());
        getSessionPrefs(AppContextHolder.getContext());
        getCachePrefs(AppContextHolder.getContext());
    }

    public static PreferenceStore getCachePrefs(Context context) {
        return PreferenceStore.openPrefs(context, StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }

    private static void commitAsync(final SharedPreferences.Editor editorToCommit) {
        // The commit runs wherever AsyncTaskRunner.runAsync schedules it, so the caller returns
        // before the write finishes and the boolean result is discarded.
        AsyncTaskRunner.runAsync(new Runnable() {
            @Override
            public void run() {
                editorToCommit.commit();
            }
        });
    }

    public static PreferenceStore openPrefs(Context context, String storeId, int mode) {
        // A null context or any exception while opening the file yields null rather than a store,
        // so callers must check the result.
        if (context != null) {
            try {
                PreferenceStore store = new PreferenceStore();
                store.sharedPreferences = context.getSharedPreferences(storeId, mode);
                store.editor = store.sharedPreferences.edit();
                return store;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * 获取共享的单例 sp
     */
    public static PreferenceStore getInstance(Context context) {
        // Double-checked locking on the volatile field builds the shared store at most once; if
        // openPrefs returns null, instance stays null and the next call tries again, and once set,
        // later context arguments are ignored.
        if (instance == null) {
            synchronized (PreferenceStore.class) {
                if (instance == null) {
                    instance = openPrefs(context, StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                }
            }
        }
        return instance;
    }

    @TargetApi(11)
    public void putStringSet(String key, Set<String> value) {
        if (editor != null) {
            editor.putStringSet(key, value);
        }
    }

    public Map<String, ?> getAll() {
        return sharedPreferences.getAll();
    }

    public void putString(String key, String value) {
        if (editor != null) {
            editor.putString(key, value);
        }
    }

    @TargetApi(11)
    public Set<String> getStringSet(String key, Set<String> defaultValue) {
        if (sharedPreferences != null) {
            return sharedPreferences.getStringSet(key, defaultValue);
        }
        return defaultValue;
    }

    public void registerListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        sharedPreferences.registerOnSharedPreferenceChangeListener(listener);
    }

    public void putInt(String key, int value) {
        if (editor != null) {
            editor.putInt(key, value);
        }
    }

    public long getLong(String key, long defaultValue) {
        if (sharedPreferences != null) {
            return sharedPreferences.getLong(key, defaultValue);
        }
        return defaultValue;
    }

    /**
     * 异步提交，不需要返回
     */
    public void commitEditor() {
        if (editor != null) {
            // The same editor stays attached after the commit is queued, so puts made before the
            // background commit actually runs may be written with it.
            commitAsync(editor);
        }
    }

    public void removeKey(String key) {
        // A new editor from edit() is committed at once, so pending puts on the shared editor are
        // neither written nor dropped here.
        sharedPreferences.edit().remove(key).commit();
    }

    public void putLong(String key, long value) {
        if (editor != null) {
            editor.putLong(key, value);
        }
    }

    public void putFloat(String key, float value) {
        if (editor != null) {
            editor.putFloat(key, value);
        }
    }

    public void putBoolean(String key, boolean value) {
        if (editor != null) {
            editor.putBoolean(key, value);
        }
    }

    public float getFloat(String key, float defaultValue) {
        if (sharedPreferences != null) {
            return sharedPreferences.getFloat(key, defaultValue);
        }
        return defaultValue;
    }

    /**
     * 同步提交并返回结果
     */
    public boolean commit2() {
        // Commits on the calling thread; false means either the write failed or no editor is
        // attached.
        return editor != null ? editor.commit() : false;
    }

    public void unregisterListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        if (sharedPreferences != null) {
            return sharedPreferences.getBoolean(key, defaultValue);
        }
        return defaultValue;
    }

    public String getString(String key, String own) {
        if (sharedPreferences != null) {
            return sharedPreferences.getString(key, own);
        }
        return own;
    }

    public int getInt(String key, int own) {
        if (sharedPreferences != null) {
            return sharedPreferences.getInt(key, own);
        }
        return own;
    }

    public void clearAll() {
        if (editor != null) {
            // Clearing through the shared editor also commits its pending puts in the same write,
            // and SharedPreferences applies the clear first, so those puts survive.
            editor.clear().commit();
        } else if (sharedPreferences != null) {
            // With no editor, one is created and kept so later puts have a target.
            editor = sharedPreferences.edit();
            editor.clear().commit();
        }
    }

    @SuppressLint("CommitPrefEdits")
    public void ensureEditor() {
        // Attaches an editor only when none is set, so an editor with pending changes is never
        // replaced.
        if (editor == null) {
            if (sharedPreferences != null) {
                editor = sharedPreferences.edit();
            }
        }
    }

    public boolean contains(String key) {
        // A null key or missing preferences returns false instead of throwing.
        return !(sharedPreferences == null || key == null) && sharedPreferences.contains(key);
    }
}
