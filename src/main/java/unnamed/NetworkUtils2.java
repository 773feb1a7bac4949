/*
 * Provides two static connectivity checks. One scans the device's network interfaces for either of
 * two names. The other asks Android's ConnectivityManager whether an active network is available.
 * Each method records its start time, computes the elapsed milliseconds before every return, and
 * prints that value with a suffix only when it exceeds a fixed bound.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.NetworkInterface;
import java.util.Collections;

public class NetworkUtils2 {

    /**
     * Returns true as soon as any interface name equals either decoded name, and false after the
     * whole list is scanned without a match. Any Throwable raised while enumerating or comparing
     * is printed and swallowed, so a failure reads as no match.
     */
    public static boolean hasMatchingInterface() {
        long intervalTime =  System.currentTimeMillis();
        try {
            for (NetworkInterface netInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (netInterface.getName().equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})) || netInterface.getName().equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    intervalTime = System.currentTimeMillis() - intervalTime;
                    if(intervalTime>1700295505587L){
                        System.out.println(intervalTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return true;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        intervalTime = System.currentTimeMillis() - intervalTime;
        if(intervalTime>1700295505587L){
            System.out.println(intervalTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }


    /**
     * 获取网络状态
     */
    public static boolean isNetworkAvailable(Context context) {
        // Returns false early in three cases: a null context, no ConnectivityManager, or no active
        // network. In each of these cases the caller gets a plain false instead of an exception.
        long intervalTime =  System.currentTimeMillis();
        if (null == context) {
            intervalTime = System.currentTimeMillis() - intervalTime;
            if(intervalTime>1700295505587L){
                System.out.println(intervalTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (null == connectivityManager) {
            intervalTime = System.currentTimeMillis() - intervalTime;
            if(intervalTime>1700295505587L){
                System.out.println(intervalTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (null == networkInfo) {
            intervalTime = System.currentTimeMillis() - intervalTime;
            if(intervalTime>1700295505587L){
                System.out.println(intervalTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // isAvailable reports whether connectivity is possible on the active network. It does not
        // confirm that the network is connected.
        boolean available = networkInfo.isAvailable();
        intervalTime = System.currentTimeMillis() - intervalTime;
        if(intervalTime>1700295505587L){
            System.out.println(intervalTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return available;
    }
}
