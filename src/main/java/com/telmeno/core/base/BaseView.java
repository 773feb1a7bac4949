package com.telmeno.core.base;

/**
 * The view a {@link BasePresenter} drives.
 */
public interface BaseView {
}
