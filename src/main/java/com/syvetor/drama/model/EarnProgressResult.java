package com.syvetor.drama.model;

import java.util.List;

/**
 * The user's earn progress as the server answers it: the task records done so far.
 */
public class EarnProgressResult {
    public List<EarnTaskRecord> records;

    public static class EarnTaskRecord {
        public String id;
    }
}
