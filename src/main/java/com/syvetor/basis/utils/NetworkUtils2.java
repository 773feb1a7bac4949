/*
 * Reports the device's IPv4 address as a string. getIpAddress2 checks the active network through
 * the app context held by AppContextHolder. For a mobile network it scans the network interfaces,
 * and for Wi-Fi it formats the integer address from the connection info. Null means no connected
 * network, an unsupported network type or no usable address.
 */
package com.syvetor.basis.utils;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.syvetor.vipgift.StringDecoder;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class NetworkUtils2 {
    /**
     * 获取移动网络的 ip 地址
     *
     * @return ip 地址，失败返回 null
     */
    public static String getMobileIpAddress() {
        ConnectivityManager cm = (ConnectivityManager) AppContextHolder.getContext()
                .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        NetworkInfo ni = cm.getActiveNetworkInfo();
        // Only a connected network of the mobile type is scanned, and anything else returns null.
        if (ni != null && ni.isConnected() && (ni.getType() == ConnectivityManager.TYPE_MOBILE)) {
            try {
                // The first non-loopback IPv4 address in enumeration order is returned, from
                // whatever interface holds it. IPv6 addresses are skipped.
                for (Enumeration<NetworkInterface> list = NetworkInterface.getNetworkInterfaces(); list.hasMoreElements(); ) {
                    NetworkInterface iface = list.nextElement();
                    for (Enumeration<InetAddress> inetAddresses = iface.getInetAddresses(); inetAddresses.hasMoreElements(); ) {
                        InetAddress inetAddress = inetAddresses.nextElement();
                        if (!inetAddress.isLoopbackAddress()) {
                            if (inetAddress instanceof Inet4Address) {
                                return inetAddress.getHostAddress();
                            }
                        }
                    }
                }
            } catch (SocketException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * int ip 转 string ip
     *
     * @param i ip
     * @return string ip
     */
    public static String formatIpAddress(int i) {
        // The lowest byte comes first. For i = 0x0100A8C0 the parts are 192, 168, 0 and 1, with
        // decoded strings between them. The masks drop the bits that >> sign-extends.
        return (i & 0xFF) + StringDecoder.decode(new byte[]{}, new byte[]{})
                + ((i >> 8) & 0xFF) + StringDecoder.decode(new byte[]{}, new byte[]{})
                + ((i >> 16) & 0xFF) + StringDecoder.decode(new byte[]{}, new byte[]{})
                + (i >> 24 & 0xFF);
    }

    /**
     * 获取 ip 地址
     *
     * @return ip 地址
     */
    public static String getIpAddress2() {
        ConnectivityManager connMgr = (ConnectivityManager) AppContextHolder.getContext()
                .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        NetworkInfo info = connMgr.getActiveNetworkInfo();
        // No active network, or one not yet connected, gives null before any type check.
        if (info == null || !info.isConnected()) return null;
        String ip = null;
        // Networks other than mobile and Wi-Fi leave ip null.
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            ip = getMobileIpAddress();
        } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            WifiManager wifi_service = (WifiManager) AppContextHolder.getContext()
                    .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            WifiInfo wifiInfo = wifi_service.getConnectionInfo();
            ip = formatIpAddress(wifiInfo.getIpAddress());
        }
        return ip;
    }
}
