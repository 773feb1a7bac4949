package com.telmeno.core.contentsdk.base.scene.xiaoman;

/** One material (picture and text) of a Xiaoman entrance, as the Xiaoman module hands it out. */
public class XiaomanMaterial {
}
