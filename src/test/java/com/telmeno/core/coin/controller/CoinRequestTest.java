/*
 * Tests drive the coin, withdraw and coin-manager requests against a local MockWebServer under
 * Robolectric. The server's root URL is written to the host system property, so the SDK's requests
 * land there. Each test queues its canned answers in the order the code sends its requests, then
 * spins the main looper until a callback fires. The ad SDK's static start flag, its source
 * registry and the user service registered in ServiceLocator are shared by the whole process, so
 * they are cleared after every test and again before each start. Request bodies are decoded with
 * GZEncodeUtils.aDe3 before their JSON is read.
 */
package com.telmeno.core.coin.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.encode.encode24.GZEncodeUtils;
import com.android.volley.VolleyError;
import com.syvetor.basis.utils.AppContextHolder;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.adcore.core.AdSourceRegistry;
import com.telmeno.core.adcore.core.SdkConfig;
import com.telmeno.core.adcore.core.UserCoinCallback;
import com.telmeno.core.adcore.core.UserCoinManager;
import com.telmeno.core.base.common.account.AccountEvent;
import com.telmeno.core.base.common.account.UserInfoBean;
import com.telmeno.core.base.net.DeviceInfoUtils;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.support.functions.coin.bean.UserCoinInfo;
import com.telmeno.core.support.functions.withdraw.controller.WithdrawNetController;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import unnamed.CoinDataService;

/**
 * Coin and withdraw requests of the SDK reach the server with encoded bodies and hand on the answer's data; the coin
 * manager changes coins at the server through the SDK's user service; the coin service signs in before it asks. (Coin paths and JSON keys are hidden strings: the coin
 * requests go to the host's root and every field is under "".)
 */
@RunWith(RobolectricTestRunner.class)
public class CoinRequestTest {
    /**
     * A new server is made for each test, so queued answers and request counts never carry over.
     */
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        // Port 0 lets the system pick a free port; the URL is then read back from the server.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        // The root URL ends in a slash, so a request to the host itself is recorded with the path
        // "/".
        System.setProperty(DeviceInfoUtils.HOST_PROPERTY, server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        // The property is process-wide; if it stayed set, later tests would be pointed at this
        // server after it has shut down.
        System.clearProperty(DeviceInfoUtils.HOST_PROPERTY);
        resetAdSdk();
        server.shutdown();
    }

