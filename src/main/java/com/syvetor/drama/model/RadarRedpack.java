package com.syvetor.drama.model;

/**
 * A radar red packet: its id, whether it can be had (status 0) and its scan progress.
 */
public class RadarRedpack {
    public String redpackId;
    public int status;
    public Info info;
    /** The kind of ad video that pays the big red packet out. */
    public int type;

    public static class Info {
        public int progress;
        public int maxProgress;
        /** Seconds one radar sweep takes. */
        public int activityChannel;
    }
}
