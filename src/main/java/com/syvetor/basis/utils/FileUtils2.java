/*
 * Static helpers for file input and output on Android: writing text, bytes or a bitmap to a path,
 * reading text from a file, an asset or a byte array, and creating or deleting files and directory
 * trees. Each writer calls ensureFile first so the parent folders and the file exist before a
 * stream opens. Streams are closed in finally blocks through closeQuietly. Failures are printed
 * and turned into a false, null or partial result rather than thrown, so callers must check return
 * values.
 */
package com.syvetor.basis.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.GZIPInputStream;

public class FileUtils2 {
    /**
     * 写文本内容至文件
     *
     * @param path     文件路径
     * @param text     文本内容
     * @param isAppend 是否追加
     * @return true 成功
     */
    public static boolean writeTextToFile(String path, String text, boolean isAppend) {
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(text)) return false;
        FileWriter writer = null;
        boolean isSucceed = false;
        try {
            ensureFile(path);
            writer = new FileWriter(path, isAppend);
            writer.write(text);
            isSucceed = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(writer);
        }
        return isSucceed;
    }

    /**
     * 从 assets 文件目录下读取文本。
     *
     * @param context  context
     * @param fileName 文件名
     * @return 文本内容
     */
    public static String readAssetText(Context context, final String fileName) {
        InputStreamReader reader = null;
        BufferedReader br = null;
        // A null context or an empty name gives null. An asset that fails to open or read gives an
        // empty or partial string, so callers cannot tell a missing asset from an empty one.
        if (context == null || TextUtils.isEmpty(fileName)) return null;
        StringBuilder fileContent = new StringBuilder();
        try {
            reader = new InputStreamReader(context.getResources().getAssets().open(
                    fileName));
            br = new BufferedReader(reader);
            String line;
            // readLine strips line terminators and nothing adds them back, so an asset holding "a"
            // and "b" on two lines comes back as "ab".
            while ((line = br.readLine()) != null) {
                fileContent.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            closeQuietly(reader);
            closeQuietly(br);
        }
        return fileContent.toString();
    }

    /**
     * 从文件中读取文本,路径为空或文件不存在则返回 null
     *
     * @param path 文件路径
     * @return 文本内容
     */
    public static String readFileText(String path) {
        if (TextUtils.isEmpty(path)) return null;
        File file = new File(path);
        // A missing file gives null. A read error after this point still returns the text
        // collected so far.
        if (!file.exists()) return null;
        StringBuilder str = new StringBuilder();
        InputStreamReader reader = null;
        BufferedReader br = null;
        try {
            reader = new InputStreamReader(new FileInputStream(file));
            br = new BufferedReader(reader);
            String jsonLine;
            while ((jsonLine = br.readLine()) != null) {
                str.append(jsonLine);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            closeQuietly(reader);
            closeQuietly(br);
        }
        return str.toString();
    }

    /**
     * 确保文件存在
     *
     * @param path 文件路径
     * @return 文件,失败返回 null
     */
    public static File ensureFile(String path) {
        if (TextUtils.isEmpty(path)) return null;
        File file = null;
        try {
            file = new File(path);
            File parentFile = file.getParentFile();
            // getParentFile is null for a bare file name with no directory part. The resulting
            // exception is caught and the method returns null.
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return file;
    }

    /**
     * 递归删除文件夹或文件
     *
     * @param path 文件路径
     */
    public static void deleteRecursively(String path) {
        try {
            // Contents are cleared first because File.delete removes a directory only when it is
            // empty. On a plain file, clearDirectory returns at once and delete removes the file.
            clearDirectory(path);//删除它的内容
            new File(path).delete();//删除文件夹自身
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除文件夹下所有文件
     *
     * @param path 文件夹
     * @return 有子文件夹被删除返回 true ,否则 false
     */
    public static boolean clearDirectory(String path) {
        boolean isDeleteItems = false;
        File file = new File(path);
        if (!file.exists()) {
            return false;
        }
        if (!file.isDirectory()) {
            return false;
        }
        String[] list = file.list();
        for (String s : list) {
            File myFile;
            if (path.endsWith(File.separator)) {
                myFile = new File(path + s);
            } else {
                myFile = new File(path + File.separator + s);
            }
            if (myFile.isFile()) {
                myFile.delete();
            }
            // Each subdirectory is emptied and then removed through clearDirectory and
            // deleteRecursively. Its path is built from this path, the decoded string and the
            // child name.
            if (myFile.isDirectory()) {
                // 删除文件夹下的所有文件(包括子目录)
                clearDirectory(path + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // 删除空文件夹
                deleteRecursively(path + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // The flag turns true once any subdirectory is seen, whether or not its deletion
                // succeeded. Deleting only plain files leaves it false.
                isDeleteItems = true;
            }
        }
        return isDeleteItems;
    }

    /**
     * 保存图片到文件
     *
     * @param bitmap   图片数据
     * @param path     绝对路径
     * @param compressFormat 压缩格式
     * @return 保存成功返回 true
     */
    public static boolean saveBitmap(Bitmap bitmap, String path, Bitmap.CompressFormat compressFormat) {
        if (bitmap == null || bitmap.isRecycled() || TextUtils.isEmpty(path) || compressFormat == null) {
            return false;
        }
        FileOutputStream fos = null;
        boolean isSave = false;
        try {
            ensureFile(path);
            fos = new FileOutputStream(path);
            // Quality 100 asks for the least lossy output for JPEG and WEBP, and PNG ignores the
            // value. The result is compress's own success flag.
            isSave = bitmap.compress(compressFormat, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            closeQuietly(fos);
        }
        return isSave;
    }

    /**
     * 写入二进制数据到文件
     *
     * @param bytes    二进制数据
     * @param path     文件路径
     * @param isAppend 是否追加
     * @return 是否保存成功
     */
    public static boolean writeBytesToFile(byte[] bytes, String path, boolean isAppend) {
        if (bytes == null || TextUtils.isEmpty(path)) return false;
        FileOutputStream fos = null;
        boolean isSave = false;
        try {
            // If ensureFile returns null, the FileOutputStream constructor throws and the method
            // returns false.
            File file = ensureFile(path);
            fos = new FileOutputStream(file, isAppend);
            fos.write(bytes);
            fos.flush();
            isSave = true;
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            closeQuietly(fos);
        }
        return isSave;
    }

    /**
     * 解码数据
     *
     * @return 文本数据
     */
    public static String decodeText(byte[] bytes) {
        // The first two bytes are read as a big-endian header, so the input must hold at least two
        // bytes. For a GZIP stream starting 0x1f, 0x8b, 0x1f << 8 is 0x1f00, and OR with 0x8b
        // gives 0x1f8b. A first byte of 0x80 or more sign-extends to a negative head and never
        // matches.
        byte[] temp = {bytes[0], bytes[1]};
        int head = (temp[0] << 8) | (temp[1] & 0xFF);
        InputStream stream = null;
        StringBuilder allStr = new StringBuilder();
        try {
            InputStream bis = new ByteArrayInputStream(bytes);
            // GZip 压缩
            boolean isGZip = head == 0x1f8b;
            if (isGZip) {
                stream = new GZIPInputStream(bis);
            } else {
                stream = bis;
            }
            BufferedReader br = new BufferedReader(new InputStreamReader(stream,
                    StringDecoder.decode(new byte[]{}, new byte[]{})), 1000);
            String line;
            while ((line = br.readLine()) != null) {
                allStr.append(line);
            }
            stream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            closeQuietly(stream);
        }
        return allStr.toString();
    }

    /**
     * Null is allowed, and close errors are only printed, so a finally block never throws from
     * here.
     */
    private static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) closeable.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
