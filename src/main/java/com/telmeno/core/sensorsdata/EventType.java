/*
 * Report kinds, with checks that separate the single event kind from the two profile-property
 * kinds.
 */
package com.telmeno.core.sensorsdata;

/** 神策上报的类别：事件，或用户属性 */
public enum EventType {
    TRACK,
    PROFILE_SET,
    PROFILE_SET_ONCE;

    public boolean isTrack() {
        return this == TRACK;
    }

    public boolean isProfile() {
        return this == PROFILE_SET || this == PROFILE_SET_ONCE;
    }
}
