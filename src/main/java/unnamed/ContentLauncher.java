package unnamed;

import android.app.Activity;

import com.telmeno.core.contentsdk.base.model.ContentConfig;

/** A content module that opens short videos with the config the content server gave. */
public interface ContentLauncher {
    void loadVideo(Activity activity, CacheSettings settings, ContentConfig config);
}
