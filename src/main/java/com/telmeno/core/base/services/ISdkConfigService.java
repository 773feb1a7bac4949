/*
 * Server-sent SDK settings: the city and ad show and click counts, with a DefaultService returning
 * an empty city and zero counts that ignore the Context.
 */
package com.telmeno.core.base.services;

import android.content.Context;

/** 服务端下发的 SDK 配置 */
public interface ISdkConfigService {

    String getCity();

    int getAdShowTimes(Context context);

    int getAdClickTimes(Context context);

    /** 未取到配置时：城市未知，没有展示 / 点击次数 */
    class DefaultService implements ISdkConfigService {

        @Override
        public String getCity() {
            return "";
        }

        @Override
        public int getAdShowTimes(Context context) {
            return 0;
        }

        @Override
        public int getAdClickTimes(Context context) {
            return 0;
        }
    }
}
