/*
 * Contract for loading content into an activity from a request and configuration.
 */
package unnamed;

import android.app.Activity;

import com.telmeno.core.contentsdk.base.model.ContentConfig;

public interface ContentLoader {
    void loadContent(Activity activity, Request2 request, ContentConfig contentConfig);
}
