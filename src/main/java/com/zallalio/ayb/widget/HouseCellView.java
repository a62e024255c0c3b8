/*
 * Builds one labelled form row from XML attributes, showing its content either in a read-only text
 * view or in an edit text; every read or write of the content goes to whichever one the editable
 * flag selects. The styled attributes are kept after construction because switching editable
 * reapplies text, hint, single-line mode and input type to the newly shown view.
 */
package com.zallalio.ayb.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallalio.ayb.R;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 自定义房屋编辑器的一行·用户交互cell view
 */
public class HouseCellView extends LinearLayout {
    private TextView titleView;
    private TextView readOnlyContentView;
    private EditText editText;
    private ViewGroup cellLayout;
    private ImageView arrowView;
    private View topLine;
    private View bottomLine;

    private void bindViews() {
        // Child views are looked up under this cell itself.
        ViewGroup root = this;
        topLine = root.findViewById(R.id.line_top);
        titleView = (TextView) root.findViewById(R.id.cell_title);
        cellLayout = (ViewGroup) root.findViewById(R.id.cell_layout);
        readOnlyContentView = (TextView) root.findViewById(R.id.tv_cell_content);
        // Both content views get fresh ids from generateId in place of the layout's, and the
        // title's alignment rule later points at whichever one is shown.
        readOnlyContentView.setId(generateId());
        editText = (EditText) root.findViewById(R.id.et_cell_content);
        editText.setId(generateId());
        arrowView = (ImageView) root.findViewById(R.id.iv_cell_arrow);
        bottomLine = root.findViewById(R.id.line_bottom);
    }

    /**
     * Kept after construction because setEditable reads it again.
     */
    TypedArray attributes;
    boolean editable;

    public HouseCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.widget_house_cell_view, this, true);
        bindViews();
        // Must be obtained before setEditable below, which calls applyContentAttributes and so
        // reads these attributes.
        attributes = context.obtainStyledAttributes(attrs, R.styleable.house_cell_view);

        // Entries are read by index: 9 gives the title, 3 editable, and 0, 6 and 5 the arrow, top
        // line and bottom line visibility.
        titleView.setText(attributes.getString(9));
        editable = attributes.getBoolean(3, false);
        setEditable(editable);

        applyContentAttributes();

        boolean arrowVisibility = attributes.getBoolean(0, false);
        arrowView.setVisibility(arrowVisibility ? VISIBLE : GONE);
        boolean topVisibility = attributes.getBoolean(6, false);
        topLine.setVisibility(topVisibility ? VISIBLE : GONE);
        boolean bottomVisibility = attributes.getBoolean(5, false);
        bottomLine.setVisibility(bottomVisibility ? VISIBLE : GONE);

        // Read in dp with -1 when absent; only a positive value replaces the vertical padding of
        // the title and both content views.
        int verticalPadding = attributes.getInt(7, -1);
        if(verticalPadding > 0){
            int vpPx = dpToPx(context, verticalPadding);
            titleView.setPadding(titleView.getPaddingLeft(), vpPx, titleView.getPaddingRight(), vpPx);
            readOnlyContentView.setPadding(readOnlyContentView.getPaddingLeft(), vpPx, readOnlyContentView.getPaddingRight(), vpPx);
            editText.setPadding(editText.getPaddingLeft(), vpPx, editText.getPaddingRight(), vpPx);
        }
    }

    private int dpToPx(Context context, float dp){
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private void applyContentAttributes() {
        // Applies to the currently shown content view, so text set through setContent is replaced
        // by the XML content whenever setEditable runs.
        String content = attributes.getString(1);
        String hint = attributes.getString(2);

        getContentView().setText(content);
        getContentView().setHint(hint);

        boolean singleLine = attributes.getBoolean(8, false);
        getContentView().setSingleLine(singleLine);

        // Only the value "number" changes the input type; anything else leaves it as inflated.
        if ("number".equals(attributes.getString(4))) {
            getContentView().setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        ((RelativeLayout.LayoutParams) titleView.getLayoutParams()).addRule(RelativeLayout.ALIGN_TOP, getContentView().getId());
    }

    public void setContent(String content) {
        getContentView().setText(content);
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        if (this.editable) {
            readOnlyContentView.setVisibility(View.GONE);
            editText.setVisibility(View.VISIBLE);
        } else {
            readOnlyContentView.setVisibility(View.VISIBLE);
            editText.setVisibility(View.GONE);
        }
        applyContentAttributes();
    }

    public String getContent() {
        return getContentView().getText().toString();
    }

    private TextView getContentView() {
        return editable ? editText : readOnlyContentView;
    }

    public void moveCursorToEnd() {
        // Does nothing while the read-only view is shown.
        if (getContentView() instanceof EditText) {
            editText.setSelection(editText.length());
        }
    }

    private static final AtomicInteger ID_GENERATOR = new AtomicInteger(1);

    /**
     * Generate a value suitable for use in {@link #setId(int)}.
     * This value will not collide with ID values generated at build time by aapt for R.id.
     *
     * @return a generated ID value
     */
    public static int generateId() {
        if (Build.VERSION.SDK_INT < 17) {
            // compareAndSet retries when another thread took the value first, so concurrent
            // callers get distinct ids until the counter wraps.
            for (; ; ) {
                final int result = ID_GENERATOR.get();
                // aapt-generated IDs have the high byte nonzero; clamp to the range under that.
                int newValue = result + 1;
                if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
                if (ID_GENERATOR.compareAndSet(result, newValue)) {
                    return result;
                }
            }
        }
        // From API 17 the platform generator is used and the local counter is left untouched.
        return View.generateViewId();
    }
}
