/*
 * Holds ninety-one public string constants, each made by passing two byte arrays to
 * StringDecoder.decode inside the class's static initializer. The decoding runs once per class
 * loader, in declaration order from vipGiftConstant01 to vipGiftConstant91. It happens the first
 * time any code reads one of these fields or otherwise initializes the class. The initializers are
 * method calls rather than constant expressions, so the compiler does not copy the values into
 * other classes, and every reader goes through this class and sees the decoded result. No field
 * reads another, so each constant depends only on its own two arrays and the decoder.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

// Encoded string constants, decoded once when the class is loaded.
public class VipGiftConstants {
    /**
     * This is the first initializer to run. While the whole sequence through vipGiftConstant91 is
     * running, the JVM blocks other threads that touch the class, so another thread cannot see a
     * null field left by a half-finished initializer.
     */
    public final static String vipGiftConstant01 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public final static String vipGiftConstant02 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public final static String vipGiftConstant03 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public final static String vipGiftConstant04 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public final static String vipGiftConstant05 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public final static String vipGiftConstant06 = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Splitting the call over several lines changes nothing. It behaves exactly like the one-line
     * declarations around it, and only its position in the text decides when its decode runs.
     */
    public final static String vipGiftConstant07 =
            StringDecoder.decode(new byte[]{},
                    new byte[]{});

    public final static String vipGiftConstant08 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public final static String vipGiftConstant09 =
            StringDecoder.decode(new byte[]{},
                    new byte[]{});

    /**
     * Each call allocates two fresh arrays, so no array object is shared between fields or held by
     * the class after the initializer finishes.
     */
    public final static String vipGiftConstant10 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public final static String vipGiftConstant11 =
            StringDecoder.decode(new byte[]{},
                    new byte[]{});

    public final static String vipGiftConstant12 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public final static String vipGiftConstant13 = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * If decode throws for this field or any other, the rest of the initializers are skipped. The
     * first access then fails with ExceptionInInitializerError and later accesses fail with
     * NoClassDefFoundError, so one failing entry makes every constant in the class unreachable.
     */
    public final static String vipGiftConstant14 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public final static String vipGiftConstant15 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public final static String vipGiftConstant16 =
            StringDecoder.decode(new byte[]{},
                    new byte[]{});

    public final static String vipGiftConstant17 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public final static String vipGiftConstant18 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public final static String vipGiftConstant19 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public final static String vipGiftConstant20 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public final static String vipGiftConstant21 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public final static String vipGiftConstant22 =
            StringDecoder.decode(new byte[]{},
                    new byte[]{});

    public final static String vipGiftConstant23 =
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
    /**
     * A new initializer that needs another constant from this class must be declared below it. A
     * qualified read of a field declared further down, such as VipGiftConstants.vipGiftConstant80,
     * would still yield null here because that field's decode has not run yet.
     */
    public final static String vipGiftConstant24 =
            StringDecoder.decode(new byte[]{},
                    new byte[]{});

    public final static String vipGiftConstant25 =
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
    public final static String vipGiftConstant26 =
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
    public final static String vipGiftConstant27 =
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
    public final static String vipGiftConstant28 =
            StringDecoder.decode(new byte[]{},
                    new byte[]{});

    public final static String vipGiftConstant29 =
            StringDecoder.decode(new byte[]{},
                    new byte[]{});

    public final static String vipGiftConstant30 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public final static String vipGiftConstant31 =
            StringDecoder.decode(new byte[]{},
                    new byte[]{});

    public final static String vipGiftConstant32 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public final static String vipGiftConstant33 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public final static String vipGiftConstant34 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public final static String vipGiftConstant35 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public final static String vipGiftConstant36 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public final static String vipGiftConstant37 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public final static String vipGiftConstant38 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public final static String vipGiftConstant39 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public final static String vipGiftConstant40 =
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
    /**
     * The field is final, so its reference is fixed once the initializer returns. Because String
     * is immutable, no caller can change the value that another caller sees.
     */
    public final static String vipGiftConstant41 =
            StringDecoder.decode(new byte[]{},
                    new byte[]{});

    public final static String vipGiftConstant42 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public final static String vipGiftConstant43 =
            StringDecoder.decode(new byte[]{},
                    new byte[]{});

    public final static String vipGiftConstant44 =
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
    public final static String vipGiftConstant45 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public final static String vipGiftConstant46 =
            StringDecoder.decode(new byte[]{},
                    new byte[]{});

    public final static String vipGiftConstant47 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public final static String vipGiftConstant48 =
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
    public final static String vipGiftConstant49 =
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
    public final static String vipGiftConstant50 =
            StringDecoder.decode(new byte[]{},
                    new byte[]{});

    /**
     * Reads after initialization need no synchronization. Completing class initialization makes
     * every value written here visible to any thread that accesses the class afterwards.
     */
    public final static String vipGiftConstant51 =
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
    public final static String vipGiftConstant52 =
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
    public final static String vipGiftConstant53 =
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
    public final static String vipGiftConstant54 =
            StringDecoder.decode(new byte[]{},
                    new byte[]{});

    public final static String vipGiftConstant55 =
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
    /**
     * Every decoded string stays reachable through these static fields for as long as the class
     * stays loaded, whether or not anything reads it.
     */
    public final static String vipGiftConstant56 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public final static String vipGiftConstant57 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public final static String vipGiftConstant58 =
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
    public final static String vipGiftConstant59 =
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
    public final static String vipGiftConstant60 =
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
    public final static String vipGiftConstant61 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public final static String vipGiftConstant62 =
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
    public final static String vipGiftConstant63 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public final static String vipGiftConstant64 =
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
    public final static String vipGiftConstant65 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public final static String vipGiftConstant66 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public final static String vipGiftConstant67 =
            StringDecoder.decode(new byte[]{},
                    new byte[]{});


    /**
     * Creating an instance through the implicit public constructor also triggers initialization,
     * but the decoding still happens only once because every field is static.
     */
    public final static String vipGiftConstant68 =
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
    public final static String vipGiftConstant69 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public final static String vipGiftConstant70 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public final static String vipGiftConstant71 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public final static String vipGiftConstant72 =
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
    public final static String vipGiftConstant73 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public final static String vipGiftConstant74 =
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
    public final static String vipGiftConstant75 =
            StringDecoder.decode(new byte[]{},
                    new byte[]{});

    public final static String vipGiftConstant76 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public final static String vipGiftConstant77 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public final static String vipGiftConstant78 =
            StringDecoder.decode(new byte[]{},
                    new byte[]{});

    public final static String vipGiftConstant79 =
            StringDecoder.decode(new byte[]{},
                    new byte[]{});

    /**
     * Referencing classes resolve these fields by name at run time instead of holding a copied
     * value. Renaming a field therefore breaks any class compiled against the old name until that
     * class is rebuilt.
     */
    public final static String vipGiftConstant80 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public final static String vipGiftConstant81 =
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
    public final static String vipGiftConstant82 =
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
    public final static String vipGiftConstant83 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public final static String vipGiftConstant84 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public final static String vipGiftConstant85 =
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
    public final static String vipGiftConstant86 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public final static String vipGiftConstant87 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public final static String vipGiftConstant88 =
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
    public final static String vipGiftConstant89 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public final static String vipGiftConstant90 = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * This is the last initializer to run. Once it returns, class initialization is complete and
     * every field above holds its decoded value.
     */
    public final static String vipGiftConstant91 =
            StringDecoder.decode(new byte[]{},
                    new byte[]{});


}
