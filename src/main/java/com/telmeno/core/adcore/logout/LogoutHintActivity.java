/*
 * Shows the logout hint layout. The close and confirm buttons both just finish the activity, so
 * confirming does nothing beyond leaving the page.
 */
package com.telmeno.core.adcore.logout;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.telmeno.core.R;
import com.telmeno.core.adcore.base.views.base.BaseActivity;

/**
 * 注销账号提示页：说明注销的后果，用户确认后关闭
 */
public class LogoutHintActivity extends BaseActivity {

    public static void start(Activity activity) {
        // A null activity is ignored instead of causing a crash.
        if (activity == null) {
            return;
        }
        activity.startActivity(new Intent(activity, LogoutHintActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ssdk_activity_logout_hint);
        findViewById(R.id.ssdk_logout_hint_close).setOnClickListener(v -> finish());
        findViewById(R.id.ssdk_logout_hint_confirm).setOnClickListener(v -> finish());
    }
}
