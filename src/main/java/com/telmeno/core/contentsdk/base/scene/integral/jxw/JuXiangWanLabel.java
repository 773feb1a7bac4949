package com.telmeno.core.contentsdk.base.scene.integral.jxw;

/** Which modules the JuXiangWan integral wall shows. */
public class JuXiangWanLabel {
}
