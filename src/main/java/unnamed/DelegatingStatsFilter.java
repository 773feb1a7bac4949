/*
 * Wraps an optional EventFilter and forwards shouldFilterEvent calls to it, adding the same
 * elapsed-time check used elsewhere.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.statistics.support.EventFilter;

import org.json.JSONObject;

class DelegatingStatsFilter implements EventFilter {
    private final EventFilter delegate;

    DelegatingStatsFilter(EventFilter delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean shouldFilterEvent(String eventName, JSONObject object) {
        long startTime = System.currentTimeMillis();
        try {
            // With a null delegate the short-circuit returns false without calling anything.
            // Otherwise the delegate's answer is returned as is.
            return delegate != null && delegate.shouldFilterEvent(eventName, object);
        } finally {
            long threshold = 1700295505516L;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > threshold) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            } 
        } 
        
    }
}
