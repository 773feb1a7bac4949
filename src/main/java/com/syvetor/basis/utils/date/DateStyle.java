package com.syvetor.basis.utils.date;

/**
 * Date and time layouts the app writes.
 */
public enum DateStyle {
    YYYY_MM_DD("yyyy-MM-dd"),
    YYYY_MM_DD_HH_MM_SS("yyyy-MM-dd HH:mm:ss");

    private final String pattern;

    DateStyle(String pattern) {
        this.pattern = pattern;
    }

    public String getPattern() {
        return pattern;
    }
}
