/*
 * Payment screen that shows the pay channels, the amount owed on the selected channel and a
 * countdown, and hands setup, submission and back navigation to ChannelPayPresenter. The presenter
 * is built in initData and given the intent. It pushes data back through showChannels,
 * showCountdown and the selection callbacks, and each of those paths ends in refreshMoney.
 * showChannels records the YuE and Byk balances and frozen flags, which the presenter can read
 * back through the getters. A freezeStatus of 40 marks a frozen channel, and a selected frozen
 * channel makes the pay button unclickable.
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
import com.zallalio.ayb.model.bean.dto.PayChannelDto;
import com.zallalio.ayb.model.bean.shell.PayChannelShell;
import com.zallalio.ayb.presenter.ChannelPayPresenter;
import com.zallalio.ayb.util.MoneyUtils;
import com.zallalio.ayb.view.ChannelPayView;
import com.zallalio.ayb.view.activity.BaseActivity;
import com.zallalio.ayb.widget.PayTypeTimeView;
import com.zallalio.ayb.widget.PaymentChannelView;
import com.zallalio.ayb.widget.SubmitButton;

import java.util.List;

public class ChannelPayActivity extends BaseActivity implements ChannelPayView, PaymentChannelView.PaymentItemClickListener {

    @Bind(R.id.pay_type_time)
    PayTypeTimeView payTypeTimeView;
    @Bind(R.id.tvMoney)
    TextView tvMoney;
    @Bind(R.id.tvSubtitle)
    TextView tvSubtitle;
    @Bind(R.id.tvTips)
    TextView tvTips;
    @Bind(R.id.payInfoLayout)
    LinearLayout payInfoLayout;
    @Bind(R.id.payLayout)
    RelativeLayout payLayout;
    @Bind(R.id.moneyLayout)
    RelativeLayout moneyLayout;
    @Bind(R.id.paymentView)
    PaymentChannelView paymentView;
    @Bind(R.id.sbPay)
    SubmitButton sbPay;
    @Bind(R.id.txtPayTip)
    TextView txtPayTip;

    private ChannelPayPresenter presenter;

    /** 一账宝余额冻结状态,true:是，false:否 */
    private boolean yuEFrozen = false;
    /**
     * Same flag for the Byk channel; both flags are reset to false on each showChannels call
     * before the channel list is scanned.
     */
    private boolean bykFrozen = false;
    /**
     * Balance of the YuE channel, or -1.0 when the last channel list had no YuE entry; bykBalance
     * follows the same rule.
     */
    private double yuEBalance;
    private double bykBalance;


    @Override
    public int getLayoutId() {
        return R.layout.activity_channel_pay;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        setTitle(R.string.title_activity_pay);
        setLeftIcon(R.drawable.ic_close);
        // Registered before presenter.init so that item clicks in the payment view reach this
        // activity from the start.
        paymentView.setPaymentItemClickListener(this);
        presenter = new ChannelPayPresenter(getNavigator(), this);
        presenter.init(getIntent());
    }

    @Override
    public void onTitleLeftClick(View v) {

        presenter.onTitleLeftClick();
    }

    /**
     * 刷新金额
     */
    public void refreshMoney() {

        // Starts from a cleared state, so with no channel selected the amount stays empty and the
        // pay button keeps whatever clickability it last had.
        tvSubtitle.setVisibility(View.GONE);
        tvMoney.setText("");
        PayChannelDto.ChannelsBean channelsBean = paymentView.getSelectedChannel();
        if (channelsBean != null) {
            // 显示所选渠道的待支付金额
            tvMoney.setText(MoneyUtils.formatMoney(channelsBean.remainingPay, "%s"));
            if(channelsBean.freezeStatus == 40){
                // 渠道被冻结
                sbPay.setClickable(false);
            }else{
                sbPay.setClickable(true);
            }

        }
    }

    @Override
    public void showChannels(PayChannelShell shell) {
        // A null shell leaves the screen and the stored balances unchanged.
        if (null == shell) return;
        // Reset before scanning so that a channel missing from this list reports -1.0 instead of a
        // stale value. Example: a list holding only Byk with balance 50 and freezeStatus 40 leaves
        // yuEBalance at -1.0 and sets bykBalance to 50 and bykFrozen to true.
        yuEBalance = -1.0;
        bykBalance = -1.0;
        yuEFrozen = false;
        bykFrozen = false;
        List<PayChannelDto.ChannelsBean> list = shell.payChannel.getChannels();
        for (PayChannelDto.ChannelsBean channelsBean : list) {
            switch (channelsBean.channel) {
                case "YuE":
                    yuEBalance = channelsBean.balance;
                    if(channelsBean.freezeStatus == 40) {
                        yuEFrozen = true;
                    }
                    break;
                case "Byk":
                    bykBalance = channelsBean.balance;
                    if(channelsBean.freezeStatus == 40) {
                        bykFrozen = true;
                    }
                    break;
                default:
                    break;
            }
        }
        // refreshMoney runs after this call so that it reads the payment view's state as updated
        // here.
        paymentView.updateBalances(shell.order.getPayAmount()
                , yuEBalance, bykBalance, yuEFrozen,bykFrozen, shell.payChannel);

        refreshMoney();

        // 非 AYB_RCBJ 服务不显示温馨提示
        if (!"AYB_RCBJ".equals(shell.order.getScode())) {
            // Nothing in this class shows tvTips again, so once it is hidden it stays hidden on
            // this screen.
            tvTips.setVisibility(View.GONE);
        }
        payTypeTimeView.setVisibility(View.VISIBLE);
        payLayout.setVisibility(View.VISIBLE);
        payInfoLayout.setVisibility(View.VISIBLE);
        payTypeTimeView.setPayPrice(shell.order.getPayAmount());
    }

    @Override
    public void showCountdown(boolean timeVisible, String downTime) {

        payTypeTimeView.setTimeVisible(timeVisible);
        payTypeTimeView.setDownTime(downTime);
    }

    @Override
    public double getYuEBalance() {
        return yuEBalance;
    }

    @Override
    public double getBykBalance() {
        return bykBalance;
    }

    @Override
    public void onShopCartClick() {

        txtPayTip.setVisibility(View.GONE);
    }

    @Override
    public PayChannelDto.ChannelsBean resetAppInfo() {
        return paymentView.getSelectedChannel();
    }

    @Override
    public void onAfterPaySelected() {

        // After-pay mode hides the amount block and relabels the button as confirming the order;
        // onOtherPaySelected undoes both.
        sbPay.setText(R.string.button_confirm_order);
        moneyLayout.setVisibility(View.GONE);
        refreshMoney();
    }

    @Override
    public void onOtherPaySelected() {

        sbPay.setText(R.string.button_confirm_pay);
        moneyLayout.setVisibility(View.VISIBLE);
        refreshMoney();
    }

    @OnClick(R.id.tvPrepaid)
    public void prepaid() {
        getNavigator().showPrepaid();
    }

    @OnClick(R.id.tvPrepaidByk)
    public void preBycard() {
        getNavigator().showPrepaidByCard();
    }

    @OnClick(R.id.sbPay)
    public void pay() {

        // Submits only when the base class's isRapidClick check passes.
        if (!isRapidClick()) presenter.submit();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called here, so whether the screen closes is up to the
        // presenter.
        presenter.onBackpressed();
    }

}
