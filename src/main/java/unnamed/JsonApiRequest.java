package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

public class JsonApiRequest extends com.telmeno.core.base.net.ApiRequest {
    private final String apiPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    protected JsonApiRequest(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        long t = System.currentTimeMillis();
        try {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } finally {
            t = System.currentTimeMillis() - t;
            if (t > 1700295505517L) {
                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    protected void postJson(@NonNull JSONObject params,
                                  com.android.volley.ilil.illIIl<JSONObject> resultListener,
                                  com.android.volley.ilil.li1llI1ll errorListener) {
        long t = System.currentTimeMillis();
        try {
            String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            requestBuilder().setUrl(url)
                    .setJson(params)
                    .setSuccessListener(resultListener)
                    .setFailListener(errorListener)
                    .setMethod(1)
                    .build()
                    .request();
        } finally {
            t = System.currentTimeMillis() - t;
            if (t > 1700295505517L) {
                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    protected void postForm(int requestCode, String actionName, String fields,final String groupName, final String ad_id, final com.android.volley.ilil.illIIl<JSONObject> resultListener, final com.android.volley.ilil.li1llI1ll errorListener) {
        long t = System.currentTimeMillis();
        try {

        } finally {
            t = System.currentTimeMillis() - t;
            if (t > 1700295505517L) {
                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

}
