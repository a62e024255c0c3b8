/*
 * Presenter-driven payment screen. initData registers the activity as paymentView's item listener
 * and then hands the launching intent to PrePayPresenter. The presenter calls back into
 * showPayInfo and showTime to fill the page. Picking an item in paymentView calls
 * onAfterServiceSelected or onPayChannelSelected. These switch the button label and the money
 * row's visibility, then refresh the amount from the selected channel. The pay button, back key
 * and title close icon are all delegated to the presenter, which also reads the current channel
 * through getSelectedChannel3.
 */
package com.zallalio.ayb.view.activity.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.MoneyUtils;
import com.zallalio.ayb.model.bean.dto.OrderDto;
import com.zallalio.ayb.model.bean.dto.PayChannelDto;
import com.zallalio.ayb.model.bean.dto.PayInfoDto;
import com.zallalio.ayb.model.bean.shell.CalcuShell;
import com.zallalio.ayb.model.bean.shell.PayChannelShell;
import com.zallalio.ayb.model.bean.shell.PayInfoShell;
import com.zallalio.ayb.presenter.PrePayPresenter;
import com.zallalio.ayb.request.PayChannelRequest;
import com.zallalio.ayb.view.PrePayView;
import com.zallalio.ayb.view.activity.BaseActivity;
import com.zallalio.ayb.widget.PayTypeView;
import com.zallalio.ayb.widget.PaymentView;
import com.zallalio.ayb.widget.SubmitButton;

@Deprecated
public class PrePayActivity extends BaseActivity implements PrePayView, PaymentView.PaymentItemClickListener {
    /**
     * Created in initData. Every handler that uses it assumes initData has already run.
     */
    private PrePayPresenter presenter;
    @Bind(R.id.pay_type_view) PayTypeView payTypeView;
    @Bind(R.id.tvTime) TextView tvTime;
    @Bind(R.id.tvMoney) TextView tvMoney;
    @Bind(R.id.tvSubtitle) TextView tvSubtitle;
    @Bind(R.id.tvTips) TextView tvTips;
    @Bind(R.id.payInfoLayout) LinearLayout payInfoLayout;
    @Bind(R.id.payLayout) RelativeLayout payLayout;
    @Bind(R.id.moneyLayout) RelativeLayout moneyLayout;
    @Bind(R.id.paymentView) PaymentView paymentView;
    @Bind(R.id.sbPay) SubmitButton sbPay;

    @Override
    public void onTitleLeftClick(View v) {
        presenter.onTitleLeftClick();
    }

    @Override
    public void showPayInfo(PayInfoShell payInfoShell,PayChannelRequest.Response response) {
        if (payInfoShell != null) {
            OrderDto order = payInfoShell.order;
            PayInfoDto payInfo = payInfoShell.payInfo;
            // The remaining amount, the customer balance and the channel response go into
            // paymentView first. updateMoney reads its amount back from paymentView's selected
            // channel, so it has to run after this call.
            paymentView.setBalance(payInfo.getRemainingPay(), payInfoShell.cust.getBalance(),response);
            updateMoney();
            // The flow type picks a branch. Both branches build the same pay message, but only the
            // other branch hides tvTips, so the tips stay as the layout sets them for this flow
            // type.
            if ("AYB_BAOJIE".equals(order.getFlowType())) {
                payTypeView.setVisibility(View.VISIBLE);
                // The pay message mirrors the remaining pay and the pay config's type, title and
                // subtitle, and is marked as the default type. Passing it with
                // setSelectable(false) shows it as a fixed choice.
                CalcuShell.PayMessage payMessage = new CalcuShell.PayMessage();
                payMessage.defaultPayType = true;
                payMessage.payMoney = payInfo.getRemainingPay();
                payMessage.payType = payInfo.getPayConf().getPayType();
                payMessage.title = payInfo.getPayConf().getTitle();
                payMessage.subTitle = payInfo.getPayConf().getSubTitle();
                payTypeView.setPayMessage(payMessage, true);
                payTypeView.setSelectable(false);
            } else {
                payTypeView.setVisibility(View.VISIBLE);
                tvTips.setVisibility(View.GONE);

                CalcuShell.PayMessage payMessage = new CalcuShell.PayMessage();
                payMessage.defaultPayType = true;
                payMessage.payMoney = payInfo.getRemainingPay();
                payMessage.payType = payInfo.getPayConf().getPayType();
                payMessage.title = payInfo.getPayConf().getTitle();
                payMessage.subTitle = payInfo.getPayConf().getSubTitle();
                payTypeView.setPayMessage(payMessage, true);
                payTypeView.setSelectable(false);
            }

            // Both payment sections are made visible only after the views inside them have been
            // filled.
            payLayout.setVisibility(View.VISIBLE);
            payInfoLayout.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void showPayChannels(PayChannelShell payChannelShell) {}

    @Override
    public void showTime(String data) {
        // The time row is made visible on the first call. Later calls only replace its text.
        tvTime.setVisibility(View.VISIBLE);
        tvTime.setText(data);
    }

    /**
     * Resets the money row before filling it. The subtitle is hidden and the text cleared, so if
     * no channel is selected the row stays empty rather than showing an old amount. Otherwise the
     * selected channel's remainingPay is formatted by MoneyUtils with the "%s" pattern.
     */
    public void updateMoney(){
        tvSubtitle.setVisibility(View.GONE);
        tvMoney.setText("");
        PayChannelRequest.Response.ChannelsEntity selectedChannel = paymentView.getSelectedChannel();
        if (selectedChannel != null) {
            String format = MoneyUtils.format(selectedChannel.remainingPay, "%s");
            tvMoney.setText(format);
        }
    }

    @OnClick(R.id.tvPrepaid)
    public void prepaid(){
        getNavigator().startPrepaid();
    }

    @OnClick(R.id.sbPay)
    public void pay(){
        // isRapidClick from BaseActivity guards against repeat taps, in addition to the binder's
        // debouncing listener.
        if(!isRapidClick()){
            presenter.submit();
        }
    }

    @Override
        public void onBackPressed() {
        // super is not called, so the default finish on back does not happen here and the
        // presenter decides what happens.
        presenter.onBackpressed();
    }

    @Override
    public void onAfterServiceSelected() {
        // Choosing a service hides the money row and changes the button to order confirmation.
        // Choosing a pay channel, below, reverses both. Each then recomputes the amount.
        sbPay.setText(R.string.button_confirm_order);
        moneyLayout.setVisibility(View.GONE);
        updateMoney();
    }

    @Override
    public void onPayChannelSelected() {
        sbPay.setText(R.string.button_confirm_pay);
        moneyLayout.setVisibility(View.VISIBLE);
        updateMoney();
    }

    @Override
    public PayChannelDto.ChannelsBean getChannelBean() {
        return null;
    }

    @Override
    public PayChannelRequest.Response.ChannelsEntity getSelectedChannel3() {
        // Returns whatever paymentView currently has selected, which may be null when nothing is
        // selected, as updateMoney checks.
        return paymentView.getSelectedChannel();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_prepay;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_pay);
        setLeftIcon(R.drawable.ic_close);
        // The listener is registered before presenter.init, so selection callbacks from then on
        // already reach this activity.
        paymentView.setPaymentItemClickListener(this);
        presenter = new PrePayPresenter(getNavigator(), this);
        presenter.init(getIntent());
    }
}
