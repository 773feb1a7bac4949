package com.syvetor.basis.componentprovider.syh.bean;

import android.app.Activity;

/**
 * What the launcher hands to the SDK component at start: the activity that hosts the app's main screen.
 */
public class LaunchConfig {
    public Class<? extends Activity> mainActivityClass;
}
