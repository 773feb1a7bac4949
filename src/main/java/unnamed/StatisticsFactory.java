/*
 * Supplies a new UploadEventFilter, built with null, as the event filter.
 */
package unnamed;

import com.telmeno.core.statistics.support.EventFilter;

public class StatisticsFactory {
    public EventFilter newStatistics() {
        return new UploadEventFilter(null);
    }
}
