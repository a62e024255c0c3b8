/*
 * Order confirmation screen that acts as the ZengzhiConfirmView of a ZengzhiConfirmPresenter. It
 * shows the house, serve time and detail, goods list, payment breakdown, coupon, recharge balance,
 * photo count, attention notes and cancellation tips. initData sets the title and builds the
 * presenter from the launching Intent. The five clickable cells, back presses and activity results
 * all forward to the presenter. showServeDetails and showPayMessage wrap their work in
 * runOnUiThread, so they may be called off the main thread; the other update methods touch views
 * directly.
 */
package com.zallalio.ayb.view.activity.zengzhi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zallalio.ayb.R;
import com.zallalio.ayb.model.bean.SvcAttentionBean;
import com.zallalio.ayb.model.bean.dto.GoodsDto;
import com.zallalio.ayb.model.bean.shell.CalcuShell;
import com.zallalio.ayb.presenter.ZengzhiConfirmPresenter;
import com.zallalio.ayb.util.HtmlUtils;
import com.zallalio.ayb.util.MoneyUtils;
import com.zallalio.ayb.util.ResourceUtils;
import com.zallalio.ayb.util.ScreenUtils;
import com.zallalio.ayb.util.StringUtils;
import com.zallalio.ayb.view.ZengzhiConfirmView;
import com.zallalio.ayb.view.activity.BaseActivity;
import com.zallalio.ayb.widget.CellView;
import com.zallalio.ayb.widget.HouseSelectView;
import com.zallalio.ayb.widget.SubmitButton;
import com.zallalio.ayb.widget.zengzhi.CommentRemindDetailView;
import com.zallalio.ayb.widget.zengzhi.PriceForPayView;
import com.zallalio.ayb.widget.zengzhi.ServeDataListView;

import java.util.List;

public class ZengzhiConfirmActivity extends BaseActivity implements ZengzhiConfirmView {

    @Bind(R.id.tvCancelTips) TextView tvCancelTips;
    @Bind(R.id.house) HouseSelectView houseView;   // 点击无效
    @Bind(R.id.chooseCoupon) CellView chooseCoupon;
    @Bind(R.id.chooseComment) CellView chooseComment;
    @Bind(R.id.serveTime) CellView serveTime;
    @Bind(R.id.serveDetail) CellView serveDetail;
    @Bind(R.id.chooseRecharge) CellView chooseRecharge;
    @Bind(R.id.serveDetailList) ServeDataListView serveDetailList;
    @Bind(R.id.priceForPay) PriceForPayView priceForPay;
    @Bind(R.id.remindDetailView) CommentRemindDetailView remindDetailView;
    @Bind(R.id.cvPhoto) CellView cvPhoto;   // 照片附件
    @Bind(R.id.submitOrder) SubmitButton submitOrder;

