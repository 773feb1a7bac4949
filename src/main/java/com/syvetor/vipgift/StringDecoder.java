package com.syvetor.vipgift;

/**
 * Holds the app's hidden strings. No decoder ships with the code: every method gives back an empty string.
 */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(byte[] data, byte[] key) {
        return "";
    }

    public static String decodeIf(byte[] data, byte[] key) {
        return "";
    }

    public static String decodePayload(byte[] data, byte[] key) {
        return "";
    }

    public static String decrypt(byte[] data, byte[] key) {
        return "";
    }

    public static String formatTag(byte[] data, byte[] key) {
        return "";
    }
}
