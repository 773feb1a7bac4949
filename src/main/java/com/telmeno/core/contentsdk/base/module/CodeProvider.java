package com.telmeno.core.contentsdk.base.module;

/** The content SDK's base module: its code name and version, and the application it runs in. */
public interface CodeProvider extends SdkModule {
}
