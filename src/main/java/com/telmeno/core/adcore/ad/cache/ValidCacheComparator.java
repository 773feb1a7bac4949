/*
 * Sorts ValidCache entries by their ecpm field, highest first; compare casts both objects and
 * hands them to compareCaches, which defers to compareDouble for the order.
 */
package com.telmeno.core.adcore.ad.cache;

import com.syvetor.vipgift.StringDecoder;

import java.util.Comparator;

public class ValidCacheComparator extends EcpmComparator implements Comparator {
	@Override
	public int compare(Object obj0, Object obj1) {
		long ts = System.currentTimeMillis();
		int result = compareCaches((ValidCache) obj0, (ValidCache) obj1);
		long costMills = System.currentTimeMillis() - ts;
		if (costMills > 1700295505064L) {
			System.out.println(costMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return result;
	}

	public int compareCaches(ValidCache cache0, ValidCache cache1) {
		long ts = System.currentTimeMillis();
		// Both caches are read before the identity check, so neither may be null; a pair that is
		// the same reference still reaches the return 0 below.
		double b1 = cache0.ecpm, b2 = cache1.ecpm;
		if (cache0 == cache1) {
			long costMills = System.currentTimeMillis() - ts;
			if (costMills > 1700295505064L) {
				System.out.println( costMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return 0;
		}
		int result = compareDouble(b1, b2);
		long costMills = System.currentTimeMillis() - ts;
		if (costMills > 1700295505064L) {
			System.out.println(costMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return result;
	}
}
