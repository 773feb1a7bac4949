/* Stand-in for the Sensors Analytics SDK (com.sensorsdata.analytics.android.sdk): no upload; written from this app's call sites. */
package com.sensorsdata.analytics.android.sdk;

public final class SALog {

    private SALog() {
    }

    public static void printStackTrace(Exception e) {
        if (e != null) {
            e.printStackTrace();
        }
    }
}
