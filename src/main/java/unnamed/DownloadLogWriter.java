/*
 * Appends formatted debug log lines to a text file in an app-named directory under the public
 * Downloads folder. writeLog is the only public entry and does nothing outside debug builds. Each
 * call queues one task on a single-thread executor, so writes run one at a time in call order. On
 * Android Q and later the file is reached through a MediaStore Uri, and an append is done by
 * reading the old text and writing it back before the new line; older versions append to a plain
 * File. The file name includes the time this class loaded, so each process writes its own file.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.DebugUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadLogWriter {


    /**
     * Created lazily on the first write and never shut down; its single thread keeps entries in
     * order.
     */
    private static ExecutorService executor;

    /**
     * 文件最大512mb
     */
    public static final long maxFileSize = 512L * 1024 * 1024;

    /**
     * 512k
     */
    private static final int bufferSize = 512 * 1024;

    /**
     * Built once when the class loads, so the timestamp fixes one file name per process.
     */
    private static final String
            fileName =
            com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}) + System.currentTimeMillis()
                    + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{});

    /**
     * Relative path used with MediaStore on Q and later; the older branch builds its own absolute
     * File path.
     */
    private static final String relativeDir =
            Environment.DIRECTORY_DOWNLOADS + File.separator + AppConstants.APP_NAME
                    + File.separator + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{});


    /**
     * 写入日志，追加形式
     */
    private static void writeLogAsync(String level, String tag, String msg) {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }

        executor.execute(() -> {
            // MediaStore branch: gets or inserts the Download entry, and a null Uri drops this log
            // line.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Uri
                        affUri =
                        MediaStoreHelper.getOrInsertDownload(fileName, fileName, relativeDir,
                                com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
                if (affUri != null) {
                    InputStreamReader oldReader = null;
                    OutputStreamWriter writer = null;
                    ContentResolver contentResolver = AppContextHolder.getApplication().getContentResolver();
                    try {
                        InputStream inputStream = contentResolver.openInputStream(affUri);
                        // The whole old text is read into memory before an output stream is opened
                        // on the same Uri. It is kept only when available() reports less than
                        // maxFileSize; otherwise, or if reading throws, oldReader stays null and
                        // only the new line is written.
                        if (inputStream != null && inputStream.available() < maxFileSize) {
                            oldReader = new InputStreamReader(new ByteArrayInputStream(ConvertUtils.inputStream2Bytes(inputStream)), StandardCharsets.UTF_8);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        OutputStream outputStream = contentResolver.openOutputStream(affUri);
                        writer = new OutputStreamWriter(new BufferedOutputStream(outputStream), StandardCharsets.UTF_8);
                    } catch (Exception ignore) {
                    }
                    if (writer != null) {
                        String
                                content =
                                String.format(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}),
                                        formatTimestamp(), level, tag, msg);
                        try {
                            int len;
                            char[] temp = new char[bufferSize];
                            // Copies the saved text first and then the new line, so the result
                            // reads as an append.
                            if (oldReader != null) {
                                while ((len = oldReader.read(temp)) != -1) {
                                    writer.write(temp, 0, len);
                                }
                            }
                            writer.write(content);
                        } catch (IOException ignore) {
                        } finally {
                            try {
                                writer.close();
                            } catch (IOException ignore) {
                            }
                            if (oldReader != null) {
                                try {
                                    oldReader.close();
                                } catch (IOException ignore) {
                                }
                            }
                        }
                    }
                }
            } else {
                File
                        targetFile =
                        new File(Environment.getExternalStorageDirectory()
                                + File.separator + Environment.DIRECTORY_DOWNLOADS
                                + File.separator + AppConstants.APP_NAME
                                + File.separator + fileName
                        );

                // Pre-Q branch: a file over maxFileSize is deleted before writing, so the log
                // starts over. getFileSize returns -1 for a missing file, which never passes the
                // check.
                if (targetFile.exists() && getFileSize(targetFile) > maxFileSize) {
                    FileUtils.delete(targetFile);
                }

                String
                        content =
                        String.format(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}),
                                formatTimestamp(), level, tag, msg);
                FileIOUtils.writeFileFromString(targetFile, content, true);
            }
        });

    }

    /**
     * 格式化时间戳
     */
    private static String formatTimestamp() {
        // A clock value with fewer than 13 digits is taken as seconds and scaled: 1,000,000,000
        // becomes 1,000,000,000,000. A current millisecond clock already has 13 digits and passes
        // unchanged.
        long timestamp = System.currentTimeMillis();
        String timestampString = String.valueOf(timestamp);
        if (timestampString.length() < 13) {
            timestamp = timestamp * 1000;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
        return sdf.format(new Date(timestamp));
    }

    /**
     * 文件不存在，返回-1
     */
    private static long getFileSize(File file) {
        // Missing paths and directories both give -1.
        if (!FileUtils.isFile(file)) {
            return -1;
        }
        return file.length();
    }

    /**
     * Returns at once unless DebugUtils.isDebug(). The actual write happens later on the executor,
     * so no I/O error reaches the caller.
     */
    public static void writeLog(String tag, String msg) {
        if (DebugUtils.isDebug()) {
            writeLogAsync(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}), tag, msg);
        }
    }
}
