/*
 * Immutable holder for one boolean set at construction; getFlag returns that value unchanged,
 * timing itself and printing the elapsed time only past a fixed threshold.
 */
package com.telmeno.core.adcore.ad.cacheNoty;

import com.syvetor.vipgift.StringDecoder;

public class CacheNotyState {

	private final boolean flag;

	public CacheNotyState(boolean flag){
		this.flag = flag;
	}

	public boolean getFlag(){
		long ts = System.currentTimeMillis();
		boolean result = this.flag;
		long costMills = System.currentTimeMillis() - ts;
		if (costMills > 1700295505066L) {
			System.out.println( costMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return result;
	}

}
