package unnamed;

import android.app.Activity;

import com.telmeno.core.contentsdk.base.model.ContentConfig;

/** A content module that opens a novel for a request with the config the content server gave. */
public interface ActivityContentLoader {
    void loadNovel(Activity activity, Request2 request, ContentConfig config);
}
