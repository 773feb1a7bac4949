/*
 * Lazily builds one shared OkHttpClient with 15-second write, read and connect timeouts and a
 * JsonHeaderInterceptor, and returns that same instance on every later call to getClient. Creation
 * uses double-checked locking on the class object, so concurrent first callers build only one
 * client.
 */
package com.telmeno.core.contentsdk.base.network;

import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

final class HttpClientHolder {
    private static OkHttpClient client;

    public static OkHttpClient getClient() {
        long elapsed;
        long startTime = System.currentTimeMillis();
        // The unlocked check lets calls after the first skip the monitor entirely.
        if (client == null) {
            synchronized (HttpClientHolder.class) {
                try {
                    // Checked again under the lock because another thread may have built the
                    // client while this one waited, and a second build would replace the first.
                    if (client == null) {
                        client = new OkHttpClient.Builder()
                                .writeTimeout(15000, TimeUnit.MILLISECONDS)
                                .readTimeout(15000, TimeUnit.MILLISECONDS)
                                .connectTimeout(15000, TimeUnit.MILLISECONDS)
                                .addInterceptor(new JsonHeaderInterceptor())
                                .build();
                    }
                } catch (Throwable th) {
                    elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1700295511090L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    // The failure is rethrown and client stays null, so the next getClient call
                    // tries to build it again.
                    throw th;
                }
            }
        }
        OkHttpClient okHttpClient = client;
        elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295511090L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return okHttpClient;
    }
}
