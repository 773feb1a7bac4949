package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * Opens an installed app.
 */
public final class AppUtils {
    private AppUtils() {
    }

    /** Starts the launcher activity of the package, if it has one. */
    public static void launchApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
