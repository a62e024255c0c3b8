/*
 * Wraps the Universal Image Loader singleton with many overloads, most of which end in show().
 * Each overload builds DisplayImageOptions through options() and sometimes a target ImageSize, and
 * show() passes them to displayImage on the lazily initialised loader. options() turns on memory
 * and disk caching and EXIF handling, and adds a placeholder or rounded corners only when asked.
 * pause, resume and clear act on the loader's shared state or on every image view under a view,
 * not on one request.
 */
package com.zallalio.ayb.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.zallalio.ayb.app.AybApplication;

/**
 * Loads network and local images into views through Universal Image Loader.
 */
public class ImageLoader2 {

    /**
     * Building an instance only makes sure the shared loader is initialised, using the given
     * context's application context.
     */
    public ImageLoader2(Context context) {
        getLoader(context);
    }

    public static void load(String url, ImageView imageView) {
        show(null, url, imageView, options(0, 0), null);
    }

    public static void load(String url, ImageView imageView, int placeholderResId) {
        show(null, url, imageView, options(placeholderResId, 0), null);
    }

    public static void load(Context context, String url, ImageView imageView) {
        show(context, url, imageView, options(0, 0), null);
    }

    public static void load(Context context, String url, ImageView imageView, int placeholderResId) {
        show(context, url, imageView, options(placeholderResId, 0), null);
    }

    public static void load(Context context, String url, int placeholderResId, ImageView imageView) {
        show(context, url, imageView, options(placeholderResId, 0), null);
    }

    /**
     * Decoded at most width x height pixels.
     */
    public static void load(String url, ImageView imageView, int width, int height, int placeholderResId) {
        // The ImageSize caps the decoded bitmap, so a 200 x 200 size keeps a large photo from
        // being decoded at full resolution.
        show(null, url, imageView, options(placeholderResId, 0), new ImageSize(width, height));
    }

    public static void load(Uri uri, int width, int height, ImageView imageView) {
        // android.resource URIs are set straight on the view, skipping the loader, its caches and
        // the requested size; a null URI reaches the loader as a null URL.
        if (uri != null && "android.resource".equals(uri.getScheme())) {
            imageView.setImageURI(uri);
            return;
        }
        show(null, uri == null ? null : uri.toString(), imageView, options(0, 0), new ImageSize(width, height));
    }

