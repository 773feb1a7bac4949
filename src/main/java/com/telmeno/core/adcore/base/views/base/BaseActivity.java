package com.telmeno.core.adcore.base.views.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * SDK 内页面的基类
 */
public abstract class BaseActivity extends AppCompatActivity {
}
