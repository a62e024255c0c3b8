/*
 * Shopping cart screen acting as the view for ShoppingCartPresenter. It forwards pull-to-refresh,
 * the edit toggle, the select-all box and button clicks to the presenter. The presenter calls back
 * through the ShoppingCartView methods to fill the list, update totals, end a refresh or show the
 * empty state. initData configures the bound views, then creates the presenter and gives it the
 * launching intent. The only local state is editMode, which decides which bottom button is shown.
 */
package com.zallalio.ayb.view.activity.eb;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zallalio.ayb.R;
import com.zallalio.ayb.presenter.ShoppingCartPresenter;
import com.zallalio.ayb.util.EventTracker;
import com.zallalio.ayb.util.MoneyUtils;
import com.zallalio.ayb.util.ResourceUtils;
import com.zallalio.ayb.view.ShoppingCartView;
import com.zallalio.ayb.view.activity.BaseActivity;

import in.srain.cube.views.ptr.PtrAybFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class ShoppingCartActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, ShoppingCartView {

    @Bind(R.id.ptr_shop_cart)
    PtrAybFrameLayout ptrShopCart;
    @Bind(R.id.rv_shop_cart_list)
    RecyclerView rvShopCartList;
    @Bind(R.id.cb_all_select)
    CheckBox cbAllSelect;
    @Bind(R.id.tv_total_price)
    TextView tvTotalPrice;
    @Bind(R.id.tv_settlement)
    TextView tvSettlement;
    @Bind(R.id.tv_delete)
    TextView tvDelete;
    @Bind(R.id.btn_go_on)
    TextView btnGoOn;
    @Bind(R.id.ll_bottom_price)
    LinearLayout llBottomPrice;
    @Bind(R.id.ll_shop_cart_no_data)
    LinearLayout llShopCartNoData;
    @Bind(R.id.ll_shop_cart_content)
    LinearLayout llShopCartContent;

    private ShoppingCartPresenter presenter;
    private boolean editMode=false;

    /**
     * A pull is allowed only once the list is bound and cannot scroll further up, and the refresh
     * it starts stays open until the presenter calls onServiceClick.
     */
    private PtrHandler ptrHandler = new PtrHandler() {
        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            return rvShopCartList != null ? PtrDefaultHandler.checkContentCanBePulledDown(frame, rvShopCartList, header) : false;
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            presenter.refresh();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_shopping_cart;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.shop_cart_title);
        setRightTextRes(R.string.shop_cart_edit);
        // Keeps the refresh header showing for at least 1000 ms even when the presenter answers
        // sooner.
        ptrShopCart.setLoadingMinTime(1000);
        ptrShopCart.setPtrHandler(ptrHandler);
        cbAllSelect.setOnCheckedChangeListener(this);
        // This runs before presenter is assigned, and updateSummary detaches the checkbox listener
        // while it sets the box, so this reset never reaches the still-null presenter.
        updateSummary(false, 0, 0);
        presenter = new ShoppingCartPresenter(getNavigator(), this);
        presenter.init(getIntent());
    }

    @Override
    public void onTitleRightClick(View view) {
        // Edit mode swaps the checkout button for the delete button and hides the price row with
        // INVISIBLE, which keeps its space in the layout; leaving edit mode restores both. The
        // presenter learns the new mode only after the views have switched.
        if (editMode) {
            editMode = false;
            setRightTextRes(R.string.shop_cart_edit);
            tvSettlement.setVisibility(View.VISIBLE);
            tvDelete.setVisibility(View.GONE);
            llBottomPrice.setVisibility(View.VISIBLE);
        } else {
            editMode = true;
            setRightTextRes(R.string.shop_cart_complete);
            tvSettlement.setVisibility(View.GONE);
            tvDelete.setVisibility(View.VISIBLE);
            llBottomPrice.setVisibility(View.INVISIBLE);
        }
        presenter.onEditAction(editMode);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only user taps arrive here, because updateSummary mutes this listener during its own
        // setChecked.
        presenter.onBottomAllChecked(isChecked);
    }

    @Override
    public void dispatchRouteIntents() {
        // Replaces the cart content with the empty-state layout, and nothing in this class shows
        // the content again.
        llShopCartContent.setVisibility(View.GONE);
        llShopCartNoData.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateSummary(boolean isAllSelected, double totalPrice, int totalChecked) {
        // The listener is detached while the box is set, so a summary update doesn't call back
        // into presenter.onBottomAllChecked.
        cbAllSelect.setOnCheckedChangeListener(null);
        cbAllSelect.setChecked(isAllSelected);
        cbAllSelect.setOnCheckedChangeListener(this);
        tvTotalPrice.setText(MoneyUtils.formatPrice(totalPrice, ""));
        tvSettlement.setText(String.format("去结算（%s）", totalChecked));
        tvDelete.setText(String.format("删除所选（%s）", totalChecked));

        // With nothing checked, both buttons take the disabled colour: totalChecked 0 gives labels
        // ending in (0), while 3 gives (3) on the theme colour. Only the background changes, so
        // taps still reach the presenter.
        if(totalChecked==0){
            tvSettlement.setBackgroundColor(ResourceUtils.getColor(R.color.text_button_disable));
            tvDelete.setBackgroundColor(ResourceUtils.getColor(R.color.text_button_disable));
        }else{
            tvSettlement.setBackgroundColor(ResourceUtils.getColor(R.color.theme_color));
            tvDelete.setBackgroundColor(ResourceUtils.getColor(R.color.theme_color));
        }
    }

    @Override
    public void setCartAdapter(RecyclerView.Adapter adapter) {
        // Each call attaches a new LinearLayoutManager, replacing any earlier one.
        rvShopCartList.setLayoutManager(new LinearLayoutManager(this));
        rvShopCartList.setAdapter(adapter);
    }

    @Override
    public void onServiceClick() {
        ptrShopCart.refreshComplete();
    }

    @OnClick(R.id.tv_settlement)
    public void onSettlementClick() {
        presenter.onSettlementBtn();
    }

    @OnClick(R.id.tv_delete)
    public void onDeleteItem(){
        presenter.onDeleteBtn();
    }

    @OnClick(R.id.btn_go_on)
    public void onGoOnShoppingClick() {
        EventTracker.trackGoOnShopping();
        getNavigator().goBack();
    }

}
