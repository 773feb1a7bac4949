package com.syvetor.drama.model;

import java.util.List;

/**
 * Two lists of drama ids the server configures, each loaded into its own list.
 */
public class DramaIdsConfig {
    public List<String> primaryIds;
    public List<String> secondaryIds;
}
