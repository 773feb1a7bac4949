/*
 * Saves the privacy agreement text that matches a category. saveCategoryAgreement returns at once
 * when DeviceActivateManager reports deferred initialization or the category is empty. Otherwise
 * it hands a task to TaskExecutor.executeAsync. That task reads a JSON asset, parses it into
 * PrivacyConfigBean entries and formats the first entry whose categoryIn equals the argument. It
 * then writes the formatted text through MmkvTimedLoader.openMmkv(...).encode.
 */
package com.telmeno.core.privacyAgreement;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ResourceUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.deviceActivate.DeviceActivateManager;
import com.telmeno.core.privacyAgreement.bean.PrivacyConfigBean;

import java.util.List;

import unnamed.MmkvTimedLoader;
import unnamed.TaskExecutor;

public class PrivacyConfigLoader {

    public static void saveCategoryAgreement(String categoryAgreementIn){
        long startTime = System.currentTimeMillis();
        // TextUtils.isEmpty rejects both null and the empty string, so the equals call inside the
        // task is always made on a non-null argument.
        if (DeviceActivateManager.getInstance().isInitDeferred() || TextUtils.isEmpty(categoryAgreementIn)){
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295505353L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        TaskExecutor.executeAsync(() -> {
            long taskStartTime = System.currentTimeMillis();
            String content = ResourceUtils.readAssets2String(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A null asset read skips parsing entirely, and nothing is written.
            if (content != null) {
                // Any exception while parsing, iterating or writing is caught and printed, so a
                // malformed asset leads to no write unless the failure happens after encode.
                try {
                    List<PrivacyConfigBean> allData = JSON.parseArray(content, PrivacyConfigBean.class);
                    for (PrivacyConfigBean pbean : allData) {
                        // Null entries are skipped. Matching is exact and case-sensitive, and the
                        // break keeps only the first match even when several entries share the
                        // category.
                        if (pbean != null && categoryAgreementIn.equals(pbean.categoryIn)) {
                            // The decoded format string is filled with categoryOut first and
                            // content second.
                            String formatted = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), pbean.categoryOut, pbean.content);
                            MmkvTimedLoader.openMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                    .encode(StringDecoder.decode(new byte[]{}, new byte[]{}), formatted);
                            break;
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            long taskElapsed = System.currentTimeMillis() - taskStartTime;
            if (taskElapsed > 1700295505353L) {
                System.out.println(taskElapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505353L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
