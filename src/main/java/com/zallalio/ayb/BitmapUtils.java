/*
 * Converts between Base64 text, Bitmap objects and encoded image bytes. base64ToBitmap decodes a
 * string into a bitmap. One bitmapToBytes overload writes full-quality JPEG, optionally shrinking
 * the image to fit 150 pixels first. The other lowers JPEG quality step by step until the output
 * fits a size limit.
 */
package com.zallalio.ayb;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class BitmapUtils {

    // 将Base64编码转换为图片
    public static Bitmap base64ToBitmap(String base64Data) {
        // Any exception while decoding returns null; decodeByteArray also returns null for bytes
        // it cannot decode.
        try {
            byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // 将Bitmap转换为Bytes
    public static byte[] bitmapToBytes(Bitmap bitmap, boolean isFront) {
        // The image is scaled to fit a 150x150 box with its aspect ratio kept, e.g. 600x400
        // becomes 150x100 and 400x600 becomes 100x150.
        if (isFront) {
            int targetWidth = 150;
            int targetHeight = 150;
            int original_width = bitmap.getWidth();
            int original_height = bitmap.getHeight();
            if (original_width > original_height)
            {
                targetHeight = targetHeight * original_height / original_width;
            }
            else
            {
                targetWidth = targetWidth * original_width / original_height;
            }

            Bitmap new_bitmap = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);
            // createScaledBitmap may return the same object when the size is unchanged, and
            // recycling it then would destroy the bitmap about to be encoded.
            if (new_bitmap != bitmap) {
                bitmap.recycle();
            }
            bitmap = new_bitmap;
        }

        ByteArrayOutputStream bao = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bao);
        // The bitmap passed in is recycled in both branches, so callers must not use it after this
        // call.
        bitmap.recycle();
        byte[] buf = bao.toByteArray();
        try {
            bao.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return buf;
    }

    /**
     * 将Bitmap转换为Bytes
     * @param maxkb 图片最大的大小
     */
    public static byte[] bitmapToBytes(Bitmap image, int maxkb) {
        int options = 100;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, baos); //把压缩后的数据存放到baos中
        // The limit is compared with the byte length. The first attempt is PNG and every retry is
        // JPEG.
        while (baos.toByteArray().length > maxkb) {   //循环判断如果压缩后图片是否大于maxkb,大于继续压缩
            baos.reset();   //重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;  //每次都减少10
            // Qualities 100 down to 20 are tried, nine passes, and the last result is returned
            // even if it is still over the limit.
            if(options==10){
                break;//压缩到质量20后仍大于指定值时，直接返回最后一次的结果
            }
        }
        return baos.toByteArray();
    }
}
