/*
 * Answers questions about how the app was installed. isSpecialRom prefers the preinstall flag from
 * the component provider and otherwise matches the install channel against four decoded names.
 * isAppAbsent scans a package list for AppConstants.TARGET_PACKAGE, and getStringList builds a
 * list of three decoded names.
 */
package com.syvetor.basis.utils;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AppConstants;
import unnamed.ChannelManager;

public class SettingsUtils {
    /**
     * 是否是预装机器
     */
    public static boolean isSpecialRom() {
        Boolean isPsManufacturer = ComponentManager.Companion.getInstance().getBasisProvider().isPreinstalled();
        // A non-null provider answer is final; only null falls through to the channel comparison.
        if (isPsManufacturer != null) {
            return isPsManufacturer;
        }
        String installChannel = ChannelManager.getChannel(AppContextHolder.getContext());
        // equals is called on the decoded name, so a null channel from ChannelManager does not
        // throw and simply matches none of the four.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(installChannel)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(installChannel)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(installChannel)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(installChannel)) {
            return true;
        }
        return false;
    }


    /**
     * 判断应用是否缺失
     *
     * @return 应用被删除
     */
    public static boolean isAppAbsent() {
        String tempTargetPkg = AppConstants.TARGET_PACKAGE;
        // Returns false as soon as an entry equals TARGET_PACKAGE, and true when the loop ends
        // without a match.
        for (String pkg : Arrays.asList(new String[]{})) {
            if (tempTargetPkg.equals(pkg)) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + tempTargetPkg + StringDecoder.decode(new byte[]{}, new byte[]{});
                return false;
            }
        }

        StringDecoder.decode(new byte[]{}, new byte[]{});
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + tempTargetPkg + StringDecoder.decode(new byte[]{}, new byte[]{});
        return true;
    }

    public static List<String> getStringList() {
        // A new mutable list is built on each call, so a caller may change it without affecting
        // later calls.
        List<String> pkgList = new ArrayList<>();
        pkgList.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        pkgList.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        pkgList.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return pkgList;
    }


}
