/*
 * Hands runnables to a handler whose class is read from AdCore's parameters and instantiated on
 * first use. runTask returns the handler's answer, or false when the runnable is null or no
 * handler could be made.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCore;

public class TaskRunner {
    private static TaskHandler<Runnable> runner;

    public static boolean runTask(Runnable runnable) {
        long t = System.currentTimeMillis();
        try {
            if (runnable != null) {
                // Lazily create the handler class configured in AdCore
                if (null == runner) {
                    if(AdCore.getParams() != null && AdCore.getParams().getTaskHandlerClass() != null){
                        // A failed newInstance is swallowed and leaves runner null, so the next
                        // call tries to create it again.
                        try {
                            runner = (TaskHandler) AdCore.getParams().getTaskHandlerClass().newInstance();
                        } catch (Exception e) {
                        }
                    }
                }

                if (runner != null) {
                    return runner.handle(runnable);
                } else {
                    return false;
                }
            }
            return false;
        } finally {
            t = System.currentTimeMillis() - t;
            if (t > 1700295505281L) {
                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
