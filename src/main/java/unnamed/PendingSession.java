/*
 * Process-wide singleton holding one pending pair of a tag and a CommonBase subclass, plus one
 * NavigationCallback. A setter stores a value and replaces any earlier one. The matching take
 * method returns the value and clears the field, so a second take returns null until the next set.
 * The fields are neither volatile nor guarded by a lock.
 */
package unnamed;

import android.util.Pair;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.common.CommonBase;

public class PendingSession {
    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully constructed object.
     */
    private static volatile PendingSession instance;
    private Pair<String, Class<? extends CommonBase>> pending;
    private NavigationCallback listener;

    public static PendingSession getInstance() {
        long startTime = System.currentTimeMillis();
        try {
            if (instance == null) {
                synchronized (PendingSession.class) {
                    if (instance == null) {
                        instance = new PendingSession();
                    }
                }
            }
            return instance;
        } finally {
            long threshold = 1700295505288L;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > threshold) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            } 
        } 
        
    }

    public void setPending(String detailTag, Class<? extends CommonBase> cls) {
        long startTime = System.currentTimeMillis();
        try {
            // Overwrites any pair not yet taken, so only the latest set is kept.
            pending = new Pair<>(detailTag, cls);
        } finally {
            long threshold = 1700295505288L;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > threshold) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            } 
        } 
        
    }

    public Pair<String, Class<? extends CommonBase>> takePending() {
        long startTime = System.currentTimeMillis();
        try {
            // Read, then clear. For example, setPending(tag, cls) followed by two takePending
            // calls returns the pair first and null second.
            Pair<String, Class<? extends CommonBase>> p = pending;
            pending = null;
            return p;
        } finally {
            long threshold = 1700295505288L;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > threshold) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            } 
        } 
        
    }

    public void setListener(NavigationCallback nc) {
        long startTime = System.currentTimeMillis();
        try {
            // Replaces any callback not yet taken.
            listener = nc;
        } finally {
            long threshold = 1700295505288L;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > threshold) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            } 
        } 
        
    }

    public NavigationCallback takeListener() {
        long startTime = System.currentTimeMillis();
        try {
            // Same hand-over as takePending: the first call returns the callback, later calls
            // return null until setListener runs again.
            NavigationCallback nc = listener;
            listener = null;
            return nc;
        } finally {
            long threshold = 1700295505288L;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > threshold) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            } 
        } 
        
    }
}
