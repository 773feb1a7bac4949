package com.telmeno.core.standard;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows why a permission is asked for while the system asks for it; {@link DelayedPermissionLauncher} starts it
 * with the statement text and closes it again with a sticky {@link DismissEvent}.
 */
public class PermissionStatementActivity extends BaseActivity {

    /** The extra DelayedPermissionLauncher puts the statement text under. */
    static final String EXTRA_STATEMENT = StringDecoder.decode(new byte[]{}, new byte[]{});

    /** Asks a shown statement screen to close. */
    public static class DismissEvent {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView statement = new TextView(this);
        statement.setGravity(Gravity.CENTER);
        statement.setText(getIntent().getStringExtra(EXTRA_STATEMENT));
        setContentView(statement);
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onDismiss(DismissEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
