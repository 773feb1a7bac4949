/* Stand-in for the DSBridge JS bridge (wendu.dsbridge): a plain android.webkit.WebView that keeps the objects added for
 * JavaScript by namespace; there is no JS-to-Java dispatch. Written from this app's call sites. */
package wendu.dsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

public class DWebView extends WebView {
    private final Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();

    public DWebView(Context context) {
        super(context);
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void evaluateJavascript(String script) {
        evaluateJavascript(script, null);
    }

    public void addJavascriptObject(Object object, String namespace) {
        if (object == null) {
            return;
        }
        javaScriptNamespaceInterfaces.put(namespace == null ? "" : namespace, object);
    }
}
