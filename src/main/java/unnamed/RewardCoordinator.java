/*
 * Runs a single reward attempt: it checks eligibility, gets a timestamp, requests a reward through
 * the ad provider and reports the result. startTask and onTimeReady can arrive in either order. A
 * timestamp that comes first is kept in pendingTime. If startTask comes first, it sets waiting and
 * starts a five-second timer that onTimeReady cancels. requestReward either builds a local debug
 * report or loads an ad request whose report bean submitReport posts. Every outcome ends in
 * postResultEvent, which sends a sticky RewardResultEvent, and the reward provider is told through
 * onResult or onWaitTimeout.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.store.AdLoadListener;
import com.syvetor.basis.componentprovider.store.RequestHandle;
import com.syvetor.basis.componentprovider.syh.bean.LoadRequestBean;
import com.syvetor.basis.componentprovider.syh.bean.ReportBean;
import com.syvetor.basis.utils.AppConfigStore;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.main.debug.InformationEdit;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class RewardCoordinator {
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile RewardCoordinator instance;

    /**
     * 无有效时间戳
     */
    public static final long NO_VALUE = -1L;

    /**
     * 等待时间戳的超时时长（毫秒）
     */
    private static final long TIME_WAIT_TIMEOUT_MS = 5000;

    /**
     * Set by startWaitTimer and disposed by cancelWaitTimer. It is not cleared afterwards, so a
     * later cancel disposes an already finished timer again.
     */
    private Disposable timerDisposable;
    /**
     * 0 means no timestamp has arrived yet, NO_VALUE means none will come, and any other value is
     * the timestamp in milliseconds. Only onTimeReady writes it, and only while not waiting.
     */
    private final AtomicLong pendingTime = new AtomicLong(0);
    /**
     * True from the moment startTask enters wait mode until onTimeReady or the timer clears it. It
     * decides whether an incoming timestamp is used at once or stored.
     */
    private AtomicBoolean waiting = new AtomicBoolean(false);
    /**
     * Null until the first isEligible call, then fixed for the life of the singleton. Later
     * changes to the config or account are not picked up.
     */
    private Boolean enabledCache;

    private RewardCoordinator() {
    }

    /**
     * Double-checked locking: the lock is taken only while the instance is still null.
     */
    public static RewardCoordinator getInstance() {
        if (instance == null) {
            synchronized (RewardCoordinator.class) {
                if (instance == null) {
                    instance = new RewardCoordinator();
                }
            }
        }
        return instance;
    }

    /**
     * Does nothing if no timer was ever started. Disposing stops onTimerTick from firing after a
     * timestamp has already been handled.
     */
    public void cancelWaitTimer() {
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
    }

    /**
     * The order of checks matters. If reward is disabled the result is false, even when forced. If
     * force is enabled the result is true, even with an account id or a paused reward. Otherwise a
     * non-empty account id or a paused reward gives false, and anything else gives true.
     */
    public boolean isEligible() {
        if (enabledCache == null) {
            if (!AppConfigStore.getInstance().isRewardEnabled()) {
                com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{});
                com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{});
                enabledCache = false;
                return false;
            }
            if (AppConfigStore.getInstance().isForceEnabled()) {
                com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{});
                com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{});
                enabledCache = true;
                return true;
            }
            if (!TextUtils.isEmpty(ComponentManager.Companion.getInstance().getAccountProvider().getAccountId())
                    || AppConfigStore.getInstance().isRewardPaused()) {
                com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{});
                com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{});
                enabledCache = false;
                return false;
            }
            enabledCache = true;
        }
        return enabledCache;
    }

    /**
     * 收到时间戳或 {@link #NO_VALUE}。
     *
     * @param timestamp ms
     */
    public void onTimeReady(long timestamp) {
        // While startTask waits, the timestamp is used right away. Cancelling the timer keeps the
        // timeout path from reporting as well.
        if (waiting.get()) {
            waiting.set(false);
            cancelWaitTimer();
            if (NO_VALUE != timestamp) {
                requestReward(timestamp);
            } else {
                // No timestamp will come, so a failure is reported with visible false, matching
                // the non-eligible path.
                notifyResult(false, false);
            }
        } else {
            // 不在等待期，仅记录时间戳
            pendingTime.set(timestamp);
        }
    }

    public void startTask() {
        final boolean eligible = isEligible();
        if (eligible) {
            com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{});
            String message = com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}) + pendingTime.get();
            final long get = pendingTime.get();
            // Dispatch on pendingTime: 0 starts waiting, NO_VALUE fails at once, and any other
            // value such as 1234 goes straight to requestReward(1234).
            if (get == 0) {
                // 时间戳未到，进入等待模式(开启定时)
                com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{});
                com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{});
                // The flag is set before the timer starts, so a timestamp arriving in between
                // takes the direct branch of onTimeReady.
                waiting.set(true);
                startWaitTimer();
            } else if (get == NO_VALUE) {
                // 无有效时间戳
                com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{});
                com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{});
                waiting.set(false);
                notifyResult(false, false);
            } else {
                // 时间戳已就绪
                waiting.set(false);
                requestReward(get);
            }
        } else {
            // Not eligible: a failure is reported without any request.
            waiting.set(false);
            notifyResult(false, false);
        }
    }

    /**
     * 等待超时
     */
    private void onWaitFinished() {
        // A timeout posts a false event but calls onWaitTimeout instead of onResult, so the
        // provider can tell a timeout apart from a failed request.
        postResultEvent(false);
        ComponentManager.Companion.getInstance().getRewardProvider().onWaitTimeout();
    }

    /**
     * The amount is stored as text, so 0.5 becomes "0.5". Then success is reported with visible
     * and finish both true.
     */
    private void onReportSuccess(ReportBean requestBean, JSONObject jsonObject) {
        com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{});
        com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{});
        AppConfigStore.getInstance().setRewardReceived(true);
        AppConfigStore.getInstance().setRewardAmount(String.valueOf(requestBean.getAmount()));
        notifyResult(true, true);
    }

    /**
     * The request was made, so visible is true, but finish is false because the report failed.
     */
    private void onReportError(VolleyError volleyError) {
        com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{});
        notifyResult(true, false);
    }

    private void startWaitTimer() {
        // Emits once after 5000 ms on an io thread, so onTimerTick and the provider and EventBus
        // calls it makes run off the main thread.
        timerDisposable = Observable.timer(TIME_WAIT_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(this::onTimerTick);
    }

    private void onTimerTick(Long aLong) throws Exception {
        com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{});
        com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{});
        // Clearing waiting means a timestamp arriving after the timeout is only stored, not
        // requested.
        waiting.set(false);
        onWaitFinished();
    }

    /**
     * Only finish reaches the event. The provider gets both flags.
     */
    private void notifyResult(boolean visible, boolean finish) {
        postResultEvent(finish);
        ComponentManager.Companion.getInstance().getRewardProvider().onResult(visible, finish);
    }

    /**
     * 发起奖励请求并等待回调
     *
     * @param timestamp 时间戳
     */
    private void requestReward(long timestamp) {
        com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{});
        com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{});
        // 本地模拟，用于调试
        if (tryLocalReward()) {
            return;
        }
        // Any earlier handle is released before the field is replaced, so at most one request is
        // held.
        releaseRequest();
        final LoadRequestBean requestBean = new LoadRequestBean();
        requestBean.setContext(AppContextHolder.getContext());
        requestBean.setTimestamp(String.valueOf(timestamp));
        requestHandle = ComponentManager.Companion.getInstance().getAdProvider().createRequest(requestBean);
        requestHandle.setListener(new AdLoadListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{});
                com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{});
                // The listener reads the field, not a local. If the handle was released or
                // replaced since then, the attempt fails.
                if (null == requestHandle) {
                    notifyResult(true, false);
                    return;
                }
                // 拿到上报的数据
                final ReportBean data = requestHandle.getReportBean();
                if (null == data) {
                    // 没拿到则通知失败
                    notifyResult(true, false);
                    return;
                }
                // The report bean from the loaded ad goes through the same submission path as the
                // debug bean.
                submitReport(data);
            }

            @Override
            public void onAdFailed(String error) {
                super.onAdFailed(error);
                com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{});
                com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{});
                notifyResult(true, false);
            }
        });
        // The listener is attached before load begins the request.
        requestHandle.load();
    }

    private void submitReport(ReportBean reportBean) {
        try {
            JSONObject jsonObject = new JSONObject();
            // The body carries order id, amount, source and sign, with keys taken from the helper.
            jsonObject.put(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}), reportBean.getOrderId());
            jsonObject.put(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}), reportBean.getAmount());
            jsonObject.put(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}), reportBean.getSource());
            jsonObject.put(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}), reportBean.getSign());
            com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{});
            String message = com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}) + jsonObject.toString();
            // The success callback receives the original bean, not the response, so the stored
            // amount comes from the request side.
            AdRequestClient.getInstance().postWithRetry(jsonObject, (response) -> {
                onReportSuccess(reportBean, response);
            }, (volleyError -> {
                onReportError(volleyError);
            }));
        } catch (Exception e) {
            // Any exception while building the JSON or posting is turned into a visible failure,
            // so a result is always delivered.
            e.printStackTrace();
            notifyResult(true, false);
        }
    }

    private boolean tryLocalReward() {
        // Only debug builds can take this path. Release builds always return false here.
        final boolean enabled = DebugUtils.isDebug();
        if (enabled) {
            final String data = InformationEdit.getRewardValue();
            // Needs a non-empty value that also differs from the helper-supplied string.
            if (!TextUtils.isEmpty(data) && !com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}).equals(data)) {
                ReportBean reportBean = new ReportBean();
                reportBean.setTitle(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
                reportBean.setSubTitle(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
                reportBean.setDesc(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
                try {
                    // "1.5" gives an amount of 1.5. "abc" returns false, so requestReward falls
                    // back to the network request.
                    double money = Double.parseDouble(data);
                    reportBean.setAmount(money);
                } catch (NumberFormatException e) {
                    com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{});
                    com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{});
                    return false;
                }
                // Only title, subtitle, description and amount are set here, and the other report
                // fields are left as the bean's defaults.
                submitReport(reportBean);
                return true;
            }
        }
        return false;
    }

    private void releaseRequest() {
        if (null != requestHandle) {
            com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{});
            com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{});
            requestHandle.release();
            requestHandle = null;
        }
    }

    private void postResultEvent(boolean reward) {
        com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{});
        String message = com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}) + reward;
        // The main provider refreshes before the sticky event is posted. Being sticky, the event
        // also reaches subscribers that register later.
        ComponentManager.Companion.getInstance().getMainProvider().refresh();
        EventBus.getDefault().postSticky(new RewardResultEvent(reward));
    }

    /**
     * 当前的请求handle
     */
    public RequestHandle requestHandle;
}
