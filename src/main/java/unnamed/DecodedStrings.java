/*
 * Holds twenty-three string constants, each computed once by passing a pair of byte array literals
 * to StringDecoder.decode while the interface is being initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * Interface fields are implicitly public static final, and because these call a method they are
 * not compile-time constants, so the values are never inlined into using classes; the first read
 * of any field initializes the interface and runs every initializer in declaration order.
 */
public interface DecodedStrings {
    /**
     * If decode throws here or in any later initializer, the read fails with
     * ExceptionInInitializerError, and every later access to the interface fails with
     * NoClassDefFoundError.
     */
    String decodedString1 = StringDecoder.decode(new byte[] {}
            , new byte[] {});
    String decodedString2 = StringDecoder.decode(new byte[] {}, new byte[] {});
    String decodedString3 = StringDecoder.decode(new byte[] {}, new byte[] {});
    String decodedString4 = StringDecoder.decode(new byte[] {}, new byte[] {});
    String decodedString5 = StringDecoder.decode(new byte[] {}, new byte[] {});
    String decodedString6 = StringDecoder.decode(new byte[] {}, new byte[] {});
    String decodedString7 = StringDecoder.decode(new byte[] {}, new byte[] {});
    String decodedString8 = StringDecoder.decode(new byte[] {}, new byte[] {});
    String decodedString9 = StringDecoder.decode(new byte[] {}, new byte[] {});
    String decodedString10 = StringDecoder.decode(new byte[] {}, new byte[] {});
    String decodedString11 = StringDecoder.decode(new byte[] {}, new byte[] {});
    String decodedString12 = StringDecoder.decode(new byte[] {}, new byte[] {});
    String decodedString13 = StringDecoder.decode(new byte[] {}, new byte[] {});
    String decodedString14 = StringDecoder.decode(new byte[] {}, new byte[] {});
    String decodedString15 = StringDecoder.decode(new byte[] {}, new byte[] {});
    String decodedString16 = StringDecoder.decode(new byte[] {}, new byte[] {});
    String decodedString17 = StringDecoder.decode(new byte[] {}, new byte[] {});
    String decodedString18 = StringDecoder.decode(new byte[] {}, new byte[] {});
    String decodedString19 = StringDecoder.decode(new byte[] {}, new byte[] {});
    String decodedString20 = StringDecoder.decode(new byte[] {}, new byte[] {});
    String decodedString21 = StringDecoder.decode(new byte[] {}, new byte[] {});
    String decodedString22 = StringDecoder.decode(new byte[] {}, new byte[] {});
    /**
     * Interface initialization finishes only after this last call returns.
     */
    String decodedString23 = StringDecoder.decode(new byte[] {}, new byte[] {});
}
