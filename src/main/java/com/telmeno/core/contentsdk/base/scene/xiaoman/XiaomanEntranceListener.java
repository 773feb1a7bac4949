package com.telmeno.core.contentsdk.base.scene.xiaoman;

import com.android.volley.VolleyError;

/** Told the Xiaoman entrance of a scene once its config has loaded, or why it could not load. */
public interface XiaomanEntranceListener {
    void onSuccess(XiaomanEntrance entrance);

    void onError(VolleyError error);
}
