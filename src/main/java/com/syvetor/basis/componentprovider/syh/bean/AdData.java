package com.syvetor.basis.componentprovider.syh.bean;

/**
 * The ad a loader holds: the SDK's ad object and the track id of its request.
 */
public class AdData {
    private Object ad;
    private String trackId;
    /** The ad's id at its network, and its eCPM price. */
    public String adId;
    public double price;

    public Object getAd() {
        return ad;
    }

    public void setAd(Object ad) {
        this.ad = ad;
    }

    public String getTrackId() {
        return trackId;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }
}
