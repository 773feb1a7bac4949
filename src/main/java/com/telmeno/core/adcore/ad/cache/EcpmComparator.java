/*
 * Shared base for the ad comparators, turning two eCPM doubles into a sort result.
 */
package com.telmeno.core.adcore.ad.cache;

import com.syvetor.vipgift.StringDecoder;

public class EcpmComparator {

	// Orders higher values first; equal values compare as equal.
	protected int compareDouble(double b1, double b2) {
		long ts = System.currentTimeMillis();
		// Starting at 1 makes the smaller first value sort later: compareDouble(2.0, 5.0) returns
		// 1, while compareDouble(5.0, 2.0) returns -1.
		int result = 1;
		if (b1 == b2) {
			long costMills = System.currentTimeMillis() - ts;
			if (costMills > 1700295505063L) {
				System.out.println( costMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return 0;
		} else if (b1 > b2) {
			result = -1;
		}
		long costMills = System.currentTimeMillis() - ts;
		if (costMills > 1700295505063L) {
			System.out.println( costMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return result;
	}
}
