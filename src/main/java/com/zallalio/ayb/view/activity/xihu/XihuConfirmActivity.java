/*
 * Order confirmation screen: shows service type and detail, an optional tip, up to two payment
 * options, a coupon row, a remark row and a price bar with a submit action. XihuConfirmPresenter,
 * created in initData from the launching intent, drives it through the ConfirmView2 callbacks,
 * pushing text, pay types, coupon state, price and the submit listener into the views. Taps on pay
 * types, coupon and remark, and results from started screens, go back to the presenter. Tapping a
 * pay type selects it, deselects the other, and passes that option's pay type, amount due and
 * discount tip to the presenter.
 */
package com.zallalio.ayb.view.activity.xihu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zallalio.ayb.R;
import com.zallalio.ayb.model.bean.GoodsItemShowBean;
import com.zallalio.ayb.model.bean.shell.CalcuShell;
import com.zallalio.ayb.presenter.XihuConfirmPresenter;
import com.zallalio.ayb.util.StringUtils;
import com.zallalio.ayb.view.ConfirmView2;
import com.zallalio.ayb.view.activity.BaseActivity;
import com.zallalio.ayb.widget.CellView;
import com.zallalio.ayb.widget.OrderPriceConfirmLayout;
import com.zallalio.ayb.widget.PayTypeView;

import java.util.List;

public class XihuConfirmActivity extends BaseActivity implements ConfirmView2 {

    @Override
    public int getLayoutId() {
        return R.layout.activity_xihu_confirm;
    }

    @Bind(R.id.tv_service_type)
    TextView tvServiceType;
    @Bind(R.id.tv_service_detail)
    TextView tvServiceDetail;
    @Bind(R.id.tips)
    TextView tips;
    @Bind(R.id.pay_type_view1_line)
    View payTypeView1Line;
    @Bind(R.id.pay_type_view1)
    PayTypeView payTypeView1;
    @Bind(R.id.pay_type_view2_line)
    View payTypeView2Line;
    @Bind(R.id.pay_type_view2)
    PayTypeView payTypeView2;
    @Bind(R.id.orderDetail)
    LinearLayout orderDetail;
    @Bind(R.id.picot)
    ImageView picot;
    @Bind(R.id.chooseCoupon)
    CellView chooseCoupon;
    @Bind(R.id.add_remark)
    CellView addRemark;
    @Bind(R.id.layout_submit)
    OrderPriceConfirmLayout submitLayout;

    private XihuConfirmPresenter presenter;

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);

        setTitle(R.string.title_activity_confirm);
        presenter = new XihuConfirmPresenter(getHost(), this);
        presenter.init(getIntent());
    }

    @Override
    public void setTips(String s) {
        // An empty tip hides the row; any other text shows it and sets it.
        if (StringUtils.isEmpty(s)) {
            tips.setVisibility(View.GONE);
        } else {
            tips.setVisibility(View.VISIBLE);
            tips.setText(s);
        }
    }

    @Override
    public void showPayTypes(List<CalcuShell.PayMessage> list) {
        // An empty or null list changes nothing, leaving both pay views as the layout set them.
        if (list == null || list.size() == 0) {
            return;
        }
        if (list != null && list.size() > 0) {
            CalcuShell.PayMessage payMessage = list.get(0);
            // The first option is shown without its separator line, while the second shows its own
            // to divide the two.
            payTypeView1Line.setVisibility(View.GONE);
            payTypeView1.setVisibility(View.VISIBLE);
            payTypeView1.bindPayMessage(payMessage, false);
            payTypeView1.setClickable(true);
        }

        // A list of one takes the else branch: its checkbox is hidden and it cannot be tapped. A
        // list of three shows only the first two; the third is ignored.
        if (list != null && list.size() > 1) {
            CalcuShell.PayMessage payMessage = list.get(1);
            payTypeView2Line.setVisibility(View.VISIBLE);
            payTypeView2.setVisibility(View.VISIBLE);
            payTypeView2.bindPayMessage(payMessage, false);
            payTypeView2.setClickable(true);
        } else {
            // Only one pay type: nothing to choose between
            payTypeView1.setCheckBoxVisible(false);
            payTypeView1.setClickable(false);
        }
    }

    @Override
    public void showGoodsList(List<GoodsItemShowBean> list) {
    }

    @Override
    public void setServiceType(String title) {
        tvServiceType.setText(title);
    }

    @Override
    public void setServiceDetail(String subtitle) {
        tvServiceDetail.setText(subtitle);
    }

    @Override
    public void showError(String s) {

    }

    @Override
    public void showWarning(String s) {

    }

    @Override
    public void dispatchRouteIntents() {

    }

    @Override
    public void setSubmitListener(OrderPriceConfirmLayout.OnSubmitClickListener submitListener) {
        // The presenter supplies the submit handler, so the price bar's submit tap goes straight
        // to it.
        submitLayout.setSubmitClickListener(submitListener);
    }

    @Override
    public void setSubmitClickable(boolean b) {
        submitLayout.setSubmitClickable(b);
    }

    @Override
    public void showPrice(String price, String subtitle) {
        // Price and subtitle are set together each time, so a call with a new price also replaces
        // the old subtitle.
        submitLayout.setPrice(price);
        submitLayout.setSubtitle(subtitle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results, such as from the coupon or remark screens, go to the presenter with their
        // request code.
        presenter.onActivityForResult(requestCode, resultCode, data);
    }


    @OnClick(R.id.pay_type_view1)
    public void onPayTypeView1Clicked() {
        // Tapping an already selected option does nothing, so the presenter is not told twice.
        // Example: option 1 selected, tap option 2, then option 2 turns on, option 1 off, and the
        // presenter gets option 2's values.
        if (!payTypeView1.isSelected()) {
            payTypeView1.setSelected(true);
            payTypeView2.setSelected(false);

            presenter.changePayType(payTypeView1.getPayType(), payTypeView1.getNeedPayMoney(), payTypeView1.getDiscountTip());

        }
    }

    @OnClick(R.id.pay_type_view2)
    public void onPayTypeView2Clicked() {
        // Mirror of the handler above, with the two views swapped.
        if (!payTypeView2.isSelected()) {
            payTypeView2.setSelected(true);
            payTypeView1.setSelected(false);

            presenter.changePayType(payTypeView2.getPayType(), payTypeView2.getNeedPayMoney(), payTypeView2.getDiscountTip());
        }
    }

    @Override
    public void setCouponTitle(String title) {
        // Changes only the title, leaving any subtitle set earlier by setCouponInfo.
        chooseCoupon.getTitle().setText(title);
    }

    @Override
    public void setCouponInfo(String title, String coupon) {
        chooseCoupon.getTitle().setText(title);
        chooseCoupon.getSubtitle().setText(coupon);
    }

    @Override
    public void setCouponTitleHighlight(boolean highlight) {
        // Highlight uses the block title color, otherwise the normal cell title color.
        if (highlight) {
            chooseCoupon.getTitle().setTextColor(getResources().getColor(R.color.theme_text_cell_title_block));
        } else {
            chooseCoupon.getTitle().setTextColor(getResources().getColor(R.color.theme_text_cell_title));
        }
    }

    @OnClick(R.id.chooseCoupon)
    public void chooseCoupon() {
        // The presenter handles the tap; any screen it starts reports back through
        // onActivityResult above.
        presenter.showCouponSuggestActivity();
    }

    @OnClick(R.id.add_remark)
    public void onClick() {
        presenter.showAddRemarkActivity();
    }
}
