/*
 * Prepends one summary line for the given aunty to a container. It does nothing when the view is
 * not a ViewGroup or the aunty is null.
 */
package com.zallalio.ayb.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallalio.ayb.bean.Aunty;
import com.zallalio.ayb.util.MoneyUtils;

/**
 * 预约页上选定的阿姨：姓名、年龄、籍贯、服务次数
 */
public class AuntyInfoBinder {

    public AuntyInfoBinder(View view, Aunty aunty) {
        if (!(view instanceof ViewGroup) || aunty == null) {
            return;
        }
        TextView info = new TextView(view.getContext());
        info.setPadding(30, 20, 30, 20);
        // A null service count shows as 0. Index 0 in addView places this line above the existing
        // children.
        info.setText("优先安排：" + MoneyUtils.nullToEmpty(aunty.getName()) + "  " + aunty.getAge() + "岁  "
                + MoneyUtils.nullToEmpty(aunty.getHome()) + "  服务" + (aunty.getServices() != null ? aunty.getServices() : 0) + "次");
        ((ViewGroup) view).addView(info, 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
