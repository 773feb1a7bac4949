/*
 * Each test has the presenter start one purchase against a loopback MockWebServer holding one
 * queued order answer, reporting to an anonymous view that keeps only the success flag of its
 * order callback. The host property set in setUp points the order request at that server. The buy
 * method then drives the main looper until a result is recorded, and each test checks that exactly
 * one unpaid result came back.
 */
package com.syvetor.drama.innerbuy;

import com.syvetor.drama.datacenter.DataCenterState;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.syvetor.basis.componentprovider.store.ISyhInnerBuyService;
import com.syvetor.drama.datacenter.DramaItem;
import com.syvetor.drama.model.UserDataResponse;
import com.telmeno.core.base.net.DeviceInfoUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * The VIP page's purchase as its confirm button starts it: the server places the order and the pay stand-ins leave
 * it unpaid, so the page hears a failed order (WeChat: not installed; Alipay: no payment in the app).
 */
@RunWith(RobolectricTestRunner.class)
public class DramaInnerBuyPresenterTest {
    private MockWebServer server;
    /**
     * Filled by the view's order callback. JUnit builds a new test instance for each test, so
     * every test starts with an empty list.
     */
    private final List<Boolean> orders = new ArrayList<>();

    private final DramaInnerBuyView page = new DramaInnerBuyView() {
        @Override
        public void carouselDramasCallback(List<? extends DramaItem> dramaItemList, int centerPosition) {
        }

        @Override
        public void goodsListCallback(List<? extends UserDataResponse.MemberInfo.MemberGoods> goodsList) {
        }

        @Override
        public void orderWithCommodityCallback(boolean success, String value) {
            // Only the success flag is kept; the value string is ignored.
            orders.add(success);
        }
    };

    @Before
    public void setUp() throws Exception {
        DataCenterState.release();
        server = new MockWebServer();
        // Port 0 lets the system pick a free port, and url() then names that loopback address for
        // the host property.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty(DeviceInfoUtils.HOST_PROPERTY, server.url("/").toString());
        // One answer is queued for the single order request a purchase makes.
        server.enqueue(new MockResponse().setBody(new JSONObject()
                .put("", new JSONObject().put("appId", "wx-app").put("prepayId", "prepay-1")).toString()));
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(DeviceInfoUtils.HOST_PROPERTY);
        server.shutdown();
    }

    /**
     * Polls for up to 10 s. Each pass runs the tasks waiting on the main looper, so a result
     * posted there is delivered, then sleeps 10 ms while the request runs. On timeout the list
     * stays empty and the size assertions fail.
     */
    private void buy(int payMode) throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new DramaInnerBuyPresenter(page).startPay(activity, "vip-month", payMode);
        long end = System.currentTimeMillis() + 10000;
        while (orders.isEmpty() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    @Test
    public void weChatPurchaseEndsUnpaid() throws Exception {
        buy(ISyhInnerBuyService.PAY_MODE_WEIXIN);

        // The WeChat purchase must reach the order server exactly once.
        assertEquals(1, server.getRequestCount());
        assertEquals(1, orders.size());
        assertFalse(orders.get(0));
    }

    @Test
    public void alipayPurchaseEndsUnpaid() throws Exception {
        buy(ISyhInnerBuyService.PAY_MODE_ALIPAY);

        assertEquals(1, orders.size());
        assertFalse(orders.get(0));
    }
}
