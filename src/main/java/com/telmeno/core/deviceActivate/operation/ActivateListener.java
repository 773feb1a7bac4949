package com.telmeno.core.deviceActivate.operation;

/** 激活检查的结果：failed 为 true 表示设备未激活（被拦下）；取不到结果时 onError */
public interface ActivateListener {

    void onResult(boolean failed);

    void onError();
}
