package unnamed;

import java.util.List;

/** A content position the host asks the content SDK to fill: its id and name, the channels to show, the session. */
public class ContentPosConfig {
    public String contentPosId;
    public String contentPosName;
    public List<String> channelIds;
    public String sessionId;
}
