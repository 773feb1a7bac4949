/*
 * Builds a flat record from a string map. Title, content and link are copied from three fixed
 * keys. The content string is then split into parts, and each part that starts with one of four
 * fixed prefixes fills the image URL, icon URL, extra or type field with the rest of that part.
 * When the trim flag is set, those four derived values also lose one leading marker and one
 * trailing character. A null map leaves every field null, and null content leaves the four derived
 * fields null.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Map;

public class ParsedItem {
    private String content;
    private String extra;
    private String iconUrl;
    private String imageUrl;
    private String link;
    private String title;
    private String type;

    public ParsedItem(Map<String, String> map, boolean trim) {
        if (map == null) {
            return;
        }
        // Keys matching none of the three constants are ignored.
        for (String key : map.keySet()) {
            if (TextUtils.equals(key, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.title = map.get(key);
            } else if (TextUtils.equals(key, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.content = map.get(key);
            } else if (TextUtils.equals(key, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.link = map.get(key);
            }
        }
        if (this.content == null) {
            return;
        }
        // String.split treats the separator as a regular expression. Parts matching no prefix are
        // skipped, and a repeated prefix lets the later part overwrite the earlier one.
        for (String part : this.content.split(com.syvetor.vipgift.StringDecoder.decode(new byte[]{11}, new byte[]{}))) {
            // The else-if order decides which field a part fills if it starts with more than one
            // prefix.
            if (part.startsWith(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.imageUrl = trimValue(stripPrefix(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), part), trim);
            } else if (part.startsWith(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.iconUrl = trimValue(stripPrefix(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), part), trim);
            } else if (part.startsWith(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.extra = trimValue(stripPrefix(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), part), trim);
            } else if (part.startsWith(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.type = trimValue(stripPrefix(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), part), trim);
            }
        }
    }

    /**
     * replaceFirst also treats its first argument as a regex and removes only the first match. The
     * end step drops exactly one character, whatever the length of the ending marker. Null or
     * empty values, or a false flag, come back unchanged.
     */
    private String trimValue(String value, boolean enabled) {
        if (enabled && !TextUtils.isEmpty(value)) {
            if (value.startsWith(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                value = value.replaceFirst(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            }
            if (value.endsWith(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                value = value.substring(0, value.length() - 1);
            }
        }
        return value;
    }

    /**
     * Assumes text begins with prefix, which each caller checks with startsWith first; for
     * example, a prefix of length 4 and a text of length 10 give the last 6 characters.
     */
    private String stripPrefix(String prefix, String text) {
        return text.substring(prefix.length(), text.length());
    }

    public String getExtra() {
        return this.extra;
    }

    public String getContent() {
        return this.content;
    }

    public String getTitle() {
        return this.title;
    }

    public String getType() {
        return this.type;
    }

    public String getLink() {
        return this.link;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    @Override
    public String toString() {
        // imageUrl, iconUrl and type are not included in this text.
        return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + this.extra + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + this.title + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + this.link + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + this.content + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
