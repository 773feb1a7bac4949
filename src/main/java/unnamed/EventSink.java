/*
 * Contract for analytics sinks: recordEvent takes an event name with JSON extras, and flush pushes
 * out what is held.
 */
package unnamed;

import org.json.JSONObject;

/** 统计事件的接收方：记下事件，按需把缓存的事件发出去 */
public interface EventSink {

    void recordEvent(String event, JSONObject extras);

    void flush();
}
