/*
 * A row made of an icon, a title with its own icon, an optional tip, a content text and a
 * right-hand image. It is inflated into this LinearLayout with a white background. The constructor
 * inflates the layout, looks up the children and then applies the styled attributes. The public
 * setters later change the same children, loading icons from strings through ImageLoader2. This
 * class only ever makes the tip visible and never hides it.
 */
package com.zallalio.ayb.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.ImageLoader2;

/**
 * 通用条目视图：图标、主标题、提示、内容及右侧图片
 */
public class ItemView extends LinearLayout {
    private ImageView iconView;
    private TextView mainTitleView;
    private ImageView mainTitleIconView;
    private TextView tipView;
    private TextView contentView;
    private ImageView drawableView;

    public ItemView(Context context) {
        this(context, null);
    }

    public ItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    /**
     * findViews must run before applyAttributes, because applyAttributes writes to the views it
     * looks up.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        setBackgroundColor(0xFFFFFFFF);
        findViews(context);
        applyAttributes(context, attrs);
    }

    private void findViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.widget_item_view, this,
                true);
        iconView = (ImageView) findViewById(R.id.iv_item_icon);
        mainTitleView = (TextView) findViewById(R.id.tv_item_maintitle);
        mainTitleIconView = (ImageView) findViewById(R.id.iv_item_maintitle_icon);
        tipView = (TextView) findViewById(R.id.tv_item_tip);
        contentView = (TextView) findViewById(R.id.tv_item_content);
        drawableView = (ImageView) findViewById(R.id.iv_item_drawable);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.ItemView);

        // -1 marks an attribute that isn't set. In that case the layout's own image stays.
        int iconResId = a.getResourceId(5, -1);
        if (iconResId != -1) {
            iconView.setImageResource(iconResId);
        }

        String mainTitleStr = a.getString(7);
        // A missing or empty title becomes "", which clears any text set in the layout.
        mainTitleView.setText(TextUtils.isEmpty(mainTitleStr) ? "" : mainTitleStr);

        int mainTitleIconResId = a.getResourceId(6, -1);
        if (mainTitleIconResId != -1) {
            mainTitleIconView.setImageResource(mainTitleIconResId);
        }

        String tipStr = a.getString(9);
        // The tip is shown only when it has text. Otherwise it keeps whatever visibility the
        // layout gives it.
        if (!TextUtils.isEmpty(tipStr)) {
            tipView.setText(tipStr);
            tipView.setVisibility(View.VISIBLE);
        }

        String contentStr = a.getString(0);
        contentView.setText(TextUtils.isEmpty(contentStr) ? "" : contentStr);
        // When the attribute is absent, the content text uses opaque grey 0xFF999999.
        int textColor = a.getColor(1,
                0xFF999999);
        contentView.setTextColor(textColor);

        // The size attributes are read only when a drawable is given. A size of 0 or less keeps
        // the layout's size for that dimension.
        int drawableResId = a.getResourceId(3, -1);
        if (drawableResId != -1) {
            drawableView.setBackgroundResource(drawableResId);
            float l = a
                    .getDimension(4, 0);
            float h = a.getDimension(2, 0);

            // The cast needs drawableView's parent in the layout to be a RelativeLayout; otherwise
            // it throws ClassCastException.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) drawableView
                    .getLayoutParams();
            if (l > 0) {
                lp.width = (int) l;
            }
            if (h > 0) {
                lp.height = (int) h;
            }
            drawableView.setLayoutParams(lp);
        }
        // Called after the last read; the TypedArray must not be used after this.
        a.recycle();
    }


    /**
     * Null or empty input is ignored and the current icon stays. Otherwise the string goes to
     * ImageLoader2 together with the icon view.
     */
    public void setIconRecource(String description) {
        if (!TextUtils.isEmpty(description)) {
            ImageLoader2.loadImage(getContext(), description, iconView);
        }
    }

    public void setMainTitleText(String description) {
        mainTitleView.setText(TextUtils.isEmpty(description) ? "" : description);
    }

    public void setMainTitleIconResource(String description) {
        if (!TextUtils.isEmpty(description)) {
            ImageLoader2.loadImage(getContext(), description, mainTitleIconView);
        }
    }

    /**
     * As with the attribute, empty input neither clears nor hides a tip that is already shown.
     */
    public void setTipText(String description) {
        if (!TextUtils.isEmpty(description)) {
            tipView.setText(description);
            tipView.setVisibility(View.VISIBLE);
        }
    }

    public void setContentText(String description) {
        contentView.setText(TextUtils.isEmpty(description) ? "" : description);
    }

    /**
     * Sets the background, not the image source, the same way applyAttributes does.
     */
    public void setDrawable(int drawableResId) {
        drawableView
                .setBackgroundResource(drawableResId);
    }
    /**
     * Returns the right-hand ImageView itself, so callers can change it directly.
     */
    public ImageView getDrawable() {
        return drawableView;
    }

}
