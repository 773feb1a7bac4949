package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.statistics.support.StatsFilter;

import org.json.JSONObject;

class DelegatingStatsFilter implements StatsFilter {
    private final StatsFilter delegate;

    DelegatingStatsFilter(StatsFilter delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean filter(String eventName, JSONObject object) {
        long startTime = System.currentTimeMillis();
        try {
            return delegate != null && delegate.filter(eventName, object);
        } finally {
            long threshold = 1700295505516L;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > threshold) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            } 
        } 
        
    }
}
