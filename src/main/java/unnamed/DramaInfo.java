/*
 * Plain data holder for one drama entry, mapped to and from JSON by fastjson through the
 * @JSONField names. copy makes a shallow duplicate that starts again at current 1, and toString
 * gives a labeled dump of the fields.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

public class DramaInfo {

    /**
     * Values for status; a new instance starts as STATUS_DISABLED.
     */
    public static final int STATUS_DISABLED = 0;
    public static final int STATUS_ENABLED = 1;

    @JSONField(name = "id")
    public long id;

    @JSONField(name = "title")
    public String title;

    @JSONField(name = "coverImage")
    public String coverImage;

    @JSONField(name = "status")
    public int status = STATUS_DISABLED;

    @JSONField(name = "total")
    public int total;

    /**
     * Starts at 1 on a new instance and in every copy.
     */
    @JSONField(name = "current")
    public int current = 1;

    @JSONField(name = "type")
    public String type;

    @JSONField(name = "desc")
    public String description;

    @JSONField(name = "scriptName")
    public String scriptName;

    @JSONField(name = "scriptAuthor")
    public String scriptAuthor;

    /**
     * Untyped; copy shares this reference with the source instead of duplicating the object.
     */
    @JSONField(name = "csjDPDrama")
    public Object csjDramaInfo;

    /**
     * Copies fields one by one. A source with total 40 and current 12 gives a copy with total 40
     * and current 1. A null argument throws NullPointerException.
     */
    public static DramaInfo copy(DramaInfo dram) {
        DramaInfo res = new DramaInfo();
        res.id = dram.id;
        res.title = dram.title;
        res.coverImage = dram.coverImage;
        res.status = dram.status;
        res.total = dram.total;

        // 副本的 current 重置为 1
        res.current = 1;
        res.type = dram.type;
        res.description = dram.description;
        res.scriptName = dram.scriptName;
        res.scriptAuthor = dram.scriptAuthor;
        res.csjDramaInfo = dram.csjDramaInfo;

        return res;
    }

    @Override
    public String toString() {
        // Puts a label before each field, a quote after each string field, and '}' at the end.
        return com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}) + id
                + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}) + title + '\'' +
                com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}) + coverImage + '\'' +
                com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}) + status
                + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}) + total +
                com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}) + current
                + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}) + type + '\'' +
                com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}) + description + '\'' +
                com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}) + scriptName + '\'' +
                com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}) + scriptAuthor + '\'' + '}';
    }
}
