/*
 * Creates the page and view objects handed out by DefaultContentApi, each bound to the key it is
 * given. Both methods build a new object on every call and keep no state, so two calls with the
 * same key yield distinct instances.
 */
package com.telmeno.core.contentsdk.content;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.scene.xiaoman.XiaomanEntranceProvider;

import unnamed.ContentFactory;
import unnamed.JuXiangWanLauncher;
import unnamed.JuXiangWanSceneLauncher;
import unnamed.XiaomanEntry;

final class DefaultContentFactory implements ContentFactory {

    @Override
    public XiaomanEntry createPage(String key) {
        long currentTimeMillis = System.currentTimeMillis();
        // The key goes straight to the constructor; this method does no null or empty check on it.
        XiaomanEntranceProvider xiaomanEntranceProvider = new XiaomanEntranceProvider(key);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295504849L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return xiaomanEntranceProvider;
    }

    @Override
    public JuXiangWanLauncher createView(String key) {
        long currentTimeMillis = System.currentTimeMillis();
        // Returned under its JuXiangWanLauncher interface type.
        JuXiangWanSceneLauncher juXiangWanSceneLauncher = new JuXiangWanSceneLauncher(key);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295504849L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return juXiangWanSceneLauncher;
    }
}
