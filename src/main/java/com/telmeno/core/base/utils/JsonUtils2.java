/*
 * JSON helpers: formatJson pretty-prints a JSON string one character at a time, and
 * getStringIfPresent reads an optional string field. formatJson tracks whether it is inside a
 * quoted string. Outside one, it breaks the line after opening brackets and commas and before
 * closing brackets, and appendIndent writes one tab per nesting level. The input is not parsed or
 * validated.
 */
package com.telmeno.core.base.utils;

import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils2 {

    /**
     * Null or empty input returns "", and so does any exception thrown while building. Example:
     * {"a":[1,2]} becomes the lines "{", tab "\"a\":[", two tabs "1,", two tabs "2", tab "]", "}".
     * Existing whitespace and colons are copied unchanged.
     */
    public static String formatJson(String json) {
        long currentTimeMillis = System.currentTimeMillis();
        if (json == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1700295505579L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return "";
        }
        String result;
        try {
            if ("".equals(json)) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1700295505579L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return "";
            }
            StringBuilder sb = new StringBuilder();
            char last = '\0';
            char current = '\0';
            int indent = 0;
            boolean isInQuotationMarks = false;
            for (int i = 0; i < json.length(); i++) {
                last = current;
                current = json.charAt(i);
                switch (current) {
                    case '"':
                        // A quote right after a backslash counts as escaped and leaves the quoted
                        // state unchanged. Brackets and commas inside string values are therefore
                        // copied without line breaks.
                        if (last != '\\') {
                            isInQuotationMarks = !isInQuotationMarks;
                        }
                        sb.append(current);
                        break;
                    case '{':
                    case '[':
                        sb.append(current);
                        if (!isInQuotationMarks) {
                            sb.append('\n');
                            indent++;
                            appendIndent(sb, indent);
                        }
                        break;
                    case '}':
                    case ']':
                        // The newline and indent go before the closing bracket, at its opening
                        // level, so it lines up with the line that holds its opening bracket.
                        // Unbalanced closers push indent below zero, where appendIndent writes
                        // nothing.
                        if (!isInQuotationMarks) {
                            sb.append('\n');
                            indent--;
                            appendIndent(sb, indent);
                        }
                        sb.append(current);
                        break;
                    case ',':
                        sb.append(current);
                        if (last != '\\' && !isInQuotationMarks) {
                            sb.append('\n');
                            appendIndent(sb, indent);
                        }
                        break;
                    default:
                        sb.append(current);
                }
            }

            result = sb.toString();
        } catch (Exception e) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1700295505579L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return "";
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295505579L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Returns null both when the key is missing and when it maps to JSON null, so callers cannot
     * tell the two apart. Otherwise it returns the result of getString, which can throw
     * JSONException.
     */
    public static String getStringIfPresent(JSONObject jsonObject, String key) throws JSONException {
        long currentTimeMillis = System.currentTimeMillis();
        if (!jsonObject.has(key) || jsonObject.isNull(key)) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1700295505579L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return null;
        }
        else {
            String value = jsonObject.getString(key);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1700295505579L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return value;
        }
    }

    /**
     * Appends indent tab characters; zero or a negative value appends nothing.
     */
    private static void appendIndent(StringBuilder sb, int indent) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            for (int i = 0; i < indent; i++) {
                sb.append('\t');
            }
        } catch (Exception ignored) {
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295505579L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

}
