/*
 * Service interface that combines AppComponent with the InternalMessage operations; @Keep stops
 * code shrinking from removing it. It also nests a stub implementation. DefaultInternalMessage
 * logs a warning when it is built, always reports that there is no new message, and does nothing
 * in launchInternalMessage.
 */
package com.telmeno.core.base.services;

import android.content.Context;

import androidx.annotation.Keep;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.function.InternalMessage;
import com.telmeno.core.base.services.function.common.CallBackListener;

import unnamed.AppComponent;
import unnamed.AppLogger;

@Keep
public interface IInternalMessageService extends AppComponent, InternalMessage  {

     String TAG =  StringDecoder.decode(new byte[] {}, new byte[] {});

     final class DefaultInternalMessage implements InternalMessage {
          private static final String LOG_TAG = StringDecoder.decode(new byte[] {}, new byte[] {});
          /**
           * The warning is logged once for each instance, every time one is constructed.
           */
          public DefaultInternalMessage() {
               AppLogger.logWarn(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
          }

          @Override
          public void hasNewMessage(CallBackListener<Boolean> listener) {
               long currentTimeMillis = System.currentTimeMillis();
               // A null listener is accepted and simply gets no callback. Otherwise the answer
               // false is delivered synchronously, before this method returns.
               if (listener != null) {
                    listener.onSuccess(false);
               }
               long elapsed = System.currentTimeMillis() - currentTimeMillis;
               if (elapsed > 1700295505572L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
               }
          }

          @Override
          public void launchInternalMessage(Context context) {
               long currentTimeMillis = System.currentTimeMillis();
               long elapsed = System.currentTimeMillis() - currentTimeMillis;
               if (elapsed > 1700295505572L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
               }
          }
     }

}
