/*
 * Supplies the Baidu native content manager with a listener whose video-download and dislike
 * callbacks only write verbose debug logs. The load and error callbacks do nothing but time
 * themselves. The class is abstract and package-private, so an instance exists only as a subclass
 * within this package. That subclass has to override onAdLoaded and onAdError to use the results,
 * because the versions here ignore their arguments. Each callback prints its elapsed milliseconds
 * when above a long constant.
 */
package com.telmeno.core.contentsdk.baidu;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.DebugLog;

import java.util.List;

abstract class BaiduCpuAdListener implements NativeCPUManager.CPUAdListener{

    @Override
    public void onVideoDownloadSuccess() {
        // Every method prints the elapsed time when it exceeds a fixed threshold
        long startTime = System.currentTimeMillis();
        DebugLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295511114L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onVideoDownloadFailed() {
        long startTime = System.currentTimeMillis();
        DebugLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295511114L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDisLikeAdClick(int reason, String description) {
        long startTime = System.currentTimeMillis();
        // Only the description is appended to the log message; the reason code is not logged.
        DebugLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + description);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295511114L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdLoaded(List<IBasicCPUData> list) {
        // The loaded list is dropped here, so without an override no item reaches the rest of the
        // SDK.
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295511114L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdError(String s, int i) {
        // Both the error message s and the code i are ignored here.
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295511114L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
