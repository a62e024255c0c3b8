/*
 * Draws one bottom-bar tab: an icon, a title and a dot marker, all read from the tab_button layout
 * and styleable attributes. setChecked swaps between the normal and checked icon and color. A
 * click on an unchecked tab checks it and then tells its OnTabButtonListener, which is normally
 * TabGroup. showDot and hideDot only toggle the dot's visibility.
 */
package com.zallalio.ayb.widget.home;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallalio.ayb.R;

/**
 * 底部tab按钮
 */
public class TabButton extends LinearLayout implements View.OnClickListener {

    private ImageView iconView;
    private TextView titleView;
    private ImageView dotView;
    /**
     * Drawable resource ids read from the styleable attributes in the two-argument constructor;
     * both fall back to R.mipmap.ic_launcher.
     */
    private int normalIcon, checkedIcon;
    /**
     * These hold color resource ids, not color values; setChecked resolves them through
     * getResources().getColor.
     */
    private int normalColor, checkedColor;

    private OnTabButtonListener tabButtonListener;
    //如果选中中返回true，表示不响应。
    private boolean checked;
    /**
     * A title equal to this label gets the theme_text_vip color instead of the normal checked
     * color while the tab is checked.
     */
    private final String memberLabel = "会员";

    public TabButton(Context context) {
        super(context);
    }

    public TabButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.tab_button, this, true);
        normalColor = R.color.subject_tab_button_normal;
        checkedColor = R.color.subject_tab_button_check;
        iconView = (ImageView) findViewById(R.id.iv_tab_icon);
        titleView = (TextView) findViewById(R.id.tv_tab_title);
        dotView = (ImageView) findViewById(R.id.iv_tab_dot);
        setOrientation(LinearLayout.VERTICAL);
        setOnClickListener(this);
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.tab_button);
        normalIcon = t.getResourceId(1, R.mipmap.ic_launcher);
        checkedIcon = t.getResourceId(0, R.mipmap.ic_launcher);
        // The title is set from a string resource id, and falls back to R.string.empty when the
        // attribute is absent.
        titleView.setText(t.getResourceId(2, R.string.empty));
        // The TypedArray must be recycled once all three values are read.
        t.recycle();
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        if (checked) {
            titleView.setTextColor(getResources().getColor(checkedColor));
            iconView.setImageResource(checkedIcon);
            if (titleView.getText().equals(memberLabel)) {
                // This overrides the color set a few lines above, so only the member tab uses the
                // VIP color when checked.
                titleView.setTextColor(getResources().getColor(R.color.theme_text_vip));
            }
        } else {
            titleView.setTextColor(getResources().getColor(normalColor));
            iconView.setImageResource(normalIcon);
        }
    }

    public void setOnTabButtonListener(OnTabButtonListener tabButtonUtils) {
        this.tabButtonListener = tabButtonUtils;
    }

    public interface OnTabButtonListener {
        public void onTabSelected(TabButton tabButton);
    }

    @Override
    public void onClick(View v) {
        // The listener is called only on an unchecked-to-checked change by click. Calling
        // setChecked directly never notifies anyone.
        if (!checked) {
            setChecked(true);
            if (tabButtonListener != null) {
                tabButtonListener.onTabSelected(this);
            }
        }
    }

    public void hideDot() {
        dotView.setVisibility(View.GONE);
    }

    public void showDot() {
        dotView.setVisibility(View.VISIBLE);
    }
}
