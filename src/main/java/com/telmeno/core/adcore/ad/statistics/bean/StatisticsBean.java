package com.telmeno.core.adcore.ad.statistics.bean;

import java.io.Serializable;

/** A statistics event whose fields are serialized as they stand into one uploaded JSON event. */
public class StatisticsBean implements Serializable {
}
