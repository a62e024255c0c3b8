/*
 * Shows a name, a value and a unit inflated from a layout, with a blocked state that shows an
 * overlay view and greys the value. The starting texts and the blocked flag come from XML
 * attributes. After that, setValue, setBlocked and setThemeColor change the view at run time, and
 * themeColor is the color an unblocked value returns to.
 */
package com.zallalio.ayb.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.ResourceUtils;

/**
 * 显示名称、数值和单位的账户视图
 */
public class MineAccountView extends FrameLayout {
    TextView nameView;
    TextView valueView;
    TextView unitView;
    View blockedView;
    Context context;

    private int themeColor = ResourceUtils.getColor(R.color.theme_color);// 数值文字的主题色

    public MineAccountView(@NonNull Context context) {
        this(context, null);
    }

    public MineAccountView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setBackgroundColor(Color.WHITE);
        LayoutInflater.from(context).inflate(R.layout.widget_mine_acount_view, this, true);
        nameView = (TextView) findViewById(R.id.txtName);
        valueView = (TextView) findViewById(R.id.txtValue);
        unitView = (TextView) findViewById(R.id.txtUnit);
        blockedView = findViewById(R.id.relBlocked);
        if (attrs != null) {
            // The indexes follow the styleable's attribute order: 0 is the blocked flag, 1 the
            // name, 2 the unit and 3 the value. A missing text attribute falls back to the empty
            // string resource.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.mine_account_view);
            nameView.setText(a.getResourceId(1, R.string.empty));
            valueView.setText(a.getResourceId(3, R.string.empty));
            unitView.setText(a.getResourceId(2, R.string.empty));
            if(a.getBoolean(0,false)){
                blockedView.setVisibility(View.VISIBLE);
                valueView.setTextColor(ResourceUtils.getColor(R.color.theme_text_gray3));
            }else{
                blockedView.setVisibility(View.GONE);
                valueView.setTextColor(themeColor);
            }
            // The TypedArray must be recycled after its last read.
            a.recycle();
        }
    }

    public void setValue(String value){
        valueView.setText(value);
    }

    public String getValue(){
        return valueView.getText().toString();
    }

    public void setBlocked(boolean blocked){
        if (blocked) {
            blockedView.setVisibility(View.VISIBLE);
            valueView.setTextColor(ResourceUtils.getColor(R.color.theme_text_gray3));
        } else {
            blockedView.setVisibility(View.GONE);
            valueView.setTextColor(themeColor);


        }
    }


    /**
     * The new color is applied at once, even while blocked, and is kept so that a later
     * setBlocked(false) restores it.
     */
    public void setThemeColor(int color){
        themeColor = color;
        valueView.setTextColor(color);
    }

}
