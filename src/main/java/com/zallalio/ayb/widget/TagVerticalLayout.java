/*
 * Vertical list of tag rows, each a title TagView above or beside a description, with every title
 * widened to the widest so the rows line up. setData inflates the rows and records their titles.
 * onMeasure lets LinearLayout measure first, then measures the titles again, and if their widths
 * differ it fixes each title's width to the largest.
 */
package com.zallalio.ayb.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.model.bean.Tag;
import com.zallalio.ayb.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class TagVerticalLayout extends LinearLayout {

    /**
     * Titles in row order, read by onMeasure; null until setData receives a non-null list.
     */
    private List<TagView> tagViews;
    private List<ViewGroup> itemLayouts;

    private Context context;
    private int itemSpacing = ScreenUtils.dp2px(4);

    public TagVerticalLayout(Context context) {
        super(context);
        init(context);
    }

    public TagVerticalLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TagVerticalLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
    }

    public void setData(List<Tag> tags) {
        if (tags != null) {
            tagViews = new ArrayList<>();
            itemLayouts = new ArrayList<>();
            for (int i = 0; i < tags.size(); i++) {
                Tag tag = tags.get(i);
                // Inflating with this layout as root but not attached gives the row
                // LinearLayout.LayoutParams, which the margin code below casts to.
                LinearLayout item = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.widget_tag_item, this, false);
                TagView TagTitle = (TagView) item.findViewById(R.id.tag_title);
                TextView TagDesc = (TextView) item.findViewById(R.id.tag_desc);
                itemLayouts.add(item);
                tagViews.add(TagTitle);
                TagTitle.setText(tag.title);
                // The type maps to a style through the default styler, the same mapping
                // TagHorizontalLayout uses for its default style key.
                int style = DefaultTagStyler.getInstance().getStyleForType(tag.type);
                DefaultTagStyler.getInstance().applyStyle(TagTitle, style);
                TagDesc.setText(tag.desc);

                // Each row after the first gets itemSpacing (4 dp) more top margin, so spacing
                // sits only between rows.
                if (i >= 1) {
                    LayoutParams params = (LayoutParams) item.getLayoutParams();
                    params.setMargins(
                            params.leftMargin,
                            params.topMargin + itemSpacing,
                            params.rightMargin,
                            params.bottomMargin);
                }
                addView(item);
            }
        }
    }

    // Gives all tag titles the width of the widest one.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (tagViews != null && tagViews.size() != 0) {
            int width = 0;
            boolean increment = false;
            int count = tagViews.size();
            for (int i = 0; i < count; i++) {
                TagView tagView = tagViews.get(i);
                ViewGroup.LayoutParams params = tagView.getLayoutParams();
                // Measured against this layout's specs, not the row's, to get each title's own
                // width.
                int widthSpec = getChildMeasureSpec(widthMeasureSpec, getPaddingLeft()
                        + getPaddingRight(), params.width);
                int heightSpec = getChildMeasureSpec(heightMeasureSpec, getPaddingTop()
                        + getPaddingBottom(), params.height);
                tagView.measure(widthSpec, heightSpec);
                // Compares against the running maximum: widths 40, 60, 50 set increment at the
                // second title and end with width 60.
                if (i > 0 && width != tagView.getMeasuredWidth()) {
                    increment = true;
                }
                width = Math.max(width, tagView.getMeasuredWidth());
            }

            // setLayoutParams requests a new layout, so the next pass measures titles at the fixed
            // width. Once all are equal, increment stays false and later passes leave them alone.
            if (increment) {
                for (int i = 0; i < count; i++) {
                    View tagView = tagViews.get(i);
                    ViewGroup.LayoutParams params = tagView.getLayoutParams();
                    params.width = width;
                    tagView.setLayoutParams(params);
                }
            }
        }
    }

}
