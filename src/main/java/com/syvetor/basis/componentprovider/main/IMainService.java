package com.syvetor.basis.componentprovider.main;

/**
 * Schedules work against the main screen's start: on the main thread, once the main task runs,
 * once the main screen has shown.
 */
public interface IMainService {
    void runOnMain(Runnable task);

    void runTask(Runnable task);

    /** Runs the task once the main task has started; at once when it has. */
    void runWhenReady(Runnable task);

    /** Runs the task once the main screen has shown; at once when it has. */
    void runAfterShow(Runnable task);

    /** Appends the task to the main start's chain, run in turn once the main task has started. */
    void startTaskChains(Runnable task);
}
