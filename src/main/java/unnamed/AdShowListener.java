/*
 * Fans each ad event out to up to two listeners, the main one first and then the extra one,
 * skipping whichever is null. The plain callbacks and onAdFailed reach any IAdListener. The three
 * that carry an ErrorInfo or ExtraRewardInfo reach only a listener that also implements
 * IAdListener2, and are dropped for any other. Both targets are final, so the pair given at
 * construction serves every event.
 */
package unnamed;

import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.ExtraRewardInfo;

/**
 * 自渲染广告展示时交给广告数据的监听器：把每个回调转给加载器的监听器（以及可选的第二个监听器）；
 * 加载器覆盖 onAdShowed 等在展示时做竞价通知。
 */
public class AdShowListener implements IAdListener2 {

    /**
     * Called before extraListener for every event; when null, only extraListener hears anything.
     */
    private final IAdListener listener;
    private final IAdListener extraListener;

    /**
     * Either argument may be null; with both null every callback does nothing.
     */
    public AdShowListener(IAdListener listener, IAdListener extraListener) {
        this.listener = listener;
        this.extraListener = extraListener;
    }

    @Override
    public void onAdLoaded() {
        if (listener != null) listener.onAdLoaded();
        if (extraListener != null) extraListener.onAdLoaded();
    }

    @Override
    public void onAdFailed(String msg) {
        if (listener != null) listener.onAdFailed(msg);
        if (extraListener != null) extraListener.onAdFailed(msg);
    }

    @Override
    public void onAdShowed() {
        if (listener != null) listener.onAdShowed();
        if (extraListener != null) extraListener.onAdShowed();
    }

    @Override
    public void onAdShowFailed() {
        // Reaches any IAdListener, while the ErrorInfo overload below reaches only IAdListener2
        // listeners, so a plain listener learns of a show failure only through this call.
        if (listener != null) listener.onAdShowFailed();
        if (extraListener != null) extraListener.onAdShowFailed();
    }

    @Override
    public void onAdClicked() {
        if (listener != null) listener.onAdClicked();
        if (extraListener != null) extraListener.onAdClicked();
    }

    @Override
    public void onAdClosed() {
        if (listener != null) listener.onAdClosed();
        if (extraListener != null) extraListener.onAdClosed();
    }

    @Override
    public void onRewardFinish() {
        if (listener != null) listener.onRewardFinish();
        if (extraListener != null) extraListener.onRewardFinish();
    }

    @Override
    public void onStimulateSuccess() {
        if (listener != null) listener.onStimulateSuccess();
        if (extraListener != null) extraListener.onStimulateSuccess();
    }

    @Override
    public void onSkippedVideo() {
        if (listener != null) listener.onSkippedVideo();
        if (extraListener != null) extraListener.onSkippedVideo();
    }

    @Override
    public void onVideoFinish() {
        if (listener != null) listener.onVideoFinish();
        if (extraListener != null) extraListener.onVideoFinish();
    }

    @Override
    public void onAdShowFailed(ErrorInfo errorInfo) {
        // instanceof is false for null, so this one test skips both a missing listener and a
        // listener without the IAdListener2 methods.
        if (listener instanceof IAdListener2) ((IAdListener2) listener).onAdShowFailed(errorInfo);
        if (extraListener instanceof IAdListener2) ((IAdListener2) extraListener).onAdShowFailed(errorInfo);
    }

    @Override
    public void onStimulateFail(ErrorInfo errorInfo) {
        if (listener instanceof IAdListener2) ((IAdListener2) listener).onStimulateFail(errorInfo);
        if (extraListener instanceof IAdListener2) ((IAdListener2) extraListener).onStimulateFail(errorInfo);
    }

    @Override
    public void onAdExtraReward(ExtraRewardInfo extraRewardInfo) {
        // With neither listener an IAdListener2, the extra reward info goes nowhere.
        if (listener instanceof IAdListener2) ((IAdListener2) listener).onAdExtraReward(extraRewardInfo);
        if (extraListener instanceof IAdListener2) ((IAdListener2) extraListener).onAdExtraReward(extraRewardInfo);
    }
}
