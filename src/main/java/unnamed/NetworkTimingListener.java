/*
 * Reports each stage of an OkHttp call to TaskDispatcher2, keyed by the request URL. The factory
 * returned by get creates one listener per call, so the URL captured in callStart belongs to that
 * call alone and is reused by every later event. OkHttp fires events in lifecycle order, with call
 * start first and call end or failure last, and each override calls super before forwarding to its
 * TaskDispatcher2 method. Every handler also times itself and prints only past a fixed threshold.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

public class NetworkTimingListener extends EventListener {

    /**
     * Written in callStart and read by every other handler; OkHttp fires callStart before any
     * other event, so later handlers see the value set there.
     */
    private String requestUrl;

    /**
     * Each create builds a new listener per Call, which keeps requestUrl per call; a single shared
     * instance would let concurrent calls overwrite each other's URL.
     */
    public static Factory get() {
        long startTimeForTime = System.currentTimeMillis();
        Factory __result = new Factory() {
            @Override
            public EventListener create(Call call) {
                long startTimeForTime = System.currentTimeMillis();
                NetworkTimingListener __result = new NetworkTimingListener();

                long duration = System.currentTimeMillis() - startTimeForTime;

                if (duration > 1700295505567L) {
                    System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return __result;
            }
        };


        long duration = System.currentTimeMillis() - startTimeForTime;

        if (duration > 1700295505567L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __result;
    }

    @Override
    public void callEnd(Call call) {
        long startTimeForTime = System.currentTimeMillis();
        // callEnd fires after the response body has been consumed or closed and maps to closeTask,
        // while failures go to finishTask, so the dispatcher can tell the two endings apart.
        super.callEnd(call);
        TaskDispatcher2.closeTask(requestUrl);

        long duration = System.currentTimeMillis() - startTimeForTime;

        if (duration > 1700295505567L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        long startTimeForTime = System.currentTimeMillis();
        // OkHttp fires this instead of callEnd when the call fails, for example on a timeout or
        // cancellation, so a call reaches either closeTask or finishTask but not both.
        super.callFailed(call, ioe);
        TaskDispatcher2.finishTask(requestUrl);

        long duration = System.currentTimeMillis() - startTimeForTime;

        if (duration > 1700295505567L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void callStart(Call call) {
        long startTimeForTime = System.currentTimeMillis();
        super.callStart(call);
        // The URL comes from the original request and callStart fires once per call, so after a
        // redirect the later events still report under the first URL.
        requestUrl = call.request().url().toString();
        TaskDispatcher2.startTask(requestUrl);

        long duration = System.currentTimeMillis() - startTimeForTime;

        if (duration > 1700295505567L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        long startTimeForTime = System.currentTimeMillis();
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        // Fires after the socket and any TLS handshake are done. When a pooled connection is
        // reused, no connect events fire, so commitTask, sendTask, updateTask and flushTask may
        // never be reached for a call.
        TaskDispatcher2.flushTask(requestUrl);

        long duration = System.currentTimeMillis() - startTimeForTime;

        if (duration > 1700295505567L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
        long startTimeForTime = System.currentTimeMillis();
        // Only the superclass behaviour runs here; if OkHttp then tries another route,
        // connectStart fires again and commitTask is reported a second time for the same URL.
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);


        long duration = System.currentTimeMillis() - startTimeForTime;

        if (duration > 1700295505567L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        long startTimeForTime = System.currentTimeMillis();
        super.connectStart(call, inetSocketAddress, proxy);
        // This can fire once per attempted route, so commitTask may be called more than once for
        // one URL.
        TaskDispatcher2.commitTask(requestUrl);
        long duration = System.currentTimeMillis() - startTimeForTime;

        if (duration > 1700295505567L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {
        long startTimeForTime = System.currentTimeMillis();
        // Connection acquire and release go only to the superclass, so the dispatcher gets no
        // signal about pooling.
        super.connectionAcquired(call, connection);


        long duration = System.currentTimeMillis() - startTimeForTime;

        if (duration > 1700295505567L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
        long startTimeForTime = System.currentTimeMillis();
        super.connectionReleased(call, connection);


        long duration = System.currentTimeMillis() - startTimeForTime;

        if (duration > 1700295505567L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        long startTimeForTime = System.currentTimeMillis();
        super.dnsEnd(call, domainName, inetAddressList);
        // Pairs with disposeTask from dnsStart; both are skipped when a pooled connection is
        // reused, so neither is a dependable marker that a call started.
        TaskDispatcher2.suspendTask(requestUrl);

        long duration = System.currentTimeMillis() - startTimeForTime;

        if (duration > 1700295505567L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        long startTimeForTime = System.currentTimeMillis();
        super.dnsStart(call, domainName);
        // disposeTask runs when the DNS lookup begins, before suspendTask from dnsEnd, even though
        // dnsEnd appears first in this class.
        TaskDispatcher2.disposeTask(requestUrl);

        long duration = System.currentTimeMillis() - startTimeForTime;

        if (duration > 1700295505567L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        long startTimeForTime = System.currentTimeMillis();
        super.requestBodyEnd(call, byteCount);
        // Body events fire only for requests that carry a body, such as a POST; a GET goes from
        // clearTask straight to the response handlers without cancelTask or resumeTask, and
        // byteCount is not passed on.
        TaskDispatcher2.resumeTask(requestUrl);

        long duration = System.currentTimeMillis() - startTimeForTime;

        if (duration > 1700295505567L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestBodyStart(Call call) {
        long startTimeForTime = System.currentTimeMillis();
        super.requestBodyStart(call);
        TaskDispatcher2.cancelTask(requestUrl);

        long duration = System.currentTimeMillis() - startTimeForTime;

        if (duration > 1700295505567L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        long startTimeForTime = System.currentTimeMillis();
        super.requestHeadersEnd(call, request);
        // resetTask and clearTask bracket header writing; they fire on every attempt, so a retried
        // or redirected request reports them again under the original URL.
        TaskDispatcher2.clearTask(requestUrl);

        long duration = System.currentTimeMillis() - startTimeForTime;

        if (duration > 1700295505567L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestHeadersStart(Call call) {
        long startTimeForTime = System.currentTimeMillis();
        super.requestHeadersStart(call);
        TaskDispatcher2.resetTask(requestUrl);

        long duration = System.currentTimeMillis() - startTimeForTime;

        if (duration > 1700295505567L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        long startTimeForTime = System.currentTimeMillis();
        super.responseBodyEnd(call, byteCount);
        // byteCount is dropped, so stopTask marks only that reading the body finished, which comes
        // before closeTask from callEnd.
        TaskDispatcher2.stopTask(requestUrl);

        long duration = System.currentTimeMillis() - startTimeForTime;

        if (duration > 1700295505567L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void responseBodyStart(Call call) {
        long startTimeForTime = System.currentTimeMillis();
        super.responseBodyStart(call);
        // lastTask marks the start of body reading, after refreshTask from responseHeadersEnd; it
        // does not fire if the caller never reads the body.
        TaskDispatcher2.lastTask(requestUrl);

        long duration = System.currentTimeMillis() - startTimeForTime;

        if (duration > 1700295505567L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        long startTimeForTime = System.currentTimeMillis();
        super.responseHeadersEnd(call, response);
        // Follows pauseTask from responseHeadersStart; the Response is not forwarded, so status
        // codes and headers never reach the dispatcher.
        TaskDispatcher2.refreshTask(requestUrl);

        long duration = System.currentTimeMillis() - startTimeForTime;

        if (duration > 1700295505567L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void responseHeadersStart(Call call) {
        long startTimeForTime = System.currentTimeMillis();
        super.responseHeadersStart(call);
        TaskDispatcher2.pauseTask(requestUrl);

        long duration = System.currentTimeMillis() - startTimeForTime;

        if (duration > 1700295505567L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        long startTimeForTime = System.currentTimeMillis();
        super.secureConnectEnd(call, handshake);
        // TLS events fire only for HTTPS connections, so sendTask and updateTask are skipped for
        // plain HTTP and otherwise land between commitTask and flushTask.
        TaskDispatcher2.updateTask(requestUrl);

        long duration = System.currentTimeMillis() - startTimeForTime;

        if (duration > 1700295505567L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void secureConnectStart(Call call) {
        long startTimeForTime = System.currentTimeMillis();
        super.secureConnectStart(call);
        // sendTask marks the start of the handshake; like every handler here, it relies on
        // requestUrl already being set by callStart.
        TaskDispatcher2.sendTask(requestUrl);

        long duration = System.currentTimeMillis() - startTimeForTime;

        if (duration > 1700295505567L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
