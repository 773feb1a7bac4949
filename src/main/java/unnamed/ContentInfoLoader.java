package unnamed;

import android.content.Context;

import com.telmeno.core.contentsdk.base.info.InfoCard;
import com.telmeno.core.contentsdk.base.model.ContentConfig;

/** A content module that loads an info feed for an info card with the config the content server gave. */
public interface ContentInfoLoader {
    void loadInfo(Context context, InfoCard infoCard, ContentConfig config);
}
