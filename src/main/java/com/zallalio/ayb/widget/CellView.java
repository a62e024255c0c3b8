/*
 * Configurable settings row. The constructor inflates the cell layout into this vertical
 * LinearLayout, looks up its title, subtitle, content, icon, checkbox, arrow, toggle and four
 * divider views, and applies the cell_view XML attributes by index. The divider visibilities left
 * by those attributes are saved so reset can restore them when a row is reused. Callers then
 * adjust the row through the getters, the visibility setters, the orange subtitle helpers and
 * setLines, which switches dividers and outer margins together.
 */
package com.zallalio.ayb.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallalio.ayb.R;

public class CellView extends LinearLayout {

    private TextView  titleView;
    private TextView  titleDescView;
    private TextView  subtitleView;
    private TextView  contentView;
    private ImageView iconView;
    private ImageView checkboxView;

    private ImageView arrowView;
    private View      lineTop;
    private View      lineTopCell;
    private View      lineBottom;
    private View      lineBottomCell;

    public CellView(Context context, AttributeSet attr) {
        super(context, attr);
        initAttributes(context, attr);
    }

    /**
     * Every view looked up below must exist in widget_cell_view, since the attribute steps that
     * follow use each of them.
     */
    private void initAttributes(Context context, AttributeSet attr) {
        setBackgroundResource(R.drawable.bg_selector);
        setOrientation(VERTICAL);
        LayoutInflater.from(context)
                      .inflate(R.layout.widget_cell_view, this, true);

        titleView = (TextView) findViewById(R.id.tv_cell_title);
        titleDescView = (TextView) findViewById(R.id.tv_cell_title_desc);
        subtitleView = (TextView) findViewById(R.id.tv_cell_subtitle);
        iconView = (ImageView) findViewById(R.id.iv_cell_icon);
        contentView = (TextView) findViewById(R.id.tv_cell_content);
        toggleButton = (ToggleButton)findViewById(R.id.toggleButton);

        checkboxView = (ImageView) findViewById(R.id.iv_checkbox);
        arrowView = (ImageView) findViewById(R.id.iv_cell_arrow);
        lineTop = findViewById(R.id.line_top);
        lineTopCell = findViewById(R.id.line_top_cell);
        lineBottom = findViewById(R.id.line_bottom);
        lineBottomCell = findViewById(R.id.line_bottom_cell);

        // Attributes are read by their index in cell_view, and each read carries its own default,
        // so an attribute left out of the XML falls back to the value given beside it.
        TypedArray t = context.obtainStyledAttributes(attr, R.styleable.cell_view);

        Resources res = context.getResources();
        // Title hint and text default to R.string.empty. getDimension returns pixels, so sizes are
        // applied with COMPLEX_UNIT_PX; the title defaults to text_16.
        titleView.setHint(t.getResourceId(18, R.string.empty));
        titleView.setHintTextColor(res.getColor(R.color.theme_text_gray));
        titleView.setText(t.getResourceId(16, R.string.empty));
        float titleViewTextSizePx = t.getDimension(19, res.getDimension(R.dimen.text_16));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleViewTextSizePx);

        // The subtitle shows unless index 15 is false, and by default uses text_12 size and the
        // theme_text_gray3 color.
        subtitleView.setVisibility(t.getBoolean(15, true) ? View.VISIBLE : View.GONE);
        subtitleView.setText(t.getResourceId(12, R.string.empty));

