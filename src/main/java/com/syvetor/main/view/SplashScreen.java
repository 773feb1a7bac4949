/*
 * Chooses one of two paths when created. If the stored settings already allow startup, it goes
 * straight to the main screen. Otherwise it shows a consent dialog that cannot be cancelled:
 * agreeing starts the launcher and then opens the main screen, and declining only finishes this
 * activity.
 */
package com.syvetor.main.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import com.syvetor.basis.utils.AppSettings;
import com.syvetor.drama.R;
import com.syvetor.main.MainActivity;

import unnamed.AppLauncher;

/**
 * The launcher: asks for privacy consent on the first start, starts the app once it is given, then opens
 * {@link MainActivity}. Declining closes the app.
 */
public class SplashScreen extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // On this path AppLauncher.start is not called here; only the consent path calls it before
        // opening the main screen.
        if (AppSettings.getInstance().isStartupAllowed()) {
            openMain();
        } else {
            showConsent();
        }
    }

    private void showConsent() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.privacy_title)
                .setMessage(R.string.privacy_message)
                .setCancelable(false)
                .setPositiveButton(R.string.privacy_agree, (dialog, which) -> {
                    // The launcher is started before the main activity is launched, so the app's
                    // start runs ahead of the first main screen.
                    AppLauncher.getInstance().start();
                    openMain();
                })
                .setNegativeButton(R.string.privacy_disagree, (dialog, which) -> finish())
                .show();
    }

    private void openMain() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing drops the splash from the back stack, so back from the main screen does not
        // land here again.
        finish();
    }
}
