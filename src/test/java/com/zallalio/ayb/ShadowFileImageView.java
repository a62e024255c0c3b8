/*
 * Stands in for ImageView.setImageURI in Robolectric tests. A URI with the file scheme is decoded
 * from its path into a bitmap and set directly. Every other URI, null included, goes to the
 * framework's own method.
 */
package com.zallalio.ayb;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/** An image view that shows a picture file it is given: the host's picture decoder can't read files. */
@Implements(ImageView.class)
public class ShadowFileImageView extends ShadowView {

    @RealObject
    private ImageView picture;

    @Implementation
    protected void setImageURI(Uri uri) {
        if (uri != null && "file".equals(uri.getScheme())) {
            picture.setImageBitmap(BitmapFactory.decodeFile(uri.getPath()));
        } else {
            // @Direct calls the real ImageView method rather than this shadow again, so the call
            // does not loop back here.
            reflector(ImageViewReflector.class, picture).setImageURI(uri);
        }
    }

    @ForType(ImageView.class)
    interface ImageViewReflector {
        @Direct
        void setImageURI(Uri uri);
    }
}
