/*
 * A settings screen, opened through a route path, that chooses which rows to show from a bean
 * passed in the launching intent, shows two on/off icons and hands row taps to launcher helpers.
 * onCreate loads the notification switch from a preference file and the news switch from app
 * config, builds mSettingBean in parseIntent, binds views in initView, then applies visibility and
 * icons in setViews. The notification toggle flips and saves at once. The news toggle changes only
 * after a confirmation dialog, which saves the new value and restarts the process.
 */
package com.syvetor.syhsdk.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.syvetor.basis.base.dialog.CommonConfirmDialog;
import com.syvetor.basis.componentprovider.syh.bean.PrivacySettingBean;
import com.syvetor.basis.utils.AppConfigStore;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.ProcessPhoenix;
import com.syvetor.syhsdk.R;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.base.BaseActivity;
import com.telmeno.core.support.functions.InternalMessageLauncher;
import com.telmeno.core.support.functions.setting.SettingBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.PrefsStore;
import unnamed.StatusBarUtil;

/**
 * The route path lets other modules open this screen through ARouter without referencing the
 * class.
 */
@Route(path = "/syhsdk/PrivacySettingActivity")
public class PrivacySettingActivity extends BaseActivity implements View.OnClickListener {

    //开关显示顺序 1开 2关
    private static int[] mDrawableId = {R.mipmap.ssdk_setting_switch_on, R.mipmap.ssdk_setting_switch_off};

    private RelativeLayout mPrivacyPanel;
    private RelativeLayout mNotificationPanel;
    private RelativeLayout mRollbackPanel;
    private RelativeLayout mFeedbackPanel;
    private RelativeLayout mUserTermPanel;
    private RelativeLayout mSdkListPanel;
    private RelativeLayout mUserDataList;
    private RelativeLayout mPermissionPanel;
    private TextView mSettingLogoutAccount;

    private ImageView mSettingBack;
    private ImageView mOpenNotification;//打开通知message开关
    /**
     * The notification toggle state: read in onCreate with false as the default, and written back
     * to the same store on each tap of its icon.
     */
    private boolean mOpenSwitch;
    /**
     * Created in onCreate with AdCore's context, so it is null until onCreate runs.
     */
    private PrefsStore mSharePrefenceUtils;
    /**
     * Never null once parseIntent has run, even when the intent carries no bean.
     */
    private SettingBean mSettingBean;
    private ImageView mSettingOpenNews;
    /**
     * Changed only in the dialog's confirm path, just before the process restarts.
     */
    private boolean mOpenNewsSwitch;

    /**
     * Must run after setContentView, or the lookups return null. Every clickable view shares this
     * activity as its listener, and onClick tells them apart by view id. mNotificationPanel gets
     * no listener, so only the icon inside it toggles the setting.
     */
    private void initView() {
        mSettingBack = (ImageView) findViewById(R.id.setting_back);
        mNotificationPanel = (RelativeLayout) findViewById(R.id.notification_panel);
        mPrivacyPanel = (RelativeLayout) findViewById(R.id.privacy_panel);
        mUserTermPanel = (RelativeLayout) findViewById(R.id.user_term_panel);
        mSdkListPanel = (RelativeLayout) findViewById(R.id.sdk_list_panel);
        mPermissionPanel = (RelativeLayout) findViewById(R.id.permission_panel);
        mRollbackPanel = (RelativeLayout) findViewById(R.id.rollback_panel);
        mFeedbackPanel = (RelativeLayout) findViewById(R.id.feedback_panel);
        mSettingLogoutAccount = (TextView) findViewById(R.id.setting_logout_account);

        mOpenNotification = (ImageView) findViewById(R.id.setting_open_notification);
        mSettingOpenNews = (ImageView) findViewById(R.id.setting_open_news);
        mUserDataList = findViewById(R.id.user_data_panel);

        mSettingBack.setOnClickListener(this);
        mPrivacyPanel.setOnClickListener(this);
        mUserTermPanel.setOnClickListener(this);
        mSdkListPanel.setOnClickListener(this);
        mPermissionPanel.setOnClickListener(this);
        mRollbackPanel.setOnClickListener(this);
        mFeedbackPanel.setOnClickListener(this);
        mSettingLogoutAccount.setOnClickListener(this);
        mOpenNotification.setOnClickListener(this);
        mSettingOpenNews.setOnClickListener(this);
        mUserDataList.setOnClickListener(this);
    }

    /**
     * Copies each flag from the intent's serializable bean into a fresh SettingBean, which
     * setViews then reads.
     */
    private void parseIntent() {
        PrivacySettingBean privacySettingBean = (PrivacySettingBean) getIntent().getSerializableExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Created before the null check so that a missing extra still leaves a usable bean, with
        // every flag at SettingBean's default.
        mSettingBean = new SettingBean();

        if (privacySettingBean == null) {
            return;
        }
        mSettingBean.setShowPrivacy(privacySettingBean.showPrivacy);
        mSettingBean.setShowUserTerm(privacySettingBean.showUserTerm);
        mSettingBean.setShowSDKList(privacySettingBean.showSDKList);
        mSettingBean.setShowPermission(privacySettingBean.showPermission);
        mSettingBean.setShowRollback(privacySettingBean.showRollback);
        mSettingBean.setShowFeedback(privacySettingBean.showFeedback);
        mSettingBean.setShowLogoutAccount(privacySettingBean.showLogoutAccount);
        mSettingBean.setShowPushMessage(privacySettingBean.showPushMessage);
        mSettingBean.setUserDataList(privacySettingBean.userDataList);
    }

