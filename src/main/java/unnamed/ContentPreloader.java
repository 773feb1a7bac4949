package unnamed;

import android.app.Activity;

import com.telmeno.core.contentsdk.base.model.ContentConfig;

/** A content module that readies its content before it is shown. */
public interface ContentPreloader {
    void preload(Activity activity, CacheSettings settings, ContentConfig config);
}
