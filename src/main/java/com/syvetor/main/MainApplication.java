package com.syvetor.main;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.syvetor.basis.componentprovider.syh.bean.LaunchConfig;
import com.syvetor.basis.utils.AppContextHolder;

import unnamed.AppLauncher;

/**
 * The app: holds the context, sets up routing, then hands the start to {@link AppLauncher}.
 */
public class MainApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppContextHolder.setApplication(this);
        Utils.init(this);
        RouteTables.register(this);
        ARouter.init(this);
        AppLauncher.getInstance().initComponents();
        AppLauncher.getInstance().init(new LaunchConfig());
    }
}
