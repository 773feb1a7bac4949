/*
 * Groups two decoded string constants in a nested Labels interface; they are computed once when it
 * initialises.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class LabelHolder {
    public interface Labels {
       static final String labelPrimary = StringDecoder.decode(new byte[] {}, new byte[] {});

        static final String labelSecondary = StringDecoder.decode(new byte[] {}, new byte[] {});

    }
}
