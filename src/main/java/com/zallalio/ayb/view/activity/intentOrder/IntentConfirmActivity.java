/*
 * Shows the order-confirmation screen and acts as the view for IntentConfirmPresenter, which
 * initData creates from the launching intent and which then drives the screen through the view
 * callbacks. The presenter hands over ready-made item cells for the required and optional
 * sections, a house's details, or a request to put the house selector in its reset state. User
 * actions go back to the presenter: tapping the house selector, tapping submit, and activity
 * results. A popup window taken from a cell is kept so the back key can close it before leaving
 * the screen.
 */
package com.zallalio.ayb.view.activity.intentOrder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.zallalio.ayb.R;
import com.zallalio.ayb.presenter.IntentConfirmPresenter;
import com.zallalio.ayb.util.ResourceUtils;
import com.zallalio.ayb.view.IntentConfirmView;
import com.zallalio.ayb.view.activity.BaseActivity;
import com.zallalio.ayb.widget.BasePopupWindow;
import com.zallalio.ayb.widget.HouseSelectView;
import com.zallalio.ayb.widget.LoadButton;
import com.zallalio.ayb.widget.OrderItemCell;

import java.util.List;

public class IntentConfirmActivity extends BaseActivity implements IntentConfirmView {
    @Bind(R.id.msv_intent_order_layout)
    ViewGroup layoutOrder;
    @Bind(R.id.llOrderContent)
    LinearLayout llOrderContent;
    @Bind(R.id.hsv)
    HouseSelectView hsv;
    @Bind(R.id.llRequired)
    LinearLayout llRequired;
    @Bind(R.id.llUnrequired)
    LinearLayout llUnrequired;
    @Bind(R.id.btnOrder)
    LoadButton btnOrder;

    private LinearLayout.LayoutParams itemLayoutParams;
    private IntentConfirmPresenter presenter;
    private BasePopupWindow houseDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_service_order;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Shared row params for every item cell: full width, with the height taken from the
        // cell_view_height dimension. They are built before the presenter is created, so they
        // exist when item lists arrive.
        itemLayoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ((int) ResourceUtils.getDimension(R.dimen.cell_view_height)));
        presenter = new IntentConfirmPresenter(getNavigator(), this);
        presenter.init(getIntent());
        hsv.setOnGotoSetListener(new HouseSelectView.OnGotoSetListener() {
            @Override
            public void onGotoSet() {
                showHouseList();
            }
        });
    }

    @Override
    public void showHouse(String name, String area, String type) {
        // Restores wrap-content height and clickability, undoing the fixed height and disabled
        // state set by dispatchRouteIntents.
        hsv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        hsv.showBizInfo(name, area, type);
        hsv.setClickable(true);
    }

    @Override
    public void dispatchRouteIntents() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) hsv.getLayoutParams();
        // Sets a fixed reset height and turns clickable off so taps on the selector no longer open
        // the list; showHouse turns both back.
        params.height= ((int) getResources().getDimension(R.dimen.config_mall_house_select_reset_height));
        hsv.setLayoutParams(params);
        hsv.showResetState();
        hsv.setClickable(false);
    }

    @Override
    public void showRequiredItems(List<OrderItemCell> items) {
        if(items !=null){
            // A null list leaves the current rows untouched; an empty list clears the section.
            llRequired.removeAllViews();
            for(OrderItemCell cell:items){
                llRequired.addView(cell, itemLayoutParams);
            }
        }
    }

    @Override
    public void showUnrequiredItems(List<OrderItemCell> items) {
        if(items!=null){
            llUnrequired.removeAllViews();
            for (OrderItemCell cell:items){
                    llUnrequired.addView(cell,itemLayoutParams);
            }
        }
    }

    @Override
    public void setHouseDialog(OrderItemCell cell) {
        // Hides the keyboard first, then keeps the cell's popup so onBackPressed can dismiss it
        // instead of leaving the screen.
        winTouch();
        houseDialog=cell.getPopupWindow();
    }

    @Override
    @Deprecated
    public void setSubmitEnabled(boolean isEnable) {
        btnOrder.setEnabled(isEnable);
    }

    @Override
    public void onServiceClick() {
        layoutOrder.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.hsv)
    public void showHouseList() {
        winTouch();
        presenter.showHouseListActivity();
    }

    @OnClick(R.id.btnOrder)
    public void submit() {
        // Submits only when the presenter's check passes; otherwise the tap does nothing here.
        if(presenter.submitCheck()) {
            presenter.submit();
        }
    }

    @OnTouch(R.id.msv_intent_order_layout)
    public boolean winTouch() {
        // Hides the keyboard and moves focus to the content container so no input field keeps it;
        // returning false leaves the touch unconsumed.
        getNavigator().hideSoftInput();
        llOrderContent.requestFocus();
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityForResult(requestCode,resultCode,data);
    }

    /**
     * 防止出现弹窗时点击返回键继续返回
     */
    @Override
    public void onBackPressed() {
        if (houseDialog != null && houseDialog.isShowing()) {
            houseDialog.dismiss();
        } else {
            getNavigator().finish();
        }
    }
}
