/*
 * Puts a built Volley request on the application's shared request queue and returns what the
 * queue's add returns.
 */
package unnamed;

import com.android.volley.Request;
import com.syvetor.basis.net.BaseNetController;
import com.syvetor.basis.utils.AppContextHolder;

/** 把建好的请求放进应用的请求队列 */
public final class RequestTracker {

    private RequestTracker() {
    }

    public static <T> Request<T> add(Request<T> request) {
        return BaseNetController.getRequestQueue(AppContextHolder.getContext()).add(request);
    }
}
