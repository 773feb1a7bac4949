/*
 * Forwards work to ThreadUtils2: postDelayed goes to the background delayed queue, while
 * executeDelayed and execute post to the main thread.
 */
package unnamed;

public final class ThreadHelper {
  public static void postDelayed(Runnable runnable, long delay) {
    ThreadUtils2.postBackgroundDelayed(runnable, delay);
  }

  public static void executeDelayed(Runnable runnable, long delay) {
    ThreadUtils2.postMainDelayed(runnable, delay);
  }

  public static void execute(Runnable runnable) {
    ThreadUtils2.postToMainThread(runnable);
  }

  public static void executeAsync(Runnable runnable) {
    ThreadUtils2.execute(runnable);
  }
}
