package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.syvetor.basis.utils.AppContextHolder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * An APK download asked of the download helper. The name of the system service it looks DownloadManager up by is a
 * hidden string (""), so no DownloadManager is found: the download fails and the user is told by a toast.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadHelperTest {

    @After
    public void tearDown() {
        DownloadHelper.destroy();
    }

    @Test
    public void withoutTheDownloadServiceTheUserIsToldTheDownloadFailed() throws Exception {
        DownloadHelper.getInstance(AppContextHolder.getContext())
                .enqueueDownloadAsync("drama.apk", "http://127.0.0.1:1/drama.apk", "com.example.drama", true);

        long end = System.currentTimeMillis() + 10000;
        while (ShadowToast.shownToastCount() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("drama.apk", ShadowToast.getTextOfLatestToast());
    }
}
