/*
 * A settings-style row whose optional parts are inflated from one layout and switched on or off by
 * XML attributes. These parts are an icon, a title, a subtitle, content text, an arrow, a toggle,
 * a checkbox, a tag, a red dot and four divider lines. init reads every attribute once. After
 * that, callers change the row through the getters for its child views and through setters such as
 * setLineStyle, setRedPoint and setTagViewStyled. The dividers come in a full-width and an inset
 * variant for both top and bottom, and LineStyle chooses combinations of them.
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
import com.zallalio.ayb.util.ResourceUtils;
import com.zallalio.ayb.util.TextFormatUtils;

public class MineCellView extends LinearLayout {
    private TextView titleView, titleDescView, subtitleView, contentView;
    private ImageView iconView;
    private ToggleButton toggle;
    private View lineTop, lineTopCell, lineBottom, lineBottomCell;
    private ImageView checkboxView;
    private TagView tagView;
    private ImageView redPointView;

    /**
     * Only a row created in code gets a fixed height from the cell_view_height dimension; a row
     * inflated from XML keeps the params its layout gives it.
     */
    public MineCellView(Context context) {
        this(context, null);
        this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, (int) ResourceUtils.getDimension(R.dimen.cell_view_height)));
    }

    public MineCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setBackgroundResource(R.drawable.bg_selector);
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.widget_mine_cell_view, this, true);
        titleView = (TextView) findViewById(R.id.tv_cell_title);
        redPointView = (ImageView) findViewById(R.id.iv_cell_red_point);
        // Invisible rather than gone, so the title keeps its position whether or not the dot is
        // shown later.
        redPointView.setVisibility(INVISIBLE); //占位
        titleDescView = (TextView) findViewById(R.id.tv_cell_title_desc);
        subtitleView = (TextView) findViewById(R.id.tv_cell_subtitle);
        iconView = (ImageView) findViewById(R.id.iv_cell_icon);
        contentView = (TextView) findViewById(R.id.tv_cell_content);
        toggle = (ToggleButton) findViewById(R.id.toggleButton);
        tagView = (TagView) findViewById(R.id.tagView);
        checkboxView = (ImageView) findViewById(R.id.iv_checkbox);
        ImageView arrowView = (ImageView) findViewById(R.id.iv_cell_arrow);
        lineTop = findViewById(R.id.line_top);
        lineTopCell = findViewById(R.id.line_top_cell);
        lineBottom = findViewById(R.id.line_bottom);
        lineBottomCell = findViewById(R.id.line_bottom_cell);

        // With a null attribute set, as from the one-argument constructor, every read below
        // returns its default.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.cell_view);
        Resources r = context.getResources();
        titleView.setHint(a.getResourceId(18, R.string.empty));
        titleView.setHintTextColor(r.getColor(R.color.theme_text_gray));
        titleView.setText(a.getResourceId(16, R.string.empty));
        // getDimension returns pixels, which is why the size is set with COMPLEX_UNIT_PX. Without
        // the attribute, the title uses the text_16 dimension.
        float f = a.getDimension(19, r.getDimension(R.dimen.text_16));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, f);

        // The subtitle is shown unless its attribute turns it off, while most parts below default
        // to hidden.
        subtitleView.setVisibility(a.getBoolean(15, true) ? VISIBLE : GONE);
        subtitleView.setText(a.getResourceId(12, R.string.empty));
        f = a.getDimension(14, r.getDimension(R.dimen.text_12));
        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, f);
        subtitleView.setTextColor(a.getColor(13, r.getColor(R.color.theme_text_gray3)));

        // 没有图标时可按属性保留占位
        boolean holdPlaceIfNoIcon = a.getBoolean(6, false);
        int res = a.getResourceId(4, 0);
        // With an icon the view is shown. Without one it is invisible when placeholder holding is
        // on, which keeps the text aligned with rows that have icons, and gone otherwise. A
        // resource id of 0 also clears the background.
        iconView.setVisibility(res != 0 ? VISIBLE : (holdPlaceIfNoIcon ? INVISIBLE : GONE));
        iconView.setBackgroundResource(res);
        f = a.getDimension(7, 0);
        // Width and height are each overridden only when their attribute gives a positive size;
        // otherwise the layout's values stay.
        if (f > 0) {
            ViewGroup.LayoutParams p = iconView.getLayoutParams();
            p.width = (int) f;
            iconView.setLayoutParams(p);
        }
        f = a.getDimension(5, 0);
        if (f > 0) {
            ViewGroup.LayoutParams p = iconView.getLayoutParams();
            p.height = (int) f;
            iconView.setLayoutParams(p);
        }

        // The content text always uses the text_14 size; only its visibility and color come from
        // attributes.
        contentView.setVisibility(a.getBoolean(3, false) ? VISIBLE : GONE);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, r.getDimension(R.dimen.text_14));
        contentView.setTextColor(a.getColor(2, r.getColor(R.color.theme_text_gray3)));

        // The arrow defaults to visible, the toggle to hidden.
        arrowView.setVisibility(a.getBoolean(0, true) ? VISIBLE : GONE);
        toggle.setVisibility(a.getBoolean(20, false) ? VISIBLE : GONE);

        // Each divider stays hidden unless its attribute turns it on; LineStyle can change them
        // later.
        lineTop.setVisibility(a.getBoolean(10, false) ? VISIBLE : GONE);
        lineTopCell.setVisibility(a.getBoolean(11, false) ? VISIBLE : GONE);
        lineBottom.setVisibility(a.getBoolean(8, false) ? VISIBLE : GONE);
        lineBottomCell.setVisibility(a.getBoolean(9, false) ? VISIBLE : GONE);

        setCheckboxVisible(a.getBoolean(1, false)); //按属性显示勾选框

        a.recycle();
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
        return toggle;
    }

    public TagView getTagView() {
        return tagView;
    }

    public void applyOrangeSubtitle() {
        setSubtitlOrangeStyle(R.dimen.text_14);
    }

    /**
     * Takes a dimension resource id, not a size, and resolves it to pixels.
     */
    public void setSubtitlOrangeStyle(int dimension) {
        subtitleView.setTextColor(getResources().getColor(R.color.theme_text_orange));
        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(dimension));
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

    public void setCheckboxVisible(boolean visible) {
        checkboxView.setVisibility(visible ? VISIBLE : GONE);
    }

    public ImageView getCheckbox() {
        return checkboxView;
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    /**
     * get tv_title_desc of current mine_cell_view
     * 获取当前mine_cell_view的tv_title_desc
     *
     * @return tv_title_desc
     */
    public TextView getTvTitleDesc() {
        return titleDescView;
    }

    /**
     * speed up lines settings
     * 加快设置线条样式
     *
     * @param style         line style
     * @param mineTopDp     mine cell view margin top, unit px
     * @param mineBottomDp  mine cell view margin bottom, unit px
     */
    public void setLineStyle(LineStyle style, int mineTopDp, int mineBottomDp) {
        int mineInterval = getResources().getDimensionPixelSize(R.dimen.mine_interval_vertical);
        // TOP_WITH_CELL sets only the two top lines, so the bottom lines keep whatever state they
        // had before.
        switch (style) {
            case TOP_WITH_BOTTOM:
                lineTop.setVisibility(VISIBLE);
                lineTopCell.setVisibility(GONE);
                lineBottom.setVisibility(VISIBLE);
                lineBottomCell.setVisibility(GONE);
                break;
            case TOP_WITH_CELL:
                lineTop.setVisibility(VISIBLE);
                lineTopCell.setVisibility(GONE);
                break;
            case CENTER_CELL:
                lineTop.setVisibility(GONE);
                lineTopCell.setVisibility(VISIBLE);
                lineBottom.setVisibility(GONE);
                lineBottomCell.setVisibility(GONE);
                break;
            case BOTTOM_WITH_CELL:
                lineTop.setVisibility(GONE);
                lineTopCell.setVisibility(VISIBLE);
                lineBottom.setVisibility(VISIBLE);
                lineBottomCell.setVisibility(GONE);
                break;
        }
        // Margins are applied only when the parent gave LinearLayout params; under any other
        // params both values are ignored. Both values go to setMargins as pixels.
        if (getLayoutParams() instanceof LayoutParams) {
            LayoutParams lp = (LayoutParams) this.getLayoutParams();
            lp.setMargins(0, mineTopDp, 0, mineBottomDp);
            setLayoutParams(lp);
        }
    }

    /**
     * Same line style with both margins set to zero.
     */
    public void setMineLines(LineStyle style) {
        setLineStyle(style, 0, 0);
    }


    /**
     * show or hide red point
     * 显示或隐藏红点
     *
     * @param show is visible of red point
     */
    public void setRedPoint(boolean show) {
        // Hiding also uses INVISIBLE, so toggling the dot never shifts the title.
        if (show) {
            redPointView.setVisibility(VISIBLE);
        } else {
            redPointView.setVisibility(INVISIBLE);
        }
    }

    /**
     * Applies the DefaultTagStyler style with code "d".
     */
    public void setTagView(String tag) { // 使用默认样式
        tagView.setText(TextFormatUtils.formatText(tag));
        DefaultTagStyler.getInstance().applyStyle(tagView, DefaultTagStyler.getInstance().getStyle("d"));
    }

    public void setTagViewStyled(String text, String themeCode) { // 按样式代码设置tagView的样式
        tagView.setText(TextFormatUtils.formatText(text));
        DefaultTagStyler.getInstance().applyStyle(tagView, DefaultTagStyler.getInstance().getStyle(themeCode));
    }

    public enum LineStyle {
        TOP_WITH_BOTTOM, // 顶部长线和底部长线
        TOP_WITH_CELL, // 顶部长线，隐藏顶部缩进分割线
        CENTER_CELL, // 只显示顶部缩进分割线
        BOTTOM_WITH_CELL; // 顶部缩进分割线和底部长线
    }
}
