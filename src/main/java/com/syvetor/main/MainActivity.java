/*
 * The business service is looked up once in onCreate, and every later life-cycle hook checks it
 * for null, because onCreate stops early without one. Fragments are built only once the service
 * reports that permissions are ready. The route fallback then runs if no fragment was shown, and
 * onMainTabsReady comes last.
 */
package com.syvetor.main;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.main.IMainBusinessService;
import com.syvetor.drama.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.PermissionCallback;
import unnamed.TabConfig;

/**
 * The app's main screen. It hosts the main fragment of the business module that registers an
 * {@link IMainBusinessService}, and drives that service's hooks through its own life cycle. When the service hands
 * it no fragment, it shows the drama main page by the route that page declares.
 */
public class MainActivity extends AppCompatActivity {
    private static final String DRAMA_MAIN_ROUTE = "/Drama/DramaMainFragment";
    private IMainBusinessService businessService;
    private final List<TabConfig> tabs = new ArrayList<>();
    /**
     * Set by showMainFragment; decides whether the route fallback runs.
     */
    private boolean mainFragmentShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        businessService = ComponentManager.getInstance().getMainBusinessService();
        // Without a service the screen keeps the bare layout with no fragment, and no hooks run.
        if (businessService == null) {
            return;
        }
        businessService.onMainActivityCreate(this, savedInstanceState);
        businessService.onMainActivityIntent(this, getIntent());
        businessService.setWhiteStatusBar(this);
        businessService.checkPermission(new PermissionCallback() {
            @Override
            public void onRequestPermission() {
            }

            @Override
            public void onPermissionReady() {
                // initDrama runs before any fragment is created.
                businessService.initDrama();
                createMainFragments();
            }
        });
    }

    private void createMainFragments() {
        // Adds one default tab when the list is empty, so createMainFragment is called at least
        // once.
        if (tabs.isEmpty()) {
            tabs.add(new TabConfig());
        }
        for (TabConfig tab : tabs) {
            // The fallback check below only sees fragments that the service shows before this loop
            // ends. A later callback replaces whatever is in the container, including the fallback
            // page.
            businessService.createMainFragment(this, tab, this::showMainFragment);
        }
        if (!mainFragmentShown) {
            // navigation returns whatever the route resolves to. Anything that is not a
            // LayoutBaseFragment, including null, leaves the container empty.
            Object page = ARouter.getInstance().build(DRAMA_MAIN_ROUTE).navigation(this);
            if (page instanceof LayoutBaseFragment) {
                showMainFragment((LayoutBaseFragment) page);
            }
        }
        businessService.onMainTabsReady();
    }

    private void showMainFragment(LayoutBaseFragment fragment) {
        // commitAllowingStateLoss lets the replace run even after the activity has saved its
        // state, for example when the callback arrives late.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment).commitAllowingStateLoss();
        mainFragmentShown = true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the intent so later getIntent calls return the newest one.
        setIntent(intent);
        if (businessService != null) {
            businessService.onMainActivityIntent(this, intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (businessService != null) {
            businessService.onMainActivityResume(this);
            businessService.onMainResumed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (businessService != null) {
            businessService.onMainPaused();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (businessService != null) {
            businessService.onMainActivityStop(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (businessService != null) {
            businessService.onMainActivityDestroy(this);
        }
    }

    @Override
    public void onBackPressed() {
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.main_container);
        // The fragment on screen gets the back press first, then the service. Only when neither
        // takes it does the default back handling run.
        if (current instanceof LayoutBaseFragment && ((LayoutBaseFragment) current).onBackPressed()) {
            return;
        }
        if (businessService != null && businessService.shouldInterceptBack()) {
            return;
        }
        super.onBackPressed();
    }
}
