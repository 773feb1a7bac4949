/*
 * On/off flag paired with a time in milliseconds, both public.
 */
package com.telmeno.core.deviceActivate;

/** 带时间的开关：是否打开，以及生效时间（毫秒） */
public class TimedSwitch {

    public boolean enabled;
    public long time;
}
