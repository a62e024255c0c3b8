/*
 * Shows one banner entry: an image loaded from the entry's URL over a placeholder taken from the
 * view's XML attribute, and a bottom strip with a title that fades in only when the entry carries
 * router data. The constructors inflate the layout, read the placeholder attribute and build the
 * fade animation in that order, because the attribute step sets the scale type and bitmap on the
 * image view found by the first step.
 */
package com.zallalio.ayb.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.ImageLoader2;
import com.zallalio.ayb.model.bean.BannerEntity;

import java.lang.ref.WeakReference;

public class BannerView extends RelativeLayout {
    private static final int DURATION_MS = 400;
    private ImageView bannerImage;
    private AlphaAnimation fadeAnimation;
    private Context context;
    private int placeholderResId;
    private TextView titleView;
    private RelativeLayout bottomLayout;

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        initViews(context);
        loadAttributes(context, attrs);
        initAnimation();
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.widget_banner_view, this, true);
        bannerImage = (ImageView) findViewById(R.id.iv_bg);
        bottomLayout = (RelativeLayout) findViewById(R.id.layout_bottom);
        titleView = (TextView) findViewById(R.id.tv_title);
    }


    private void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.BannerView);
        // Reads the first entry of the BannerView styleable, where -1 means the attribute is
        // absent; placeholderResId then keeps its default 0 and the image view keeps what the
        // layout gives it.
        int placeholderResId = attributes.getResourceId(0, -1);
        if (placeholderResId != -1) {
            this.placeholderResId = placeholderResId;
            bannerImage.setScaleType(ImageView.ScaleType.FIT_XY);
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), placeholderResId);
            WeakReference<Bitmap> bitmapReference = new WeakReference<>(bitmap);
            bannerImage.setImageBitmap(bitmapReference.get());
        }
        // Returns the TypedArray to the framework; it must not be read after this.
        attributes.recycle();
    }

    private void initAnimation() {
        fadeAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeAnimation.setDuration(DURATION_MS);
    }

    /**
     * A null entry changes nothing, and an empty image URL leaves the current bitmap in place.
     */
    public void setData(BannerEntity.BannerListEntity data) {
        if (data != null) {
            String bannerUrl = data.getImage();
            if (!TextUtils.isEmpty(bannerUrl)) {
                ImageLoader2.load(context, bannerUrl, bannerImage, placeholderResId);
            }
            if(!TextUtils.isEmpty(data.getRouterData())){
                // Nothing here hides the strip again, so once shown it stays visible for later
                // entries without router data, and the title then keeps its old text.
                showBottomLayout();
                String title = data.getTitle();
                titleView.setText(TextUtils.isEmpty(title)? "": title);
            }
        }
    }


    /**
     * 透明度
     */
    private void showBottomLayout(){
        // The same animation object, opaque after 400 ms, is reused on every call.
        bottomLayout.startAnimation(fadeAnimation);
        bottomLayout.setVisibility(VISIBLE);
    }

}
