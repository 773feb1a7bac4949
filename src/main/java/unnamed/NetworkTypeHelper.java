/*
 * Maps the connection type from NetworkUtils.getNetworkType to a display name, and each name comes
 * from StringDecoder.decode. The Context argument is never read. Every branch builds its name,
 * measures the time since the method began, and prints that time with a decoded suffix only when
 * it exceeds a fixed threshold. It then returns the name.
 */
package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;

import com.syvetor.vipgift.StringDecoder;

/**
 * 网络类型获取
 */
public class NetworkTypeHelper {

	public static String getNetworkTypeName(Context context) {
		
		long startRequestTime = System.currentTimeMillis();
		// Switching on a null enum value throws NullPointerException, so this relies on
		// getNetworkType returning a constant. The cases cover ethernet, Wi-Fi, 4G, 3G, 2G,
		// unknown and no network.
		NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
		switch (networkType) {
		case NETWORK_ETHERNET: {
			// The name is built before the timing check, so the measured time includes the decode
			// call. Every other case repeats this order.
			String name = StringDecoder.decode(new byte[]{}, new byte[]{});
			long requestDuration = System.currentTimeMillis() - startRequestTime;
			if (requestDuration > 1700295505362L) {
				System.out.println(requestDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return name;
		}

		case NETWORK_WIFI: {
			String name = StringDecoder.decode(new byte[]{}, new byte[]{});
			long requestDuration = System.currentTimeMillis() - startRequestTime;
			if (requestDuration > 1700295505362L) {
				System.out.println(requestDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return name;
		}

		case NETWORK_4G: {
			String name = StringDecoder.decode(new byte[]{}, new byte[]{});
			long requestDuration = System.currentTimeMillis() - startRequestTime;
			if (requestDuration > 1700295505362L) {
				System.out.println(requestDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return name;
		}

		case NETWORK_3G: {
			String name = StringDecoder.decode(new byte[]{}, new byte[]{});
			long requestDuration = System.currentTimeMillis() - startRequestTime;
			if (requestDuration > 1700295505362L) {
				System.out.println(requestDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return name;
		}

		case NETWORK_2G: {
			String name = StringDecoder.decode(new byte[]{}, new byte[]{});
			long requestDuration = System.currentTimeMillis() - startRequestTime;
			if (requestDuration > 1700295505362L) {
				System.out.println(requestDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return name;
		}

		// An unknown type still returns its own name, distinct from the default branch below.
		case NETWORK_UNKNOWN: {
			String name = StringDecoder.decode(new byte[]{}, new byte[]{});
			long requestDuration = System.currentTimeMillis() - startRequestTime;
			if (requestDuration > 1700295505362L) {
				System.out.println(requestDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return name;
		}

		// No connection is a named case of its own, so callers get a name for it rather than an
		// empty result.
		case NETWORK_NO: {
			String name = StringDecoder.decode(new byte[]{}, new byte[]{});
			long requestDuration = System.currentTimeMillis() - startRequestTime;
			if (requestDuration > 1700295505362L) {
				System.out.println(requestDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return name;
		}

		// Any enum constant not matched above lands here, so every non-null type yields a name.
		default: {
			String name = StringDecoder.decode(new byte[]{}, new byte[]{});
			long requestDuration = System.currentTimeMillis() - startRequestTime;
			if (requestDuration > 1700295505362L) {
				System.out.println(requestDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return name;
		}
		}
	}

}
