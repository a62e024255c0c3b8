/*
 * Builds one order row: a title with an optional coloured tag, a status label, a list of
 * name/value lines that ignores presses, and an optional count, tip and action button. init
 * inflates the row layout into this vertical LinearLayout and keeps references to its children, so
 * every setter afterwards only updates those views. Content lines go from setContent into
 * contentData, which the single SimpleAdapter reads, and a view binder renders each value as HTML.
 * Button presses are forwarded to whatever OnBtnClickListener is set when the click happens.
 */
package com.zallalio.ayb.widget.order;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.HtmlUtils;
import com.zallalio.ayb.util.ResourceUtils;
import com.zallalio.ayb.widget.InScrollListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单列表项
 *
 */
public class OrderItemView extends LinearLayout {
    TextView tagView;
    TextView titleView;
    TextView statusView;
    InScrollListView contentList;
    TextView buttonView;
    TextView tipView;
    TextView countView;
    View bottomLineView;//订单列表项底线
    View tailView;//订单列表项按钮尾部

    Context context;

    /**
     * These are the rows backing contentAdapter, which was built on this list instance. setContent
     * clears and refills the same list rather than replacing it.
     */
    List<Map<String, String>> contentData;
    SimpleAdapter contentAdapter;
    private OnBtnClickListener btnClickListener;

    /**
     * This array runs parallel to contentIds: the map key at each index is bound into the view id
     * at the same index, so name goes to txtName and value goes to txtValue.
     */
    private final String[] contentKeys = new String[]{"name", "value"};
    private final int[] contentIds = new int[]{R.id.txtName, R.id.txtValue};

    public OrderItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public OrderItemView(Context context) {
        this(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;

        this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        this.setBackgroundColor(ResourceUtils.getColor(R.color.white_normal));
        this.setOrientation(VERTICAL);
        // Attaching to this view puts the inflated children inside it, which is why the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.widget_order_item, this, true);
        titleView = (TextView) findViewById(R.id.txtTitle);
        tagView = (TextView) findViewById(R.id.txtTag);
        statusView = (TextView) findViewById(R.id.txtStatus);
        contentList = (InScrollListView) findViewById(R.id.lvContent);
        buttonView = (TextView) findViewById(R.id.txtButton);
        tipView = (TextView) findViewById(R.id.txtTip);
        countView = (TextView) findViewById(R.id.txtCount);
        bottomLineView = findViewById(R.id.line_llBody_below);
        tailView = findViewById(R.id.llTail);

        // The embedded list is made inert, so its rows take no press state, focus or clicks.
        contentList.setPressed(false);
        contentList.setEnabled(false);
        contentList.setFocusable(false);
        contentList.setClickable(false);

        buttonView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is checked at click time, so one set after construction still takes
                // effect. With no listener set, a press does nothing.
                if (btnClickListener != null) {
                    btnClickListener.onButtonClick();
                }
            }
        });

        contentData = new ArrayList<>();
        contentAdapter = new SimpleAdapter(context, contentData, R.layout.item_orderitem_content, contentKeys, contentIds);
        contentAdapter.setViewBinder(new SimpleAdapter.ViewBinder() {
            @Override
            public boolean setViewValue(View view, Object data, String textRepresentation) {
                // Returning true tells SimpleAdapter the view is already bound, so its own text
                // binding is skipped for both columns. The name is shown as plain text and the
                // value is parsed as HTML.
                TextView textView = ((TextView) view);
                if (textView.getId() == contentIds[0]) {
                    textView.setText(textRepresentation);
                } else if (textView.getId() == contentIds[1]) {
                    textView.setText(HtmlUtils.fromHtml(textRepresentation));
                }
                return true;
            }
        });
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setOrderTag(OrderTagStyle style) {
        // A null style leaves the tag exactly as it was, because this method only ever makes the
        // tag visible and never hides it.
        if (style != null) {
            tagView.setVisibility(VISIBLE);
            tagView.setBackgroundResource(style.getBackgroundRes());
            tagView.setTextColor(style.getTextColor());
            tagView.setText(style.getText());
        }
    }

    public void setState(String status) {
        statusView.setText(status);
    }

    /**
     * Limits the title width to the given number of ems.
     */
    public void setTitleEMS(int ems) {
        titleView.setMaxEms(ems);
    }

    /**
     * Exposed so callers can style the status text beyond what setState sets.
     */
    public TextView getStatusView() {
        return statusView;
    }

    public void setContent(Map<String, String> content) {
        // Previous rows are dropped, so each call replaces the content rather than appending to
        // it. Each entry becomes one row whose name gets a trailing colon: an entry "Price" →
        // "<b>10</b>" shows "Price:" beside a bold 10. Row order follows the iteration order of
        // the map passed in.
        contentData.clear();
        for (Map.Entry<String, String> entry : content.entrySet()) {
            Map<String, String> map = new HashMap<>();
            map.put(contentKeys[0], String.format("%s:", entry.getKey()));
            map.put(contentKeys[1], entry.getValue());
            contentData.add(map);
        }
        // Setting the adapter again makes the list redraw from the refilled contentData.
        contentList.setAdapter(contentAdapter);
    }

    public void setButton(String title) {
        // A non-null title reveals the divider line and the button tail. A null title only gives
        // the button empty text and keeps whatever visibility those views had.
        if (title != null) {
            bottomLineView.setVisibility(VISIBLE);
            tailView.setVisibility(VISIBLE);
        }
        buttonView.setText(title);
    }

    public void setTip(String tip) {
        // Same pattern as setButton: a non-null tip shows the tip view, while null clears its text
        // without hiding it.
        if (tip != null) {
            tipView.setVisibility(VISIBLE);
        }
        tipView.setText(tip);
    }

    public void setCount(String count) {
        countView.setText(count);
    }

    public void setOnBtnClickListener(OnBtnClickListener listener) {
        btnClickListener = listener;
    }

    public interface OnBtnClickListener {
        void onButtonClick();
    }

    /**
     * Each constant fixes a tag background, text colour and label. The colours and labels are
     * looked up through ResourceUtils when the enum class is first initialised, so they are read
     * once and kept for the life of the process. ResourceUtils must therefore be usable before any
     * constant is first touched.
     */
    public enum OrderTagStyle {
        TAG_STYLE_OC(R.drawable.bg_order_tag_common, ResourceUtils.getColor(R.color.theme_color), ResourceUtils.getString(R.string.common_order)),
        TAG_STYLE_SIGN(R.drawable.bg_order_tag_sign, ResourceUtils.getColor(R.color.tag_sign), ResourceUtils.getString(R.string.sign_order)),
        TAG_STYLE_CONSULT(R.drawable.bg_order_tag_consult, ResourceUtils.getColor(R.color.tag_consult), ResourceUtils.getString(R.string.consult_order)),
        TAG_STYLE_XIHU(R.drawable.bg_order_tag_xihu, ResourceUtils.getColor(R.color.tag_xihu), ResourceUtils.getString(R.string.xihu_order)),
        TAG_STYLE_EB(R.drawable.bg_order_tag_eb, ResourceUtils.getColor(R.color.theme_text_problem), ResourceUtils.getString(R.string.eb_order));

        private int backgroundRes;
        private int textColor;
        private String text;

        OrderTagStyle(int backgroundRes, int textColor, String text) {
            this.backgroundRes = backgroundRes;
            this.textColor = textColor;
            this.text = text;
        }

        public int getBackgroundRes() {
            return backgroundRes;
        }

        public int getTextColor() {
            return textColor;
        }

        public String getText() {
            return text;
        }
    }
}
