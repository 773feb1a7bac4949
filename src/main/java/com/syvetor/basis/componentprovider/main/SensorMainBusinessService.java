package com.syvetor.basis.componentprovider.main;

/**
 * Base of the business modules' {@link IMainBusinessService}: a module extends it and registers through ARouter.
 */
public abstract class SensorMainBusinessService implements IMainBusinessService {
}
