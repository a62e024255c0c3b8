/*
 * Read-only confirmation list of the goods a user has chosen. setData hands the list to
 * GoodsAdapter, which keeps only items with a non-zero value. Each row shows the name with its
 * unit price as colored HTML, and the quantity with trailing decimal zeros trimmed, prefixed with
 * a per-person count when getHeroCount is above 1.
 */
package com.zallalio.ayb.widget.zengzhi;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.HtmlUtils;
import com.zallalio.ayb.util.MoneyUtils;
import com.zallalio.ayb.util.StringUtils;
import com.zallalio.ayb.model.bean.dto.GoodsDto;
import com.zallalio.ayb.widget.SRecycleView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单提交的 ----  服务确认单
 */
public class ServeDataListView extends LinearLayout {

    private SRecycleView recyclerView;
    private GoodsAdapter adapter;

    public ServeDataListView(Context context) {
        this(context, null);
    }

    public ServeDataListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ServeDataListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        initView(context, attrs);
    }

    /**
     * The layout must hold an SRecycleView with id dataList; nested scrolling and overscroll
     * effects are turned off, and rows stack vertically.
     */
    private void initView(Context context, AttributeSet attrs){
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.widget_serve_data_list_view, this, true);
        recyclerView = (SRecycleView) findViewById(R.id.dataList);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new GoodsAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * A null list is ignored and the current rows stay.
     */
    public void setData(List<GoodsDto> list) {
        if (list != null) {
            adapter.setItems(list);
        }
    }

    private class GoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<GoodsDto> goodsList = new ArrayList<GoodsDto>();

        /**
         * Copies into the adapter's own list, skipping zero values, e.g. values 2, 0 and 1.5 give
         * two rows; the GoodsDto objects themselves are shared with the caller.
         */
        public void setItems(List<GoodsDto> list) {
            if (list != null) {
                goodsList.clear();
                for (GoodsDto gd: list) {
                    if (gd.getValue() != 0) {
                        goodsList.add(gd);
                    }
                }
                notifyDataSetChanged();
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_serve_data_detail, parent, false);
            return new ItemViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            GoodsDto goodsDto = goodsList.get(position);

            StringBuilder builder = new StringBuilder();
            // Name in dark gray, then unit price and unit in light gray parentheses, rendered
            // through HtmlUtils.fromHtml.
            builder.append("<font color='#333333'>").append(goodsDto.getName()).append("</font>");
            builder.append("<font color='#999999'>(").append(MoneyUtils.formatNumber(goodsDto.getCost(), "%s元")).append("/");
            builder.append(goodsDto.getUnit_name()).append(")</font>");
            viewHolder.nameView.setText(HtmlUtils.fromHtml(builder.toString()));

            String countText = formatValue(goodsDto.getValue(), "%s" + goodsDto.getUnit_name());
            // E.g. hero count 3 and value 2 with unit h gives "3人 每人2h".
            if (goodsDto.getHeroCount() > 1) {
                countText = goodsDto.getHeroCount() + "人 每人" + countText;
            }
            viewHolder.countView.setText(countText);
        }

        //格式化数值;
        public String formatValue(double value, String format) {
            // DecimalFormat rounds half-even to two places, e.g. 1.234 becomes "1.23".
            DecimalFormat df = new DecimalFormat("#0.00");
            String data = df.format(value);
            if (StringUtils.isEmpty(format)) {
                format = "%s";
            }
            if (!TextUtils.isEmpty(data) && !"0".equals(data)) { //去0
                // Whole numbers lose their ".00" here; the next step only trims one trailing 0, so
                // without this step 2 would show as "2.0".
                if (data.endsWith(".00")) {
                    data = data.replace(".00", "");
                }
                // Only text that still has a decimal point loses a single trailing 0, e.g. "10.50"
                // becomes "10.5" while "20" stays "20".
                data = String.format(format, data.contains(".") && data.endsWith("0") ? data.substring(0, data.length() - 1) : data);
            } else {
                data = String.format(format, "0");
            }
            return data;

        }

        @Override
        public int getItemCount() {
            // Reports the list size, or 0 while recyclerView is still unset.
            return recyclerView != null ? goodsList.size() : 0;
        }

        private class ItemViewHolder extends RecyclerView.ViewHolder {
            TextView nameView;      //服务名称
            TextView priceView;     //单价
            TextView countView;     //数量

            public ItemViewHolder(View itemView) {
                super(itemView);
                nameView = (TextView) itemView.findViewById(R.id.txtServeType);
                priceView = (TextView) itemView.findViewById(R.id.txtUnitPrice);
                countView = (TextView) itemView.findViewById(R.id.txtServeCount);
            }
        }
    }

}
