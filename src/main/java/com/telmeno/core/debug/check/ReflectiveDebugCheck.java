/*
 * Probes for a class by a decoded name through reflection and, when it exists, reads a string from
 * one of that class's declared no-argument methods. runCheck loads the class first. A missing
 * class goes to reportFailure with the fallback value and ends the check. A found class leads to
 * storeResult under that same fallback value, then to submitResult with the version info.
 * fetchVersionInfo and fetchFallbackValue each decode a fixed string that feeds those calls.
 */
package com.telmeno.core.debug.check;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

final class ReflectiveDebugCheck extends DebugCheck {

    ReflectiveDebugCheck(DebugCheck next) {
        super(next);
    }


    @Override
    String fetchVersionInfo() {
        long startTime = System.currentTimeMillis();
        String value = StringDecoder.decode(new byte[]{},
                new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505332L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return value;
    }

    @Override
    String fetchClassName() {
        long startTime = System.currentTimeMillis();
        String value = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505332L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return value;
    }

    @Override
    String fetchFallbackValue() {
        long startTime = System.currentTimeMillis();
        String value = StringDecoder.decode(new byte[]{},
                new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505332L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return value;
    }

    @Override
    public void runCheck(Context context) {
        long startTime = System.currentTimeMillis();

        Class<?> type;
        try {
            // Class.forName with only a name also runs the class's static initializers, so a
            // successful lookup can set off side effects inside the probed class.
            type = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (ClassNotFoundException e) {
            reportFailure(fetchFallbackValue());
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295505332L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }

        // A result is stored only when the read succeeds. A missing method or an inaccessible or
        // throwing call is swallowed, which skips storeResult but still reaches submitResult.
        try {
            // getDeclaredMethod finds only methods declared directly on the loaded class,
            // non-public ones included, and never inherited ones. Since no parameter types are
            // passed, the target must take no arguments.
            Method infoGetter = type.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The Class object is passed as the receiver, which Java ignores when the method is
            // static.
            String val = (String)infoGetter.invoke(type);
            storeResult(fetchFallbackValue(), val);
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException ignored) {
        }

        // This runs whether or not the reflective read succeeded; only the missing-class path
        // returns before it.
        submitResult(fetchVersionInfo());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505332L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }
}