    /**
     * Polls for up to 10 seconds and idles the main looper on each turn, because Volley hands its
     * answers to the main thread. It stops at whichever of the two references is set first. On
     * timeout it returns without failing, and the caller's next get() then gives null.
     */
    private static void awaitAnswer(AtomicReference<?> ok, AtomicReference<VolleyError> error) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (ok.get() == null && error.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Waits up to 10 seconds and gives null if no request came, so the caller's next call on the
     * result then throws.
     */
    private RecordedRequest take() throws Exception {
        return server.takeRequest(10, TimeUnit.SECONDS);
    }

    @Test
    public void coinAndWithdrawRequestsReachTheServer() throws Exception {
        // MockWebServer serves queued answers first in, first out, so these three must match the
        // order of the calls below: queryInfo, then bindAccount, then the withdraw.
        server.enqueue(new MockResponse().setBody(new JSONObject().put("", new JSONObject().put("coin", 120)).toString()));
        server.enqueue(new MockResponse().setBody(new JSONObject().put("", new JSONObject().put("bound", true)).toString()));
        server.enqueue(new MockResponse().setBody(new JSONObject().put("", new JSONObject().put("state", 1)).toString()));
        CoinRequest coins = new CoinRequest(AppContextHolder.getContext());

        AtomicReference<JSONObject> info = new AtomicReference<>();
        AtomicReference<VolleyError> infoError = new AtomicReference<>();
        // The success and error callbacks each fill their own reference, which is how awaitAnswer
        // knows that an answer came.
        coins.queryInfo(info::set, infoError::set);
        awaitAnswer(info, infoError);
        assertEquals(120, info.get().getInt("coin"));
        assertEquals("/", take().getPath());

        AtomicReference<JSONObject> bound = new AtomicReference<>();
        AtomicReference<VolleyError> bindError = new AtomicReference<>();
        coins.bindAccount("ali@example.com", "Ali", "wx-1", "Wei", bound::set, bindError::set);
        awaitAnswer(bound, bindError);
        assertTrue(bound.get().getBoolean("bound"));
        // All the bind fields share the empty key, so the decoded body keeps only the value put
        // last; the assertion shows that this is the fourth argument.
        assertEquals("Wei", new JSONObject(GZEncodeUtils.aDe3(take().getBody().readUtf8())).getString(""));

        AtomicReference<JSONObject> withdrawn = new AtomicReference<>();
        AtomicReference<VolleyError> withdrawError = new AtomicReference<>();
        // The withdraw controller reads the same host property, but its path and JSON keys are
        // readable names.
        new WithdrawNetController(AppContextHolder.getContext())
                .withdrawByType(2, "user-1", "trans-9", withdrawn::set, withdrawError::set);
        awaitAnswer(withdrawn, withdrawError);
        // The error is checked first so that a failed withdraw is reported as such, not as a null
        // pointer on the next line.
        assertNull(withdrawError.get());
        assertEquals(1, withdrawn.get().getInt("state"));
        RecordedRequest withdraw = take();
        assertEquals("/withdraw/apply", withdraw.getPath());
        JSONObject sent = new JSONObject(GZEncodeUtils.aDe3(withdraw.getBody().readUtf8()));
        assertEquals("trans-9", sent.getString("transNo"));
        // The first argument of withdrawByType, 2, is sent as bindType.
        assertEquals(2, sent.getInt("bindType"));
    }

    /**
     * Each callback is written to one list as text, in call order, so a single list comparison
     * checks which callbacks ran and in what sequence.
     */
    private static final class Coins implements UserCoinCallback {
        final List<String> calls = new ArrayList<>();

        @Override
        public void onUserInfoUpdated(UserInfoBean userInfo) {
            calls.add("info " + userInfo.getUserCoin());
        }

        @Override
        public void onAwardCoin(int awardCoin) {
            calls.add("award " + awardCoin);
        }

        @Override
        public void onUserCoinChanged(int userCoin) {
            calls.add("coins " + userCoin);
        }

        @Override
        public void onAddCoinFailed(String errorMessage) {
            // Only the fact of the failure is kept; the message is dropped.
            calls.add("add failed");
        }

        @Override
        public void onSubtractCoinSucceeded() {
            calls.add("spent");
        }

        @Override
        public void onSubtractCoinFailed() {
            calls.add("spend failed");
        }
    }

    @Test
    public void theCoinManagerChangesCoinsAtTheServer() throws Exception {
        // The first answer serves addCoin, with the new total of 130 and the award of 10. The 500
        // that follows serves spendCoin.
        server.enqueue(new MockResponse().setBody(new JSONObject()
                .put("", new JSONObject().put("userCoin", 130).put("awardCoin", 10)).toString()));
        server.enqueue(new MockResponse().setResponseCode(500));
        // The SDK is started before the manager is built, because the manager works through the
        // user service that the start registers.
        startAdSdk();
        Coins callback = new Coins();
        UserCoinManager manager = new UserCoinManager(AppContextHolder.getContext(), callback);

        manager.addCoin(10, 1, "video");
        await(() -> callback.calls.size() == 2);
        // The spend is sent only after the add has answered, so it is given the queued 500. That
        // answer adds just "spend failed", with no coin update.
        manager.spendCoin(5, 1, "unlock");
        await(() -> callback.calls.size() == 3);

        assertEquals(List.of("award 10", "coins 130", "spend failed"), callback.calls);
        // Two requests means each call sent exactly one, and the 500 was not sent again.
        assertEquals(2, server.getRequestCount());
        // After release, a user-info event on the bus adds nothing to the list, so the count stays
        // at 3.
        manager.release();
        EventBus.getDefault().post(new AccountEvent(AccountEvent.USER_INFO_UPDATED, new UserInfoBean()));
        assertEquals(3, callback.calls.size());
    }

    @Test
    public void aCoinQuerySignsInFirstAndAnswersTheServersCoins() throws Exception {
        // The first answer serves the sign-in with user id u-1; the second answer carries the
        // coins.
        server.enqueue(new MockResponse().setBody(new JSONObject().put("", new JSONObject().put("userId", "u-1")).toString()));
        // the coin service reads the coins under a hidden key of the answer's data, so they stand under "" twice
        server.enqueue(new MockResponse().setBody(new JSONObject()
                .put("", new JSONObject().put("", new JSONObject().put("userCoin", 88))).toString()));
        startAdSdk();
        AtomicReference<UserCoinInfo> coins = new AtomicReference<>();

        // With an empty error callback, a failure leaves the reference null; await then runs its
        // full 10 seconds and the next assertion throws.
        CoinDataService.getInstance().queryUserCoinInfo("u-1", coins::set, error -> {
        });
        await(() -> coins.get() != null);

        assertEquals(88, coins.get().getUserCoin());
        // The signed-in id comes from the first answer, which shows the sign-in ran before the
        // coin request.
        assertEquals("u-1", ServiceLocator.getService(IUserService.class).getWxUserInfo().getUserId());
        assertEquals(2, server.getRequestCount());
    }

    @Test
    public void aCoinConfigAnswerWithoutItsConfigStillAnswersTheCaller() throws Exception {
        server.enqueue(new MockResponse().setBody(new JSONObject().put("", new JSONObject().put("userId", "u-1")).toString()));
        // The data object is empty, so the config callback is given null.
        server.enqueue(new MockResponse().setBody(new JSONObject().put("", new JSONObject()).toString()));
        startAdSdk();
        AtomicBoolean answered = new AtomicBoolean();

        // The flag is set only for a null config; a non-null config leaves it false until await
        // times out.
        CoinDataService.getInstance().queryCoinConfig("u-1", config -> answered.set(config == null), error -> {
        });
        await(answered::get);

        assertTrue(answered.get());
    }

    /** The ad SDK as it starts (once per process: reset around), registering its user service. */
    private static void startAdSdk() {
        resetAdSdk();
        // SdkConfig is used with its defaults.
        AdCore.init(AppContextHolder.getApplication(), new SdkConfig());
    }

    private static void resetAdSdk() {
        // The fields are named by string, so renaming them in AdCore or AdSourceRegistry makes
        // these calls fail at run time, not at compile time.
        ReflectionHelpers.setStaticField(AdCore.class, "sdkActive", false);
        ReflectionHelpers.setStaticField(AdSourceRegistry.class, "instance", null);
        // Registering null drops the user service, so each test starts without one.
        ServiceLocator.register(IUserService.class, null);
    }

    /**
     * The same polling as awaitAnswer, but for any condition; on timeout it returns without
     * failing.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
