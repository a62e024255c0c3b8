/*
 * Shows a finished order and lets the user send a reward, with an amount picked on a seek bar and
 * a message, then switches to a thank-you panel. initData sets the title and seek bar and builds a
 * RewardPresenter on the base presenter, handing it the Intent. The presenter then drives the
 * screen through showOrderInfo, setProgressRange and showRewardSuccess, and reads input back
 * through getRewardProgress and getRewardMessage. llReward and rlSuccess are shown alternately,
 * and taps on all five clickable views pass through one handler with a shared one-second guard.
 */
package com.zallalio.ayb.view.activity.order;

import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.DateUtils;
import com.zallalio.ayb.util.HtmlUtils;
import com.zallalio.ayb.util.ResourceUtils;
import com.zallalio.ayb.model.bean.dto.UserOrderDto;
import com.zallalio.ayb.presenter.RewardPresenter;
import com.zallalio.ayb.view.activity.BaseActivity;
import com.zallalio.ayb.view.RewardView;
import com.zallalio.ayb.widget.CellView;
import com.zallalio.ayb.widget.IndicatedSeekBar;
import com.zallalio.ayb.widget.TagView;

public class RewardActivity extends BaseActivity implements RewardView {

    RewardPresenter presenter;

    @Bind(R.id.cvSvcName)
    CellView cvSvcName;
    @Bind(R.id.txtOrderID)
    TextView txtOrderID;
    @Bind(R.id.txtTime)
    TextView txtTime;
    @Bind(R.id.txtAddress)
    TextView txtAddress;
    @Bind(R.id.txtHero)
    TextView txtHero;
    @Bind(R.id.seekBar)
    IndicatedSeekBar seekBar;
    @Bind(R.id.editMsg)
    EditText editMsg;
    @Bind(R.id.tvReward)
    TagView tvReward;
    @Bind(R.id.txtNotReward)
    TextView txtNotReward;
    @Bind(R.id.llReward)
    LinearLayout llReward;
    @Bind(R.id.rlSuccess)
    RelativeLayout rlSuccess;
    @Bind(R.id.txtThanks)
    TextView txtThanks;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reward;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitleText(ResourceUtils.getString(R.string.title_activity_reward));
        setRightIconRes(R.drawable.ic_online_coment_serve_select);
        // The pattern "%s元" is given to the seek bar as its format text. seekBar is used here, so
        // views must already be bound when initData runs.
        seekBar.setFormatText("%s元");

        // presenter is null until this line, so the click cases that call it depend on initData
        // having run first.
        presenter = new RewardPresenter(getPresenter(), this);
        presenter.init(getIntent());
    }

    @Override
    public void onTitleRightIconClick(View view) {
        super.onTitleRightIconClick(view);
        getPresenter().showHelp();
    }

    @Override
    public void showOrderInfo(UserOrderDto userOrder) {
        // Nothing is shown when either the DTO or its orderRecord is null. Only "ORDER_SIGN" and
        // "ORDER_OC" fill time, address and staff. For any other channel they stay null, and the
        // label calls below replace time and staff with empty strings.
        if (userOrder != null && userOrder.orderRecord != null) {
            cvSvcName.getTitle().setText(userOrder.orderRecord.scodeName);
            cvSvcName.getTitle().setTextColor(ResourceUtils.getColor(R.color.theme_color));

            String time = null;
            String address = null;
            String serviceHeros = null;
            String fromChannel = userOrder.orderRecord.fromChannel;
            String orderID = userOrder.orderRecord.orderID;
            switch (fromChannel){
                case "ORDER_SIGN":
                    time = DateUtils.formatDate(userOrder.orderSign.orderDetail.svcTime);
                    address = userOrder.orderSign.orderDetail.addr;
                    serviceHeros = userOrder.orderSign.orderDetail.serverHeros;
                    break;
                case "ORDER_OC":
                    time = DateUtils.formatDate(userOrder.orderOC.orderDetail.svcSTime);
                    address = userOrder.orderOC.orderDetail.addr;
                    serviceHeros = userOrder.orderOC.orderDetail.serverHerosV2;
                    break;
            }
            txtOrderID.setText(formatLabel("订单编号", orderID));
            txtTime.setText(formatLabel("服务时间", time==null ? "" : time));
            txtAddress.setText(address);
            txtHero.setText(formatLabel("服务人员", serviceHeros==null ? "" : serviceHeros));
        }
    }

    @Override
    public void setProgressRange(int min, int max) {
        // The lower bound is also passed as the third argument.
        seekBar.setValueRange(min, max, min);
    }

    @Override
    public int getRewardProgress() {
        return seekBar.getProgress();
    }

    @Override
    public String getRewardMessage() {
        // Falls back to the hint text when the field is empty, so an untouched field still yields
        // the displayed prompt as the message.
        return TextUtils.isEmpty(editMsg.getText().toString()) ? editMsg.getHint().toString():editMsg.getText().toString();
    }

    @Override
    public void showRewardSuccess(int price) {
        setTitleText(ResourceUtils.getString(R.string.title_activity_reward_success));
        // The reward_success_thank resource is used as a format pattern, with price as its only
        // argument.
        txtThanks.setText(String.format(ResourceUtils.getString(R.string.reward_success_thank), price));
        llReward.setVisibility(View.GONE);
        rlSuccess.setVisibility(View.VISIBLE);
    }

    /**
     * Builds HTML with a gray label, a colon and an em space before the value. For example,
     * ("订单编号", "A1") gives <font color='#999999'>订单编号:&emsp;</font>A1, which HtmlUtils turns into
     * styled text.
     */
    private Spanned formatLabel(String label, String value) {
        String str = String.format("<font color='#999999'>%s:&emsp;</font>%s", label, value);
        return HtmlUtils.fromHtml(str);
    }

    /**
     * Starts at 0, so the first tap always passes the check.
     */
    private long lastClickTime2 = 0;//记录上次点击时间，防止快速重复点击

    @OnClick({R.id.cvSvcName, R.id.tvReward, R.id.txtNotReward,
            R.id.tvBack, R.id.tvRewardAgain})
    public void onViewClicked(View view) {
        // Worked case: a tap at 5000 ms stores 5000. A tap at 5600 is dropped because 600 < 1000,
        // and a tap at 6000 passes because the test is >=. The stamp is shared, so a tap on a
        // different view within the second is ignored too.
        if ((System.currentTimeMillis() - lastClickTime2) >= 1000) {//1秒内不可以重复点击
            lastClickTime2 = System.currentTimeMillis();
            switch (view.getId()) {
                case R.id.cvSvcName://跳转到订单详情
                    presenter.showOrderDetailActivity();
                    break;
                case R.id.tvBack:
                    finish();
                    break;
                case R.id.tvReward://打赏
                    presenter.reward();
                    break;
                case R.id.txtNotReward://暂不打赏
                    getPresenter().notReward();
                    break;
                // Returns to the input state by restoring the first title, swapping the panels
                // back and clearing progress and message, without calling either presenter.
                case R.id.tvRewardAgain://再打赏一次
                    setTitleText(ResourceUtils.getString(R.string.title_activity_reward));
                    llReward.setVisibility(View.VISIBLE);
                    rlSuccess.setVisibility(View.GONE);
                    seekBar.setProgress(0);
                    editMsg.setText("");
                    break;
            }
        }

    }
}
