package com.syvetor.basis.componentprovider.web;

/**
 * The web screen that hosts a {@link WebBusinessInterface}; a module's interface checks which more it offers.
 */
public interface JsInjectContainer {
}
