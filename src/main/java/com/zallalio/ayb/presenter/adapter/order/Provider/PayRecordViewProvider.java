/*
 * Renders one payment record row, casting each item to IntentOrderV3Bean.PayRecordBean. The
 * recordType given at construction chooses what bindRecord shows. Pending records show payAmount,
 * the remark and a pay button that opens ChannelPayActivity. Payment and refund records show
 * tradeAmount and tradeRemark with the button hidden, and refund amounts go through formatRefund.
 */
package com.zallalio.ayb.presenter.adapter.order.Provider;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import me.drakeet.multitype.ItemViewBinder;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.MoneyUtils;
import com.zallalio.ayb.util.OrderIntentBuilder;
import com.zallalio.ayb.model.bean.OrderPayConf;
import com.zallalio.ayb.model.bean.dto.IntentOrderV3Bean;
import com.zallalio.ayb.view.activity.pay.ChannelPayActivity;

/**
 * 待支付  退款   已付款
 */
public class PayRecordViewProvider extends ItemViewBinder {

    String bizType;

    String orderSource;
    String recordType;  // 待支付  退款   已付款

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindRecord((ViewHolder) holder, (IntentOrderV3Bean.PayRecordBean) item);
    }

    public PayRecordViewProvider(String recordType, String bizType, String orderSource) {
        this.recordType = recordType;
        this.bizType = bizType;
        this.orderSource = orderSource;
    }

    @NonNull
    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_addition_pay_item, parent, false);
        return new ViewHolder(view);
    }

    protected void bindRecord(@NonNull final ViewHolder holder, @NonNull final IntentOrderV3Bean.PayRecordBean record) {

        holder.txtTime.setText(record.createtime);


        //  待支付记录  退款记录   付款记录
        if (this.recordType.contains("待支付记录")) {
            this.recordType = "待支付记录";
        }
        if (this.recordType.contains("退款记录")) {
            this.recordType = "退款记录";
        }

        // A recordType that matches none of the three labels sets only the time, and a null
        // recordType throws at the contains call above.
        switch (this.recordType) {
            case "待支付记录":
                holder.txtPrice.setText(MoneyUtils.formatPrice(record.payAmount));
                holder.txtRemark.setText(record.remark);
                // The button is made visible here because payment and refund rows hide it and rows
                // are recycled.
                holder.txtPay.setVisibility(View.VISIBLE);
                // The click builds a pay configuration from the record's aybPayNO and passes it to
                // ChannelPayActivity under the extra key orderPayConf, starting the activity from
                // the button's own context.
                holder.txtPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OrderPayConf orderPayConf = OrderIntentBuilder.buildPayConf(record.aybPayNO, "ORDER_INTENTORDER_V3", "ORDER_INTENTORDER_V3", "intentOrder");
                        Intent intent = new Intent(holder.txtPay.getContext(), ChannelPayActivity.class);
                        intent.putExtra("orderPayConf", orderPayConf);
                        holder.txtPay.getContext().startActivity(intent);
                    }
                });
                break;

            case "付款记录":
                holder.txtPrice.setText(MoneyUtils.formatPrice(record.tradeAmount));
                holder.txtRemark.setText(record.tradeRemark);
                holder.txtPay.setVisibility(View.GONE);
                break;

            case "退款记录":
                holder.txtPrice.setText(MoneyUtils.formatRefund(record.tradeAmount));
                holder.txtRemark.setText(record.tradeRemark);
                holder.txtPay.setVisibility(View.GONE);
                break;
        }

    }



    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.txtTime)
        TextView txtTime;
        @Bind(R.id.txtPrice)
        TextView txtPrice;
        @Bind(R.id.txtRemark)
        TextView txtRemark;
        @Bind(R.id.txtPay)
        TextView txtPay;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
