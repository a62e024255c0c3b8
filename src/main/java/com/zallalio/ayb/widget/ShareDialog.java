/*
 * Shows a bottom sheet of share targets: a title, a grid of icon-over-name items four to a row, a
 * divider and a cancel button. The Dialog is built on the first show and reused, while each show
 * clears and refills the grid from the map it is given. A tap on an item reports the item's
 * zero-based position in map order and leaves closing to the listener; with no listener the tap
 * just closes the sheet. The alias methods forward to show, dismiss and isShowing.
 */
package com.zallalio.ayb.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 分享框
 * <p/>
 * Slides up from the bottom of the page with one item per platform (icon over name, in the order
 * of the map) and a cancel button. A tap on an item reports its position; the caller closes the
 * box and shares.
 */
public class ShareDialog {

    /**
     * Items per row, and also each row's weight sum, so every item takes one quarter of the width.
     */
    private static final int COLUMNS = 4;

    private final Context context;
    private final PlatformClickListener listener;
    /**
     * Null until the first show, then kept so that later shows reuse the same window and views.
     */
    private Dialog dialog;
    /**
     * Created once with the dialog and emptied and refilled by setItems on every show.
     */
    private LinearLayout itemsLayout;

    /**
     * @param parent 分享框所在页面的任一控件
     */
    public ShareDialog(View parent, PlatformClickListener listener) {
        this(parent.getContext(), listener);
    }

    public ShareDialog(Context context, PlatformClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * @param platforms 图标 -> 名称
     */
    public void show(LinkedHashMap<Integer, Integer> platforms) {
        if (dialog == null) {
            dialog = build();
        }
        setItems(platforms);
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            // Applied on every show: full width, content height, pinned to the bottom edge.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    /**
     * Same as show, as is showCatalogs.
     */
    public void open(LinkedHashMap<Integer, Integer> platforms) {
        show(platforms);
    }

    public void showCatalogs(LinkedHashMap<Integer, Integer> platforms) {
        show(platforms);
    }

    /**
     * False before the first show as well as after a dismiss.
     */
    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public boolean isOpen() {
        return isShowing();
    }

    public boolean isShowingPopup() {
        return isShowing();
    }

    /**
     * Does nothing if the box was never shown or is already closed.
     */
    public void dismiss() {
        if (isShowing()) {
            dialog.dismiss();
        }
    }

    public void close() {
        dismiss();
    }

    public void dismissPopup() {
        dismiss();
    }

    private Dialog build() {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A tap outside the sheet closes it, just as the cancel row does.
        dialog.setCanceledOnTouchOutside(true);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        TextView titleView = new TextView(context);
        titleView.setText("分享到");
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        titleView.setTextColor(0xFF333333);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(0, dp(14), 0, dp(6));
        root.addView(titleView);

        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        itemsLayout.setPadding(dp(8), dp(8), dp(8), dp(12));
        root.addView(itemsLayout);

        View line = new View(context);
        line.setBackgroundColor(0xFFE5E5E5);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        TextView cancelView = new TextView(context);
        cancelView.setText("取消");
        cancelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        cancelView.setTextColor(0xFF333333);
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
            // The transparent window background leaves the white root as the only visible
            // background.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            // Uses the platform's input-method window animation, so the sheet slides in from the
            // bottom and back out like a soft keyboard.
            params.windowAnimations = android.R.style.Animation_InputMethod;
            window.setAttributes(params);
        }
        return dialog;
    }

    /**
     * Rows of COLUMNS items; a short last row keeps the items' width.
     */
    private void setItems(LinkedHashMap<Integer, Integer> platforms) {
        // Removes the previous show's items first; a null map leaves the grid empty.
        itemsLayout.removeAllViews();
        if (platforms == null) {
            return;
        }
        LinearLayout row = null;
        int position = 0;
        for (Map.Entry<Integer, Integer> entry : platforms.entrySet()) {
            // A new row starts at positions 0, 4, 8 and so on. For example, 6 platforms give a row
            // of 4 and a row of 2, and the last two still take a quarter of the width each.
            if (position % COLUMNS == 0) {
                row = new LinearLayout(context);
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setWeightSum(COLUMNS);
                itemsLayout.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // A width of 0 with weight 1 makes the row share its width by weight alone.
            row.addView(createItem(position, entry.getKey(), entry.getValue()),
                    new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            position++;
        }
    }

    private View createItem(final int position, int iconRes, int nameRes) {
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER_HORIZONTAL);
        item.setPadding(0, dp(8), 0, dp(8));

        ImageView iconView = new ImageView(context);
        // An id of 0 leaves the icon empty but keeps its 48 dp slot, so the grid stays aligned.
        if (iconRes != 0) {
            iconView.setImageResource(iconRes);
        }
        item.addView(iconView, new LinearLayout.LayoutParams(dp(48), dp(48)));

        TextView nameView = new TextView(context);
        if (nameRes != 0) {
            nameView.setText(nameRes);
        }
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        nameView.setTextColor(0xFF666666);
        nameView.setPadding(0, dp(6), 0, 0);
        item.addView(nameView);

        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener the sheet stays open, and the listener has to call dismiss or
                // close itself.
                if (listener != null) {
                    listener.onPlatformClick(position);
                } else {
                    dismiss();
                }
            }
        });
        return item;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Receives the tapped item's zero-based position in the map's iteration order, not its icon or
     * name id.
     */
    public interface PlatformClickListener {
        void onPlatformClick(int position);
    }

    /**
     * 商品页的分享：与PlatformClickListener相同
     */
    public interface OnSkuSelectListener extends PlatformClickListener {
    }
}
