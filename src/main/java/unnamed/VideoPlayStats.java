/*
 * Holds two long timing values and an ecpm string. fastjson serializes them under the names in
 * their JSONField annotations, so renaming a Java field keeps its JSON key.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import com.syvetor.vipgift.StringDecoder;

/**
 * 视频播放统计
 */
public class VideoPlayStats {
	@JSONField(name = "endVideoTimes")
	public long endVideoTimes;
	@JSONField(name = "startVideoTimes")
	public long startVideoTimes;
	@JSONField(name = "ecpm")
	public String ecpm;

	@Override
	public String toString() {
		// Joins decoded labels with the field values and ends with a quote and a closing brace.
		return StringDecoder.decode(new byte[]{}, new byte[]{}) + startVideoTimes +
				StringDecoder.decode(new byte[]{}, new byte[]{}) + endVideoTimes + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm + '\'' +
                '}';
    }
}
