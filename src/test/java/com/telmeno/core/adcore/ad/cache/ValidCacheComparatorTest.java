package com.telmeno.core.adcore.ad.cache;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The order ValidCacheProvider sorts a key's cached ads in: dearest first, two of one price as equal. */
public class ValidCacheComparatorTest {

    @Test
    public void twoCachesOfOnePriceCompareAsEqualEitherWay() {
        ValidCache first = new ValidCache("pos", 1, null, Long.MAX_VALUE);
        ValidCache second = new ValidCache("pos", 1, null, Long.MAX_VALUE);
        ValidCacheComparator comparator = new ValidCacheComparator();

        assertEquals(0, comparator.compare(first, second));
        assertEquals(0, comparator.compare(second, first));
    }
}
