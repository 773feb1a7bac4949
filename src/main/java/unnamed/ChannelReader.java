/*
 * Finds the app's channel value, first from a content-provider lookup and, when that gives
 * nothing, from the name of an entry in the installed APK. The result is cached in the static
 * channel field. The APK scan result is kept in channelEntry, which is set to an empty string when
 * nothing matches so that later calls skip the scan. Both methods time themselves and print the
 * elapsed milliseconds only when they exceed the fixed constant.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelReader {


    public static String channel;
    private static String channelEntry;
    private static final String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Scans every entry of the APK at sourceDir and keeps the last one whose name starts with the
     * decoded prefix. IO errors are printed and leave channelEntry as it was before the finally
     * block.
     */
    synchronized private static void readChannelEntry(Context context) {
        long t = System.currentTimeMillis();
        String path = context.getApplicationInfo().sourceDir;
        String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(path);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while(entries.hasMoreElements()) {
                ZipEntry entryItem = entries.nextElement();
                String ename = entryItem.getName();
                if(ename.startsWith(prefix)){
                    channelEntry = ename;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            if (zipFile != null){
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // An empty string, rather than null, lets getChannel tell a finished scan from one
            // that never ran.
            if (null == channelEntry){
                channelEntry = "";
            }
            t = System.currentTimeMillis() - t;
            if (t > 1700295505289L) {
                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static String getChannel(Context context){
        long t = System.currentTimeMillis();
        try {
            // A cached non-empty channel returns at once. An empty one makes every call query the
            // provider again.
            if (!TextUtils.isEmpty(channel)) {
                return channel;
            }
            channel = com.telmeno.core.channel.library.TianmuContentProviderUtils.readChannel(context);
            if(TextUtils.isEmpty(channel)) {
                if (channelEntry == null){
                    readChannelEntry(context);
                }
                // The channel is the second piece of the split entry name and must parse as an
                // int. For example, a second piece of 1024 is kept, while abc becomes empty. An
                // empty entry splits into one piece and also gives an empty channel.
                String[] entryArray = channelEntry.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                channel = "";
                if(entryArray.length >= 2){
                    channel = entryArray[1];
                }
                try {
                    Integer.parseInt(channel);
                } catch (Exception e){
                    channel = "";
                }
            }
            return channel;
        } finally {
            t = System.currentTimeMillis() - t;
            if (t > 1700295505289L) {
                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

}
