package com.syvetor.basis.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.syvetor.vipgift.StringDecoder;

import java.io.File;

/**
 * @Desc文件转Uri的包装类
 */
public class FileUriUtils {
    private FileUriUtils() {
    }

    /**
     * 设置 data/type,设置查看文件权限,判断是 sdk 版本,加权限,
     *
     * @param intent       本次操作
     * @param mimeType     文件类型
     * @param uri          文件 Uri
     * @param isTemporary  是否同时授予写权限
     */
    public static void setIntentDataAndFlags(Intent intent, String mimeType,Uri uri, boolean isTemporary){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (isTemporary) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }
        intent.setDataAndType(uri, mimeType);
    }

    /**
     * 获取文件Uri
     * @return androidN 以下 返回 file:///******, androidN 及以上 返回 content://******
     */
    public static Uri fileToUri(Context context, File file) {
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = getProviderUri(context, file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    /**
     * 添加访问文件权限
     * @param intent 本次操作
     * @param isTemporary 是否同时授予写权限
     */
    public static void addGrantFlags(Intent intent, boolean isTemporary) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (isTemporary) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }
    }

    /**
     * 设置 data/type,设置查看文件权限,判断是 sdk 版本,加权限
     *
     * @param context  context
     * @param intent   本次操作
     * @param mimeType 文件类型
     * @param file     要查看的文件
     */
    public static void setIntentFileData(Context context, Intent intent, String mimeType, File file, boolean isTemporary) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            intent.setDataAndType(getProviderUri(context, file), mimeType);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (isTemporary) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        } else {
            intent.setDataAndType(Uri.fromFile(file), mimeType);
        }
    }

    /**
     * 获得 Provider 方式的 Uri
     *
     * @param context context
     * @param file    文件
     * @return uri uri
     */
    public static Uri getProviderUri(Context context, File file) {
        return FileProvider.getUriForFile(context,
                context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}), file);
    }

    /**
     * 获取文件,不存在就创建
     * @return 指定文件
     */
    public static File getOrCreateFile(String path, String fileName) {
        File myFile = new File(path + File.separator + fileName);
        if (!myFile.exists()) {
            try {
                File parentFile = myFile.getParentFile();
                if (parentFile != null && !parentFile.exists()) {
                    parentFile.mkdirs();
                }
                myFile.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return myFile;
    }
}
