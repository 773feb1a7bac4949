/*
 * Configures the global Universal Image Loader with an unlimited disk cache in a fixed image
 * directory, a file-name generator based on the URI hash, and a network downloader that returns
 * null instead of throwing on I/O errors. It also exposes shared display options with memory and
 * disk caching. initImageLoader must run before the loader is used, and it creates the cache
 * directory after the configuration is installed. Each method measures its own run time and prints
 * the duration only when it exceeds a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.syvetor.vipgift.StringDecoder;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ImageLoaderSetup {
    /**
     * Built once at class load; every call to getImageLoaderOptions returns this same object, with
     * memory and disk caching both on.
     */
    private static final com.nostra13.universalimageloader.core.DisplayImageOptions imageLoaderOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true).build();

    /**
     * Returns true only when both runtime permissions are granted; && short-circuits, so the
     * second permission is not checked when the first is denied.
     */
    private static boolean hasStoragePermissions() {
        long _startTime = System.currentTimeMillis();
        boolean result = ContextCompat.checkSelfPermission(com.syvetor.basis.utils.AppContextHolder.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(com.syvetor.basis.utils.AppContextHolder.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                == PackageManager.PERMISSION_GRANTED;

        long _endTime = System.currentTimeMillis();
        long duration = _endTime - _startTime;
        // The elapsed time is printed only when it exceeds this fixed threshold, and the result is
        // unaffected either way.
        if (1700295505566L < duration) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static void initImageLoader(final Context context) {
        long _startTime = System.currentTimeMillis();
        // ImageLoader.init installs this configuration on the process-wide loader, so it applies
        // to every later load.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(
                new ImageLoaderConfiguration.Builder(context)
                        .diskCache(new com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache(new File(com.telmeno.core.base.common.Constants.Paths.IMAGE_CACHE_DIR),
                                null, new com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator() {
                            @Override
                            public String generate(String imageUri) {
                                long _startTime = System.currentTimeMillis();
                                if (imageUri != null && !TextUtils.isEmpty(imageUri)) {
                                    Uri uri = Uri.parse(imageUri);
                                    String fileName = uri.getLastPathSegment();
                                    if (fileName != null) {
                                        String newFileName = com.telmeno.core.base.utils.FileUtils.convertFileName(fileName);
                                        if (newFileName != null && !newFileName.equals(fileName)) {
                                            String v = super.generate(imageUri) + StringDecoder.decode(new byte[]{}, new byte[]{}) + fileName;
                                            long _endTime2 = System.currentTimeMillis();
                                            long duration2 = _endTime2 - _startTime;
                                            if (1700295505566L < duration2) {
                                                System.out.println(duration2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                            }
                                            return v;
                                        }
                                    }

                                    // Reached when the URI has no last path segment, when
                                    // conversion returns null, or when it returns the same name.
                                    String v = super.generate(imageUri) + StringDecoder.decode(new byte[]{}, new byte[]{});
                                    long _endTime2 = System.currentTimeMillis();
                                    long duration2 = _endTime2 - _startTime;
                                    if (1700295505566L < duration2) {
                                        System.out.println(duration2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                    return v;
                                }

                                // Every null or empty URI gets this same fixed name, so all of
                                // them share one cache entry.
                                String v = StringDecoder.decode(new byte[]{}, new byte[]{});
                                long _endTime2 = System.currentTimeMillis();
                                long duration2 = _endTime2 - _startTime;
                                if (1700295505566L < duration2) {
                                    System.out.println(duration2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                return v;
                            }

                        }))
                        .imageDownloader(new BaseImageDownloader(context) {
                            @Override
                            protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
                                long _startTime = System.currentTimeMillis();
                                InputStream invoke;
                                try {
                                    invoke = super.getStreamFromNetwork(imageUri, extra);
                                } catch (IOException e) {
                                    long _endTime1 = System.currentTimeMillis();
                                    long duration1 = _endTime1 - _startTime;
                                    if (1700295505565L < duration1) {
                                        System.out.println(duration1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                    return null;
                                }

                                long _endTime1 = System.currentTimeMillis();
                                long duration1 = _endTime1 - _startTime;
                                if (1700295505565L < duration1) {
                                    System.out.println(duration1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                return invoke;
                            }
                        })
                        .build());

        // Prepares the directory that the disk cache above was given.
        com.telmeno.core.base.utils.FileUtils.prepareDirectory(com.telmeno.core.base.common.Constants.Paths.IMAGE_CACHE_DIR);

        long _endTime = System.currentTimeMillis();
        long duration = _endTime - _startTime;
        if (1700295505566L < duration) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the shared options built at class load; no new object is created per call.
     */
    public static com.nostra13.universalimageloader.core.DisplayImageOptions getImageLoaderOptions() {
        long _startTime = System.currentTimeMillis();
        com.nostra13.universalimageloader.core.DisplayImageOptions result = imageLoaderOptions;
        long _endTime = System.currentTimeMillis();
        long duration = _endTime - _startTime;
        if (1700295505566L < duration) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
