/*
 * Writes a countdown number into the holder's TextView through a decoded format string, and hides
 * the view once the number goes negative.
 */
package unnamed;

import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;

public class CountdownTextRenderer extends CountdownTextHolder {

    public CountdownTextRenderer(TextView textView) {
        super(textView);
    }

    @Override
    public void render(int countdown) {
        long beginTs = System.currentTimeMillis();

        TextView textView = getTextView();
        if (textView != null) {
            textView.setText(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), countdown));
        }
        // This runs separately from the null check above, so with -1 the text is set first and the
        // view is then hidden.
        if (countdown < 0) {
            ViewUtils.hide(textView);
        }

        long delta = System.currentTimeMillis() - beginTs;
        if (delta > 1700295505229L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
