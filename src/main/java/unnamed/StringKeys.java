/*
 * Groups four String constants, each computed once through StringDecoder.decode when the nested
 * Labels interface is initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface StringKeys {


    public interface Labels {
        public static final String labelOne = StringDecoder.decode(new byte[] {}, new byte[] {});

        public static final String labelTwo = StringDecoder.decode(new byte[] {}, new byte[] {});

        public static final String labelThree = StringDecoder.decode(new byte[] {}, new byte[] {});

        public static final String labelFour = StringDecoder.decode(new byte[] {}, new byte[] {});
    }
}
