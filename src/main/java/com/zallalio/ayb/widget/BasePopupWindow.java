package com.zallalio.ayb.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * 弹窗的基类
 * <p/>
 * A window over the whole page with a dimmed background; the content set by setContentLayout (or
 * setContentView) sits in it at contentGravity. A tap on the dimmed part closes the window.
 */
public class BasePopupWindow {

    private static final int MASK_COLOR = 0x80000000;

    protected final View rootView;
    protected final Context context;
    protected PopupWindow popupWindow;
    protected View contentView;
    private final FrameLayout container;
    private int contentGravity = Gravity.CENTER;

    /**
     * @param rootView 所在页面的任一控件，弹窗显示在它的窗口上
     */
    public BasePopupWindow(View rootView) {
        this.rootView = rootView;
        this.context = rootView.getContext();
        container = new FrameLayout(context);
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        initPopupWindow();
    }

    /**
     * Builds popupWindow. Runs from the constructor, so an override must only touch popupWindow.
     */
    protected void initPopupWindow() {
        popupWindow = new PopupWindow(container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(MASK_COLOR));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
    }

    protected void setContentLayout(int layoutId) {
        setContentView(LayoutInflater.from(context).inflate(layoutId, container, false));
    }

    protected void setContentView(View view) {
        container.removeAllViews();
        contentView = view;
        // Taps on the content itself do not reach the dimmed background.
        contentView.setClickable(true);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, contentGravity);
        container.addView(contentView, params);
    }

    /**
     * 内容的位置，默认居中；在 setContentLayout 之前设置
     */
    protected void setContentGravity(int gravity) {
        this.contentGravity = gravity;
    }

    public void show() {
        if (isShowing() || rootView.getWindowToken() == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
