/*
 * Bottom popup listing action labels. setItems loads the texts into the inherited adapter and
 * keeps the listener; a tap closes the popup and then reports that item's text.
 */
package com.zallalio.ayb.widget;

import android.content.Context;

import java.util.Arrays;

/**
 * 底部的操作选择，如"拍照"、"相册"；选中一项后关闭并报出它的文字
 */
public class ActionDialog extends BottomPushPopupWindow {

    private SelectItemListener selectItemListener;

    public ActionDialog(Context context) {
        super(context);
        setTitleText(null);
    }

    public void setItems(String[] items, SelectItemListener listener) {
        this.selectItemListener = listener;
        // Arrays.asList wraps the array without copying it; a null array is passed on as null.
        reasonAdapter.setData(items == null ? null : Arrays.asList(items));
    }

    @Override
    protected void onReasonClick(int position) {
        String item = reasonAdapter.getItem(position).getDesc();
        dismiss();
        if (selectItemListener != null) {
            selectItemListener.onItemSelected(item);
        }
    }

    public interface SelectItemListener {
        void onItemSelected(String item);
    }
}
