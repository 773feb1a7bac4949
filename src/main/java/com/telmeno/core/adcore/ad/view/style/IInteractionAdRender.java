/*
 * Extends the native ad style contract with a countdown text view and its renderer.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.widget.TextView;

/**
 * 插屏样式：在自渲染样式之上带倒计时
 */
public interface IInteractionAdRender extends INativeAdRender {

    TextView getCountdownTV();

    void renderCountdownTime(int seconds);
}
