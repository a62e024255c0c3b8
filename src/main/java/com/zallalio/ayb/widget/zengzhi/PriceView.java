/*
 * Builds one row per GoodsDto of a PriceDto so the user can enter quantities. Items with unit
 * "area" get a decimal input field, and items with unit "count" get an ASelectView stepper. Each
 * change writes the new value into that GoodsDto and then passes the whole PriceDto to the
 * PriceChangeListener. Minimum orders are shown, prefilled for a single item and enforced when the
 * input field loses focus, and gray separator lines go between rows.
 */
package com.zallalio.ayb.widget.zengzhi;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.MoneyUtils;
import com.zallalio.ayb.util.StringUtils;
import com.zallalio.ayb.util.ToastUtils;
import com.zallalio.ayb.model.bean.dto.GoodsDto;
import com.zallalio.ayb.model.bean.dto.PriceDto;

public class PriceView extends LinearLayout {

    private PriceDto priceDto;
    private LayoutInflater inflater;

    /**
     * Optional; without it, edits still update the GoodsDto values but nobody is notified.
     */
    private PriceChangeListener selectListener;
    /**
     * Unit codes matched against GoodsDto.getUnit() in createItemView; any other unit gets no row.
     */
    public  static final String   UNIT_COUNT    = "count";
    public  static final String   UNIT_AREA     = "area";
    public  static final int      MAX_COUNT     = 9999;

    /**
     * 设置选择监听
     *
     * @param selectListener selectListener
     */
    public void setOnSelectListener(PriceChangeListener selectListener) {
        this.selectListener = selectListener;
    }

    public PriceView(Context context) {
        super(context);
        init();
    }

