/*
 * Runs the payment screen: it shows the amount still owed, lets the user pick a payment channel in
 * a PaymentView, and hands submission to a PayPresenter. initData registers the activity as the
 * PaymentView's item listener before creating the presenter and passing it the intent. The PayView
 * callback showPayInfo loads the balance and channels into the PaymentView. Each channel change
 * calls refreshMoneyView, which reads the selection back from the PaymentView to show that
 * channel's remaining amount and discount tip. Back and title-close actions go to the presenter.
 */
package com.zallalio.ayb.view.activity.pay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.MoneyUtils;
import com.zallalio.ayb.model.bean.dto.PayChannelDto;
import com.zallalio.ayb.model.bean.dto.PayInfoDto;
import com.zallalio.ayb.model.bean.shell.PayChannelShell;
import com.zallalio.ayb.model.bean.shell.PayInfoShell;
import com.zallalio.ayb.presenter.PayPresenter;
import com.zallalio.ayb.request.PayChannelRequest;
import com.zallalio.ayb.view.PayView;
import com.zallalio.ayb.view.activity.BaseActivity;
import com.zallalio.ayb.widget.CellView;
import com.zallalio.ayb.widget.PaymentView;

@Deprecated
public class PayActivity extends BaseActivity implements PayView, PaymentView.PaymentItemClickListener {
    @Bind(R.id.cvMoney)
    CellView cvMoney;
    @Bind(R.id.tvMoney)
    TextView tvMoney;
    @Bind(R.id.tvSubtitle)
    TextView tvSubtitle;
    @Bind(R.id.payInfoLayout)
    LinearLayout payInfoLayout;
    @Bind(R.id.payLayout)
    RelativeLayout payLayout;
    @Bind(R.id.paymentView)
    PaymentView paymentView;

    private PayPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_pay);
        setLeftIcon(R.drawable.ic_close);

        cvMoney.reset();

        // Registered before the presenter starts, so channel selections made once data arrives
        // reach refreshMoneyView.
        paymentView.setPaymentItemClickListener(this);
        presenter = new PayPresenter(getNavigator(), this);
        presenter.init(getIntent());
    }

    /**
     * The close icon set in initData is routed to the presenter rather than finishing the activity
     * here.
     */
    @Override
    public void onTitleLeftClick(View view) {
        presenter.onTitleLeftClick();
    }

    @OnClick(R.id.tvPrepaid)
    public void prepaid() {
        getNavigator().startPrepaid();
    }

    /**
     * Clears the amount and hides the subtitle first, so with no channel selected the amount is
     * empty rather than a previous channel's. Otherwise it shows the channel's remainingPay
     * through the "%s" pattern, and its discount tip when that is non-empty.
     */
    public void refreshMoneyView() {
        tvSubtitle.setVisibility(View.GONE);
        tvMoney.setText("");

        PayChannelRequest.Response.ChannelsEntity selectedChannel = paymentView.getSelectedChannel();
        if (selectedChannel != null) {
            String money = MoneyUtils.format(selectedChannel.remainingPay, "%s");
            tvMoney.setText(money);

            if (!TextUtils.isEmpty(selectedChannel.discountTip)) {
                tvSubtitle.setVisibility(View.VISIBLE);
                tvSubtitle.setText(selectedChannel.discountTip);
            }
        }
    }

    @OnClick(R.id.sbPay)
    public void pay() {
        // Returns early when isRapidClick reports a rapid click, on top of the listener's
        // debouncing, so presenter.submit is skipped for that tap.
        if (isRapidClick()) {
            return;
        }

        presenter.submit();
    }

    /**
     * A null shell leaves both layouts as they were. setBalance must run before refreshMoneyView,
     * because the refresh reads the selected channel from the PaymentView. cvMoney shows the
     * order's remaining pay while tvMoney shows the selected channel's own remainingPay, so the
     * two can differ.
     */
    @Override
    public void showPayInfo(PayInfoShell shell, PayChannelRequest.Response paymentChannelList) {
        if (shell != null) {
            PayInfoDto payInfo = shell.payInfo;
            paymentView.setBalance(payInfo.getRemainingPay(), shell.cust.getBalance(), paymentChannelList);
            refreshMoneyView();

            cvMoney.getSubtitle().setText(MoneyUtils.format(payInfo.getRemainingPay()));

            payLayout.setVisibility(View.VISIBLE);
            payInfoLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPayChannelLoaded(PayChannelShell shell) {
    }

    @Override
    public PayChannelDto.ChannelsBean getSelectedChannelDto() {
        return null;
    }

    /**
     * May return null when no channel is selected, which is the case refreshMoneyView checks for.
     */
    @Override
    public PayChannelRequest.Response.ChannelsEntity getSelectedChannel2() {
        return paymentView.getSelectedChannel();
    }

    /**
     * Both selection callbacks redraw the amount from the PaymentView's current channel.
     */
    @Override
    public void onAfterServiceSelected() {
        refreshMoneyView();
    }

    @Override
    public void onPayChannelSelected() {
        refreshMoneyView();
    }

    /**
     * super is not called, so back does not finish the activity by default; leaving the screen is
     * up to the presenter.
     */
    @Override
    public void onBackPressed() {
        presenter.onBackPressed();
    }
}
