package com.syvetor.vipgift;

/**
 * Holds the app's hidden strings. No decoder ships with the code: gives back an empty string.
 */
public final class illIIl {
    private illIIl() {
    }

    public static String li1llI1ll(byte[] data, byte[] key) {
        return "";
    }
}
