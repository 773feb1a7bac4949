/*
 * Holds the app-wide values other code reads as AppConstants fields. The literal constants at the
 * end are compile-time constants, so callers get them inlined at compile time. Every other field
 * is computed while the class initializes, in the order written. Some fields come from
 * StringDecoder.decode and the rest from getters on ConfigManager.getInstance().getConfig(). Each
 * of these values is fixed from the first access to AppConstants until the process ends. If any
 * initializer throws, the class fails to initialize and every later access to it fails too.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * Every member is static and read directly as AppConstants.name, so the class holds no
 * per-instance state.
 */
public class AppConstants {
    /**
     * Decoded once during class initialization; later reads return the same String without
     * decoding again.
     */
    public static final String constantString01 = StringDecoder.decode(new byte[]{},
        new byte[]{});
    public static final String constantString02 = StringDecoder.decode(new byte[]{},
        new byte[]{});
    public static final String constantString03 = StringDecoder.decode(new byte[]{},
        new byte[]{});
    /**
     * Same single decode at class initialization as the fields above, only written on one line.
     */
    public static final String constantString04 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String constantString05 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String constantString06 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String constantString07 = StringDecoder.decode(new byte[]{},
        new byte[]{});
    public static final String constantString08 = StringDecoder.decode(new byte[]{},
        new byte[]{});
    public static final String constantString09 = StringDecoder.decode(new byte[]{},
        new byte[]{});

    /**
     * Config-backed fields re-fetch the config object on each initializer and call one getter
     * apiece, so a read here reflects the config as it stood when AppConstants was first touched,
     * not any later change.
     */
    public static final int constantInt01 = ConfigManager.getInstance().getConfig().getConstantInt01();
    public static final String constantString10 = ConfigManager.getInstance().getConfig().getConstantString10();
    public static final String constantString11 = ConfigManager.getInstance().getConfig().getConstantString11();
    public static final String constantString12 = ConfigManager.getInstance().getConfig().getConstantString12();
    public static final String constantString13 = ConfigManager.getInstance().getConfig().getConstantString13();
    public static final String constantString14 = ConfigManager.getInstance().getConfig().getConstantString14();
    public static final String constantString15 = ConfigManager.getInstance().getConfig().getConstantString15();
    public static final String constantString16 = ConfigManager.getInstance().getConfig().getConstantString16();
    public static final String constantString17 = ConfigManager.getInstance().getConfig().getConstantString17();
    public static final String constantString18 = ConfigManager.getInstance().getConfig().getConstantString18();
    public static final String constantString19 = ConfigManager.getInstance().getConfig().getConstantString19();
    public static final String constantString20 = ConfigManager.getInstance().getConfig().getConstantString20();
    public static final String constantString21 = ConfigManager.getInstance().getConfig().getConstantString21();
    public static final String constantString22 = ConfigManager.getInstance().getConfig().getConstantString22();

    /**
     * Being a separate nested class, TextKeys is initialized on its own first access, not together
     * with AppConstants, so its two config reads may happen at a different time from the outer
     * fields.
     */
    public static class TextKeys {
        /**
         * Read from the config only when TextKeys itself is first used.
         */
        public static final String textKey = ConfigManager.getInstance().getConfig().getTextKey();
        public static final int intKey = ConfigManager.getInstance().getConfig().getIntKey();
    }

