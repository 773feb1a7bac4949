/*
 * Loads one Properties table eagerly when the class initializes and wraps it in a Config whose
 * getters each look up one fixed key at call time. Load errors are swallowed, so getInstance never
 * fails because of the file. Numeric getters parse on every call and throw NumberFormatException
 * at that point, not at load, when a value is not a number.
 */
package unnamed;

import java.io.InputStream;
import java.util.Properties;

/**
 * 应用常量的配置：读 class path 上的 {@code app_constants.properties}（键为常量名，如 constantString10），
 * 没有该文件或没有某个键时，字符串为空串，数字为 0。
 */
public final class ConfigManager {

    /**
     * Resolved from the class path root by the class loader, so the name has no leading slash.
     */
    private static final String RESOURCE = "app_constants.properties";
    /**
     * Built during class initialization, so the file is read once, before the first getInstance
     * returns.
     */
    private static final ConfigManager INSTANCE = new ConfigManager();

    private final Config config;

    private ConfigManager() {
        Properties values = new Properties();
        // try-with-resources closes the stream even when load fails; a missing file yields a null
        // stream, which the check below turns into an empty table.
        try (InputStream in = ConfigManager.class.getClassLoader().getResourceAsStream(RESOURCE)) {
            if (in != null) {
                values.load(in);
            }
        } catch (Exception ignored) {
        }
        // If load fails midway, the keys read before the error stay in the table and the rest fall
        // back to their defaults.
        config = new Config(values);
    }

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public Config getConfig() {
        return config;
    }

    /**
     * Its constructor is package-private, so only ConfigManager creates one; it caches nothing,
     * and every getter reads the shared table again.
     */
    public static final class Config {

        /**
         * Never modified after construction; Properties is a synchronized Hashtable, so getters on
         * several threads can share it without extra locking.
         */
        private final Properties values;

        Config(Properties values) {
            this.values = values;
        }

        /**
         * The default applies only when the key is absent: "constantInt01=" yields "", and
         * parseInt("") throws. Trailing spaces survive load, so "constantInt01=42 " gives "42 ",
         * which trim turns into 42.
         */
        public int getConstantInt01() {
            return Integer.parseInt(values.getProperty("constantInt01", "0").trim());
        }

        /**
         * Unlike the numeric getters, strings are not trimmed: "constantString10=abc " returns
         * "abc " with its space.
         */
        public String getConstantString10() {
            return values.getProperty("constantString10", "");
        }

        public String getConstantString11() {
            return values.getProperty("constantString11", "");
        }

        public String getConstantString12() {
            return values.getProperty("constantString12", "");
        }

        public String getConstantString13() {
            return values.getProperty("constantString13", "");
        }

        public String getConstantString14() {
            return values.getProperty("constantString14", "");
        }

        public String getConstantString15() {
            return values.getProperty("constantString15", "");
        }

        public String getConstantString16() {
            return values.getProperty("constantString16", "");
        }

        public String getConstantString17() {
            return values.getProperty("constantString17", "");
        }

        public String getConstantString18() {
            return values.getProperty("constantString18", "");
        }

        public String getConstantString19() {
            return values.getProperty("constantString19", "");
        }

        public String getConstantString20() {
            return values.getProperty("constantString20", "");
        }

        public String getConstantString21() {
            return values.getProperty("constantString21", "");
        }

        public String getConstantString22() {
            return values.getProperty("constantString22", "");
        }

        /**
         * An empty value and a missing key both give "", so callers cannot tell them apart.
         */
        public String getTextKey() {
            return values.getProperty("textKey", "");
        }

        /**
         * A value outside int range, such as 3000000000, makes parseInt throw
         * NumberFormatException rather than wrap.
         */
        public int getIntKey() {
            return Integer.parseInt(values.getProperty("intKey", "0").trim());
        }

        public String getConstantString23() {
            return values.getProperty("constantString23", "");
        }

        public String getConstantString24() {
            return values.getProperty("constantString24", "");
        }

        public String getConstantString25() {
            return values.getProperty("constantString25", "");
        }

