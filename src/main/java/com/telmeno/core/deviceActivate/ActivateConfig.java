/*
 * Holds the state of one device activation, including token, device id, timing, retry count,
 * status code and the activated flag. isActivated resolves the three-state activated flag, falling
 * back to defaultActivated while that flag is null.
 */
package com.telmeno.core.deviceActivate;

import com.syvetor.vipgift.StringDecoder;

import java.util.List;

public class ActivateConfig{
    public interface StatusCodes{
        int SUCCESS = 200;
        int SERVER_ERROR = 500;
        int NETWORK_ERROR = -2;
        int UNKNOWN = -1;
    }
    public String token;
    public int version = 1;
    public String deviceId;

    public long activateTime;

    public int retryCount;

    /**
     * Boxed so that null can mean unset, in which case isActivated defers to defaultActivated.
     */
    public Boolean activated;

    public boolean registered;

    public boolean newDevice;

    public TimedSwitch activationResponse;

    public int statusCode;

    public boolean defaultActivated = true;

    public boolean isActivated(){
        long startTime = System.currentTimeMillis();
        // With activated null and defaultActivated at its initial true, the result is true. An
        // explicit Boolean.FALSE overrides the default and gives false.
        boolean result = activated == null? defaultActivated : activated;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505340L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public List<String> tags;
}
