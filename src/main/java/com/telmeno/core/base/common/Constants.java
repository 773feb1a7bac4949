/*
 * Builds fixed file paths under a telmeno folder on external storage, computed once when Paths
 * loads; for example, log.txt sits directly in that folder.
 */
package com.telmeno.core.base.common;

import android.os.Environment;

import java.io.File;

public final class Constants {

    private Constants() {
    }

    public static final class Paths {
        public static final String ROOT_DIR = Environment.getExternalStorageDirectory().getPath() + File.separator + "telmeno";
        public static final String LOG_FILE = ROOT_DIR + File.separator + "log.txt";
        public static final String IMAGE_CACHE_DIR = ROOT_DIR + File.separator + "image_cache";
    }
}
