package com.syvetor.basis.componentprovider.syh.bean;

/**
 * The ad SDK's configuration as the host hands it to the business module.
 */
public class SyhConfig {
}
