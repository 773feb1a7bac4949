package com.syvetor.basis.componentprovider.syh.bean;

/**
 * A loaded ad waiting in the cache: its id, its eCPM and the reward value it carries.
 * Ordered by eCPM, highest first, then by id.
 */
public class ValidCache implements Comparable<ValidCache> {
    public String cacheId;
    public double ecpm;
    public double value;

    @Override
    public int compareTo(ValidCache other) {
        int result = Double.compare(other.ecpm, ecpm);
        if (result != 0) {
            return result;
        }
        String id = cacheId == null ? "" : cacheId;
        return id.compareTo(other.cacheId == null ? "" : other.cacheId);
    }
}
