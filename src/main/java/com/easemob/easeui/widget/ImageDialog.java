/*
 * Builds an image dialog: a Builder collects button texts, click listeners and an image path, and
 * create() inflates the layout, applies whichever were set, and loads the file into the layout's
 * image view. Loading reads the file's bounds first, decodes a power-of-two subsample, then
 * rescales to the exact target size. Setters must run before create(), which reads the fields only
 * at that moment, and the builder keeps the last created dialog for dismiss().
 */
package com.easemob.easeui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.easeui.R;

public class ImageDialog extends Dialog {

    public ImageDialog(Context context) {
        super(context);
    }

    public ImageDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        ImageDialog dialog;
        private String positiveString, negativeString;
        private android.view.View.OnClickListener positiveListener, negativeListener;
        private String imagePath;

        private static final String TAG = "asd";

        public Builder(Context context) {
            this.context = context;
        }

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        private View layout;

        public ImageDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog = new ImageDialog(context, R.style.ayb_dialog_image);
            layout = inflater.inflate(R.layout.dialog_image, null);
            dialog.addContentView(layout, new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT));
            dialog.setContentView(layout);


            // A null or empty text leaves the label defined in the layout, and the positive button
            // below follows the same rule.
            if (negativeString != null && !TextUtils.isEmpty(negativeString)) {
                ((TextView) layout.findViewById(R.id.btn_cancel))
                        .setText(negativeString);
            }
            if (negativeListener != null) {
                ((TextView) layout.findViewById(R.id.btn_cancel))
                        .setOnClickListener(negativeListener);
            }
            if (positiveString != null && !TextUtils.isEmpty(positiveString)) {
                ((TextView) layout.findViewById(R.id.btn_ok))
                        .setText(positiveString);
            }
            if (positiveListener != null) {
                ((TextView) layout.findViewById(R.id.btn_ok))
                        .setOnClickListener(positiveListener);
            }


            ImageView imageView = (ImageView) layout.findViewById(R.id.dialg_img);
            // 首先不加载图片,仅获取图片尺寸
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // 当inJustDecodeBounds设为true时,不会加载图片仅获取图片尺寸信息
            options.inJustDecodeBounds = true;
            // 此时仅会将图片信息会保存至options对象内,decode方法不会返回bitmap对象
            options.inPurgeable = true;
            options.inInputShareable = true;
            // This pass only fills options.outWidth and outHeight, which calculateInSampleSize
            // reads later.
            BitmapFactory.decodeFile(imagePath, options);


            // 原图尺寸
            int outWidth = options.outWidth;
            int outHeight = options.outHeight;


            //最大宽度以及最大高度
            int mImageWidth = imageView.getLayoutParams().width;
            // The view's layout-param width and height serve as pixel bounds, so the layout must
            // give the image view fixed sizes.
            int mImageHeight = imageView.getLayoutParams().height;


            // 原图与控件尺寸的宽、高比例
            float xSampleSize = outWidth / (float) mImageWidth;
            float ySampleSize = outHeight / (float) mImageHeight;

            // 取较小的比例作为缩放比例
            float mSampleSize = xSampleSize > ySampleSize ? ySampleSize : xSampleSize;

            // Example: a 2000x1000 file in a 400x400 view gives ratios 5 and 2.5, and the smaller
            // one, 2.5, yields an 800x400 target, so the image matches the view's height and
            // overflows its width. calculateInSampleSize then returns 2, so the decoder reads
            // about 1000x500 pixels instead of the full file.
            options.inSampleSize = calculateInSampleSize(options, (int) (outWidth / mSampleSize), (int) (outHeight / mSampleSize));

            // 把options.inJustDecodeBounds设为false,否则decode时会返回null
            options.inJustDecodeBounds = false;
            Bitmap mBitmap;
            mBitmap = BitmapFactory.decodeFile(imagePath, options);
            // The subsampled bitmap is only a power-of-two approximation, so it is rescaled to the
            // exact target; in the example, 1000x500 becomes 800x400.
            Bitmap endBitmap = Bitmap.createScaledBitmap(mBitmap, (int) (outWidth / mSampleSize), (int) (outHeight / mSampleSize), false);

            // createScaledBitmap can return its input when the sizes already match, so the source
            // is recycled only when a new bitmap was made.
            if (mBitmap != endBitmap) mBitmap.recycle();

            imageView.setImageBitmap(endBitmap);

            return dialog;
        }

        /**
         * Starting at 1, doubles the sample size while half of each original dimension divided by
         * it still exceeds the requested size, so the decoded bitmap stays larger than the request
         * in both dimensions. It needs options filled by a bounds-only decode, and if neither
         * dimension exceeds the request it stays 1.
         */
        private static int calculateInSampleSize(BitmapFactory.Options options,
                                                 int reqWidth, int reqHeight) {
            // 原始图片的高宽
            final int height = options.outHeight;
            final int width = options.outWidth;
            int inSampleSize = 1;

            // 判断是否超过限定的大小
            if (height > reqHeight || width > reqWidth) {

                // 原始高宽的一半
                final int heightRatio = height / 2;
                final int widthRatio = width / 2;

                while (heightRatio / inSampleSize > reqHeight
                        && widthRatio / inSampleSize > reqWidth) {
                    // 计算新的inSimpleSize 确保是2的次方
                    inSampleSize *= 2;
                }
            }

            return inSampleSize;

        }

        /**
         * Set the negative button text and its listener
         *
         * @param text
         * @param listener
         */
        public void setNegativeButton(String text,
                                      android.view.View.OnClickListener listener) {
            negativeString = text;
            negativeListener = listener;
        }

        /**
         * Set the positive button text and its listener
         *
         * @param text
         * @param listener
         */
        public void setPositiveButton(String text,
                                      android.view.View.OnClickListener listener) {
            positiveString = text;
            positiveListener = listener;
        }

        /**
         * Before create() no dialog exists, and the call does nothing.
         */
        public void dismiss() {
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }
}
