/*
 * Holds the identifiers for one scene placement: two ad ids, the scene and place ids, a general id
 * and a platform name. Each field is public and also has a getter that returns the field's current
 * value unchanged, or null if it was never assigned. No getter checks or converts its value, so a
 * direct write to a field shows up through its getter at once.
 */
package com.telmeno.core.contentsdk.base.model;

import com.syvetor.vipgift.StringDecoder;

import java.io.Serializable;

public class SceneConfig implements Serializable {

    //广告插入id
    public String adInsertId;
    /**
     * Kept separate from adInsertId above; nothing checks that either one is set.
     */
    public String adId;
    //场次ID
    public String sceneId;
    public String placeId;
    public String id;
    public String platformName;

    /**
     * Copies the field into a local first, so the timing check after it cannot alter what is
     * returned.
     */
    public String getAdId() {
        long stamp = System.currentTimeMillis();
        String adId = this.adId;
        {
            long cost = System.currentTimeMillis() - stamp;
            if (cost > 1700295511084L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
        return adId;
    }

    /**
     * Same pattern as getAdId, returning the insert id as last assigned.
     */
    public String getAdInsertId() {
        long stamp = System.currentTimeMillis();
        String adInsertId = this.adInsertId;
        {
            long cost = System.currentTimeMillis() - stamp;
            if (cost > 1700295511084L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
        return adInsertId;
    }

    /**
     * Returns the general id as stored, null when unset.
     */
    public String getId() {
        long stamp = System.currentTimeMillis();
        String id = this.id;
        {
            long cost = System.currentTimeMillis() - stamp;
            if (cost > 1700295511084L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
        return id;
    }

    /**
     * Returns the place id as stored; there is no fallback when it is missing.
     */
    public String getPlaceId() {
        long stamp = System.currentTimeMillis();
        String placeId = this.placeId;
        {
            long cost = System.currentTimeMillis() - stamp;
            if (cost > 1700295511084L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
        return placeId;
    }

    /**
     * Returns the name as stored; nothing here ties it to the constants in ContentPlatform.
     */
    public String getPlatformName() {
        long stamp = System.currentTimeMillis();
        String platformName = this.platformName;
        {
            long cost = System.currentTimeMillis() - stamp;
            if (cost > 1700295511084L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
        return platformName;
    }

    /**
     * Returns the scene id as stored, null when unset.
     */
    public String getSceneId() {
        long stamp = System.currentTimeMillis();
        String sceneId = this.sceneId;
        {
            long cost = System.currentTimeMillis() - stamp;
            if (cost > 1700295511084L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
        return sceneId;
    }
}
