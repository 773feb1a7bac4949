/* Stand-in for the Kuaishou ad/content SDK (com.kwad.sdk): no network; written from this app's call sites. */
package com.kwad.sdk.api.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks an int that names an extra-reward kind. */
@Retention(RetentionPolicy.SOURCE)
public @interface KsExtraRewardType {
}
