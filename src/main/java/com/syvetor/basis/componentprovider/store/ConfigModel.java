package com.syvetor.basis.componentprovider.store;

/**
 * The configuration {@link StoredConfig} keeps, as parsed from its stored JSON: the configured value.
 */
public class ConfigModel {
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
