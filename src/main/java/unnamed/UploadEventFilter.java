/*
 * Decides whether a statistics event should be dropped, as one link in a chain of EventFilter
 * objects. Each call fetches the filter upload list fresh from IModuleSceneAdService. It then
 * compares the event action and two integer fields of the event JSON against these rules. If no
 * rule drops the event, the decision passes to the next filter.
 */
package unnamed;

import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;
import com.syvetor.vipgift.StringDecoder;

import java.util.List;

import org.json.JSONObject;

/**
 * 上报事件过滤器：命中过滤条件时返回 true，否则交给下一个过滤器判断。
 */
class UploadEventFilter implements com.telmeno.core.statistics.support.EventFilter {
    /**
     * The filter consulted when no rule here drops the event. It may be null, which ends the chain
     * with false.
     */
    private final com.telmeno.core.statistics.support.EventFilter next;

    UploadEventFilter(com.telmeno.core.statistics.support.EventFilter next) {
        this.next = next;
    }

    @Override
    public boolean shouldFilterEvent(String eventAction, JSONObject dataJson) {
        long start = System.currentTimeMillis();
        List<String> uploadList = ServiceLocator.getService(IModuleSceneAdService.class).getFilterUploadEventList();
        // optInt returns 0 when the key is absent or not numeric, so a missing field also counts
        // as empty.
        boolean isEmptyPv = dataJson.optInt(StringDecoder.decode(new byte[]{}, new byte[]{})) == 0;

        // A null or empty list means no action is listed.
        boolean isContainList = uploadList != null && uploadList.size() > 0 && uploadList.contains(eventAction);
        // This is true only for listed actions whose second field is anything other than 200,
        // which includes a missing field read as 0.
        boolean isErrorLog = isContainList && dataJson.optInt(StringDecoder.decode(new byte[]{}, new byte[]{})) != 200;
        boolean isPV = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventAction);
        boolean isRenderError = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventAction);
        boolean isContainEvent = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventAction);
        boolean filter = false;

        // Each of the three named actions is dropped only under its own condition. For example, a
        // render-error event whose field reads 5 is not dropped here and goes on to next.
        if(isPV || isRenderError || isContainEvent) {
            if(isRenderError&&isEmptyPv || isContainEvent&&isErrorLog || isPV&&isContainList) {
                long end = System.currentTimeMillis();
                long cost = end - start;
                if (cost > 1700295505517L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        }else if(isContainList){
            long end = System.currentTimeMillis();
            long cost = end - start;
            if (cost > 1700295505517L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }

        // A null dataJson would already have thrown at the first optInt, so reaching here implies
        // a non-null event.
        if (next != null) {
            filter = next.shouldFilterEvent(eventAction, dataJson);
        }


        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1700295505517L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return filter;
    }
}
