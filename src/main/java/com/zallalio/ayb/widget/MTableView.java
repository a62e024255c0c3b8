/*
 * Builds a grid of text cells from a list of row beans and colors it by a theme code. setTabs is
 * the entry point: it hides the view for a null or empty list, and otherwise rebuilds the rows
 * through setTabContent and then recolors them through setTabTheme. setTabTheme relies on the rows
 * already existing. The grid lines are not drawn; they are the table's own background showing
 * through the right and bottom margin of each cell and the table's left and top padding. Cell
 * clicks go to one shared OnCellClickListener, which is read at click time, so it can be set after
 * setTabs.
 */
package com.zallalio.ayb.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.Html;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.model.bean.servedetail.ContentListRowTableBean;
import com.zallalio.ayb.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 基于系统TableLayout的表格
 */

public class MTableView extends TableLayout {
    private final String backgroundColor = "#FFFFFF";// 表格的背景色
    private TableRow.LayoutParams cellLayoutParams = null; // 单元格的布局参数
    /**
     * Gap width used both as the table's left and top padding and as each cell's right and bottom
     * margin, so every line around and between cells has the same thickness.
     */
    private int padding = ScreenUtils.dp2px(2.0F);
    Context context = null;


   public MTableView(Context context) {
       this(context,null);
    }
   public MTableView(Context context, AttributeSet attrs) {
       super(context, attrs);
       this.context = context;
       init();
    }

