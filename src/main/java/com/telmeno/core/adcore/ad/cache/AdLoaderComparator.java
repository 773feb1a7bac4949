/*
 * Orders ad loaders by the eCPM each reports, highest first, for code that expects a raw
 * Comparator; compare casts both arguments to AdLoader and hands them to compareLoaders, which
 * reuses the shared double ordering from EcpmComparator.
 */
package com.telmeno.core.adcore.ad.cache;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;

import java.util.Comparator;

public class AdLoaderComparator extends EcpmComparator implements Comparator {

	@Override
	public int compare(Object obj0, Object obj1) {
		long ts = System.currentTimeMillis();
		int result = compareLoaders((AdLoader) obj0, (AdLoader) obj1);
		long costMills = System.currentTimeMillis() - ts;
		if (costMills > 1700295505064L) {
			System.out.println(costMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return result;
	}

	public int compareLoaders(AdLoader loader, AdLoader loader1) {
		long ts = System.currentTimeMillis();
		// A null loader counts as -1, so it sorts after any loader with a non-negative eCPM; two
		// nulls are the same reference and return 0 below.
		double b1 = -1, b2 = -1;
		if(loader != null) {
			b1 = loader.getEcpmByProperty();
		}
		if(loader1 != null) {
			b2 = loader1.getEcpmByProperty();
		}
		if (loader  == loader1) {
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
