package com.telmeno.core.contentsdk.base.model;

import java.io.Serializable;

/** A content platform's keys as the content server hands them out, stored by platform and platform type. */
public class ContentPlatformKey implements Serializable {
    public String platform;
    public String platformType;
    public String appId;
    public String appKey;
    public String appSecureKey;
    public String appPartner;
    public String appWebKey;
}
