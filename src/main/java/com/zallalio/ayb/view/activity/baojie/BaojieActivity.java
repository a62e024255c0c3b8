/*
 * Presents a service-booking form as a passive BaojieView driven by BaojiePresenter. User actions
 * (house selection, time button, count cell, hour list, recharge link, title right action, back
 * key) are forwarded to the presenter. The presenter pushes state back through the view methods:
 * business info, prices, chosen count, the hour adapter and whether submit is clickable. Activity
 * results are handed to the presenter unfiltered, and a TimeChooserDialog is created lazily from
 * the service-time cell.
 */
package com.zallalio.ayb.view.activity.baojie;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.zallalio.ayb.R;
import com.zallalio.ayb.presenter.BaojiePresenter;
import com.zallalio.ayb.util.ResourceUtils;
import com.zallalio.ayb.util.ScreenUtils;
import com.zallalio.ayb.view.BaojieView;
import com.zallalio.ayb.view.activity.BaseActivity;
import com.zallalio.ayb.widget.CellView;
import com.zallalio.ayb.widget.HListView;
import com.zallalio.ayb.widget.HouseSelectView;
import com.zallalio.ayb.widget.SubmitButton;
import com.zallalio.ayb.widget.TimeChooserDialog;
import com.zallalio.ayb.widget.zengzhi.PriceStatisView;

public class BaojieActivity extends BaseActivity implements BaojieView, PriceStatisView.OnRechargeClickListener {
    @Bind(R.id.hsv)
    HouseSelectView houseSelectView;
    @Bind(R.id.btnTime)
    SubmitButton btnTime;
    @Bind(R.id.cvServicePrice)
    CellView cvServicePrice;
    @Bind(R.id.cvServiceVipPrice)
    CellView cvServiceVipPrice;
    @Bind(R.id.chooseCount)
    CellView chooseCount;
    @Bind(R.id.cvServiceTime)
    CellView cvServiceTime;
    @Bind(R.id.lvHour)
    HListView lvHour;
    @Bind(R.id.priceStatis)
    PriceStatisView priceStatis;

    /**
     * Created in initData; every handler below dereferences it, so no handler may run before
     * initData.
     */
    private BaojiePresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_baojie;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        presenter = new BaojiePresenter(getHelper(), this);
        presenter.init(getIntent());
        houseSelectView.setOnGotoSetListener(new HouseSelectView.OnGotoSetListener() {
            @Override
            public void onGotoSet() {
                // Passing houseSelectView routes this through the R.id.hsv case, so "go to set"
                // behaves like tapping the selector and opens the house list.
                onViewClicked(houseSelectView);
            }
        });
        priceStatis.setOnRechargeClickListener(this);
        cvServiceTime.getSubtitle().setText("查看建议");
        cvServiceTime.getSubtitle().setTextColor(ResourceUtils.getColor(R.color.theme_color));
        cvServiceTime.setArrowVisibility(View.GONE);
        cvServiceTime.getSubtitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is created on the first tap and reused afterwards; onBackPressed
                // relies on this field to dismiss it.
                if (timeDialog == null) {
                    timeDialog = new TimeChooserDialog(contentView);
                }
                timeDialog.show();
            }
        });
    }

    @Override
    public void onTitleRightClick(View v) {
        presenter.showServiceActivity();
    }

    @Override
    public void onRechargeClick() {
        presenter.showRechargeLeveActivity();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded regardless of requestCode; the presenter decides which ones it
        // handles.
        presenter.onActivityForResult(requestCode, resultCode, data);
    }

    @Override
    public void showBizInfo(String biz, String bizName, String location) {
        houseSelectView.showBizInfo(biz, bizName, location);
        // Only the house selector is made clickable again here; btnTime stays as resetHouseInfo
        // left it until setSubmitEnabled changes it.
        houseSelectView.setClickable(true);
    }

    @Override
    public void resetHouseInfo() {
        houseSelectView.showResetState();
        houseSelectView.setClickable(false);
        // Resetting disables both the house selector and the time button, so no booking can start
        // without house info.
        btnTime.setClickable(false);
    }

    @Override
    public void setHourAdapter(BaseAdapter adapter) {
        lvHour.setAdapter(adapter);
    }

    @Override
    public void setChosenCount(String chosenCount) {
        chooseCount.getSubtitle().setText(chosenCount);
    }

    @Override
    public void setServicePrices(String originPrice, String vipPrice) {
        cvServicePrice.getSubtitle().setText(originPrice);
        cvServiceVipPrice.getSubtitle().setText(vipPrice);
        cvServiceVipPrice.getSubtitle().setTextColor(ResourceUtils.getColor(R.color.theme_text_price));
        cvServiceVipPrice.getTvTitleDesc().setVisibility(View.VISIBLE);
        cvServiceVipPrice.getTvTitleDesc().setTextSize(ScreenUtils.spToPx(4.0F));
        cvServiceVipPrice.getTvTitleDesc().setTextColor(ResourceUtils.getColor(R.color.theme_text_gray3));
        cvServiceVipPrice.getTvTitleDesc().setText(ResourceUtils.getString(R.string.tips_serve_vip_discount_price));
    }

    @Override
    public void resetPriceStatis() {
        priceStatis.resetPrices();
    }

    @Override
    public void showPriceStatis(String startPrice, String disPrice, String payAble, String balance) {
        // Each call makes the panel visible. resetPriceStatis only resets the prices and does not
        // hide it again.
        priceStatis.setVisibility(View.VISIBLE);
        priceStatis.setStartPrice(startPrice);
        priceStatis.setDisPrice(disPrice);
        priceStatis.setPayAble(payAble);
        priceStatis.setBalance(balance);
    }

    @Override
    public void setSubmitEnabled(boolean isEnabled){
        // Only clickability is toggled; the button's enabled state, and so its look, is not
        // changed.
        btnTime.setClickable(isEnabled);
    }


    @OnItemClick(R.id.lvHour)
    public void onItemClick(int position) {
        // The presenter updates its state for the new hour first, then the list scrolls so the
        // chosen item comes into view.
        presenter.onHourChanged(position);
        lvHour.smoothScrollToPosition(position);
    }

    @OnClick({R.id.hsv, R.id.btnTime, R.id.chooseCount})
    public void onViewClicked(View view) {
        // Only these three ids are handled; any other view reaching here does nothing.
        switch (view.getId()) {
            case R.id.hsv:
                presenter.showHouseListActivity();
                break;
            case R.id.btnTime:
                presenter.showBaojieTimeActivity();
                break;
            case R.id.chooseCount:
                presenter.chooseCount();
                break;
        }
    }

    /**
     * Null until the service-time subtitle is first tapped.
     */
    TimeChooserDialog timeDialog;

    @Override
    public void onBackPressed() {
        // An open time dialog takes the back key first. Otherwise the presenter decides what back
        // does; super.onBackPressed is not called here, so the activity does not finish on its
        // own.
        if (timeDialog != null && timeDialog.isShowing()) {
            timeDialog.dismiss();
        } else {
            presenter.onBackPressed();
        }
    }
}
