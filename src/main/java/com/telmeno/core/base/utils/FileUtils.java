/*
 * Small file helpers over java.io using UTF-8: appending, whole-file read and write in the app's
 * private files directory, and directory, size and delete checks. Failures come back as false,
 * zero or an empty string instead of exceptions.
 */
package com.telmeno.core.base.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/** 文件读写 */
public final class FileUtils {

    private FileUtils() {
    }

    /** 在文件末尾追加文本，必要时建目录 */
    public static boolean appendToFile(String path, String text) {
        File file = new File(path);
        File parent = file.getParentFile();
        // Fails only when the parent is missing and can't be created.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(file, true)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** @return the name with every character a file system may refuse replaced by '_' */
    public static String convertFileName(String fileName) {
        // Example: "a b/c.txt" becomes "a_b_c.txt"; letters, digits, dot, underscore and hyphen
        // stay.
        return fileName.replaceAll("[^A-Za-z0-9._-]", "_");
    }

    /** Makes the directory and its parents when missing. */
    public static boolean prepareDirectory(String path) {
        File dir = new File(path);
        // True when already a directory or newly created; false when the path exists as a file.
        return dir.isDirectory() || dir.mkdirs();
    }

    public static long getFileSize(File file) {
        // Zero for null, missing files and directories.
        return file != null && file.isFile() ? file.length() : 0;
    }

    public static boolean deleteFile(String path) {
        File file = new File(path);
        // A path that doesn't exist counts as deleted.
        return !file.exists() || file.delete();
    }

    /** 读应用私有目录下的文件，没有时给空串 */
    public static String readFile(Context context, String fileName) {
        File file = new File(context.getFilesDir(), fileName);
        if (!file.isFile()) {
            return "";
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            // read can return fewer bytes than asked, so the loop goes on until the array fills or
            // the stream ends; only the bytes read are decoded.
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(data, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    public static boolean writeFile(Context context, String fileName, String content) {
        // Opened without append, so existing content is replaced.
        try (OutputStream out = new FileOutputStream(new File(context.getFilesDir(), fileName), false)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean appendLine(Context context, String fileName, String line, String separator) {
        // The separator follows the line, so line "a" with a newline separator adds "a" and one
        // newline to the named file in the files directory.
        return appendToFile(new File(context.getFilesDir(), fileName).getPath(), line + separator);
    }
}
