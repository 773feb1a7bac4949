/*
 * Starts the app the way the tests do but lets each of MainActivity's lifecycle steps fail, so a
 * person can see how far it gets. Each step runs through step, which prints the first frame in the
 * app's own packages where it stopped and goes on. The decor view is then measured and laid out at
 * a fixed 480x800 px, its tree printed and drawn to a PNG. grantAskedPermissions is also called by
 * ScreenWalkTest before its walk.
 */
package com.syvetor.main;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvetor.main.view.SplashScreen;
import com.syvetor.vipgift.StringDecoder;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Not a test suite: starts the app for a person. main() runs the class below through JUnitCore: the app starts
 * from its launcher, accepts the privacy consent, opens MainActivity, prints its view tree and writes
 * target/app-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowApp {
    public static void main(String[] args) {
        // Running the class as a JUnit test lets the Robolectric runner build the Android
        // environment; each failure's trace goes to stderr and the exit status is 0 only when the
        // run succeeded.
        Result r = JUnitCore.runClasses(ShowApp.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void show() throws Exception {
        grantAskedPermissions();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        System.out.println("Launcher: " + splash.getClass().getName());
        AlertDialog consent = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The consent is answered only when it is showing; otherwise the splash is expected to
        // have started the next activity without it.
        if (consent != null && consent.isShowing()) {
            System.out.println("Privacy consent shown: agreeing");
            consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Idling runs the work the click posted, including the start of the next activity.
            ShadowLooper.idleMainLooper();
        }
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next);
        // The steps run one by one rather than through setup, so a throw in one lifecycle call
        // still lets the later ones run.
        step(controller::create);
        step(controller::start);
        step(() -> controller.postCreate(null));
        step(controller::resume);
        step(controller::visible);
        MainActivity main = controller.get();
        View root = main.getWindow().getDecorView();
        // Measured and laid out by hand at exactly 480x800 px, so the dump and the image have a
        // size even if the lifecycle stopped before the window laid it out.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        // Idling after the layout lets posted work reach the view tree before it is dumped.
        step(ShadowLooper::idleMainLooper);
        dump(root, "");
        System.out.println("Main page: " + main.getSupportFragmentManager()
                .findFragmentById(com.syvetor.drama.R.id.main_container));
        Bitmap bmp = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        // The output path can be set with the screen.out system property.
        File out = new File(System.getProperty("screen.out", "target/app-screen.png"));
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("APP STARTED: " + main.getClass().getName() + ", screenshot " + out.getAbsolutePath());
    }

    /**
     * The host's part: the device's user granted before what the app's permission check asks for
     * (DramaCheckPermissionActivity.hasPermission), so the main screen goes on without the permission screen.
     */
    public static void grantAskedPermissions() {
        // The same name goes into the package's requested permissions and into the granted set, so
        // both a lookup of what the app asks for and a permission check find it.
        String asked = StringDecoder.decode(new byte[]{}, new byte[]{});
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .requestedPermissions = new String[]{asked};
        Shadows.shadowOf(app).grantPermissions(asked);
    }

    /** Runs one step of the start; where the app throws (a hidden string, README), says where and goes on. */
    private static void step(Runnable step) {
        try {
            step.run();
        } catch (RuntimeException e) {
            StackTraceElement at = null;
            // Only the first frame from the app's own packages is kept, so the message points into
            // app code rather than the framework; at stays null when no frame is from them.
            for (StackTraceElement frame : e.getStackTrace()) {
                if (frame.getClassName().startsWith("com.syvetor") && at == null) {
                    at = frame;
                }
            }
            System.out.println("Stopped: " + e + " at " + at);
        }
    }

    /**
     * Prints the whole tree, hidden views included, with the text of each TextView, indenting two
     * spaces per depth.
     */
    private static void dump(View v, String indent) {
        String t = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + t);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), indent + "  ");
            }
        }
    }
}