        float subtitlePx = t.getDimension(14, res.getDimension(R.dimen.text_12));
        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, subtitlePx);
        subtitleView.setTextColor(t.getColor(13, res.getColor(R.color.theme_text_gray3)));

        // icon view
        boolean iconInvisible = t.getBoolean(6, false);
        int iconResId = t.getResourceId(4, 0);

        // Without an icon resource the icon is hidden: INVISIBLE, keeping its space, when index 6
        // is true, otherwise GONE. The id is then applied as the background even when it is 0, and
        // 0 clears the background.
        if (iconResId == 0) {
            iconView.setVisibility(iconInvisible ? View.INVISIBLE : View.GONE);
        } else {
            iconView.setVisibility(View.VISIBLE);
        }
        iconView.setBackgroundResource(iconResId);

        // Width and height overrides apply only when positive, so 0 keeps the layout's own size;
        // the float is truncated, e.g. 24.6 px becomes 24.
        float iconW = t.getDimension(7, 0);
        if (iconW > 0) {
            ViewGroup.LayoutParams params = iconView.getLayoutParams();
            params.width = (int) iconW;
            iconView.setLayoutParams(params);
        }

        float iconH = t.getDimension(5, 0);
        if (iconH > 0) {
            ViewGroup.LayoutParams params = iconView.getLayoutParams();
            params.height = (int) iconH;
            iconView.setLayoutParams(params);
        }

        // content view
        contentView.setVisibility(t.getBoolean(3, false) ? View.VISIBLE : View.GONE);
        // Content text size is fixed at text_14 whatever the attributes say; only its color (index
        // 2) and, on the line above, its visibility (index 3, hidden by default) come from XML.
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(R.dimen.text_14));
        contentView.setTextColor(t.getColor(2, res.getColor(R.color.theme_text_gray3)));

        // The arrow shows by default; the toggle, all four dividers and the checkbox stay hidden
        // unless their flags are true.
        arrowView.setVisibility(t.getBoolean(0, true) ? View.VISIBLE : View.GONE);
        toggleButton.setVisibility(t.getBoolean(20, false) ? View.VISIBLE : View.GONE);
        lineTop.setVisibility(t.getBoolean(10, false) ? View.VISIBLE : View.GONE);
        lineTopCell.setVisibility(t.getBoolean(11, false) ? View.VISIBLE : View.GONE);
        lineBottom.setVisibility(t.getBoolean(8, false) ? View.VISIBLE : View.GONE);
        lineBottomCell.setVisibility(t.getBoolean(9, false) ? View.VISIBLE : View.GONE);
        setCheckboxVisible(t.getBoolean(1, false));
        t.recycle();
        // Captured after recycle from the visibilities just applied, in the order lineTop,
        // lineTopCell, lineBottom, lineBottomCell that reset reads back.
        defaultLineVisibility = new int[]{lineTop.getVisibility(), lineTopCell.getVisibility(),
                lineBottom.getVisibility(), lineBottomCell.getVisibility()};
    }

    /**
     * 布局里设置的分割线显示，reset 时恢复
     */
    private int[] defaultLineVisibility;

    /**
     * 清空副标题和标题描述，分割线恢复成布局里的样子；行本身的显示不变
     */
    public void reset() {
        // Title, icon, content, checkbox, arrow and toggle keep whatever a caller set before.
        subtitleView.setText(null);
        titleDescView.setText(null);
        titleDescView.setVisibility(View.GONE);
        lineTop.setVisibility(defaultLineVisibility[0]);
        lineTopCell.setVisibility(defaultLineVisibility[1]);
        lineBottom.setVisibility(defaultLineVisibility[2]);
        lineBottomCell.setVisibility(defaultLineVisibility[3]);
    }

    // 是否显示箭头
    public void setArrowVisibility(int visibility) {
        arrowView.setVisibility(visibility);
    }

    public TextView getTitle() {
        return titleView;
    }

    public TextView getSubtitle() {
        return subtitleView;
    }

    public ImageView getIcon() {
        return iconView;
    }

    public ToggleButton getToggle() {
        return toggleButton;
    }

    private ToggleButton toggleButton;

    /**
     * 设置subtitle 为默认的橙色
     */
    public void setDefaultOrangeSubtitle() {
        setSubtitlOrangeStyle( R.dimen.text_14 );
    }

    /**
     * 设置subtitle 为橙色
     */
    public void setSubtitlOrangeStyle( int cellSubtitleTextSizeId ) {
        // cellSubtitleTextSizeId must be a dimen resource id, not a pixel value; it is resolved to
        // pixels here and applied with COMPLEX_UNIT_PX.
        subtitleView.setTextColor(getResources().getColor(R.color.theme_text_orange));
        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(cellSubtitleTextSizeId));
    }

    public View getLineTop() {
        return lineTop;
    }

    public View getLineTopCell() {
        return lineTopCell;
    }

    public View getLineBottom() {
        return lineBottom;
    }

    public View getLineBottomCell() {
        return lineBottomCell;
    }

    // 是否显示checkbox
    public void setCheckboxVisible(boolean visible) {
        checkboxView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public ImageView getCheckbox() {
        return checkboxView;
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    // 标题描述
    public TextView getTvTitleDesc() {
        return titleDescView;
    }

    public enum LineStyle {
        TOP_WITH_BOTTOM,        //上分割线，且下分割线
        TOP_WITH_CELL,            //上分割线，非边框
        TOP_BELOW_BOTTOM,        //上分割线，作为下分割线
        CENTER_CELL,            //只有非边框，作为top分割线
        BOTTOM_WITH_CELL, ;        //非边框，作为下分隔线
    }

    /**
     * 设置分割线的几种常用样式
     */
    public void setLines(LineStyle lineStyle) {
        // The vertical interval is resolved once to whole pixels and used as the top or bottom
        // margin. Margins change only when the current params are LinearLayout params; otherwise
        // only the dividers switch.
        int margin_vertical = getResources().getDimensionPixelSize(R.dimen.interval_vertical);

        // A null style matches no branch and changes nothing.
        if (LineStyle.TOP_WITH_BOTTOM == lineStyle) {
            // 上面与下面都设置分割线
            if (getLayoutParams() instanceof LinearLayout.LayoutParams) {
                LayoutParams lp = (LinearLayout.LayoutParams) getLayoutParams();
                lp.setMargins(0, margin_vertical, 0, margin_vertical);
                setLayoutParams(lp);
            }
            lineTop.setVisibility(View.VISIBLE);
            lineTopCell.setVisibility(View.GONE);
            lineBottom.setVisibility(View.VISIBLE);
            lineBottomCell.setVisibility(View.GONE);
        }

        else if (LineStyle.TOP_WITH_CELL == lineStyle) {
            // 上面设置分割线
            if (getLayoutParams() instanceof LinearLayout.LayoutParams) {
                LayoutParams lp = (LinearLayout.LayoutParams) getLayoutParams();
                lp.setMargins(0, margin_vertical, 0, 0);
                setLayoutParams(lp);
            }
            // TOP_WITH_CELL leaves both bottom dividers as they were, so a previous style's bottom
            // lines remain; TOP_BELOW_BOTTOM does the same and differs only by clearing the top
            // margin.
            lineTop.setVisibility(View.VISIBLE);
            lineTopCell.setVisibility(View.GONE);
        }

        else if (LineStyle.TOP_BELOW_BOTTOM == lineStyle) {
            // 上面设置分割线
            if (getLayoutParams() instanceof LinearLayout.LayoutParams) {
                LayoutParams lp = (LinearLayout.LayoutParams) getLayoutParams();
                lp.setMargins(0, 0, 0, 0);
                setLayoutParams(lp);
            }
            lineTop.setVisibility(View.VISIBLE);
            lineTopCell.setVisibility(View.GONE);
        }

        else if (LineStyle.CENTER_CELL == lineStyle) {
            // 只显示非边框分割线
            if (getLayoutParams() instanceof LinearLayout.LayoutParams) {
                LayoutParams lp = (LinearLayout.LayoutParams) getLayoutParams();
                lp.setMargins(0, 0, 0, 0);
                setLayoutParams(lp);
            }
            // CENTER_CELL hides every divider except lineTopCell and clears all margins.
            lineTop.setVisibility(View.GONE);
            lineTopCell.setVisibility(View.VISIBLE);
            lineBottom.setVisibility(View.GONE);
            lineBottomCell.setVisibility(View.GONE);
        }

        else if (LineStyle.BOTTOM_WITH_CELL == lineStyle) {
            // 下面设置分割线
            if (getLayoutParams() instanceof LinearLayout.LayoutParams) {
                LayoutParams lp = (LinearLayout.LayoutParams) getLayoutParams();
                lp.setMargins(0, 0, 0, margin_vertical);
                setLayoutParams(lp);
            }
            // BOTTOM_WITH_CELL shows lineTopCell and lineBottom and adds the interval below the
            // row only.
            lineTop.setVisibility(View.GONE);
            lineTopCell.setVisibility(View.VISIBLE);
            lineBottom.setVisibility(View.VISIBLE);
            lineBottomCell.setVisibility(View.GONE);
        }
    }
}
