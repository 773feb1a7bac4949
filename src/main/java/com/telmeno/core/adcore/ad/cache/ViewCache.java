/*
 * Keeps views by string key behind weak references, so a cached view can still be garbage
 * collected. putView stores or refreshes an entry, getView returns the view while it is still
 * alive, and clear empties the map and then drops it. After clear the map field is null, so later
 * puts are ignored and gets return null, and the instance cannot be reused.
 */
package com.telmeno.core.adcore.ad.cache;

import android.view.View;

import com.syvetor.vipgift.StringDecoder;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public class ViewCache {
	private Map<String, WeakReference<? extends View>> views = new HashMap<String, WeakReference<? extends View>>();
	
	public void clear() {
		long ts = System.currentTimeMillis();
		if(views == null || views.isEmpty()) {
			long costMills = System.currentTimeMillis() - ts;
			if (costMills > 1700295505063L) {
				System.out.println( costMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return;
		}
		
		Iterator<Entry<String, WeakReference<? extends View>>> iterator = views.entrySet().iterator();
		while(iterator.hasNext()) {
			Map.Entry<String, WeakReference<? extends View>> entry = (Map.Entry<String, WeakReference<? extends View>>) iterator.next();
			WeakReference<? extends View> ref = entry.getValue();
			if(ref != null) {
				ref.clear();
			}
		}
		
		views.clear();
		views = null;
		long costMills = System.currentTimeMillis() - ts;
		if (costMills > 1700295505063L) {
			System.out.println( costMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}
	
	public View getView(String key) {
		long ts = System.currentTimeMillis();
		if(views == null) {
			long costMills = System.currentTimeMillis() - ts;
			if (costMills > 1700295505063L) {
				System.out.println( costMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return null;
		}
		
		WeakReference<View> ref = (WeakReference<View>) views.get(key);
		View view = null;
		if(ref != null) {
			// A key that was never stored and a view that was already collected both give null, so
			// callers cannot tell the two apart.
			view = ref.get();
		}
		long costMills = System.currentTimeMillis() - ts;
		if (costMills > 1700295505063L) {
			System.out.println( costMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return view;
	}
	
	public <T extends View>  void putView(String key, T value) {
		long ts = System.currentTimeMillis();
		if(views == null) {
			long costMills = System.currentTimeMillis() - ts;
			if (costMills > 1700295505063L) {
				System.out.println( costMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return;
		}
		
		WeakReference<? extends View> ref = views.get(key);
		// A new reference is made only when the slot is empty, its view was collected, or it holds
		// a different instance; putting the same view again keeps the existing reference.
		if(ref == null || ref.get() == null || ref.get() != value) {
			ref = new WeakReference<T>(value);
			views.put(key, ref);
		}
		long costMills = System.currentTimeMillis() - ts;
		if (costMills > 1700295505063L) {
			System.out.println( costMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		
	}
	
}
