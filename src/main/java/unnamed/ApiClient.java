/*
 * Sends JSON requests to a backend through one shared client. Every public request method follows
 * the same path. It builds the URL from a key returned by illIIl.li1llI1ll, the inherited host and
 * the debug mode, and builds parameters from the context. It encodes them, wraps them with the
 * caller's listeners in a ServerJsonRequest marked to use the base URL, adds that to the inherited
 * requestQueue and returns a NetRequestFuture made from the request. The context and queue come
 * from BaseNetController and are shared by all five request methods.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import com.android.volley.Response;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.net.ApiUrlBuilder;
import com.syvetor.basis.net.BaseNetController;
import com.syvetor.basis.net.NetRequestFuture;
import com.syvetor.basis.net.ServerJsonRequest;
import com.syvetor.basis.utils.AppConfigStore;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.AppSettings;
import com.syvetor.basis.utils.ByteDecodeUtil;
import com.syvetor.basis.utils.DebugUtils;

import org.json.JSONObject;

/**
 * API 客户端
 * 提供各种后端 API 请求方法
 * 集成具体的请求构建、发送与后续处理
 */
public class ApiClient extends BaseNetController {
    
    /**
     * The single shared instance; volatile so that a thread reading it outside the lock in
     * getInstance sees a fully constructed object.
     */
    private static volatile ApiClient instance;
    
    /**
     * Private so instances come only from getInstance; the parent receives the application-wide
     * context from AppContextHolder.
     */
    private ApiClient() {
        super(AppContextHolder.getContext());
    }
    
    /**
     * 获取实例
     */
    public static ApiClient getInstance() {
        // Double-checked locking: the unlocked check skips synchronization once the instance
        // exists, and the second check inside the lock stops two threads that both saw null from
        // each creating a client.
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }
    
    /**
     * 发送带自定义参数的请求
     * @param param 参数值
     */
    public NetRequestFuture requestWithParam(String param, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String url = ApiUrlBuilder.buildUrl(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}), getHost(), DebugUtils.getDebugMode());
        JSONObject params = ApiUrlBuilder.createBaseParams(context);
        // On Android's JSONObject a null param removes the key instead of storing it; put also
        // throws the checked JSONException, which is why the method declares Exception.
        params.put(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}), param);
        
        ServerJsonRequest request = new ServerJsonRequest(
            url,
            ApiUrlBuilder.encodeParams(params, DebugUtils.getDebugMode()),
            listener,
            errorListener
        );
        request.setUseBaseUrl(true);
        // Volley dispatches queued requests on its own threads, so this method returns before any
        // response arrives and the listeners fire later.
        requestQueue.add(request);
        
        return NetRequestFuture.toFuture(request);
    }
    
    /**
     * 发送带包名与整型参数的请求
     */
    public NetRequestFuture requestWithCode(int code, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String packageName = AppContextHolder.getPackageName();
        String url = ApiUrlBuilder.buildUrl(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}), getHost(), DebugUtils.getDebugMode());
        // Unlike requestWithParam, the parameters start from createParams with false rather than
        // from createBaseParams.
        JSONObject params = ApiUrlBuilder.createParams(context, false);
        params.put(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}), packageName);
        // The int code is stored as a JSON number, not as a string.
        params.put(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}), code);
        
        ServerJsonRequest request = new ServerJsonRequest(
            url,
            ApiUrlBuilder.encodeParams(params, DebugUtils.getDebugMode()),
            listener,
            errorListener
        );
        request.setUseBaseUrl(true);
        requestQueue.add(request);
        
        return NetRequestFuture.toFuture(request);
    }
    
    /**
     * 发送附带压缩设置数据、用户与设备信息的请求
     */
    public NetRequestFuture requestWithDeviceInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String url = ApiUrlBuilder.buildUrl(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}), getHost(), DebugUtils.getDebugMode());
        JSONObject params = ApiUrlBuilder.createBaseParams(context);
        
        // Everything in this block is optional: any exception is printed and swallowed, fields
        // added before the failure stay, later ones are skipped, and the request is still sent.
        try {
            String settingValue = AppSettings.getSettingValue(context);
            if (!TextUtils.isEmpty(settingValue)) {
                // The setting is added only when non-empty. Its bytes use the platform default
                // charset and go to ByteDecodeUtil.compress with 3. The result is Base64-encoded
                // with flag 2, which is NO_WRAP and so adds no line breaks, then turned back into
                // a string using the charset name from li1llI1ll.
                byte[] compressed = ByteDecodeUtil.compress(settingValue.getBytes(), 3);
                params.put(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}),
                        new String(Base64.encode(compressed, 2), com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{})));
            }
            
            // 附加用户信息
            ComponentManager.Provider provider = ComponentManager.provider;
            // A null provider, component or user info throws here, which skips every field below
            // it, including the device id and token.
            String userId = provider.getComponents().getUserInfo().getUserId();
            params.put(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}), userId);
            params.put(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}), AppConfigStore.getInstance().getDeviceId());
            
            // 提交存储
            provider.getComponents().getStorage().flush();
            
            params.put(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}), AppConfigStore.getInstance().getUserToken());
            params.put(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}), AppConfigStore.getInstance().getChannel());
            params.put(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}), AppConfigStore.getInstance().getVersionName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        ServerJsonRequest request = new ServerJsonRequest(
            url,
            ApiUrlBuilder.encodeParams(params, DebugUtils.getDebugMode()),
            listener,
            errorListener
        );
        request.setUseBaseUrl(true);
        requestQueue.add(request);
        
        return NetRequestFuture.toFuture(request);
    }
    
    /**
     * 发送简单的接口请求
     */
    public NetRequestFuture requestSimple(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        // Sends only the parameters from createParams(context, false), with nothing added.
        String url = ApiUrlBuilder.buildUrl(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}), getHost(), DebugUtils.getDebugMode());
        JSONObject params = ApiUrlBuilder.createParams(context, false);
        
        ServerJsonRequest request = new ServerJsonRequest(
            url,
            ApiUrlBuilder.encodeParams(params, DebugUtils.getDebugMode()),
            listener,
            errorListener
        );
        request.setUseBaseUrl(true);
        requestQueue.add(request);
        
        return NetRequestFuture.toFuture(request);
    }
    
    /**
     * 发送带路径参数的接口请求
     */
    public NetRequestFuture requestWithPath(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        // The path segment comes from the context and is placed between two fixed pieces to form
        // the endpoint.
        String pathSegment = ApiUrlBuilder.getPathSegment(AppContextHolder.getContext());
        
        String url = ApiUrlBuilder.buildUrl(
            com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}) + 
            pathSegment + 
            com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}), 
            getHost(), 
            DebugUtils.getDebugMode()
        );
        
        // Unlike the other methods, no parameters are encoded here.
        ServerJsonRequest request = new ServerJsonRequest(
            url,
            null,  // 无请求体
            listener,
            errorListener
        );
        request.setUseBaseUrl(true);
        requestQueue.add(request);
        
        return NetRequestFuture.toFuture(request);
    }
    
    @Override
    protected String getBaseUrl() {
        // Supplies the base URL to the parent class as the value returned by li1llI1ll.
        return com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{});
    }
}
