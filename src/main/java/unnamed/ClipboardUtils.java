/*
 * Writes plain text to, and reads plain text from, the system clipboard, looking up the clipboard
 * service from the given Context on every call. When that service is not available it does nothing
 * on write and returns null on read.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

public class ClipboardUtils {

    /**
     * Replaces the primary clip with content as plain text; the clip's label comes from
     * StringDecoder.
     */
    public static void copyText(Context context, String content) {
        long time;
        time = System.currentTimeMillis();
        // getSystemService returns Object, so the cast is needed; the service name passed in comes
        // from StringDecoder.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(StringDecoder.decode(new byte[] {},new byte[] {}));
        ClipData clip = ClipData.newPlainText(StringDecoder.decode(new byte[] {},new byte[] {}), content);
        // A null manager means the copy is skipped, with no error reported to the caller.
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
        }
        long dis ;
        if ((dis = (System.currentTimeMillis() - time)) > 1700295505782L)
            System.out.println(dis + StringDecoder.decode(new byte[] {},new byte[] {}));

    }

    /**
     * Returns the text of the first clip item, or null when there is no manager, no clip, an empty
     * clip, or a first item without text. Items after the first are ignored.
     */
    public static String getClipboardText(Context context) {
        long time;
        time = System.currentTimeMillis();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(StringDecoder.decode(new byte[] {},new byte[] {}));
        String ret = null;
        long dis ;
        if (clipboard == null){
            if ((dis = (System.currentTimeMillis() - time)) > 1700295505782L)
                System.out.println(dis + StringDecoder.decode(new byte[] {},new byte[] {}));

            return null;
        }
        ClipData clipData = clipboard.getPrimaryClip();
        if (clipData != null && clipData.getItemCount() > 0) {
            ClipData.Item item = clipData.getItemAt(0);
            if (item != null) {
                // getText is null for an item that holds no text, so it is checked before calling
                // toString.
                CharSequence text = item.getText();
                if (text != null) {
                    ret = text.toString();
                }
            }
        }
        if ((dis = (System.currentTimeMillis() - time)) > 1700295505782L)
            System.out.println(dis + StringDecoder.decode(new byte[] {},new byte[] {}));

        return ret;
    }
}