    /**
     * The theme must be non-null, because setTabTheme calls equals on it. A null or empty list
     * hides the whole table instead of showing an empty frame.
     */
    public void setTabs(@NonNull List<ContentListRowTableBean> rowTableBeans, @NonNull String theme) {
        if (rowTableBeans == null || rowTableBeans.size() == 0) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            setTabContent(rowTableBeans);
            // Theming runs after content because it finds the cells through getChildAt.
            setTabTheme(theme);
        }
    }

    private void init() {
       setPadding(padding, padding, 0, 0);
       setBackgroundColor(Color.parseColor(backgroundColor));

        // Created once and shared by every cell added in setTabContent, so all cells get the same
        // weight and margins.
        if (cellLayoutParams == null) {
            // Width 0 with weight 1 splits each row equally among its cells. Height -1 (match
            // parent) makes every cell in a row as tall as the tallest one.
            cellLayoutParams = new TableRow.LayoutParams(0, -1, 1.0f);
            // Only the right and bottom sides get a margin; the table's left and top padding
            // closes the outer border.
            cellLayoutParams.setMargins(0, 0, padding, padding);
        }
    }



    private void setTabContent(List<ContentListRowTableBean> rowTableBeans) {
        // Old rows are removed first so that a repeated setTabs call replaces the grid instead of
        // appending to it.
        removeAllViews();
        if(rowTableBeans == null || rowTableBeans.size() == 0) { return;}

        for(ContentListRowTableBean rowTable : rowTableBeans) {
            TableRow tableRow = new TableRow(context);
            ArrayList<ContentListRowTableBean.TableRowBean> tableRowBeans = (ArrayList<ContentListRowTableBean.TableRowBean>)rowTable.tableRow;
            if(tableRowBeans == null || tableRowBeans.size() == 0) {
                return;
            }

            for(ContentListRowTableBean.TableRowBean rowBean : tableRowBeans) {
                CellTextView cellTextView = new CellTextView(context,rowBean.title,rowBean.routerData);
                // Captured as a final local so each click handler sends its own cell's router
                // data.
                final String routerData = cellTextView.getRouterData();
                cellTextView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicks are ignored while no listener is set or when the cell has no
                        // router data. The boolean the listener returns is not used.
                        if (cellClickListener != null && null != routerData) {
                            cellClickListener.onCellClick(v, routerData);
                        }
                    }
                });
                tableRow.addView(cellTextView,cellLayoutParams);
            }
            // The two ints are width and height: each row fills the table's width and wraps its
            // content's height.
            addView(tableRow,-1,-2);
        }
    }

    private void setTabTheme(String theme) {
        // The default theme keeps the colors each cell was created with.
        if(theme.equals(TableStyle.STYLE_DEFAULT.code)){
            return;
        }
        // Only the first row is restyled, as a header; the other rows keep the cell defaults
        // except in the case below.
        if (getChildCount() > 0) {
            TableRow tableRowlayout = (TableRow) getChildAt(0);
            for (int i = 0; i < tableRowlayout.getChildCount(); i++) {
                CellTextView cellTextView = (CellTextView) tableRowlayout.getChildAt(i);
                cellTextView.setBackgroundColor(Color.parseColor(TableStyle.backgroundOf(theme)));
                cellTextView.setTextColor(Color.parseColor(TableStyle.textColorOf(theme)));
                // Setting the text to its plain string drops the spans built by Html.fromHtml, so
                // the theme text color covers the whole cell.
                cellTextView.setText(cellTextView.getText().toString());
            }
            // STYLE_DIFF_TITLE 主题下其余各行的首列单元格使用单独的背景色
            if (theme.equals(TableStyle.STYLE_DIFF_TITLE.code)) {
                int childCount = getChildCount();

                // Starts at 1 because row 0 was already styled as the header.
                for(int i = 1; i < childCount; i ++) {
                    TableRow tableRow1 = (TableRow) getChildAt(i);
                    TextView firstColumnTxt = (TextView) tableRow1.getChildAt(0);
                    firstColumnTxt.setBackgroundColor(Color.parseColor(TableStyle.firstColumnBackgroundOf(theme)));
                    firstColumnTxt.setTextColor(Color.parseColor(TableStyle.textColorOf(theme)));
                    firstColumnTxt.setText(firstColumnTxt.getText().toString());
                }
            }
        }
    }

    /**
     * 手动设置线条颜色
     * @param color
     */
    public void setLineColor(int color) {
        this.setBackgroundColor(color);
    }

    /**
     * 手动设置线条大小
     * @param size
     */
    public void setLineSize(int size) {
        this.padding = size;
    }

    /**
     * 只保留左侧的内边距
     */
    public void applyLeftPadding() {
        this.setPadding(padding,0,0,0);
    }

    @SuppressLint("AppCompatCustomView")
    private class CellTextView extends TextView {
        private final float textSize = 13;
        private final int paddingStart = 8;
        private final int paddingTop = 28;
        private final int paddingEnd = 8;
        private final int paddingBottom = 28;
        private final int textColor = getResources().getColor(R.color.text_gray66);
        private final int background = Color.parseColor("#F9F9F9");

        private final String routerData;


        public CellTextView(Context context, String text, String routerDat) {
            super(context);
            this.setGravity(Gravity.CENTER);
            this.setBackgroundColor(background);
            this.setTextColor(textColor);
            this.setTextSize(textSize);
            // These values and the minimum height of 100 are raw pixels, while the text size of 13
            // uses the default scaled-pixel unit.
            this.setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom);
            this.setMinHeight(100);
            // The title is parsed as HTML, so markup in the bean's title becomes styled text.
            this.setText(Html.fromHtml(text));
            this.routerData = routerDat;
        }

        public String getRouterData() {
            return this.routerData;
        }

    }

    public enum TableStyle {

        /**
         * Each constant holds a code, a header background, a first-column background for the later
         * rows, and a text color, all as hex strings for Color.parseColor.
         */
        STYLE_GRAY_TITLE("a", "#F7F6F5", "#FFFFFF", "#988e7e"), STYLE_COLOR_TITLE("b", "#00BEAF", "#FFFFFF", "#FFFFFF"),
        STYLE_DIFF_TITLE("c","#F7F6F5","#F7F6F5", "#988e7e"), STYLE_PRICE_TITLE("d", "#EAF4F3","#F9F9F9", "#333333"),
        STYLE_DEFAULT("e", "#FFFFFF","#FFFFFF", "#000000");

        private String code;
        private String background;
        private String firstColumnBackground;
        private String textColor;

        TableStyle(String code, String background, String firstColumnBackground, String textColor) {
            this.code = code;
            this.background = background;
            this.firstColumnBackground = firstColumnBackground;
            this.textColor = textColor;
        }

        /**
         * Linear scan over the constants by code; an unknown code falls back to white, and
         * textColorOf falls back to black.
         */
        public static String backgroundOf(String code) {
            for (TableStyle theme : values()) {
                if (theme.code.equals(code)) {
                    return theme.background;
                }
            }
            return "#FFFFFF";
        }

        public static String firstColumnBackgroundOf(String code) {
            for(TableStyle theme : values()) {
                if(theme.code.equals(code)) {
                    return theme.firstColumnBackground;
                }
            }

            return "#FFFFFF";
        }

        public static String textColorOf(String code) {
            for (TableStyle theme : values()) {
                if (theme.code.equals(code)) {
                    return theme.textColor;
                }
            }
            return "#000000";
        }

    }

    public interface OnCellClickListener {
        boolean onCellClick(View view, String targetUrl);
    }

    private OnCellClickListener cellClickListener;

    public void setOnCellClickListener(OnCellClickListener onCellClickListener) {
        this.cellClickListener = onCellClickListener;
    }
}
