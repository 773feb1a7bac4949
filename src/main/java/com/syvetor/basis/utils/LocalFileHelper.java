/*
 * Static helpers for local file work on Android: saving a Bitmap into the shared image collection
 * or to a plain path, appending text and timestamped lines, reading a text file back, measuring
 * and deleting files and directory trees, and choosing a cache directory. The methods share no
 * state. getFileSize and getFolderSize call each other to walk folders, deleteDirectory reuses
 * deleteFile for plain files, and writeLog builds on appendToFile. Caught exceptions are printed
 * or logged rather than rethrown, so callers learn of failure only through a return value where
 * one exists.
 */
package com.syvetor.basis.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.syvetor.vipgift.StringDecoder;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

public class LocalFileHelper {

    /**
     * 保存图片至系统相册
     */
    public static void saveBitmapToAlbum(Context context, Bitmap bitmap, boolean isToast, String folderName, Bitmap.CompressFormat type) {
        // The save runs only when PermissionUtils reports the permission named by the decoded
        // string as granted; otherwise a short toast is shown and nothing is written.
        if (PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // On Android Q and later the image goes through a MediaStore row built from
            // ContentValues instead of a file path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver resolver = AppContextHolder.getContext().getContentResolver();
                ContentValues contentValues = new ContentValues();
                // PNG gets one decoded suffix and every other format gets another; the suffix is
                // appended to two of the stored values.
                String formatSuffix = (type == Bitmap.CompressFormat.PNG) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
                contentValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), folderName + StringDecoder.decode(new byte[]{}, new byte[]{}) + formatSuffix);
                contentValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + formatSuffix);
                contentValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), folderName);
                contentValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Environment.DIRECTORY_PICTURES);

                // insert returns null when the provider refuses the row, which leads to the other
                // toast below.
                Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                if (uri != null) {
                    // try-with-resources closes the stream even if compress fails; a swallowed
                    // IOException means no toast. The toast in this branch does not consult
                    // isToast or the compress result.
                    try (OutputStream fos = resolver.openOutputStream(uri)) {
                        if (fos != null) {
                            bitmap.compress(type, 100, fos);
                            MessageToaster.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    } catch (IOException e) {
                        // ignored
                    }
                } else {
                    MessageToaster.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else {
                // Before Q the image is written to a path under the external storage root, built
                // from decoded strings around folderName.
                String storePath = Environment.getExternalStorageDirectory().getPath() + StringDecoder.decode(new byte[]{}, new byte[]{}) + folderName + StringDecoder.decode(new byte[]{}, new byte[]{});
                String model = Build.BRAND;

                // For a Build.BRAND matching either decoded string, storePath is rebuilt from
                // other decoded parts; if both checks match, the later one wins.
                if (model.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    storePath = Environment.getExternalStorageDirectory().getPath() + StringDecoder.decode(new byte[]{}, new byte[]{}) + folderName + StringDecoder.decode(new byte[]{}, new byte[]{});
                }

                if (model.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    storePath = Environment.getExternalStorageDirectory().getPath() + StringDecoder.decode(new byte[]{}, new byte[]{}) + folderName + StringDecoder.decode(new byte[]{}, new byte[]{});
                }

                String filePath = storePath;
                File dirFile = new File(filePath);

                try {
                    // Parent directories are created first, then an empty file; failures are only
                    // printed, and the open below then throws FileNotFoundException.
                    File parentFile = dirFile.getParentFile();
                    if (!parentFile.exists()) {
                        parentFile.mkdirs();
                    }
                    if (!dirFile.exists()) {
                        dirFile.createNewFile();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                try {
                    // Opening the stream truncates any existing file at this path.
                    FileOutputStream fileOutputStream = new FileOutputStream(dirFile);
                    // bl records whether compress succeeded; the quality of 100 has no effect on
                    // lossless formats such as PNG.
                    boolean bl = bitmap.compress(type, 100, fileOutputStream);

                    try {
                        fileOutputStream.flush();
                        fileOutputStream.close();
                    } catch (FileNotFoundException ex2) {
                        ex2.printStackTrace();
                    } catch (IOException ex3) {
                        ex3.printStackTrace();
                    }

                    // The toast appears only when the caller asked for it and compression returned
                    // true.
                    if (bl && isToast) {
                        MessageToaster.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    try {
                        // Registers the written file with MediaStore by absolute path; a failed
                        // insert is only printed and the broadcast below still goes out.
                        ContentValues cv = new ContentValues();
                        cv.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dirFile.getAbsolutePath());
                        cv.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cv);
                    }
                    catch (Exception e2) {
                        e2.printStackTrace();
                    }

                    // A broadcast with the decoded action and a file Uri of the written file
                    // follows the insert.
                    context.sendBroadcast(new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.fromFile(new File(dirFile.getPath()))));
                } catch (FileNotFoundException ex4) {
                    ex4.printStackTrace();
                }
            }
        } else {
            // ToastUtils shows this message without using the passed context.
            ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * 追加内容
     *
     * @param fileName 文件完整路径
     * @param content  存储内容
     */
    public static void appendToFile(String fileName, String content) {
        File file = new File(fileName);
        // A missing file is created empty; if its parent directory is missing this fails, is
        // logged, and the open below fails as well.
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        BufferedWriter bufferedWriter = null;
        try {
            // The true flag opens in append mode so existing content stays; the writer encodes
            // with the default charset.
            bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file,
                    true)));
            bufferedWriter.write(content, 0, content.length());
            // newLine ends each entry, so successive calls produce one entry per line.
            bufferedWriter.newLine();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } finally {
            // Closing the BufferedWriter flushes its buffer and closes the FileOutputStream
            // beneath; without it the text could stay unwritten.
            try {
                if (bufferedWriter != null) {
                    bufferedWriter.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }
    
    /**
     * 获取文件大小（字节）
     */
    public static long getFileSize(File file) {

        // A null filter counts every entry: a plain file yields its length, a directory the
        // recursive total of its contents.
        return getFolderSize(file, null);
    }

    /**
     * 删除文件
     * @param fileName  文件完整路径
     */
    public static boolean deleteFile(String fileName) {
        // Null, empty or whitespace-only names return false without touching the filesystem; false
        // also comes back for a missing file, a failed delete, or a non-empty directory.
        if(null != fileName  &&!"".equals(fileName.trim())) {
            File file = new File(fileName);
            if (file.exists()) {
                return file.delete();
            }
        }
        return false;
    }

    /**
     * 获取文件夹总大小
     *
     * @param folder   文件夹
     * @param filefilter 文件筛选器,null表示不筛选
     */
    public static long getFolderSize(File folder, FilenameFilter filefilter){
        long size = 0;
        // A null or missing folder gives 0, and a plain file returns its byte length directly.
        if (folder != null && folder.exists()){
            if(!folder.isDirectory()){
                return folder.length();
            }
            // listFiles returns null for an unreadable directory, treated as empty. Example: files
            // of 10 and 20 bytes plus a subfolder holding 5 bytes total 35; directory entries add
            // nothing themselves.
            File[] fileList = folder.listFiles(filefilter);
            if(fileList != null) {
                for (File aFileList : fileList) {
                    // Children are measured through getFileSize, so the filter applies only to
                    // this top-level listing.
                    size += getFileSize(aFileList);
                }
            }
        }

        return size;
    }

    /**
     * 返回拆分后的最后一段
     * @param value 要拆分的字符串
     */
    public static String getLastSegment(String value) {

        // split treats the decoded string as a regular expression and drops trailing empty pieces,
        // so a value ending in a separator returns the segment before it; a value made only of
        // separators gives an empty array and null. A null value throws.
        String[] aa = value.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if(aa != null && aa.length > 0) {
            return aa[aa.length -1];
        }
        return null;
    }
    
    /**
     * @desc: 写入日志内容
     */
    public static void writeLog(String fileName, String content){

        // The line is the current time, a space, then content; appendToFile adds the line end.
        String line = TimeFormatter.getCurrentTime() + " " + content;
        appendToFile(fileName, line);
    }
    
    /**
     * @desc: 保存图片到文件
     * @param: bitmap 图片源
     * @param: fileName 文件完整路径
     * @param: type 类型有多种，如：Bitmap.CompressFormat.PNG
     */
    public static void saveBitmapToFile(Bitmap bitmap, String fileName , Bitmap.CompressFormat type){
        FileOutputStream fileOutputStream = null;

        try {

            File dirFile = new File(fileName);
            
            // Parent directories and the file are created only when the target is missing;
            // creation errors are printed and the open below reports the failure.
            if(!dirFile.exists()){
                try {
                    File parentFile = dirFile.getParentFile();
                    if(parentFile != null && !parentFile.exists()) {
                        parentFile.mkdirs();
                    }
                    dirFile.createNewFile();
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Opening by name truncates existing content.
            fileOutputStream = new FileOutputStream(fileName);

            // The compress result is discarded, so callers cannot tell whether the image was
            // written.
            bitmap.compress(type, 100, fileOutputStream);

            
        } catch (Exception e2) {
            
            e2.printStackTrace();
            
        } finally {

            // Flush and close run in finally so the stream is released even when compress throws.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.flush();
                    fileOutputStream.close();

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }
    
    /**
     * @desc: 获取缓存路径
     */
    public static String getDiskCacheDir(Context context) {
        String cachePath = null;
        // The external cache is used when the storage state equals the decoded string or external
        // storage is not removable; a null or missing external cache falls back to the internal
        // one, and null is returned if neither exists.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            File externalCacheDir = context.getExternalCacheDir();
            if (externalCacheDir != null && externalCacheDir.exists()) {
                cachePath = externalCacheDir.getPath();
            }
        }

        if (cachePath == null) {
            File cacheFile = context.getCacheDir();
            if (cacheFile != null && cacheFile.exists()) {
                cachePath = cacheFile.getPath();
            }
        }

        return cachePath;
    }
    
    public static String readFileToString(String fileName){
        // Directories and unreadable files give an empty string; a read error partway keeps the
        // lines read so far.
        String content = "";
        File file = new File(fileName);

        if(file.isDirectory()){
            return content;
        }

        InputStream in = null;
        try {
            in = new FileInputStream(file);
            InputStreamReader reader= new InputStreamReader(in);
            BufferedReader bufferedReader = new BufferedReader(reader);
            String line;
            // Each line gets a "\n" appended, so CRLF endings become LF and a file without a final
            // newline gains one.
            while ((line = bufferedReader.readLine()) !=null ) {

                content += line+"\n";
            }
        } catch (Exception e) {
            Log.d(StringDecoder.decode(new byte[]{}, new byte[]{}), e.getMessage());
        }finally {
            if(in != null ) {
                try {
                    // Closing the FileInputStream is enough here because the reader wrappers hold
                    // no resource of their own.
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return content;
    }

    /**
     * 删除文件目录及其中所有文件（文件夹）
     * @param dir 要删除的文件夹目录路径
     */
    public static boolean deleteDirectory(String dir) {
        // A missing path or a plain file returns false at the next check.
        if (!dir.endsWith(File.separator))
            dir = dir + File.separator;
        File dirFile = new File(dir);
        if ((!dirFile.exists()) || (!dirFile.isDirectory()))
            return false;
        boolean flag = true;
        // 删除文件夹中的文件
        File[] files = dirFile.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                if (files[i].isFile()) {
                    flag = deleteFile(files[i].getAbsolutePath());
                    if (!flag)
                        break;
                } else {
                    flag = deleteDirectory(files[i].getAbsolutePath());
                    if (!flag)
                        break;
                }
            }
        }
        // The directory itself is deleted only after every child succeeded, since File.delete
        // fails on a non-empty directory.
        if (!flag)
            return false;
        // 删除当前目录
        if (dirFile.delete()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 创建目录，并在其中创建一个空文件
     * @param dirPath 目录完整路径
     */
    public static void ensureDirAndCreateFile(String dirPath) {
        // The mkdirs result is ignored; if it fails, createNewFile below throws and the exception
        // is printed.
        File dir = new File(dirPath);
        if(!dir.exists()) {
            dir.mkdirs();
        }

        // The file name is a decoded string; an existing file with that name is left untouched.
        File file = new File(dirPath, StringDecoder.decode(new byte[]{}, new byte[]{}));

        if(!file.exists()) {
            try {
                file.createNewFile();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
