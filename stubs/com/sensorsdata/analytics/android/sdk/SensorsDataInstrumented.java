/* Stand-in for the Sensors Analytics SDK (com.sensorsdata.analytics.android.sdk): no upload; written from this app's call sites. */
package com.sensorsdata.analytics.android.sdk;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks methods the analytics build plugin instrumented; it has no effect. */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface SensorsDataInstrumented {
}
