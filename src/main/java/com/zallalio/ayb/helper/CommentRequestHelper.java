/*
 * Builds a rating form entirely in code, appends it to the given container, and keeps the rating
 * bar and text field so buildParams can read them later. buildParams only works after the
 * constructor, because both fields are set only there. The header line shows the order's type and
 * employee name.
 */
package com.zallalio.ayb.helper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zallalio.ayb.R;
import com.zallalio.ayb.bean.Order;
import com.zallalio.ayb.util.MoneyUtils;

/**
 * 评价表单：星级、评价内容和提交按钮（evaluate_btn，点击交给 listener），buildParams 取出提交的参数
 */
public class CommentRequestHelper {

    private final RatingBar starBar;
    private final EditText contentEdit;

    public CommentRequestHelper(ViewGroup contentLayout, Order order, Activity activity, View.OnClickListener listener) {
        LinearLayout form = new LinearLayout(activity);
        form.setOrientation(LinearLayout.VERTICAL);
        form.setPadding(30, 30, 30, 30);

        TextView title = new TextView(activity);
        title.setText(MoneyUtils.nullToEmpty(order.type) + "  " + MoneyUtils.nullToEmpty(order.employee_name));
        form.addView(title);

        starBar = new RatingBar(activity);
        // The ids from R.id let other code find these views in the hierarchy. The submit button's
        // id is how a shared listener tells its click apart.
        starBar.setId(R.id.star);
        starBar.setNumStars(5);
        // A step size of 1 with a default of 5 keeps ratings whole, so the int cast in buildParams
        // drops nothing: 4.0 is sent as "4".
        starBar.setStepSize(1);
        starBar.setRating(5);
        form.addView(starBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        contentEdit = new EditText(activity);
        contentEdit.setId(R.id.content);
        contentEdit.setHint("说说阿姨的服务吧");
        contentEdit.setMinLines(3);
        form.addView(contentEdit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        Button submit = new Button(activity);
        submit.setId(R.id.evaluate_btn);
        submit.setText("提交评价");
        submit.setOnClickListener(listener);
        form.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // Added as the container's last child, at full width.
        contentLayout.addView(form, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * star 星级（1 到 5），content 评价内容
     */
    public RequestParams buildParams() {
        RequestParams params = new RequestParams();
        params.put("star", String.valueOf((int) starBar.getRating()));
        // The text is trimmed, so input of only spaces is sent as an empty string.
        params.put("content", contentEdit.getText().toString().trim());
        return params;
    }
}