    private ZengzhiConfirmPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_zengzhi_confirm;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The title is set before the presenter starts, independent of any data the presenter
        // loads.
        setTitle(R.string.title_activity_confirm);
        presenter = new ZengzhiConfirmPresenter(getActivityContext(), this);
        presenter.init(getIntent());
    }

    @Override
    public void showServeDetail(String size) {
        serveDetail.setContent(size);
    }

    @Override
    public void showServeTime(String time) {
        serveTime.setContent(time);
    }

    @Override
    public void setHouseInfo(String bid, String address, String time) {
        houseView.showBizInfo(bid, address, time);
        // Unlike the selection screen, this always leaves the house view non-clickable, whatever
        // data arrives.
        houseView.setClickable(false);
    }

    @Override
    public void showCoupon(String title, String message) {
        // A null or empty title falls back to the mine_coupon string, and the message is set in
        // both cases.
        if (StringUtils.isEmpty(title)) {
            chooseCoupon.getTitle().setText(ResourceUtils.getString(R.string.mine_coupon));
        } else {
            chooseCoupon.getTitle().setText(title);
        }
        chooseCoupon.getSubtitle().setText(message);
    }

    @Override
    public void setSubmitEnabled(boolean hasEnabled) {
        submitOrder.setClickable(hasEnabled);
    }

    @Override
    public void showServeDetails( final List<GoodsDto> checkount) {
        // runOnUiThread runs the update at once on the main thread, otherwise posts it; the list
        // reference is captured as passed.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                serveDetailList.setData(checkount);
            }
        });

    }

    @Override
    public void showRecharge(String balance) {
        // The balance is formatted by MoneyUtils, then shown beside the title with a 6dp left gap
        // and the price colour.
        chooseRecharge.getTvTitleDesc().setText(MoneyUtils.format(balance));
        chooseRecharge.getTvTitleDesc().setVisibility(View.VISIBLE);
        chooseRecharge.getTvTitleDesc().setPadding(ScreenUtils.dp2px(6.0F), 0, 0, 0);
        chooseRecharge.getTvTitleDesc().setTextColor(ResourceUtils.getColor(R.color.theme_text_price));
    }

    @Override
    public void showPayMessage(final CalcuShell.PayMessage payMessage) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The pay view is made visible before it is filled, and each call keeps it
                // visible.
                priceForPay.setVisibility(View.VISIBLE);
                priceForPay.showPayInfo(getSupportFragmentManager(),
                        payMessage);
            }
        });
    }

    @OnClick(R.id.chooseCoupon)
    public void chooseCoupon() {
        presenter.showCouponSuggestActivity();
    }

    @OnClick(R.id.chooseComment)
    public void chooseComment() {
        presenter.showZengzhiRemarkActivity();
    }

    @OnClick(R.id.chooseRecharge)
    public void chooseRecharge() {
        presenter.showRechargeActivity();
    }

    @OnClick(R.id.cvPhoto)
    public void uploadPhoto() {
        presenter.showUploadPhotoActivity();
    }

    @OnClick(R.id.submitOrder)
    public void onSubmitClick() {
        presenter.onSubmitClick();
    }

    @Override
    public void showRemindDetail(SvcAttentionBean svcAttention) {
        remindDetailView.setVisibility(View.VISIBLE);
        remindDetailView.setData(svcAttention);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded whatever its request code, after the base class has handled
        // it.
        presenter.onActivityForResult(requestCode, resultCode, data);
    }

    @Override
    public void showPhotoCount(int count) {
        String title;
        // For example, a count of 3 gives "照片附件(3)", while 0 or a negative count shows the bare
        // title.
        if (count > 0) {
            title = String.format("照片附件(%s)", count);
        } else {
            title = "照片附件";
        }
        cvPhoto.getTitle().setText(title);
    }

    @Override
    public void setCouponHighlight(boolean hasCoupon) {
        if(hasCoupon) {
            // A true flag uses the block title colour and false uses the normal cell title colour,
            // so each call fully sets the colour.
            chooseCoupon.getTitle().setTextColor(getResources().getColor(R.color.theme_text_cell_title_block));
        } else {
            chooseCoupon.getTitle().setTextColor(getResources().getColor(R.color.theme_text_cell_title));
        }
    }

    @Override
    public void showCancelTips(String tips) {
        // A null or empty tip hides the view entirely, so no empty label is left on screen.
        if (TextUtils.isEmpty(tips)) {
            tvCancelTips.setVisibility(View.GONE);
        } else {
            // The label is in a darker grey (#666666) and the tip text that follows is in a
            // lighter grey (#999999), both rendered as HTML.
            String string = String.format("<font color='#666666'>%s</font><font color='#999999'>%s</font>",
                    "取消说明：", tips);
            tvCancelTips.setVisibility(View.VISIBLE);
            tvCancelTips.setText(HtmlUtils.fromHtml(string));
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so leaving this screen depends on the presenter.
        presenter.onBackPressed();
    }
}
