/*
 * Holds one constant: the platform's name for the downloads directory, not a full path.
 */
package com.telmeno.core.base.common.constants;

import android.os.Environment;

/** 公共目录下的文件位置 */
public final class PathConstants {

    private PathConstants() {
    }

    /** 下载的安装包放在公共下载目录 */
    public static final String DOWNLOAD_DIR = Environment.DIRECTORY_DOWNLOADS;
}
