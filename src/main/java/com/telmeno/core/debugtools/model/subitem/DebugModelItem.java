/*
 * Base of the debug-panel items; each reports its Type and a title.
 */
package com.telmeno.core.debugtools.model.subitem;

/** 调试面板里的一项 */
public abstract class DebugModelItem {

    public enum Type {
        SWITCH,
        EDIT,
        BUTTON
    }

    public abstract Type getType();

    public abstract String getTitle();
}
