/*
 * Runs the loading phase of an ad load by reading and writing state fields on a shared
 * AdLoadController, such as loadStarted, loadSuccess, timeoutReached and the timer flags. prepare
 * stops the controller's timer. If loading is blocked, prepare ends the load as a failure and
 * returns false. getLoadRunnable hands back executeLoad, which marks the load as started and sets
 * loadSuccess according to the controller's mode before calling the matching finish callback.
 * onTimeout, abort and onLoadFailed are the other routes to a finish: abort and onLoadFailed force
 * a failed result, and onTimeout leaves the result as it is.
 */
package com.telmeno.core.adcore.ad.loader;

import com.syvetor.vipgift.StringDecoder;

import unnamed.AppLogger;

/**
 * 加载广告的阶段
 * 准备时停止计时并检查条件，执行时标记开始加载并按模式结束加载，
 * 超时或中止时按失败处理。
 */
 class AdLoadTask2 implements LoadPhase{
    /**
     * Shared controller that every method of this phase mutates. This class only holds the
     * reference.
     */
    private final AdLoadController controller;

    public AdLoadTask2(AdLoadController controller) {
        this.controller = controller;
    }

    /**
     * Sets loadStarted and logs before deciding the result, and assigns loadSuccess before either
     * finish callback is invoked.
     */
    private void executeLoad() {
        long startTime = System.currentTimeMillis();
        AdLoader loader;
        controller.loadStarted = true;
        AppLogger.logInfoToFile(controller.logTag, controller.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + controller.loadInfo, controller.logFileName);
        if (controller.singleLoaderMode) {
            // In single-loader mode, success simply means pickLoader returned something. For
            // example, a null pick gives loadSuccess false, and onSingleLoadFinished still runs.
            loader = controller.pickLoader();
            controller.loadSuccess = loader == null ? false : true;
            controller.onSingleLoadFinished();
        } else {
            // In group mode, the result comes from hasSuccessLoader, and the group callback
            // onLoadFinished is used instead.
            controller.loadSuccess = controller.hasSuccessLoader();
            controller.onLoadFinished();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505180L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean prepare() {
        long startTime = System.currentTimeMillis();
        if (controller.timer != null) {
            controller.timer.stop();
        } else {
            // When there is no timer to stop, the timer is marked cancelled and the timeout is
            // disabled instead.
            controller.timerCancelled = true;
            controller.timeoutDisabled = true;
        }
        if (controller.isLoadBlocked()) {
            onLoadFailed();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295505180L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505180L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public void onTimeout() {
        long startTime = System.currentTimeMillis();

        // 只在尚未超时且未结束时处理一次
        if (!controller.timeoutReached && !controller.isLoadFinished()) {
            controller.timeoutReached = true;
            AppLogger.logDebugChunked(controller.logTag, controller.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Uses the single-loader finish callback whatever singleLoaderMode is, and does not
            // touch loadSuccess.
            controller.onSingleLoadFinished();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505180L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Runnable getLoadRunnable() {
        long startTime = System.currentTimeMillis();
        // Binds executeLoad to this instance without running it. Nothing happens until the caller
        // runs the returned runnable.
        Runnable runnable = this::executeLoad;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505180L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return runnable;
    }

    @Override
    public void abort() {
        long startTime = System.currentTimeMillis();
        // The aborted flag is set before the failure finish, so it is already set when the finish
        // callbacks run.
        controller.setAborted(true);
        onLoadFailed();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505180L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onLoadFailed() {
        long startTime = System.currentTimeMillis();
        controller.loadSuccess = false;
        if (controller.singleLoaderMode) {
            controller.onSingleLoadFinished();
        } else {
            controller.onLoadFinished();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505180L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onFinish() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505180L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
