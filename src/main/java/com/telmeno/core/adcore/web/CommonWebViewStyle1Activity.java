/*
 * The same web page as its parent, with the title bar gone.
 */
package com.telmeno.core.adcore.web;

/**
 * 网页页样式 1：全屏，没有标题栏
 */
public class CommonWebViewStyle1Activity extends CommonWebViewActivity {

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }
}
