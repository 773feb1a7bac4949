package com.syvetor.basis.base.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The root of the app's own activities.
 */
public abstract class BaseLoadingActivity extends AppCompatActivity {
}
