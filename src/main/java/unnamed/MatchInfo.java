/*
 * Holds one match result mapped by fastjson from the JSON keys isMatch, owner and testName.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;

public class MatchInfo {

    @JSONField(name = "isMatch")
    public int match;
    @JSONField(name = "owner")
    public String owner;
    @JSONField(name = "testName")
    public String testName;

    @Override
    public String toString() {
        // Builds a readable dump of all three fields, quoting owner and testName and closing with
        // a brace.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + match +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + owner + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + testName + '\'' +
                '}';
    }
}
