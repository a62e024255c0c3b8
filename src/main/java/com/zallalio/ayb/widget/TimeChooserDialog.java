/*
 * An info-only AlertPopup with fixed advice on service length by floor area and one acknowledge
 * button that has no listener.
 */
package com.zallalio.ayb.widget;

import android.view.View;

/**
 * 服务时长的建议
 */
public class TimeChooserDialog extends AlertPopup {

    private static final String SUGGESTION = "60平米以下：建议2小时\n"
            + "60-90平米：建议3小时\n"
            + "90-120平米：建议4小时\n"
            + "120平米以上：建议5小时或2位阿姨\n"
            + "首次保洁或久未打扫的房屋，建议适当增加时长。";

    /**
     * @param parent 所在页面的任一控件
     */
    public TimeChooserDialog(View parent) {
        super(parent.getContext());
        setTitle("服务时长建议");
        setMessage(SUGGESTION);
        setPositiveButton("我知道了", null);
    }

    @Override
    public void show() {
        // setupLayout runs after super.show, on every show.
        super.show();
        setupLayout();
    }
}
