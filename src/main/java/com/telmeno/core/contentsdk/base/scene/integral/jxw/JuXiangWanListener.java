package com.telmeno.core.contentsdk.base.scene.integral.jxw;

/** Told when the JuXiangWan integral wall could not start. */
public interface JuXiangWanListener {
    void onError(String message);
}
