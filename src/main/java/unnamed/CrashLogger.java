/*
 * Hooks into a crash-report library and, in debug builds only, saves the details of each reported
 * crash to a text file. register passes app identity values to CrashReportHelper along with a
 * listener. When a crash is reported, the listener joins the error type, message and stack with
 * newlines. It writes them through the MediaStore Downloads collection on Android Q and later, or
 * as a plain file on external storage before that. Each crash gets its own file named with the
 * current time in milliseconds, and write errors are caught and dropped in both paths.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.annotation.RequiresApi;

import com.blankj.utilcode.util.FileUtils;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.AppSettings;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.bugly.CrashReportHelper;
import com.syvetor.vipgift.StringDecoder;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.Map;

public class CrashLogger {
    private static final int BUFFER_SIZE = 512 * 1024;//512K

    /**
     * Holder idiom: the JVM creates INSTANCE during class initialisation on the first getInstance
     * call, which runs once and is thread safe.
     */
    private static class Holder {
        private static final CrashLogger INSTANCE = new CrashLogger();
    }

    public static CrashLogger getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Writes a header string, the current date, a line separator and then info. It flushes the
     * writer but leaves the stream open for the caller to close. A null info writes nothing at
     * all.
     */
    private void writeLog(OutputStream outputStream, String info) throws IOException {
        if (info == null) {
            return;
        }
        // The separator comes from a system property whose name is supplied by StringDecoder. If
        // that property is unset, a plain newline is used.
        String s = System.getProperty(StringDecoder.decode(new byte[]{},new byte[]{}));
        if (s == null) {
            s = "\n";
        }
        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(outputStream, StringDecoder.decode(new byte[]{},new byte[]{}));
        outputStreamWriter.write(StringDecoder.decode(new byte[]{},new byte[]{}));
        //写入时间
        outputStreamWriter.write(new Date().toString());
        outputStreamWriter.write(s);
        //写入打印内容
        outputStreamWriter.write(info);
        outputStreamWriter.flush();
    }

    // Writes to the external storage directory on versions below Android Q
    private void saveToFile(String info) {
        try {
            // The path is external storage root, then ROOT_DIR_NAME, then a subfolder, then prefix
            // + millis + suffix; for example, millis 1000 gives prefix1000suffix. Two crashes in
            // the same millisecond map to one file, and append mode keeps both entries.
            String pathName = Environment.getExternalStorageDirectory() + File.separator + Constants.ROOT_DIR_NAME + File.separator + StringDecoder.decode(new byte[]{},new byte[]{}) + File.separator + StringDecoder.decode(new byte[]{},new byte[]{}) + System.currentTimeMillis() + StringDecoder.decode(new byte[]{},new byte[]{});
            File file = new File(pathName);
            // createOrExistsFile also creates any missing parent folders before the stream is
            // opened.
            FileUtils.createOrExistsFile(file);

            FileOutputStream outputStream = new FileOutputStream(file, true);

            // Every match of a regex supplied by StringDecoder is replaced by a newline before
            // writing. The Downloads path writes info without this replacement.
            writeLog(outputStream, info.replaceAll(StringDecoder.decode(new byte[]{},new byte[]{}), "\n"));

            outputStream.flush();
            outputStream.close();
        } catch (Exception e) {
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    private void saveToDownloads(String info) {
        // Relative path inside the Downloads collection. MediaStoreHelper receives it with
        // fileName passed twice and a type string from StringDecoder. A null uri means nothing is
        // written.
        String path = Environment.DIRECTORY_DOWNLOADS + File.separator + Constants.ROOT_DIR_NAME + File.separator + StringDecoder.decode(new byte[]{},new byte[]{});
        String fileName = StringDecoder.decode(new byte[]{},new byte[]{}) + System.currentTimeMillis() + StringDecoder.decode(new byte[]{},new byte[]{});

        try {
            Uri uri = MediaStoreHelper.getOrInsertDownload(fileName, fileName, path, StringDecoder.decode(new byte[]{},new byte[]{}));
            if (uri != null) {
                ContentResolver resolver = AppContextHolder.getContext().getContentResolver();
                OutputStreamWriter outputStreamWriter =
                        new OutputStreamWriter(new BufferedOutputStream(resolver.openOutputStream(uri)), StandardCharsets.UTF_8);
                try {
                    outputStreamWriter.write(StringDecoder.decode(new byte[]{},new byte[]{}));
                    outputStreamWriter.write(new Date().toString());
                    outputStreamWriter.write("\n");
                    outputStreamWriter.write(info);
                    outputStreamWriter.flush();
                } catch (IOException ignored) {
                } finally {
                    // Closing in finally releases the stream even when a write fails, and closing
                    // also pushes out anything left in the buffered stream.
                    try {
                        outputStreamWriter.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    public void register(String authId, String buildNo, String appPackName) {
        // Sends the channel read from AppSettings, the device model and the debug flag alongside
        // the caller's ids and package name.
        CrashReportHelper.initCrashReport(AppContextHolder.getContext(), authId, AppSettings.getChannel(AppContextHolder.getContext()), Build.MODEL, buildNo, appPackName, DebugUtils.isDebug(), new CrashReportHelper.CrashHandleListener() {
            @Override
            public Map<String, String> collectCrashExtras(int crashType, String errorType, String errorMessage, String errorStack) {
                // Files are written only in debug builds, with the storage route chosen by SDK
                // level. The method returns null in every case, so no extra key-value pairs are
                // supplied for the report.
                if (DebugUtils.isDebug()) {
                    String info = errorType + "\n" + errorMessage + "\n" + errorStack + "\n";
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        saveToDownloads(info);
                    } else {
                        saveToFile(info);
                    }
                }
                return null;
            }
        });
    }

}
