package com.telmeno.core.contentsdk.base.scene.xiaoman;

/** What the Xiaoman scene page tells the screen that holds it: the page's title, and that it wants to close. */
public interface ExtraFunction {
    void onReceivedTitle(String title);

    void onFinishActivity();
}
