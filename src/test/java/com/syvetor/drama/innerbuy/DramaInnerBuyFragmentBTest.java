package com.syvetor.drama.innerbuy;

import android.os.Bundle;
import com.syvetor.drama.datacenter.DataCenterState;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.alipay.sdk.app.PayTask;
import com.syvetor.basis.net.ApiUrlBuilder;
import com.syvetor.drama.R;
import com.syvetor.drama.model.UserDataResponse;
import com.syvetor.drama.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.telmeno.core.base.net.DeviceInfoUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.robolectric.Shadows.shadowOf;

/**
 * The VIP page hosted as the main screen hosts it (added over the tabs, resumed): its confirm button buys the
 * selected goods through the pay service, whose stand-ins leave the order unpaid, so the page stays open, shows no
 * success dialog and takes the next purchase. This is the test-group page (B): the other one opens its customer-service
 * web page by an ARouter path that is hidden (""), which ARouter refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class DramaInnerBuyFragmentBTest {
    private MockWebServer orders;
    private MockWebServer data;

    @Before
    public void setUp() throws Exception {
        DataCenterState.release();
        orders = new MockWebServer();
        orders.setDispatcher(answer(new JSONObject()
                .put("", new JSONObject().put("appId", "wx-app").put("prepayId", "prepay-1")).toString()));
        orders.start(InetAddress.getByName("127.0.0.1"), 0);
        data = new MockWebServer();
        data.setDispatcher(answer("{}"));
        data.start(InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty(DeviceInfoUtils.HOST_PROPERTY, orders.url("/").toString());
        System.setProperty(ApiUrlBuilder.PROP_BASE, data.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        WXAPIFactory.uninstallForTest();
        PayTask.uninstallForTest();
        System.clearProperty(DeviceInfoUtils.HOST_PROPERTY);
        System.clearProperty(ApiUrlBuilder.PROP_BASE);
        orders.shutdown();
        data.shutdown();
    }

    private static Dispatcher answer(String body) {
        return new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody(body);
            }
        };
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * The page in the activity with one goods paid by payType, selected. The server's goods can't be read in this build
     * (its answers' charset name is hidden): the page gets its goods as its presenter hands them on.
     */
    private static DramaInnerBuyFragmentB showPage(FragmentActivity activity, int payType,
                                                   AbDramaInnerBuyFragment.InnerBuyCallback callback) {
        DramaInnerBuyFragmentB page = new DramaInnerBuyFragmentB();
        page.setArguments(new Bundle()); // the arguments its route hands over
        page.setMInnerBuyCallback(callback);
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, page)
                .setMaxLifecycle(page, Lifecycle.State.RESUMED)
                .commitNow();
        UserDataResponse.MemberInfo.MemberGoods goods = new UserDataResponse.MemberInfo.MemberGoods();
        goods.commodityId = "vip-month";
        goods.firstPrice = "9.9";
        goods.payTypes = Collections.singletonList(payType);
        page.goodsListCallback(Collections.singletonList(goods));
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void aPurchaseFromThePageEndsUnpaidAndThePageTakesTheNext() throws Exception {
        // Not made visible: the goods' list items parse colours whose names are hidden (""), so the list is not laid out.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).create().start().resume().get();
        List<Boolean> finished = new ArrayList<>();
        DramaInnerBuyFragmentB page = showPage(activity, UserDataResponse.MemberInfo.MemberGoods.payTypeOneFlag,
                (fragment, success) -> finished.add(success));

        page.requireView().findViewById(R.id.confirm_tv).performClick();
        await(() -> orders.getRequestCount() == 1);
        // once the page hears the order failed, its button buys again
        await(() -> {
            page.requireView().findViewById(R.id.confirm_tv).performClick();
            return orders.getRequestCount() == 2;
        });

        assertEquals(2, orders.getRequestCount());
        assertTrue(finished.isEmpty());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof DramaPaySuccessDialog);
        }
    }

    /**
     * Paid in WeChat (the test pays the pending request; WeChat answers through the app's pay entry activity), the page
     * asks the drama server every half second whether the user is a member now. The server's answers can't be read in
     * this build (their charset name is hidden), and with no user data read DataCenter answers no membership check, so
     * the page keeps waiting and shows no success dialog until it is left.
     */
    @Test
    public void aPurchasePaidInWeChatIsCheckedWithTheServersMembership() throws Exception {
        WXAPIFactory.installForTest();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).create().start().resume().get();
        DramaInnerBuyFragmentB page = showPage(activity, UserDataResponse.MemberInfo.MemberGoods.payTypeOneFlag,
                (fragment, success) -> {
                });

        page.requireView().findViewById(R.id.confirm_tv).performClick();
        await(WXAPIFactory::payPendingForTest);
        int dataBefore = data.getRequestCount();
        Intent answer = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
        Robolectric.buildActivity(WXPayEntryActivity.class, answer).create();

        await(() -> data.getRequestCount() - dataBefore >= 3);
        assertTrue(data.getRequestCount() - dataBefore >= 3);
        // still waiting for the membership: the button starts no second purchase, no success shows
        page.requireView().findViewById(R.id.confirm_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, orders.getRequestCount());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof DramaPaySuccessDialog);
        }
        // leaving the page ends the checks
        activity.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
        Thread.sleep(600);
        int dataAfter = data.getRequestCount();
        Thread.sleep(1200);
        assertEquals(dataAfter, data.getRequestCount());
    }

    /** Alipay (the stand-in is not there) leaves the order unpaid; once the test pays, the page checks the membership. */
    @Test
    public void anAlipayPurchaseIsPaidOnlyWhenTheTestPays() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).create().start().resume().get();
        DramaInnerBuyFragmentB page = showPage(activity, UserDataResponse.MemberInfo.MemberGoods.payTypeTwentyFlag,
                (fragment, success) -> {
                });

        page.requireView().findViewById(R.id.confirm_tv).performClick();
        await(() -> {
            page.requireView().findViewById(R.id.confirm_tv).performClick();
            return orders.getRequestCount() == 2;
        });
        // the second unpaid order ends too before Alipay is there
        long secondEnded = System.currentTimeMillis() + 500;
        await(() -> System.currentTimeMillis() > secondEnded);
        int dataBefore = data.getRequestCount();

        PayTask.installForTest();
        await(() -> {
            page.requireView().findViewById(R.id.confirm_tv).performClick();
            return PayTask.payPendingForTest();
        });
        await(() -> data.getRequestCount() - dataBefore >= 3);
        assertEquals(3, orders.getRequestCount());
        assertTrue(data.getRequestCount() - dataBefore >= 3);
        activity.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
    }

    @Test
    public void leavingUnpaidShowsThePlayersStayDialogOnceThenClosesThePage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).create().start().resume().get();
        DramaInnerBuyFragmentB page = new DramaInnerBuyFragmentB();
        page.setArguments(new Bundle()); // the arguments its route hands over
        List<Boolean> finished = new ArrayList<>();
        page.setMInnerBuyCallback((fragment, success) -> finished.add(success));
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, page)
                .setMaxLifecycle(page, Lifecycle.State.RESUMED)
                .commitNow();

        page.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DramaInnerPlayStayDialog);
        assertTrue(finished.isEmpty());

        page.onBackPressed();
        assertEquals(Collections.singletonList(false), finished);
    }
}
