package com.syvetor.basis.componentprovider.store;

/**
 * The configuration {@link StoredConfig} keeps, as parsed from its stored JSON.
 */
public class ConfigModel {
}
