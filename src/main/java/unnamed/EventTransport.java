/*
 * Contract for the last hop, where one JSON object carries a whole batch of events.
 */
package unnamed;

import org.json.JSONObject;

/** 把攒好的一批统计事件送到服务端 */
public interface EventTransport {

    void deliver(JSONObject batch);
}