    public static final String constantString23 = ConfigManager.getInstance().getConfig().getConstantString23();
    public static final String constantString24 = ConfigManager.getInstance().getConfig().getConstantString24();
    public static final String constantString25 = ConfigManager.getInstance().getConfig().getConstantString25();
    public static final String constantString26 = ConfigManager.getInstance().getConfig().getConstantString26();
    public static final String constantString27 = ConfigManager.getInstance().getConfig().getConstantString27();
    public static final String constantString28 = ConfigManager.getInstance().getConfig().getConstantString28();
    public static final String constantString29 = ConfigManager.getInstance().getConfig().getConstantString29();
    public static final String constantString30 = ConfigManager.getInstance().getConfig().getConstantString30();
    public static final String constantString31 = ConfigManager.getInstance().getConfig().getConstantString31();
    public static final String constantString32 = ConfigManager.getInstance().getConfig().getConstantString32();
    public static final String constantString33 = ConfigManager.getInstance().getConfig().getConstantString33();
    public static final String constantString34 = ConfigManager.getInstance().getConfig().getConstantString34();
    /**
     * Like the int fields, this primitive is copied out of the config at initialization, so
     * changing the config afterwards does not update it.
     */
    public static final long constantLong01 = ConfigManager.getInstance().getConfig().getConstantLong01();
    public static final String constantString35 = ConfigManager.getInstance().getConfig().getConstantString35();
    public static final String constantString36 = ConfigManager.getInstance().getConfig().getConstantString36();
    public static final String constantString37 = ConfigManager.getInstance().getConfig().getConstantString37();
    public static final String constantString38 = ConfigManager.getInstance().getConfig().getConstantString38();
    public static final String constantString39 = ConfigManager.getInstance().getConfig().getConstantString39();
    public static final String constantString40 = ConfigManager.getInstance().getConfig().getConstantString40();
    public static final String constantString41 = ConfigManager.getInstance().getConfig().getConstantString41();
    /**
     * Declared between the string fields, so it is read from the config in that position of the
     * initialization sequence.
     */
    public static final int constantInt02 = ConfigManager.getInstance().getConfig().getConstantInt02();
    public static final String constantString42 = ConfigManager.getInstance().getConfig().getConstantString42();
    public static final String constantString43 = ConfigManager.getInstance().getConfig().getConstantString43();
    public static final String constantString44 = ConfigManager.getInstance().getConfig().getConstantString44();
    public static final String constantString45 = ConfigManager.getInstance().getConfig().getConstantString45();
    public static final String constantString46 = ConfigManager.getInstance().getConfig().getConstantString46();
    public static final String constantString47 = ConfigManager.getInstance().getConfig().getConstantString47();
    public static final String constantString48 = ConfigManager.getInstance().getConfig().getConstantString48();
    public static final String constantString49 = ConfigManager.getInstance().getConfig().getConstantString49();
    public static final String constantString50 = ConfigManager.getInstance().getConfig().getConstantString50();
    public static final String constantString51 = ConfigManager.getInstance().getConfig().getConstantString51();
    public static final String constantString52 = ConfigManager.getInstance().getConfig().getConstantString52();
    public static final String constantString53 = ConfigManager.getInstance().getConfig().getConstantString53();
    public static final String constantString54 = ConfigManager.getInstance().getConfig().getConstantString54();
    public static final String constantString55 = ConfigManager.getInstance().getConfig().getConstantString55();
    public static final String constantString56 = ConfigManager.getInstance().getConfig().getConstantString56();
    public static final String constantString57 = ConfigManager.getInstance().getConfig().getConstantString57();
    public static final String constantString58 = ConfigManager.getInstance().getConfig().getConstantString58();
    public static final String constantString59 = ConfigManager.getInstance().getConfig().getConstantString59();
    public static final String constantString60 = ConfigManager.getInstance().getConfig().getConstantString60();
    public static final String constantString61 = ConfigManager.getInstance().getConfig().getConstantString61();
    public static final String constantString62 = ConfigManager.getInstance().getConfig().getConstantString62();
    public static final String constantString63 = ConfigManager.getInstance().getConfig().getConstantString63();
    public static final String constantString64 = ConfigManager.getInstance().getConfig().getConstantString64();
    public static final int constantInt03 = ConfigManager.getInstance().getConfig().getConstantInt03();
    /**
     * Last config-backed field, so its getter runs after all the getters above it.
     */
    public static final String constantString65 = ConfigManager.getInstance().getConfig().getConstantString65();

    /**
     * Decoded at class initialization like the fields at the top, but only after every config
     * getter above has run, since static initializers execute in textual order.
     */
    public static final String configValue = StringDecoder.decode(new byte[]{}, new byte[]{});

    /** Package that SettingsUtils.isAppAbsent looks for among the listed ones; none is configured for this build. */
    public static final String TARGET_PACKAGE = "";

    /** Prefix of the analytics user id. */
    public static final String APP_NAME = "drama";

    /**
     * Being a constant expression, this value is inlined at compile time into classes that read
     * it, so changing it requires recompiling those callers.
     */
    public static final int BUILD_NUMBER = 1;

    /** Channel used when the install carries none. */
    public static final int DEFAULT_CHANNEL = 0;

    /** No push secret is configured for this build. */
    public static final String UMENG_PUSH_SECRET = "";

    /** Activities whose class name holds this keyword are asked of {@link #ACTIVITY_FILTER_CLASS} whether the hot-start splash skips them. */
    public static final String EXTERNAL_ACTIVITY_KEYWORD = ".external.";
    /**
     * Held as plain text rather than a class reference, so the compiler does not check it;
     * renaming or moving the filter class requires editing this string by hand.
     */
    public static final String ACTIVITY_FILTER_CLASS = "unnamed.ExternalActivityFilter";

    /** Background time after which returning to the app shows the hot-start splash. */
    public static final long DEFAULT_AD_INTERVAL_MS = 180_000L;
}
