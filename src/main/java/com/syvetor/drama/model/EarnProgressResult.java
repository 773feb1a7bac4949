package com.syvetor.drama.model;

import java.util.List;

/**
 * The user's earn progress as the server answers it: the task records done so far.
 */
public class EarnProgressResult {
    public List<EarnTaskRecord> records;
    /** The progress-bar red packet the user is filling, if any. */
    public ProgressRedpackBean progressRedpack;
    /** The radar red packet on offer, if any. */
    public RadarRedpack radarRedpack;

    public static class EarnTaskRecord {
        public String id;
    }
}
