/*
 * Holds a recent count and a beyond-percent text, bound by fastjson to JSON keys of the same
 * names; toString joins both between literal fragments.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;

public class RecentImpressionStats {

    @JSONField(name = "recentTimes")
    public int recentTimes;

    @JSONField(name = "beyondPercent")
    public String beyondPercent;

    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + recentTimes + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                beyondPercent + '\'' +
                '}';
    }
}
