/*
 * Single-row strip of tag labels. setData turns each Tag into a TagView with the current text size
 * and a style picked by the style key, then appends it with an end margin of itemSpacing.
 * setTagStyle and setTextSize must therefore be called before setData. onMeasure keeps only the
 * leading children that fit the width and removes the rest from the layout, and onLayout places
 * the children left to right along the top padding.
 */
package com.zallalio.ayb.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.zallalio.ayb.R;
import com.zallalio.ayb.model.bean.Tag;

import java.util.LinkedList;
import java.util.List;

public class TagHorizontalLayout extends LinearLayout {

    /**
     * Field initialisers run after the LinearLayout constructor, so getContext works here; 6 dp at
     * density 2 is 12 px.
     */
    private final int itemSpacing = dp2px(6);
    private List<Tag> tags;
    private String style = "tag_home";
    private float textSize = getResources().getDimension(R.dimen.home_tag_size);

    public TagHorizontalLayout(Context context) {
        super(context);
        init(context);
    }

    public TagHorizontalLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TagHorizontalLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setOrientation(LinearLayout.HORIZONTAL);
        setClipChildren(false);
    }

    /**
     * Appends to existing children without clearing them; a null list only stores null.
     */
    public void setData(List<Tag> tags) {
        this.tags = tags;
        if (this.tags != null) {
            int size = this.tags.size();
            for (int i = 0; i < size; i++) {
                Tag tag = this.tags.get(i);
                TagView item = new TagView(getContext());
                item.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
                item.setText(tag.title);
                applyTagStyle(tag, item);
                addView(item);
                LayoutParams layoutParams = (LayoutParams) item.getLayoutParams();
                // API 17 adds setMarginEnd, which respects right-to-left layouts; earlier versions
                // fall back to a right margin.
                if (Build.VERSION.SDK_INT >= 17) {
                    layoutParams.setMarginEnd(itemSpacing);
                } else {
                    layoutParams.setMargins(0, 0, itemSpacing, 0);
                }
            }
        }
    }

    /**
     * tag_module_home passes the raw tag type to the home styler, while the mall and default
     * stylers first map the type to a style. Any other key, including the default tag_home, uses
     * the default styler.
     */
    protected void applyTagStyle(Tag tag, TagView item) {
        switch (style) {
            case "tag_module_home":
                HomeTagStyler.getInstance().applyStyle(item, tag.type);
                break;
            case "tag_mall":
                MallTagStyler.getInstance().applyStyle(item, MallTagStyler.getInstance().getStyleForType(tag.type));
                break;
            default:
                DefaultTagStyler.getInstance().applyStyle(item, DefaultTagStyler.getInstance().getStyleForType(tag.type));
                break;
        }

    }

    public void setTagStyle(String style) {
        this.style = style;
    }

    public String getStyle() {
        return this.style;
    }

    public void setTextSize(float size) {
        this.textSize = size;
    }

    // Measures a single row; children that do not fit are removed.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxHeight = 0;
        // The spec's size: the width given for EXACTLY and AT_MOST.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        int childLeft = getPaddingLeft();
        List<View> removeViews = null;
        int removePos = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);

            LayoutParams params = (LayoutParams) child.getLayoutParams();
            int widthSpec = getChildMeasureSpec(widthMeasureSpec, getPaddingLeft()
                    + getPaddingRight(), params.width);
            int heightSpec = getChildMeasureSpec(heightMeasureSpec, getPaddingTop()
                    + getPaddingBottom(), params.height);
            child.measure(widthSpec, heightSpec);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            maxHeight = Math.max(maxHeight, childHeight);
            // The first child whose right edge plus right padding passes the width marks the cut,
            // and it and each later child are collected for removal. With width 300, padding 10
            // per side, spacing 12 and children 100 wide, the first two end at 120 and 232, and
            // the third would end at 344, so it and all after it are cut.
            if (removePos <= 0
                    && childLeft + childWidth + getPaddingRight() > maxWidth) {
                removeViews = new LinkedList<>();
                removePos = i;
            } else {
                // Advances by itemSpacing, not by the child's own margins.
                childLeft += childWidth + itemSpacing;
            }
            if (removePos > 0 && removeViews != null) {
                removeViews.add(child);
            }
        }

        // Removal waits until after the loop so the indices used by getChildAt stay valid while
        // iterating.
        if (removeViews != null) {
            for (View v : removeViews) {
                this.removeView(v);
            }
        }
        // Height is the tallest child, cut children included, plus vertical padding.
        maxHeight += getPaddingTop() + getPaddingBottom();

        // Requests the full spec width, not the summed width of the kept children.
        setMeasuredDimension(resolveSize(maxWidth, widthMeasureSpec),
                resolveSize(maxHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int count = getChildCount();
        int childLeft = getPaddingLeft();
        int childTop = getPaddingTop();
        int childRight;
        int childBottom;
        int maxHeight = 0;
        int childWidth;
        int childHeight;

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // GONE children take no space and do not advance childLeft.
            if (child.getVisibility() != View.GONE) {
                childWidth = child.getMeasuredWidth();
                childHeight = child.getMeasuredHeight();

                maxHeight = Math.max(maxHeight, childHeight);
                // An overflowing child restarts at the left padding on the same top.
                if (childLeft + childWidth + getPaddingRight() > width) {
                    childLeft = getPaddingLeft();
                    maxHeight = childHeight;
                }
                childRight = childLeft + childWidth;
                childBottom = childTop + childHeight;
                child.layout(childLeft, childTop, childRight, childBottom);
                childLeft += childWidth + itemSpacing;
            }
        }
    }

    /**
     * Adding 0.5 before truncating rounds to nearest: 5 dp at density 1.5 is 7.5, which becomes 8.
     */
    public int dp2px(float dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
