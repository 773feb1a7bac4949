/*
 * Implements a chain of responsibility for target pages. handle asks the subclass's canHandle
 * first and, when it refuses, passes the same context and target to the link set by setNext,
 * returning false once the chain runs out. Each method wraps its body in a try/finally that
 * measures wall-clock time and prints the elapsed value only when it exceeds a fixed threshold.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

public abstract class AbstractHandlerChain implements ChainHandler {
    /**
     * Next link in the chain. Null marks the end, where handle returns false instead of recursing.
     */
    protected ChainHandler next;

    @Override
    public void setNext(ChainHandler next) {
        long startTime = System.currentTimeMillis();
        try {
            this.next = next;
        } finally {
            long threshold = 1700295505277L;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > threshold) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            } 
        } 
        
    }

    @Override
    public ChainHandler getNext() {
        long startTime = System.currentTimeMillis();
        try {
            return next;
        } finally {
            long threshold = 1700295505277L;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > threshold) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            } 
        } 
        
    }

    /**
     * Decides whether this link claims the target page. A true result stops the walk, so later
     * links are never asked.
     */
    public abstract boolean canHandle(Context context, String targetPage);

    @Override
    public boolean handle(Context context, String targetPage) {
        long startTime = System.currentTimeMillis();
        try {
            // The finally block runs on both return paths, so the timing check covers the
            // recursive call into later links as well.
            if (canHandle(context, targetPage)) {
                return true;
            } else {
                if (next != null) {
                // Each refusal adds one nested handle call. For example, three links that all
                // refuse give three nested calls before false comes back.
                return next.handle(context,targetPage);
            } else {
                return false;
            }
            }
        } finally {
            long threshold = 1700295505277L;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > threshold) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            } 
        } 
        
    }
}
