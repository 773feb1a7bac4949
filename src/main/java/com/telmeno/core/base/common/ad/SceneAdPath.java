/*
 * Immutable, serializable pair of a primary and a secondary path string; both are fixed at
 * construction and may be null.
 */
package com.telmeno.core.base.common.ad;

import java.io.Serializable;

/** 广告所在的场景路径：一级路径（场景）与二级路径（来源） */
public class SceneAdPath implements Serializable {

    private final String primaryPath;
    private final String secondaryPath;

    public SceneAdPath(String primaryPath, String secondaryPath) {
        this.primaryPath = primaryPath;
        this.secondaryPath = secondaryPath;
    }

    public String getPrimaryPath() {
        return primaryPath;
    }

    public String getSecondaryPath() {
        return secondaryPath;
    }
}
