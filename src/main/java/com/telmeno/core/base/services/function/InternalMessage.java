/*
 * In-app messages: asks asynchronously whether new ones exist, and opens the message center.
 */
package com.telmeno.core.base.services.function;

import android.content.Context;

import com.telmeno.core.base.services.function.common.CallBackListener;

/** 站内信：是否有新消息，打开消息中心 */
public interface InternalMessage {

    void hasNewMessage(CallBackListener<Boolean> listener);

    void launchInternalMessage(Context context);
}
