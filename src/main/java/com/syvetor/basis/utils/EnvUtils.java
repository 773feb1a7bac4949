package com.syvetor.basis.utils;

import com.syvetor.basis.net.ApiUrlBuilder;

/**
 * The server environment the requests go to: true for the test server.
 */
public final class EnvUtils {

    private EnvUtils() {
    }

    public static boolean currentEnv() {
        return ApiUrlBuilder.isTestServer();
    }
}