        public String getConstantString26() {
            return values.getProperty("constantString26", "");
        }

        public String getConstantString27() {
            return values.getProperty("constantString27", "");
        }

        public String getConstantString28() {
            return values.getProperty("constantString28", "");
        }

        public String getConstantString29() {
            return values.getProperty("constantString29", "");
        }

        public String getConstantString30() {
            return values.getProperty("constantString30", "");
        }

        public String getConstantString31() {
            return values.getProperty("constantString31", "");
        }

        public String getConstantString32() {
            return values.getProperty("constantString32", "");
        }

        public String getConstantString33() {
            return values.getProperty("constantString33", "");
        }

        public String getConstantString34() {
            return values.getProperty("constantString34", "");
        }

        /**
         * Parsed as long, so 3000000000 works here; a decimal such as 1.5 still throws.
         */
        public long getConstantLong01() {
            return Long.parseLong(values.getProperty("constantLong01", "0").trim());
        }

        public String getConstantString35() {
            return values.getProperty("constantString35", "");
        }

        public String getConstantString36() {
            return values.getProperty("constantString36", "");
        }

        public String getConstantString37() {
            return values.getProperty("constantString37", "");
        }

        public String getConstantString38() {
            return values.getProperty("constantString38", "");
        }

        public String getConstantString39() {
            return values.getProperty("constantString39", "");
        }

        public String getConstantString40() {
            return values.getProperty("constantString40", "");
        }

        public String getConstantString41() {
            return values.getProperty("constantString41", "");
        }

        /**
         * Same rules as getConstantInt01: a present but blank value throws, a missing key gives 0.
         */
        public int getConstantInt02() {
            return Integer.parseInt(values.getProperty("constantInt02", "0").trim());
        }

        public String getConstantString42() {
            return values.getProperty("constantString42", "");
        }

        public String getConstantString43() {
            return values.getProperty("constantString43", "");
        }

        public String getConstantString44() {
            return values.getProperty("constantString44", "");
        }

        public String getConstantString45() {
            return values.getProperty("constantString45", "");
        }

        public String getConstantString46() {
            return values.getProperty("constantString46", "");
        }

        public String getConstantString47() {
            return values.getProperty("constantString47", "");
        }

        public String getConstantString48() {
            return values.getProperty("constantString48", "");
        }

        public String getConstantString49() {
            return values.getProperty("constantString49", "");
        }

        public String getConstantString50() {
            return values.getProperty("constantString50", "");
        }

        public String getConstantString51() {
            return values.getProperty("constantString51", "");
        }

        public String getConstantString52() {
            return values.getProperty("constantString52", "");
        }

        public String getConstantString53() {
            return values.getProperty("constantString53", "");
        }

        public String getConstantString54() {
            return values.getProperty("constantString54", "");
        }

        public String getConstantString55() {
            return values.getProperty("constantString55", "");
        }

        public String getConstantString56() {
            return values.getProperty("constantString56", "");
        }

        public String getConstantString57() {
            return values.getProperty("constantString57", "");
        }

        public String getConstantString58() {
            return values.getProperty("constantString58", "");
        }

        public String getConstantString59() {
            return values.getProperty("constantString59", "");
        }

        public String getConstantString60() {
            return values.getProperty("constantString60", "");
        }

        public String getConstantString61() {
            return values.getProperty("constantString61", "");
        }

        public String getConstantString62() {
            return values.getProperty("constantString62", "");
        }

        public String getConstantString63() {
            return values.getProperty("constantString63", "");
        }

        public String getConstantString64() {
            return values.getProperty("constantString64", "");
        }

        /**
         * parseInt accepts a leading sign, so "+7" gives 7 and "-7" gives -7.
         */
        public int getConstantInt03() {
            return Integer.parseInt(values.getProperty("constantInt03", "0").trim());
        }

        /**
         * Load skips whitespace before a value, so "constantString65=  x" returns "x"; only
         * trailing whitespace is kept.
         */
        public String getConstantString65() {
            return values.getProperty("constantString65", "");
        }
    }
}