    public PriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        inflater = LayoutInflater.from(getContext());
    }

    public PriceDto getData() {
        return priceDto;
    }

    /**
     * @param priceDto priceDto
     */
    public void setData(PriceDto priceDto) {
        // A null DTO or item list is ignored, and the previous rows and data stay in place.
        if (priceDto == null || priceDto.getItems() == null) {
            return;
        }

        this.priceDto = priceDto;
        // Old rows and separators are removed, so each call rebuilds the list from scratch.
        removeAllViews();
        for (int i = 0; i < priceDto.getItems().size(); i++) {
            // The separator flag is true for all but the last item, e.g. three items get lines
            // after the first and second.
            createItemView(priceDto.getItems().get(i), i != priceDto.getItems().size() - 1 ? true : false);
        }
    }

    private View createItemView(final GoodsDto goodsDto, boolean includeLine) {
        View itemView = null;
        // Returns null for a null item or an unknown unit, and nothing is added; a null unit
        // string makes the switch throw NullPointerException.
        if (goodsDto == null) return itemView;

        switch (goodsDto.getUnit()) {
            case UNIT_AREA: {
                // Inflated without attaching; the view is added at the end, once its listeners and
                // texts are set.
                itemView = inflater.inflate(R.layout.item_price_input, this, false);

                final LinearLayout itemLayout = (LinearLayout) itemView.findViewById(R.id.ll_item_input);
                final TextView tvName = (TextView) itemView.findViewById(R.id.tvName);
                final TextView tvUnit = (TextView) itemView.findViewById(R.id.tvUnit);
                final TextView tvMinOrder = (TextView) itemView.findViewById(R.id.tvMinOrder);
                final TextView tvVipPrice = (TextView) itemView.findViewById(R.id.tvVipPrice);
                final EditText etInput = (EditText) itemView.findViewById(R.id.etInput);
                etInput.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Empty or unparseable text counts as 0, e.g. "12.5" gives 12.5 and ""
                        // gives 0; the value is stored before the listener runs, so the listener
                        // sees the updated PriceDto.
                        float value = 0;
                        try {
                            if (!TextUtils.isEmpty(s)) {
                                value = Float.parseFloat(String.valueOf(s));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        goodsDto.setValue(value);
                        if (selectListener != null) {
                            selectListener.onPriceChanged(priceDto);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // The row is highlighted only while a positive value is entered.
                        if (goodsDto.getValue() > 0 && !StringUtils.isEmpty(s.toString())) {
                            itemLayout.setBackgroundResource(R.color.theme_color_translucence4);
                        } else {
                            itemLayout.setBackgroundResource(R.color.white);
                        }
                    }
                });

                etInput.setOnFocusChangeListener(new OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        // On leaving the field, a positive amount below a non-zero minimum order
                        // is replaced by that minimum, e.g. minimum "10" and input "5" shows a
                        // toast and sets "10"; setText goes through the text watcher, so the value
                        // and listener update too.
                        if (!hasFocus) {
                            String amount = etInput.getText().toString();
                            if (goodsDto.getMinOrder() != null && !goodsDto.getMinOrder().equals("0")) {
                                if (StringUtils.compare(amount, goodsDto.getMinOrder()) == -1 && Double.parseDouble(amount) > 0) {
                                    ToastUtils.INSTANCE.show(String.format("起订量需不低于%s", goodsDto.getMinOrder() + goodsDto.getUnit_name()));
                                    etInput.setText(goodsDto.getMinOrder());
                                }
                            }
                        }
                    }
                });
                // Each keystroke that would make the text an invalid amount is dropped.
                etInput.setFilters(new InputFilter[]{new AmountInputFilter()});
                tvName.setText(String.format("%1$s%2$s", goodsDto.getName(), getResources().getString(R.string.symbol_colon)));
                tvUnit.setText(goodsDto.getUnit_name());

                String minOrderText = "";
                // The cost part is added only when cost is non-zero; the minimum-order part is
                // appended after it with a leading comma either way.
                if (goodsDto.getCost() != 0) {
                    minOrderText = String.format("单价：%s/%s", MoneyUtils.formatNumber(goodsDto.getCost(), "%s元"), goodsDto.getUnit_name());
                }
                if (goodsDto.getMinOrder() != null && !goodsDto.getMinOrder().equals("0")) {
                    // The minimum order is shown with one decimal, e.g. "10" becomes "10.0".
                    minOrderText += String.format("，%.1f%s起预定", Double.valueOf(StringUtils.toDouble(goodsDto.getMinOrder())), goodsDto.getUnit_name());
                }
                if (!StringUtils.isEmpty(minOrderText)) {
                    tvMinOrder.setText(minOrderText);
                }
                // Made visible even when minOrderText is empty and setText was skipped.
                tvMinOrder.setVisibility(LinearLayout.VISIBLE);

                if (goodsDto.getVIPCost() != 0) {
                    tvVipPrice.setText(String.format("会员：%s/%s", MoneyUtils.formatNumber(goodsDto.getVIPCost(), "%s元"), goodsDto.getUnit_name()));
                }
                tvVipPrice.setVisibility(LinearLayout.VISIBLE);
                // A lone item with a minimum order starts at that amount; this setText fires the
                // watcher, so the listener is called during setData.
                if (priceDto.getItems().size() == 1 && !StringUtils.isEmpty(goodsDto.getMinOrder()) && !goodsDto.getMinOrder().equals("0")) {
                    etInput.setText(goodsDto.getMinOrder());
                }
                break;
            }
            case UNIT_COUNT: {
                itemView = inflater.inflate(R.layout.item_price_select, this, false);

                final LinearLayout itemLayout = (LinearLayout) itemView.findViewById(R.id.llItemSelect);
                TextView tvName = (TextView) itemView.findViewById(R.id.tvName);
                TextView tvPrice = (TextView) itemView.findViewById(R.id.tvPrice);
                TextView tvVipPrice = (TextView) itemView.findViewById(R.id.tvVipPrice);
                ASelectView selectView = (ASelectView) itemView.findViewById(R.id.selectView);
                // Same write-back and notify path as the area input, with the highlight driven by
                // the count.
                selectView.setCountListener(new AbstractSelectView.OnCountChangeListener() {
                    @Override
                    public void onCountChanged(int count) {
                        goodsDto.setValue(count);
                        if (selectListener != null) {
                            selectListener.onPriceChanged(priceDto);
                        }
                        if (count > 0) {
                            itemLayout.setBackgroundResource(R.color.theme_color_translucence4);
                        } else {
                            itemLayout.setBackgroundResource(R.color.white);

                        }
                    }
                });
                tvName.setText(goodsDto.getName());
                String priceText = "";
                if (goodsDto.getCost() != 0) {
                    priceText = "单价：" + MoneyUtils.formatNumber(goodsDto.getCost(), "%s元/" + goodsDto.getUnit_name());
                }
                // Unlike the area row, the minimum order is shown as given, without one-decimal
                // formatting.
                if (goodsDto.getMinOrder() != null && !goodsDto.getMinOrder().equals("0")) {
                    priceText +=
                            String.format("，%s起预定", goodsDto.getMinOrder() + goodsDto.getUnit_name());
                }
                // The price and VIP lines are made visible only when they have text.
                if (!StringUtils.isEmpty(priceText)) {
                    tvPrice.setText(priceText);
                    tvPrice.setVisibility(LinearLayout.VISIBLE);
                }
                if (goodsDto.getVIPCost() != 0) {
                    tvVipPrice.setText("会员：" + MoneyUtils.formatNumber(goodsDto.getVIPCost(), "%s元/" + goodsDto.getUnit_name()));
                    tvVipPrice.setVisibility(LinearLayout.VISIBLE);
                }
                // A lone item starts at its minimum order; with several items every stepper starts
                // at 0 but keeps the minimum for its first increase.
                if (priceDto.getItems().size() == 1) {
                    selectView.setCount(StringUtils.toInt(goodsDto.getMinOrder()));
                    selectView.setMinCount(StringUtils.toInt(goodsDto.getMinOrder()));

                } else {
                    selectView.setCount(0);
                    selectView.setMinCount(StringUtils.toInt(goodsDto.getMinOrder()));
                }
                break;
            }
        }

        if (itemView != null) {
            addView(itemView);
            if (includeLine) {
                // Two-argument inflate with this as root attaches the separator directly after the
                // item.
                inflater.inflate(R.layout.include_line_gray, this);
            }
        }
        return itemView;
    }

    /**
     * Receives the whole PriceDto, not just the item that changed.
     */
    public interface PriceChangeListener {
        void onPriceChanged(PriceDto priceDto);
    }

    /**
     * 金额输入控制
     */
    public class AmountInputFilter implements InputFilter {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Builds the text the edit would produce: the existing text up to dstart, then the new
            // input, then the existing text from dend. Returning null keeps the input and ""
            // drops it.
            String strDest = dest.subSequence(0, dstart).toString() + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length());
            return StringUtils.isValidAmount(strDest) ? null : "";
        }

    }
}
