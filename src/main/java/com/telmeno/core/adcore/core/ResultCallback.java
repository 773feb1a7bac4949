package com.telmeno.core.adcore.core;

/**
 * Takes the result of an asynchronous step.
 */
public interface ResultCallback<T> {
    void onResult(T t);
}