    /**
     * The placeholder is shown with placeholderScaleType, the loaded image with scaleType.
     */
    public static void load(String url, final ImageView imageView, ImageView.ScaleType placeholderScaleType,
                            final ImageView.ScaleType scaleType, int placeholderResId, Context context) {
        // The placeholder scale type is set before the load starts so the placeholder shows with
        // it; the listener switches to scaleType only on success, so after a failure the view
        // keeps the placeholder scale type.
        imageView.setScaleType(placeholderScaleType);
        // This path calls the loader directly instead of going through show(), so no ImageSize is
        // applied.
        getLoader(context).displayImage(url, imageView, options(placeholderResId, 0), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                imageView.setScaleType(scaleType);
            }
        });
    }

    public static void loadImage(String url, ImageView imageView) {
        load(url, imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        load(context, url, imageView);
    }

    /**
     * Corners rounded by radiusDp.
     */
    public static void loadImage(Context context, String url, int radiusDp, ImageView imageView) {
        show(context, url, imageView, options(0, radiusDp), null);
    }

    public static void loadImage(Context context, String url, int placeholderResId, int radiusDp, ImageView imageView) {
        show(context, url, imageView, options(placeholderResId, radiusDp), null);
    }

    public static void loadImage(String url, ImageView imageView, ImageView.ScaleType placeholderScaleType,
                                 ImageView.ScaleType scaleType, int placeholderResId, Context context) {
        load(url, imageView, placeholderScaleType, scaleType, placeholderResId, context);
    }

    /**
     * Decoded at 1/part of the screen width.
     */
    public static void loadWithSize(Context context, String url, int part, ImageView imageView) {
        // Math.max treats a part of zero or below as 1: a 1080-pixel-wide screen with part 3 gives
        // a 360 x 360 target, and part 0 gives 1080 x 1080.
        int width = ScreenUtils.getScreenWidth() / Math.max(part, 1);
        show(context, url, imageView, options(0, 0), new ImageSize(width, width));
    }

    public static void loadImageWithSize(Context context, String url, int placeholderResId, int radiusDp,
                                         int width, int height, ImageView imageView) {
        show(context, url, imageView, options(placeholderResId, radiusDp), new ImageSize(width, height));
    }

    public static void displayImage(String url, ImageView imageView) {
        load(url, imageView);
    }

    public static void displayImage(String url, ImageView imageView, int placeholderResId) {
        load(url, imageView, placeholderResId);
    }

    /**
     * With the caller's options; the placeholder applies where they set none.
     */
    public static void displayImage(String url, ImageView imageView, int placeholderResId, DisplayImageOptions options) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        if (options != null) {
            // cloneFrom copies the caller's settings, so their caching and displayer choices are
            // kept; with no options, the same defaults as options() are used.
            builder.cloneFrom(options);
        } else {
            builder.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true);
        }
        // The placeholder fills the loading, empty-URI and failure slots only when the caller's
        // options set no loading image, so a caller's own loading image takes precedence.
        if (options == null || !options.shouldShowImageOnLoading()) {
            builder.showImageOnLoading(placeholderResId).showImageForEmptyUri(placeholderResId).showImageOnFail(placeholderResId);
        }
        show(null, url, imageView, builder.build(), null);
    }

    public static void display(String url, ImageView imageView, int placeholderResId) {
        load(url, imageView, placeholderResId);
    }

    public static void display(String url, ImageView imageView, int width, int height, int placeholderResId) {
        load(url, imageView, width, height, placeholderResId);
    }

    public static void display(Uri uri, int width, int height, ImageView imageView) {
        load(uri, width, height, imageView);
    }

    /**
     * Stops starting new loads, e.g. while a list flings.
     */
    public static void pause(Object tag) {
        // pause and resume act on the single shared loader, so pausing for one list stops new
        // loads for every screen until resume is called.
        getLoader(null).pause();
    }

    public static void resume(Object tag) {
        getLoader(null).resume();
    }

    public static void pauseRequests(Context context) {
        pause(context);
    }

    public static void resumeRequests(Context context) {
        resume(context);
    }

    /**
     * Cancels the loads of every image view inside view.
     */
    public static void clear(View view) {
        // Walks the view tree depth-first and cancels the pending display task of each ImageView
        // it finds; views that are neither ImageView nor ViewGroup are passed over.
        if (view instanceof ImageView) {
            getLoader(null).cancelDisplayTask((ImageView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                clear(group.getChildAt(i));
            }
        }
    }

    public static void release(View view) {
        clear(view);
    }

    private static void show(Context context, String url, ImageView imageView, DisplayImageOptions options, ImageSize size) {
        // A null view is ignored rather than passed on to the loader.
        if (imageView == null) {
            return;
        }
        if (size == null) {
            getLoader(context).displayImage(url, imageView, options);
        } else {
            // With a size, the view is wrapped in an ImageViewAware so the explicit target size
            // can be passed alongside it; without one the plain three-argument overload is used.
            getLoader(context).displayImage(url, new ImageViewAware(imageView), options, size, null, null);
        }
    }

    private static DisplayImageOptions options(int placeholderResId, int radiusDp) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true);
        // A resource id of 0 means no placeholder, and the three placeholder slots are left unset.
        if (placeholderResId != 0) {
            builder.showImageOnLoading(placeholderResId)
                    .showImageForEmptyUri(placeholderResId)
                    .showImageOnFail(placeholderResId);
        }
        if (radiusDp > 0) {
            // radiusDp goes through ScreenUtils.dp2px before reaching RoundedBitmapDisplayer,
            // whose radius is in pixels.
            builder.displayer(new RoundedBitmapDisplayer(ScreenUtils.dp2px(radiusDp)));
        }
        return builder.build();
    }

    /**
     * The shared loader, set up with defaults the first time it is needed.
     */
    private static ImageLoader getLoader(Context context) {
        ImageLoader loader = ImageLoader.getInstance();
        // Initialisation happens once, on first use, and later calls get the same instance, so a
        // context passed after that has no effect; with no context, AybApplication's context is
        // used.
        if (!loader.isInited()) {
            Context appContext = context != null ? context.getApplicationContext() : AybApplication.getAppContext();
            loader.init(ImageLoaderConfiguration.createDefault(appContext));
        }
        return loader;
    }
}
