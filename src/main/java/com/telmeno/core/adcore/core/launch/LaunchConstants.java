/*
 * Gathers string keys used by the launch code into one interface: two top-level keys, one report
 * key and twenty-eight extra keys, grouped in nested interfaces. Every value comes from a
 * StringDecoder.decode call rather than a literal, so none is a compile-time constant and none is
 * inlined into callers. Each value is computed when its declaring interface is initialized.
 */
package com.telmeno.core.adcore.core.launch;

import com.syvetor.vipgift.StringDecoder;

public interface LaunchConstants {
    /**
     * Interface fields are implicitly public, static and final, so these two values are fixed once
     * the outer interface initializes on the first read of one of its fields.
     */
    String configKeyPrimary = StringDecoder.decode(new byte[]{},
            new byte[]{});

    String configKeySecondary = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * A nested interface is initialized on its own, so reading reportKey does not run the decode
     * calls of the outer keys or of ExtraKeys.
     */
    interface ReportKeys {
        String reportKey = StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    /**
     * All twenty-eight keys here are decoded together the first time any one of them is read, so
     * an exception from any single decode call surfaces as an initialization error for the whole
     * group.
     */
    interface ExtraKeys {
        String extraKey01 = StringDecoder.decode(new byte[]{},
                new byte[]{});

        String extraKey02 = StringDecoder.decode(new byte[]{},
                new byte[]{});

        String extraKey03 = StringDecoder.decode(new byte[]{},
                new byte[]{});

        String extraKey04 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String extraKey05 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String extraKey06 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String extraKey07 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String extraKey08 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String extraKey09 = StringDecoder.decode(new byte[]{},
                new byte[]{});

        String extraKey10 = StringDecoder.decode(new byte[]{},
                new byte[]{});

        String extraKey11 = StringDecoder.decode(new byte[]{},
                new byte[]{});

        String extraKey12 = StringDecoder.decode(new byte[]{},
                new byte[]{});

        String extraKey13 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String extraKey14 = StringDecoder.decode(new byte[]{},
                new byte[]{});

        String extraKey15 = StringDecoder.decode(new byte[]{},
                new byte[]{});

        String extraKey16 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String extraKey17 = StringDecoder.decode(new byte[]{},
                new byte[]{});

        String extraKey18 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String extraKey19 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String extraKey20 = StringDecoder.decode(new byte[]{},
                new byte[]{});

        String extraKey21 = StringDecoder.decode(new byte[]{},
                new byte[]{});

        String extraKey22 = StringDecoder.decode(new byte[]{},
                new byte[]{});

        String extraKey23 = StringDecoder.decode(new byte[]{},
                new byte[]{});

        String extraKey24 = StringDecoder.decode(new byte[]{},
                new byte[]{});

        String extraKey25 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String extraKey26 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String extraKey27 = StringDecoder.decode(new byte[]{},
                new byte[]{});

        String extraKey28 = StringDecoder.decode(new byte[]{},
                new byte[]{});
    }
}
