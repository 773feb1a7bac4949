/*
 * Signs a JSON request body by adding a timestamp and an MD5 sign field.
 */
package com.telmeno.core.base.utils;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

import unnamed.HexMd5Utils;

/**
 * 请求体签名：JSON 请求体加上时间戳和签名字段，签名为 MD5(原请求体 + 时间戳 + 密钥)。
 * 密钥取自系统属性 {@code telmeno.sign.key}。
 */
public final class SignUtils {

    public static final String KEY_PROPERTY = "telmeno.sign.key";

    private SignUtils() {
    }

    public static byte[] sign(byte[] content) {
        if (content == null) {
            return null;
        }
        try {
            String body = new String(content, StandardCharsets.UTF_8);
            JSONObject json = new JSONObject(body);
            long timestamp = System.currentTimeMillis();
            json.put("timestamp", timestamp);
            // The sign covers the body text as received, before the two fields are added, and uses
            // the same timestamp that is sent.
            json.put("sign", HexMd5Utils.md5(body + timestamp + System.getProperty(KEY_PROPERTY, "")));
            return json.toString().getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            // A body that isn't a JSON object, or any other failure, sends the content unchanged
            // and unsigned.
            return content;
        }
    }
}
