package com.syvetor.main.view;

/** The splash ad's timeout rules as the config sync hands them to {@link AdConfigCache}: per rule, the device keys it applies to and the timeout in seconds. */
public class AdTimeoutConfig {

    public static class Rule {
        public int timeout;
        public String[] keys;

        public String[] getKeys() {
            return keys == null ? new String[0] : keys;
        }
    }
}
