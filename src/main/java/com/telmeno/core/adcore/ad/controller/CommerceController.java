/*
 * Sends the commerce requests through the ApiRequest base: getFunName supplies a decoded function
 * name, and each request method builds its URL with getNewUrl from a decoded path, then sends it
 * through requestBuilder with the caller's success and error listeners. The two request methods
 * differ only in method code, 1 versus 0.
 */
package com.telmeno.core.adcore.ad.controller;

import android.content.Context;

import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.ApiRequest;

import org.json.JSONObject;

public class CommerceController extends ApiRequest {
	
	private final String commerceKey = StringDecoder.decode(new byte[]{}, new byte[]{});

	/**
	 * Protected, so only subclasses or classes in this package can create a controller.
	 */
	protected CommerceController(Context context) {
		super(context);
	}
	
	@Override
	protected String getFunName() {
		long ts = System.currentTimeMillis();
		String result = StringDecoder.decode(new byte[]{}, new byte[]{});
		long costMills = System.currentTimeMillis() - ts;
		if (costMills > 1700295505070L) {
			System.out.println( costMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return result;
	}
	
	protected void requestNewCommerce(Response.Listener<JSONObject> listener,
									  Response.ErrorListener errorListener) {
		long ts = System.currentTimeMillis();
		String url = getNewUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
		// Method code 1 matches Volley's POST constant, as 0 below matches GET.
		requestBuilder().url(url).responseListener(listener).errorListener(errorListener).method(1).build().send();
		long costMills = System.currentTimeMillis() - ts;
		if (costMills > 1700295505070L) {
			System.out.println( costMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		
	}
	
	protected void requestCommerce(Response.Listener<JSONObject> listener, 
			Response.ErrorListener errorListener) {
		long ts = System.currentTimeMillis();
		String url = getNewUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
		requestBuilder().url(url)
			.responseListener(listener)
			.errorListener(errorListener).method(0).build().send();
		long costMills = System.currentTimeMillis() - ts;
		if (costMills > 1700295505070L) {
			System.out.println( costMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

}
