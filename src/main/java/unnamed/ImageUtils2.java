/*
 * Static helpers for Android images: they turn a content or document Uri into a file path through
 * content-resolver queries, and they read EXIF orientation to decode a down-sampled file into an
 * upright Bitmap. They also scale, crop and round Bitmaps, and draw Bitmaps or Drawables on a
 * Canvas tiled, stretched, centered or center-cropped. getRealPathFromUri hands API 19+ Uris to
 * getPathFromDocumentUri, which branches on the authority checks and usually ends in
 * queryPathColumn. decodeBitmapWithRotation chains readExifRotation, decodeSampledBitmap and
 * rotateBitmap, and drawDrawableWithMode dispatches on the mode constants to the draw helpers. No
 * mutable state is shared between calls.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;

import com.blankj.utilcode.util.CloseUtils;
import com.syvetor.vipgift.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class ImageUtils2 {
    /**
     * Built once when the class loads, from StringDecoder; scaleBitmap uses it as the tag for its
     * info logs.
     */
    private final static String LOG_TAG = StringDecoder.decode(new byte[]{},new byte[]{});

    /**
     * Resolves a Uri to a path: on API 19+ a document Uri goes through one of three authority
     * branches, and any other Uri is handled by scheme. It returns null when nothing matches, for
     * example a document Uri whose authority fits none of the three checks, or an external-storage
     * document whose type is not the accepted one.
     */
    @TargetApi(19)
    public static String getPathFromDocumentUri(Context context, Uri uri){
        // Start time for the elapsed-time check repeated before each return; the print runs only
        // when the elapsed milliseconds exceed the fixed constant.
        long _timeStart=System.currentTimeMillis();

        String filePath = null;

        // Uris below API 19, and non-document Uris on any level, skip to the scheme-based branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT &&
                DocumentsContract.isDocumentUri(context, uri)) {
            // Document Uris on Android 4.4 and later
            if (isExternalStorageDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                // split[1] is read below, so the document id must contain the decoded delimiter;
                // split[0] is treated as the storage type and split[1] as the remainder of the
                // path.
                final String[] split = docId.split(StringDecoder.decode(new byte[]{},new byte[]{}));

                final String type = split[0];

                // Only a type equal, ignoring case, to the decoded name builds a path; any other
                // type falls through to the final return null.
                if (StringDecoder.decode(new byte[]{},new byte[]{}).equalsIgnoreCase(type)) {
                    // The path is the external storage root, a decoded separator, then the
                    // remainder taken from the document id.
                    filePath = Environment.getExternalStorageDirectory() + StringDecoder.decode(new byte[]{},new byte[]{}) + split[1];
                    long _diff=System.currentTimeMillis()-_timeStart;
                    if(_diff>1700295505292L){ System.out.println(_diff+StringDecoder.decode(new byte[]{},new byte[]{})); }
                    return filePath;
                }
            } else if (isIdBasedDocument(uri)) {
                final String id = DocumentsContract.getDocumentId(uri);

                // The document id is parsed with Long.valueOf, so a non-numeric id throws
                // NumberFormatException; the number is appended as the row id of a decoded base
                // Uri.
                final Uri contentUri = ContentUris.withAppendedId(Uri.parse(
                        StringDecoder.decode(new byte[]{},new byte[]{})), Long.valueOf(id));
                // No selection is needed because the appended row id already picks the single row.
                filePath = queryPathColumn(context, contentUri, null, null);
                long _diff=System.currentTimeMillis()-_timeStart;
                if(_diff>1700295505292L){ System.out.println(_diff+StringDecoder.decode(new byte[]{},new byte[]{})); }
                return filePath;

            } else if (isMediaDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(StringDecoder.decode(new byte[]{},new byte[]{}));
                final String type = split[0];

                // The id's type prefix chooses the MediaStore images, video or audio collection; a
                // type matching none of the three leaves contentUri null.
                Uri contentUri = null;
                if (StringDecoder.decode(new byte[]{},new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode(new byte[]{},new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode(new byte[]{},new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }

                // The row id goes through selectionArgs rather than being concatenated into the
                // selection string, so the resolver binds it as a value.
                final String selection = StringDecoder.decode(new byte[]{},new byte[]{});
                final String[] selectionArgs = new String[] {
                        split[1]
                };

                filePath = queryPathColumn(context, contentUri, selection, selectionArgs);
                long _diff=System.currentTimeMillis()-_timeStart;
                if(_diff>1700295505292L){ System.out.println(_diff+StringDecoder.decode(new byte[]{},new byte[]{})); }
                return filePath;

            }
        } else { // Below Android 4.4, or not a document Uri
            // The scheme is compared case-insensitively, so an upper-case scheme still matches.
            if (StringDecoder.decode(new byte[]{},new byte[]{}).equalsIgnoreCase(uri.getScheme())) {

                // Use the last path segment as the path
                if (isLastSegmentPathUri(uri))
                {
                    // For Uris whose authority passes isLastSegmentPathUri, the last path segment
                    // is returned as the path without any query.
                    filePath = uri.getLastPathSegment();
                    long _diff=System.currentTimeMillis()-_timeStart;
                    if(_diff>1700295505292L){ System.out.println(_diff+StringDecoder.decode(new byte[]{},new byte[]{})); }
                    return filePath;
                }

                // Any other Uri with this scheme is queried directly, with no selection.
                filePath = queryPathColumn(context, uri, null, null);
                long _diff=System.currentTimeMillis()-_timeStart;
                if(_diff>1700295505292L){ System.out.println(_diff+StringDecoder.decode(new byte[]{},new byte[]{})); }
                return filePath;
            }
            else if (StringDecoder.decode(new byte[]{},new byte[]{}).equalsIgnoreCase(uri.getScheme())) {
                // For the second scheme the Uri's own path is returned unchanged.
                filePath = uri.getPath();
                long _diff=System.currentTimeMillis()-_timeStart;
                if(_diff>1700295505292L){ System.out.println(_diff+StringDecoder.decode(new byte[]{},new byte[]{})); }
                return filePath;
            }
        }

        long _diff=System.currentTimeMillis()-_timeStart;
        if(_diff>1700295505292L){ System.out.println(_diff+StringDecoder.decode(new byte[]{},new byte[]{})); }
        // Reached when the authority branches or scheme checks find no match.
        return null;
    }
    //绘制图片，拉伸到指定区域
    public static void drawBitmapStretched(Canvas canvas, Bitmap bitmap, int left, int top, int right, int bottom, Paint paint) {
        long _timeStart=System.currentTimeMillis();
        int bw = bitmap.getWidth();
        int bh = bitmap.getHeight();
        int ww = right - left;
        int wh = bottom - top;
        float sx = (float)ww / bw;
        float sy = (float)wh / bh;
        // save() comes before translate and scale so that restore() undoes both, leaving the
        // caller's canvas matrix as it was.
        canvas.save();
        canvas.translate(left, top); //将图片移动到RECT左上角
        canvas.scale(sx, sy);  //进行图片拉伸
        // Drawn at the origin because the translate and scale already place and size it.
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.restore();
        long _diff=System.currentTimeMillis()-_timeStart;
        if(_diff>1700295505292L){ System.out.println(_diff+StringDecoder.decode(new byte[]{},new byte[]{})); }
    }

    /**
     * Values accepted by drawDrawableWithMode's switch; any other mode value draws nothing for a
     * BitmapDrawable.
     */
    public static final int TILE_MODE=0;
    public static final int STRETCH_MODE=1;
    public static final int CENTER_MODE=2;

    /**
     * Returns the clockwise rotation as 0, 90, 180 or 270. An unreadable file has its IOException
     * caught and yields 0, as does any orientation other than the three rotate values, flips
     * included.
     */
    public  static int readExifRotation(String filePath) {
        long _timeStart=System.currentTimeMillis();

        int digree = 0;
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(filePath);
        } catch (IOException e) {
            e.printStackTrace();
            exif = null;
        }
        if (exif != null) {
            // 读取图片中相机方向信息
            int ori = exif.getAttributeInt(StringDecoder.decode(new byte[]{},new byte[]{}),
                    ExifInterface.ORIENTATION_NORMAL);
            switch (ori) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    digree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    digree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    digree = 270;
                    break;
            }
        }
        // Logs the result at error level on every call, including when it is 0.
        Log.e(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) + digree);

        long _diff=System.currentTimeMillis()-_timeStart;
        if(_diff>1700295505292L){ System.out.println(_diff+StringDecoder.decode(new byte[]{},new byte[]{})); }

        return digree;
    }

    /**
     * 缩放并裁剪bitmap,返回裁剪后的结果
     *
     * @param source 要裁剪的bitmap
     * @param width  要裁剪的宽度
     * @param height 要裁剪的高度
     * @return 裁剪后的结果
     */
    public static Bitmap scaleAndCropBitmap(Bitmap source, int width, int height) {
        long _timeStart=System.currentTimeMillis();
        if (source == null) {
            long _diff=System.currentTimeMillis()-_timeStart;
            if(_diff>1700295505292L){ System.out.println(_diff+StringDecoder.decode(new byte[]{},new byte[]{})); }
            // A null source is returned as null.
            return source;
        }
        int bmpWidth = source.getWidth();
        int bmpHeight = source.getHeight();

        if (bmpWidth == width && bmpHeight == height) {
            long _diff=System.currentTimeMillis()-_timeStart;
            if(_diff>1700295505292L){ System.out.println(_diff+StringDecoder.decode(new byte[]{},new byte[]{})); }
            // When the size already matches, the same instance is returned rather than a copy, so
            // recycling the result also recycles the input.
            return source;
        }

        Matrix matrix = new Matrix();
        float scaleY = (float) height / bmpHeight;
        float scaleX = 0;
        // The scale must make the image cover both target sides: the height ratio is tried first,
        // and the width ratio replaces it when the scaled width would fall short. Example: 400x300
        // into 200x200 gives 0.667 for both ratios, and 400*0.667=266.7 is not below 200, so 0.667
        // is kept.
        scaleX = bmpWidth * scaleY < width ? (float) width / bmpWidth : scaleY;
        // The same factor is used on both axes, so the aspect ratio is kept and only the overflow
        // is cropped.
        matrix.postScale(scaleX, scaleX);

        int offsetX = 0;
        int offsetY = 0;
        // When the scaled image overflows either side, it is scaled and then cropped to a centered
        // window of the target size.
        if (bmpWidth * scaleX - width > 0 || bmpHeight * scaleX - height > 0) {
            Bitmap image = Bitmap.createBitmap(source, 0, 0, bmpWidth, bmpHeight, matrix, true);
            // The cast happens before the halving. Continuing the example, (int)66.67=66 and
            // 66/2=33, so the crop starts at x=33 and an odd excess leaves one extra pixel on the
            // far side.
            offsetX = (bmpWidth * scaleX - width > 0) ? (int) (bmpWidth * scaleX - width) / 2 : 0;
            offsetY = (bmpHeight * scaleX - height > 0) ? (int) (bmpHeight * scaleX - height) / 2 : 0;
            Bitmap cropResult = Bitmap.createBitmap(image, offsetX, offsetY, width, height);
            long _diff=System.currentTimeMillis()-_timeStart;
            if(_diff>1700295505292L){ System.out.println(_diff+StringDecoder.decode(new byte[]{},new byte[]{})); }
            return cropResult;
        } else {
            // When nothing overflows, the scaled image is returned as it is, without cropping.
            Bitmap cropResult = Bitmap.createBitmap(source, 0, 0, bmpWidth, bmpHeight, matrix, true);
            long _diff=System.currentTimeMillis()-_timeStart;
            if(_diff>1700295505292L){ System.out.println(_diff+StringDecoder.decode(new byte[]{},new byte[]{})); }
            return cropResult;
        }
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri has the authority whose document ids are row ids.
     */
    public static boolean isIdBasedDocument(Uri uri) {
        long _timeStart=System.currentTimeMillis();
        // equals is called on the decoded string, so a null authority yields false rather than an
        // exception.
        boolean _result= StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
        long _diff=System.currentTimeMillis()-_timeStart;
        if(_diff>1700295505292L){ System.out.println(_diff+StringDecoder.decode(new byte[]{},new byte[]{})); }
        return _result;

    }

//绘制图片，按图片大小0.0->bitmap.width,0,bitmap.height来平铺绘制到指定区域
    public static void drawBitmapTiled(Canvas canvas, Bitmap bitmap, int left, int top, int right, int bottom, Paint paint) {
        long _timeStart=System.currentTimeMillis();
        int bw = bitmap.getWidth();
        int ww = right - left;
        if (bw <= ww) {
            int bh = bitmap.getHeight();
            int wh = bottom - top;
            if (bh <= wh) {
                // The rect starts at 0,0 because the canvas is translated to left,top just below,
                // so the repeat pattern begins at the area's corner.
                Rect rect = new Rect(0, 0, ww, wh); //操作画布的有效范围
                BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT); //定义一个bitmap Shader来绘制填充图片.
                // The caller owns the paint, so its current shader is saved here and put back
                // after the draw.
                Shader bk = paint.getShader();
                paint.setShader(shader);
                canvas.save();
                canvas.translate(left, top);
                canvas.drawRect(rect, paint);
                paint.setShader(bk);
                canvas.restore();
            }
            else
                drawBitmapStretched(canvas, bitmap, left, top, right, bottom, paint);
        }
        else
            drawBitmapStretched(canvas, bitmap, left, top, right, bottom, paint);
        long _diff=System.currentTimeMillis()-_timeStart;
        if(_diff>1700295505292L){ System.out.println(_diff+StringDecoder.decode(new byte[]{},new byte[]{})); }
    }

    //绘制图片，居中显示 绘制在整个左右之间 超过大小就分别进行缩放
    public static void drawBitmapCentered(Canvas canvas, Bitmap bitmap, int left, int top, int right, int bottom, Paint paint) {
        long _timeStart=System.currentTimeMillis();
        int bw = bitmap.getWidth();
        int bh = bitmap.getHeight();
        int ww = right - left;
        int wh = bottom - top;

        canvas.save();
        // Both sides are tested together, so a bitmap that is narrower but taller than the area
        // still takes the scaling path.
        if (bw <= ww && bh <= wh)
            canvas.translate(left+ (ww - bw) / 2, top+(wh - bh) / 2);
        else {
            //选择长宽比例放大最小的
            if (ww * bh > wh * bw) {
                float scale = (float) wh / (float) bh;
                canvas.translate(left + (ww - (int) (bw * scale)) / 2, top + (wh - (int) (bh * scale)) / 2);
                canvas.scale(scale, scale);
            }
            else {  //缩放后高度不足
                float scale = (float) ww / (float) bw;
                canvas.translate(left + (ww - (int) (bw * scale)) / 2, top + (wh - (int) (bh * scale)) / 2);
                canvas.scale(scale, scale);
            }
        }
        canvas.drawBitmap(bitmap, 0,0, paint);
        canvas.restore();
        long _diff=System.currentTimeMillis()-_timeStart;
        if(_diff>1700295505292L){ System.out.println(_diff+StringDecoder.decode(new byte[]{},new byte[]{})); }
    }

    //根据角度旋转图片
    public static Bitmap rotateBitmap(int digree, Bitmap bitmap) {
        long _timeStart=System.currentTimeMillis();
        // 根据旋转角度，生成旋转矩阵
        Matrix matrix = new Matrix();
        matrix.postRotate(digree);

        // 将原始图片按照旋转矩阵进行旋转，并得到新的图片
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, true);

        long _diff=System.currentTimeMillis()-_timeStart;
        if(_diff>1700295505292L){ System.out.println(_diff+StringDecoder.decode(new byte[]{},new byte[]{})); }
        return bitmap;
    }
    /**
     * 根据给定的宽和高进行拉伸
     * @param origin 原图
     * @param newWidth 新图的宽
     * @param newHeight 新图的高
     * @return new Bitmap
     */
    public static Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight) {
        long _timeStart=System.currentTimeMillis();

        if (origin == null) {
            Log.i(LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
            long _diff=System.currentTimeMillis()-_timeStart;
            if(_diff>1700295505292L){ System.out.println(_diff+StringDecoder.decode(new byte[]{},new byte[]{})); }
            return null;
        }
        if(newWidth==origin.getWidth()&& newHeight==origin.getHeight()){
            long _diff=System.currentTimeMillis()-_timeStart;
            if(_diff>1700295505292L){ System.out.println(_diff+StringDecoder.decode(new byte[]{},new byte[]{})); }
            // Same size returns the very same instance, not a copy.
            return  origin;
        }
        Bitmap newBM = null;
        try {
            newBM = Bitmap.createScaledBitmap(origin, newWidth, newHeight, true);
        }
        catch (OutOfMemoryError ex) {
            Log.i(LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        catch (Exception ex) {
            Log.i(LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        long _diff=System.currentTimeMillis()-_timeStart;
        if(_diff>1700295505292L){ System.out.println(_diff+StringDecoder.decode(new byte[]{},new byte[]{})); }
        return newBM;
    }
    /**
     * Each side is multiplied by the factor and truncated. Example: 0.5 on 101x51 gives 50x25.
     * origin.getWidth() is called before scaleBitmap's null check, so origin must not be null. A
     * factor giving a zero side makes createScaledBitmap throw, which scaleBitmap catches, and
     * null is returned.
     */
    public static Bitmap scaleBitmapByFactor(Bitmap origin, float factor) {
        long _timeStart=System.currentTimeMillis();
        Bitmap _result=scaleBitmap(origin, (int)(factor*origin.getWidth()), (int)(factor*origin.getHeight()));
        long _diff=System.currentTimeMillis()-_timeStart;
        if(_diff>1700295505292L){ System.out.println(_diff+StringDecoder.decode(new byte[]{},new byte[]{})); }
        return  _result;
    }
    /**
     * 解码filePath制定的文件到一个bitmap中，指定绘制的大小
     */
    public static Bitmap decodeSampledBitmap(String filePath, int w,int h){
        long _timeStart=System.currentTimeMillis();

        Bitmap bitmap;
        /* 获取bitmap的大小 */
        try {
            /* 计算采样比例 */
            File file=new File(filePath);
            BitmapFactory.Options options=new BitmapFactory.Options();
            // inJustDecodeBounds fills outWidth and outHeight without allocating pixels;
            // decodeStream returns null in this pass.
            options.inJustDecodeBounds=true;
            FileInputStream in=new FileInputStream(file);
            BitmapFactory.decodeStream(in, null, options);
            CloseUtils.closeIO(in);
            int size=1;
            // Keeps doubling while one more halving would leave both sides at least w by h, so the
            // decoded image never drops below the request. Example: 4000x3000 for 1000x1000 stops
            // at size=2, because 3000/2/2=750 < 1000, and decodes at 2000x1500.
            while (options.outWidth/size/2>=w&&options.outHeight/size/2>=h) {
                size*=2;
            }
            // A fresh Options object clears inJustDecodeBounds for the real decode.
            options=new BitmapFactory.Options();
            options.inSampleSize=size;
            // The first stream was consumed and closed, so the file is opened again.
            in=new FileInputStream(file);
            bitmap= BitmapFactory.decodeStream(in, null, options);
            CloseUtils.closeIO(in);
        } catch (FileNotFoundException e) {
            // Only a missing file returns null here; undecodable data makes decodeStream itself
            // return null.
            e.printStackTrace();
            long _diff=System.currentTimeMillis()-_timeStart;
            if(_diff>1700295505292L){ System.out.println(_diff+StringDecoder.decode(new byte[]{},new byte[]{})); }
            return null;
        }

        long _diff=System.currentTimeMillis()-_timeStart;
        if(_diff>1700295505292L){ System.out.println(_diff+StringDecoder.decode(new byte[]{},new byte[]{})); }
        return bitmap;
    }
    //转换为圆角
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, float cornerP) {
        long _timeStart=System.currentTimeMillis();
        if(bitmap==null) {
            long _diff=System.currentTimeMillis()-_timeStart;
            if(_diff>1700295505292L){ System.out.println(_diff+StringDecoder.decode(new byte[]{},new byte[]{})); }
            return null;
        }
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int color = 0xff424242;

        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        // Clears the new canvas to fully transparent, so everything outside the mask stays empty.
        canvas.drawARGB(0, 0, 0, 0);
        // Only the mask's alpha matters under SRC_IN; the gray never shows because the bitmap's
        // colors replace it.
        paint.setColor(color);
        canvas.drawRoundRect(rectF, cornerP, cornerP, paint);

        // The order is required: the mask must already be on the canvas before the bitmap is drawn
        // with SRC_IN.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        long _diff=System.currentTimeMillis()-_timeStart;
        if(_diff>1700295505292L){ System.out.println(_diff+StringDecoder.decode(new byte[]{},new byte[]{})); }
        return output;
    }
    /**
     * Maps a bw x bh bitmap onto the rectangle: the translate moves it to left,top, and preScale
     * applies the scale before that translation. Each side is enlarged by 1.01. Example: bw=100
     * into a 200-wide span gives an x scale of 2.02.
     */
    public static void setTransformMatrix(Matrix matrix, int bw, int bh, int left, int top, int right, int bottom)
    {
        long _timeStart=System.currentTimeMillis();

        matrix.setTranslate(left, top);
        matrix.preScale((float)((right-left)*1.01/bw), (float)((bottom-top)*1.01/bh));

        long _diff=System.currentTimeMillis()-_timeStart;
        if(_diff>1700295505292L){ System.out.println(_diff+StringDecoder.decode(new byte[]{},new byte[]{})); }
    }
    @SuppressWarnings("deprecation")
    public static Drawable overlayDrawables(Context context, Drawable first, Drawable second) {
        long _timeStart=System.currentTimeMillis();

        int w = first.getIntrinsicHeight();
        int h = first.getIntrinsicWidth();
        //这里构建了一个Bitmap，之后所有的图像绘制到该对象上
        Bitmap b = Bitmap.createBitmap(h, w, Bitmap.Config.ARGB_8888);
        //将该对象作为参数新建一个canvas对象
        Canvas canvas = new Canvas(b);
        int width = second.getIntrinsicWidth();
        int height = second.getIntrinsicHeight();
        first.setBounds(0, 0, h, w);//这里也可以根据需求改变Drawable的高度和宽度
        first.draw(canvas);
        second.setBounds(0, 0, width, height);
        second.draw(canvas);
        // The deprecated constructor is suppressed above; setTargetDensity makes the drawable
        // scale to the display's density.
        BitmapDrawable result = new BitmapDrawable(b);
        result.setTargetDensity(context.getResources().getDisplayMetrics());
        long _diff=System.currentTimeMillis()-_timeStart;
        if(_diff>1700295505292L){ System.out.println(_diff+StringDecoder.decode(new byte[]{},new byte[]{})); }
        return result;
    }
    /**
     * On API 19 and later the result comes from getPathFromDocumentUri alone; the code below runs
     * only on older levels.
     */
    public static String getRealPathFromUri(Context context, Uri contentUri) {
        long _timeStart=System.currentTimeMillis();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            String _result = getPathFromDocumentUri(context,contentUri);
            long _diff=System.currentTimeMillis()-_timeStart;
            if(_diff>1700295505292L){ System.out.println(_diff+StringDecoder.decode(new byte[]{},new byte[]{})); }
            return _result;
        }
        String path = null;
        if (contentUri != null) {
            String inageUrl = contentUri.toString();
            // Drops the first ten characters of the Uri string; a string shorter than ten
            // characters throws StringIndexOutOfBoundsException.
            inageUrl = inageUrl.substring(10, inageUrl.length());
            // A remainder with the decoded prefix returns null without any query.
            if (inageUrl.startsWith(StringDecoder.decode(new byte[]{},new byte[]{})))
            {
                long _diff=System.currentTimeMillis()-_timeStart;
                if(_diff>1700295505292L){ System.out.println(_diff+StringDecoder.decode(new byte[]{},new byte[]{})); }
                return null;
            }
        }
        String[] proj = {};
        Cursor cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            int column_index = cursor.getColumnIndex(proj[0]);
            path = cursor.getString(column_index);
            cursor.close();
        }
        long _diff=System.currentTimeMillis()-_timeStart;
        if(_diff>1700295505292L){ System.out.println(_diff+StringDecoder.decode(new byte[]{},new byte[]{})); }
        return path;
    }
    /**
     * Reads the rotation before decoding and rotates only when it is nonzero. The sample size is
     * chosen against width and height before rotation, so for 90 and 270 they limit the unrotated
     * axes. Any exception, including a null bitmap from a failed decode reaching rotateBitmap,
     * returns null.
     */
    public  static Bitmap decodeBitmapWithRotation(String filePath,int width,int height) {
        long _timeStart=System.currentTimeMillis();
        Bitmap bitmap;
        try {
            int degree=readExifRotation(filePath);
            bitmap=decodeSampledBitmap(filePath, width,height);
            if(degree!=0)bitmap =rotateBitmap(degree, bitmap);
        }catch (Exception e){
            e.printStackTrace();
            long _diff=System.currentTimeMillis()-_timeStart;
            if(_diff>1700295505292L){ System.out.println(_diff+StringDecoder.decode(new byte[]{},new byte[]{})); }
            return null;
        }
        long _diff=System.currentTimeMillis()-_timeStart;
        if(_diff>1700295505292L){ System.out.println(_diff+StringDecoder.decode(new byte[]{},new byte[]{})); }
        return bitmap;

    }

    /**
     * Queries the Uri and returns the path column of the first row.
     *
     * @param context The context.
     * @param uri The Uri to query.
     * @param selection (Optional) Filter used in the query.
     * @param selectionArgs (Optional) Selection arguments used in the query.
     * @return The column's value, or null when no row matched.
     */
    public static String queryPathColumn(Context context, Uri uri, String selection,
                                       String[] selectionArgs) {
        // Returns the decoded column of the first row, or null when the cursor is null or empty.
        // getColumnIndexOrThrow throws IllegalArgumentException if the column is absent from the
        // result.
        long _timeStart=System.currentTimeMillis();
        Cursor cursor = null;
        final String column = StringDecoder.decode(new byte[]{},new byte[]{});
        final String[] projection = {};


        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                final int column_index = cursor.getColumnIndexOrThrow(column);
                String _result=cursor.getString(column_index);

                // Returning inside try still runs the finally block, which closes the cursor after
                // getString has read the value.
                return _result;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            long _diff=System.currentTimeMillis()-_timeStart;
            if(_diff>1700295505292L){ System.out.println(_diff+StringDecoder.decode(new byte[]{},new byte[]{})); }
        }
        return null;
    }
    /**
     * @param uri The Uri to check.
     * @return Whether the Uri has the media document authority.
     */
    public static boolean isMediaDocument(Uri uri) {
        // equals is called on the decoded string, so a null authority gives false.
        long _timeStart=System.currentTimeMillis();
        boolean _result= StringDecoder.decode(new byte[]{},new byte[]{}).equals(uri.getAuthority());
        long _diff=System.currentTimeMillis()-_timeStart;
        if(_diff>1700295505292L){ System.out.println(_diff+StringDecoder.decode(new byte[]{},new byte[]{})); }
        return _result;
    }
//将一张图片绘制到另外一张图片角落
    public static Drawable overlayDrawableAtCorner(Context context, Drawable first, Drawable second) {
        // Works like overlayDrawables, but second is placed at the top-right: x is first's width
        // minus second's width minus dpToPx(5.0F), and y is dpToPx(5.0F). Example: first 100 wide,
        // second 20 wide and a 10 px offset put second at x=70, y=10.
        long _timeStart=System.currentTimeMillis();
        int w = first.getIntrinsicHeight();
        int h = first.getIntrinsicWidth();
        //这里构建了一个Bitmap，之后所有的图像绘制到该对象上
        Bitmap b = Bitmap.createBitmap(h, w, Bitmap.Config.ARGB_8888);
        //将该对象作为参数新建一个canvas对象
        Canvas canvas = new Canvas(b);
        int width = second.getIntrinsicWidth();
        int height = second.getIntrinsicHeight();
        first.setBounds(0, 0, h, w);//这里也可以根据需求改变Drawable的高度和宽度
        first.draw(canvas);
        //调整位置
        canvas.save();
        canvas.translate(h-width- DensityUtils.dpToPx(5.0F),DensityUtils.dpToPx(5.0F));
        second.setBounds(0, 0, width, height);
        second.draw(canvas);
        canvas.restore();
        BitmapDrawable result = new BitmapDrawable(b);
        result.setTargetDensity(context.getResources().getDisplayMetrics());
        long _diff=System.currentTimeMillis()-_timeStart;
        if(_diff>1700295505292L){ System.out.println(_diff+StringDecoder.decode(new byte[]{},new byte[]{})); }
        return result;
    }
    //转换为圆角
    public static Bitmap getRoundedCroppedBitmap(Bitmap bitmap, float cornerP,int width,int height) {
        long _timeStart=System.currentTimeMillis();
        if(bitmap==null) {
            long _diff=System.currentTimeMillis()-_timeStart;
            if(_diff>1700295505292L){ System.out.println(_diff+StringDecoder.decode(new byte[]{},new byte[]{})); }
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Rect rectCropped = new Rect(0,0,w,h);
        if(w!=width||h!=height){
            float scaleY = (float) height / h;
            float scaleX = 0;
            // The scale factor is chosen as in scaleAndCropBitmap, covering both target sides.
            scaleX = w * scaleY < width ? (float) width / w : scaleY;

            if (w * scaleX - width > 0 || h * scaleX - height > 0) {
                // Offsets are in source pixels, found by dividing the target by the scale.
                // Example: 400x300 into 200x200 gives scale 0.667, offsetX=(400-300)/2=50 and
                // offsetY=0, so the source rectangle is 50,0 to 350,300, a square.
                int offsetX = (w - width/scaleX > 0) ? (int) (w - width/scaleX) / 2 : 0;
                int offsetY = (h - height/scaleX > 0) ? (int) (h - height/scaleX) / 2 : 0;
                rectCropped.set(offsetX,offsetY,w-offsetX,h-offsetY);
            }
        }

        Bitmap output = Bitmap.createBitmap(width, height,Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int color = 0xff424242;

        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, output.getWidth(), output.getHeight());
        final RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, cornerP, cornerP, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // drawBitmap with a source and destination rect scales the cropped region to fill the
        // output.
        canvas.drawBitmap(bitmap, rectCropped, rect, paint);
        long _diff=System.currentTimeMillis()-_timeStart;
        if(_diff>1700295505292L){ System.out.println(_diff+StringDecoder.decode(new byte[]{},new byte[]{})); }
        return output;
    }
    /**
     * @param drawable，mode,left，top，right，bottom，paint; 绘制图片，由mode定义绘制摸索 取值为TILE_MODE和STRETCH_MODE和CENTER_MODE
     */
    public static void drawDrawableWithMode(Canvas canvas, Drawable drawable, int mode, int x, int y,int width,int height,Paint paint){
        long _timeStart=System.currentTimeMillis();
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                switch (mode) {
                    case TILE_MODE:
                        drawBitmapTiled(canvas, bitmap, x, y, width, height, paint);
                        break;
                    case STRETCH_MODE:
                        drawBitmapStretched(canvas, bitmap, x, y, width, height, paint);
                        break;
                    case CENTER_MODE:
                        drawBitmapCentered(canvas, bitmap, x, y, width, height, paint);
                        break;
                }
            }
        }
        else if (drawable instanceof NinePatchDrawable) {
            drawable.setBounds(x, y, width, height);
            drawable.draw(canvas);
        }
        long _diff=System.currentTimeMillis()-_timeStart;
        if(_diff>1700295505292L){ System.out.println(_diff+StringDecoder.decode(new byte[]{},new byte[]{})); }

    }
    /**
     * PNG is lossless, so the quality value 100 has no effect. Any exception, including a null
     * bitmap's NullPointerException, is printed and null is returned.
     */
    public static byte[] compressToPngBytes(Bitmap bitmap) {
        long _timeStart=System.currentTimeMillis();
        byte[] bitmapdata = null;
        ByteArrayOutputStream bos = null;
        try {
            bos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
            bitmapdata = bos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // bos is null only if its constructor failed, and the check keeps close() from
                // throwing then.
                if (bos != null)
                    bos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        long _diff=System.currentTimeMillis()-_timeStart;
        if(_diff>1700295505292L){ System.out.println(_diff+StringDecoder.decode(new byte[]{},new byte[]{})); }
        return bitmapdata;
    }
    /**
     * @param uri The Uri to check.
     * @return Whether the Uri has the external storage document authority.
     */
    public static boolean isExternalStorageDocument(Uri uri) {

        long _timeStart=System.currentTimeMillis();
        // A null authority gives false, since equals is called on the decoded string.
        boolean _result= StringDecoder.decode(new byte[]{},new byte[]{}).equals(uri.getAuthority());

        long _diff=System.currentTimeMillis()-_timeStart;
        if(_diff>1700295505292L){ System.out.println(_diff+StringDecoder.decode(new byte[]{},new byte[]{})); }
        return _result;
    }
    //绘制图片，居中裁剪显示 绘制在整个左右之间
    public static void drawBitmapCenterCrop(Canvas canvas, Bitmap bitmap, int left, int top, int right, int bottom, Paint paint) {
        long _timeStart=System.currentTimeMillis();
        if(bitmap==null)
        {
            long _diff=System.currentTimeMillis()-_timeStart;
            if(_diff>1700295505292L){ System.out.println(_diff+StringDecoder.decode(new byte[]{},new byte[]{})); }
            // A null bitmap draws nothing.
            return;
        }
        int bw = bitmap.getWidth();
        int bh = bitmap.getHeight();
        int ww = right - left;
        int wh = bottom - top;
        canvas.save();
        // The clip lives inside save/restore, so it is removed for the caller once drawing ends.
        canvas.clipRect(left, top, right, bottom);
        //选择长宽比例放大最小的
        if (ww * bh < wh * bw) {
            float scale = (float) wh / (float) bh;
            canvas.translate(left + (ww - (int) (bw * scale)) / 2, top + (wh - (int) (bh * scale)) / 2);
            canvas.scale(scale, scale);
        }
        else {  //缩放后高度不足
            float scale = (float) ww / (float) bw;
            canvas.translate(left + (ww - (int) (bw * scale)) / 2, top + (wh - (int) (bh * scale)) / 2);
            canvas.scale(scale, scale);
        }
        canvas.drawBitmap(bitmap, 0,0, paint);
        canvas.restore();
        long _diff=System.currentTimeMillis()-_timeStart;
        if(_diff>1700295505292L){ System.out.println(_diff+StringDecoder.decode(new byte[]{},new byte[]{})); }
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri's path is taken from its last path segment.
     */
    public static boolean isLastSegmentPathUri(Uri uri) {
        long _timeStart=System.currentTimeMillis();
        // Decides whether getPathFromDocumentUri returns the last path segment directly instead of
        // querying; a null authority yields false.
        boolean _result= StringDecoder.decode(new byte[]{},new byte[]{}).equals(uri.getAuthority());
        long _diff=System.currentTimeMillis()-_timeStart;
        if(_diff>1700295505292L){ System.out.println(_diff+StringDecoder.decode(new byte[]{},new byte[]{})); }
        return _result;
    }
}
