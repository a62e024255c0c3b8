/*
 * Builds a Dialog whose content is a white column: a title, a list of reasons and a 取消 row that
 * closes it; when shown it fills the width at the bottom of the screen. Reasons go into one
 * ReasonAdapter, reachable as reasonAdapter, as adapter, or through popupView.setData, which wraps
 * plain texts as beans. A tap on a row calls onReasonClick, which closes the dialog and passes the
 * reason, with the hasConfirmWindow flag, to whichever of the two listeners is set.
 */
package com.zallalio.ayb.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zallalio.ayb.model.bean.dto.CancelDto;

import java.util.ArrayList;
import java.util.List;

/**
 * 取消订单原因的底部弹窗
 * <p/>
 * A list of reasons pushed up from the bottom. The reasons are given either as texts or as
 * CancelReasonsBean (key and text); popupView, reasonAdapter and adapter all fill the same list.
 * Picking a reason closes the window and reports it.
 */
public class BottomPushPopupWindow {

    public final ReasonListView popupView;
    public final ReasonAdapter reasonAdapter;
    /**
     * Same object as reasonAdapter.
     */
    public final ReasonAdapter adapter;

    private final Context context;
    private final Dialog dialog;
    private PopupCancelListener cancelListener;
    private PopupItemClickListener itemClickListener;
    /**
     * Shared by show(listener, flag) and setItemClickListener; the last call wins, and both
     * listeners receive the same value.
     */
    private boolean hasConfirmWindow;
    /**
     * Assigned in build(), so setTitleText works once the constructor has returned.
     */
    private TextView titleView;

    public BottomPushPopupWindow(Context context) {
        this.context = context;
        reasonAdapter = new ReasonAdapter();
        adapter = reasonAdapter;
        popupView = new ReasonListView(context);
        popupView.setAdapter(reasonAdapter);
        popupView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onReasonClick(position);
            }
        });
        // Built last because build() adds popupView, which must already exist.
        dialog = build();
    }

    private Dialog build() {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A tap outside the content closes the dialog without reporting a reason.
        dialog.setCanceledOnTouchOutside(true);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        titleView = new TextView(context);
        titleView.setText("请选择取消原因");
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        titleView.setTextColor(0xFF333333);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(0, dp(14), 0, dp(14));
        root.addView(titleView);

        root.addView(popupView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView cancelView = new TextView(context);
        cancelView.setText("取消");
        cancelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        cancelView.setTextColor(0xFF999999);
        cancelView.setGravity(Gravity.CENTER);
        cancelView.setPadding(0, dp(14), 0, dp(14));
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(cancelView);

        dialog.setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background leaves only the white column visible, with no
            // default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    /**
     * Shows the window over the activity and returns it. Nothing is shown over a finishing
     * activity.
     */
    public BottomPushPopupWindow show(Activity activity) {
        // The call does nothing when the activity is null or finishing, or when the dialog is
        // already up. The window is resized and moved to the bottom only when it is actually
        // shown.
        if (activity != null && !activity.isFinishing() && !dialog.isShowing()) {
            dialog.show();
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setGravity(Gravity.BOTTOM);
            }
        }
        // Returns this in every case, so calls can be chained.
        return this;
    }

    /**
     * @param hasConfirmWindow 选了原因之后是否还要确认，原样报给listener
     */
    public void show(PopupCancelListener listener, boolean hasConfirmWindow) {
        this.cancelListener = listener;
        this.hasConfirmWindow = hasConfirmWindow;
        // Only an Activity context is used; with any other context nothing is shown, though the
        // listener and flag are still stored.
        show(context instanceof Activity ? (Activity) context : null);
    }

    /**
     * Stores the listener without showing anything; the caller shows the dialog with
     * show(Activity).
     */
    public void setItemClickListener(PopupItemClickListener listener, boolean hasConfirmWindow) {
        this.itemClickListener = listener;
        this.hasConfirmWindow = hasConfirmWindow;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 标题，为空时不显示
     */
    protected void setTitleText(String title) {
        titleView.setText(title);
        // Null or empty text hides the title row entirely.
        titleView.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Closes the window and reports the reason to the listeners.
     */
    protected void onReasonClick(int position) {
        // The bean is read before dismiss. The text listener gets reason.getDesc() and the bean
        // listener gets the whole bean; when both are set, both run, the text listener first.
        CancelDto.CancelReasonsBean reason = reasonAdapter.getItem(position);
        dismiss();
        if (cancelListener != null) {
            cancelListener.onCancleOrderClicked(reason.getDesc(), hasConfirmWindow);
        }
        if (itemClickListener != null) {
            itemClickListener.onItemClick(reason, hasConfirmWindow);
        }
    }

    private int dp(int value) {
        // Truncates: 14dp at density 1.5 is 21px, and 12dp at density 2.75 is 33px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    /**
     * 原因列表
     */
    public class ReasonListView extends ListView {

        public ReasonListView(Context context) {
            super(context);
        }

        public ReasonListView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        /**
         * @param reasons 原因的文字
         */
        public void setData(List<String> reasons) {
            // Plain texts are turned into beans by ReasonAdapter.setData.
            reasonAdapter.setData(reasons);
        }
    }

    /**
     * One row per reason. A text reason becomes a CancelReasonsBean whose key and text are both the
     * text.
     */
    public class ReasonAdapter extends BaseAdapter {

        private final List<CancelDto.CancelReasonsBean> reasons = new ArrayList<CancelDto.CancelReasonsBean>();

        /**
         * @param data 原因的文字（String）或CancelReasonsBean；null清空
         */
        public void setData(List<?> data) {
            // Cleared first, so a null list leaves the adapter empty. For example, ["A", null,
            // bean] gives two rows: A, with key and text both "A", then the bean as it is.
            reasons.clear();
            if (data != null) {
                for (Object item : data) {
                    if (item instanceof CancelDto.CancelReasonsBean) {
                        reasons.add((CancelDto.CancelReasonsBean) item);
                    } else if (item != null) {
                        CancelDto.CancelReasonsBean bean = new CancelDto.CancelReasonsBean();
                        bean.setKey(item.toString());
                        bean.setDesc(item.toString());
                        reasons.add(bean);
                    }
                }
            }
            // Tells the ListView to redraw its rows from the new list.
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return reasons.size();
        }

        @Override
        public CancelDto.CancelReasonsBean getItem(int position) {
            return reasons.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is its position; the bean key is not used here.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are TextViews built below, so the cast holds. Styling happens once per
            // new row, and only the text changes on each bind.
            TextView textView = (TextView) convertView;
            if (textView == null) {
                textView = new TextView(parent.getContext());
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                textView.setTextColor(0xFF333333);
                textView.setGravity(Gravity.CENTER);
                textView.setPadding(0, dp(12), 0, dp(12));
            }
            textView.setText(getItem(position).getDesc());
            return textView;
        }
    }

    public interface PopupCancelListener {
        /**
         * Receives only the text of the chosen reason.
         */
        void onCancleOrderClicked(String reason, boolean showConfirmDialog);
    }

    public interface PopupItemClickListener {
        /**
         * Receives the whole bean, including its key.
         */
        void onItemClick(CancelDto.CancelReasonsBean reason, boolean showConfirmDialog);
    }
}
