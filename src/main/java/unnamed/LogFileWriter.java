/*
 * Appends text lines to a named log file under the app's external files directory. The file work
 * runs on a background IO thread, so callers return at once. Each appendLog call schedules its own
 * task. The task gets the application context through a service locator, deletes the file once it
 * grows past a size cap, then appends the line. The file name is fixed for each instance.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.utils.FileUtils;

import java.io.File;

/**
 * 通用的日志记录
 */
public class LogFileWriter {

    /**
     * 1024 × 1024 × 256 = 268,435,456 bytes. Size is only checked before a write, so the file can
     * pass this by the line just written and is then deleted on the next append.
     */
    private static final long MAX_FILE_SIZE = 1024L * 1024 * 256; // 日志文件最大内存256mb。超过后会被删除掉，重新新建

    private static final String LOG_DIR = StringDecoder.decode(new byte[]{}, new byte[]{});

    private final String fileName;//文件名

    /**
     * Package-private, so only code in this package creates writers. Null and empty names both
     * fall back to the default name.
     */
    LogFileWriter(@Nullable String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            this.fileName = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            this.fileName = fileName;
        }
    }

    public void appendLog(String appendInfo) {
        long currentTimeMillis = System.currentTimeMillis();
        // appendLog returns before the line is written, so the caller gets no result or error from
        // the write itself.
        ThreadUtils.executeByIo(new ThreadUtils.Task<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                long systemTime = System.currentTimeMillis();
                Context context = ServiceLocator.getService(IModuleSceneAdService.class).getApplication();
                // Without an application context there is no directory to write into, so this line
                // is dropped.
                if (context == null) {
                    long systemTime2 = System.currentTimeMillis() - systemTime;
                    if (systemTime2 > 1700295505587L) {
                        System.out.println(systemTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return null;
                }
                File file = new File(context.getExternalFilesDir(StringDecoder.decode(new byte[]{}, new byte[]{})), fileName);
                long fileSize = FileUtils.getFileSize(file);
                // An oversized file is deleted whole, not trimmed, so all older lines are lost and
                // the append below starts a fresh file.
                if (file.exists() && fileSize > MAX_FILE_SIZE) {
                    FileUtils.deleteFile(file.getPath());
                }
                // Opens in append mode and adds a newline, so each call adds its text as a new
                // entry after any earlier ones.
                FileIOUtils.writeFileFromString(file, appendInfo + "\n", true);
                long systemTime3 = System.currentTimeMillis() - systemTime;
                if (systemTime3 > 1700295505587L) {
                    System.out.println(systemTime3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }

            @Override
            public void onCancel() {
                long currentTimeMillis = System.currentTimeMillis();
                long systemTime = System.currentTimeMillis() - currentTimeMillis;
                if (systemTime > 1700295505587L) {
                    System.out.println(systemTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFail(Throwable t) {
                long currentTimeMillis = System.currentTimeMillis();
                long systemTime = System.currentTimeMillis() - currentTimeMillis;
                if (systemTime > 1700295505587L) {
                    System.out.println(systemTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSuccess(Object result) {
                long currentTimeMillis = System.currentTimeMillis();
                long systemTime = System.currentTimeMillis() - currentTimeMillis;
                if (systemTime > 1700295505587L) {
                    System.out.println(systemTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long systemTime = System.currentTimeMillis() - currentTimeMillis;
        if (systemTime > 1700295505587L) {
            System.out.println(systemTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
