package unnamed;

import com.telmeno.core.contentsdk.base.ContentListener;

/** The listener a novel request carries: told when the novel could not be loaded. */
public interface ContentCallback extends ContentListener {
}