    /**
     * Needs both initView and parseIntent to have run, since it reads the bound views and
     * mSettingBean.
     */
    private void setViews() {
        mNotificationPanel.setVisibility(mSettingBean.isShowPushMessage() ? View.VISIBLE : View.GONE);

        mPrivacyPanel.setVisibility(mSettingBean.isShowPrivacy() ? View.VISIBLE : View.GONE);

        mUserTermPanel.setVisibility(mSettingBean.isShowUserTerm() ? View.VISIBLE : View.GONE);

        mSdkListPanel.setVisibility(mSettingBean.isShowSDKList() ? View.VISIBLE : View.GONE);

        mPermissionPanel.setVisibility(mSettingBean.isShowPermission() ? View.VISIBLE : View.GONE);

        mRollbackPanel.setVisibility(mSettingBean.isShowRollback() ? View.VISIBLE : View.GONE);

        mFeedbackPanel.setVisibility(mSettingBean.isShowFeedback() ? View.VISIBLE : View.GONE);

        mSettingLogoutAccount.setVisibility(mSettingBean.isShowLogoutAccount() ? View.VISIBLE : View.GONE);

        mUserDataList.setVisibility(mSettingBean.isUserDataList() ? View.VISIBLE : View.GONE);

        // The notification icon is redrawn only when its panel is shown. The news icon is always
        // redrawn, because no flag in the bean hides it.
        if (mSettingBean.isShowPushMessage()) {
            updateNotificationSwitch();
        }
        updateNewsSwitch();
    }




    /**
     * Confirming flips and saves the news switch, then restarts the app; cancelling only closes
     * the dialog.
     */
    private void showRestartDialog() {
        CommonConfirmDialog commonConfirmDialog = new CommonConfirmDialog(this);
        commonConfirmDialog.setTitleText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        commonConfirmDialog.setSubTitle(StringDecoder.decode(new byte[]{}, new byte[]{}));

        commonConfirmDialog.setBtnAText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        commonConfirmDialog.setBtnBText(StringDecoder.decode(new byte[]{}, new byte[]{}));

        commonConfirmDialog.setOnBtnClickListener(new CommonConfirmDialog.OnBtnClickListener() {
            @Override
            public void onBtnAClick() {
                // The value is saved before finish and restart so that the new process reads it in
                // onCreate through isNewsSwitch.
                mOpenNewsSwitch = !mOpenNewsSwitch;
                AppConfigStore.getInstance().setNewsSwitch(mOpenNewsSwitch);
                finish();
                // Uses the application context because this activity has already been told to
                // finish.
                ProcessPhoenix.triggerRebirth(AppContextHolder.getContext());
            }

            @Override
            public void onBtnBClick() {
                // On cancel, mOpenNewsSwitch and the news icon stay as they were.
                commonConfirmDialog.dismiss();
            }
        });
        commonConfirmDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarTranslucent(this,false);
        setContentView(R.layout.weather_support_activity_setting);

        // Both switch values must be loaded before setViews draws the icons from them.
        mSharePrefenceUtils = new PrefsStore(AdCore.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        mOpenSwitch = mSharePrefenceUtils.getBooleanOr(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        mOpenNewsSwitch = AppConfigStore.getInstance().isNewsSwitch();
        // parseIntent must precede setViews, which reads mSettingBean.
        parseIntent();

        initView();

        setViews();
    }

    private void updateNewsSwitch() {
        // Index 0 is the on image and index 1 the off image, so true shows on.
        mSettingOpenNews.setImageResource(mOpenNewsSwitch ? mDrawableId[0] : mDrawableId[1]);
    }

    private void updateNotificationSwitch() {
        mOpenNotification.setImageResource(mOpenSwitch ? mDrawableId[0] : mDrawableId[1]);
    }

    /**
     * Dispatches on view id. An id that matches no branch does nothing except the tracking call at
     * the end.
     */
    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.setting_back) {
            finish();
        } else if (viewId == R.id.privacy_panel) {
            InternalMessageLauncher.openPrivacyPolicy(this);
        } else if (viewId == R.id.user_term_panel) {
            InternalMessageLauncher.openUserTerm(this);
        } else if (viewId == R.id.sdk_list_panel) {
            InternalMessageLauncher.openSdkList(this);
        } else if (viewId == R.id.permission_panel) {
            InternalMessageLauncher.openPermissionPage(this);
        } else if (viewId == R.id.rollback_panel) {
            InternalMessageLauncher.openRollback(this);
        } else if (viewId == R.id.feedback_panel) {
            InternalMessageLauncher.openFeedback(this);
        } else if (viewId == R.id.setting_logout_account) {
            AdCore.logoutAccount(this);
        } else if (viewId == R.id.setting_open_notification) {
            // Flip, redraw, then save. For example, false becomes true, the on image appears, and
            // true is stored under the same key that onCreate reads.
            mOpenSwitch = !mOpenSwitch;
            updateNotificationSwitch();
            mSharePrefenceUtils.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), mOpenSwitch);
        } else if (viewId == R.id.setting_open_news) {
            // The news switch is not flipped here; only the dialog's confirm button flips it.
            showRestartDialog();
        } else if (viewId == R.id.user_data_panel) {
            InternalMessageLauncher.openUserDataList(this);
        }
        // Runs after every branch, including back, because finish() does not return early from
        // this method.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
