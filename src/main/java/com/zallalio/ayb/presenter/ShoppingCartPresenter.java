/*
 * Presenter for the shopping cart that loads cart items into a CartAdapter and keeps the
 * checked-items total shown at the bottom. A shared CartSelectionHelper singleton holds selection
 * and edit state. Checking, edit mode and select-all change it, and showBottom() reads it back
 * into checkedList, the price sum and the all-checked flag. checkedList is what settlement and
 * delete read, so it reflects the last showBottom call. Deleting sends one remove request per
 * selected id, and each success reloads the whole cart through refresh(). A user who is not logged
 * in is sent to login and the screen is closed in init.
 */
package com.zallalio.ayb.presenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;

import com.zallalio.ayb.util.StringUtils;
import com.zallalio.ayb.lib.CartSelectionHelper;
import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.MallModel;
import com.zallalio.ayb.model.ModelCallbacks;
import com.zallalio.ayb.model.UserSession;
import com.zallalio.ayb.model.bean.SKUValue;
import com.zallalio.ayb.model.bean.mall.MallShopCartBean;
import com.zallalio.ayb.model.bean.mall.ShopCartState;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.presenter.adapter.CartAdapter;
import com.zallalio.ayb.request.AddShoppingCartRequest;
import com.zallalio.ayb.request.RemoveShoppingCartRequest;
import com.zallalio.ayb.view.ShoppingCartView;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartPresenter extends BasePresenter implements CartAdapter.CartListener {

    private ShoppingCartView myView;
    private CartAdapter cartAdapter;
    private MallModel mallModel;

    /**
     * Replaced on each showBottom call with the items the selection helper reports as checked.
     */
    private List<MallShopCartBean.ShopCartBean> checkedList;
    private List<MallShopCartBean.ShopCartBean> noCheckedList;
    private ShopCartState shopCartState;

    /**
     * True only during a refresh() reload. It suppresses the spinner in getShopCartList and is
     * reset in the success handler.
     */
    private boolean isRefresh = false;


    public ShoppingCartPresenter(PresenterDisplay display, ShoppingCartView myView) {
        super(display);
        this.myView = myView;
    }

    @Override
    public void init(Intent intent) {
        mallModel = new MallModel();

        cartAdapter = new CartAdapter();
        cartAdapter.setListener(this);

        myView.setCartAdapter(cartAdapter);
        checkedList = new ArrayList<>();
        noCheckedList = new ArrayList<>();
        shopCartState = new ShopCartState();
        // Logged-out users never load the cart. The login screen is opened and this screen
        // finishes.
        if(UserSession.isLogin()) {
            getShopCartList();
        }else {
            display.showLogin();
            display.finish();
        }
    }

    @Override
    public void resume() {
        super.resume();

    }

    /**
     * Shared callback for every cart load, whether from init, refresh or reload.
     */
    private ModelCallbacks.ResultCallback ShopCartListListener = new ModelCallbacks.ResultCallback() {
        @Override
        public void onSucceed(Object obj) {
            handleResponse((MallShopCartBean) obj);
        }

        public void handleResponse(MallShopCartBean bean) {
            if(display.isActive()) {
                // The view updates and the isRefresh reset happen only while the screen is active.
                // An inactive screen keeps isRefresh and the adapter unchanged.
                myView.onServiceClick();
                myView.hideErrorLayouts();
                display.hideLoading();
                // A null or empty cart shows the empty view. The adapter and selection are cleared.
                if (bean.shopCart != null && bean.shopCart.size() > 0) {
                    // The helper and the adapter get the same list, so selection state and
                    // displayed rows refer to the same objects.
                    CartSelectionHelper.getInstance().setCartItems(bean.shopCart);
                    cartAdapter.setData(bean.shopCart);
                    showBottom();
                } else {
                    List<MallShopCartBean.ShopCartBean> emptyCart = new ArrayList<>();
                    CartSelectionHelper.getInstance().setCartItems(emptyCart);
                    cartAdapter.setData(emptyCart);
                    showBottom();
                    // Only the empty-cart branch calls this, after the adapter and bottom bar are
                    // cleared.
                    myView.dispatchRouteIntents();
                }
                isRefresh = false;
            }

        }

        @Override
        public void onFailed(int errorCode, String message) {
            display.hideLoading();
            if (display.isActive())
                myView.showErrorLayout();
        }

        @Override
        public void onFailed(NetworkManager.ErrorInfo error) {
            display.hideLoading();
            myView.showErrorLayout();
        }
    };

    private void getShopCartList() {
        if (!isRefresh) {
            // During refresh() the spinner is skipped. The delete flow has already shown one in
            // onDeleteRequest, and the success handler hides it.
            display.showLoading();
        }

        mallModel.loadCart(0, ShopCartListListener);

    }

    public void onEditAction(boolean isEdit) {
        // The helper changes item flags in place. updateShopCart redraws the rows, and showBottom
        // recounts the checked items afterwards.
        CartSelectionHelper.getInstance().setEditMode(cartAdapter.getData(), isEdit);
        updateShopCart();

        showBottom();
    }

    @Override
    public void onItemClick(MallShopCartBean.ShopCartBean bean, int position) {
        // Items with an empty goodsId are not opened.
        if (!StringUtils.isEmpty(bean.goodsId))
            display.openGoodsDetail(bean.goodsId);
    }

    @Override
    public void onGoodsChecked(MallShopCartBean.ShopCartBean bean, boolean checked) {
        // Only the summary is recomputed here. The row's own checked state has been handled before
        // this callback.
        showBottom();
    }

    @Override
    public void onCountChangeClick(MallShopCartBean.ShopCartBean bean, int count) {
        display.showLoading();
        mallModel.updateCount(bean.cartId, bean.SKUId, bean.count, new ModelCallbacks.ResultCallback() {
            @Override
            public void onSucceed(Object obj) {
                handleResponse((AddShoppingCartRequest.Response) obj);
            }

            public void handleResponse(AddShoppingCartRequest.Response code) {
                display.hideLoading();
                display.showToast("修改成功");
                // Recomputes the bottom total from the adapter's current items after the server
                // confirms.
                showBottom();
            }

            @Override
            public void onFailed(int errorCode, String message) {
                display.hideLoading();
                display.showToast(message);
            }

            @Override
            public void onFailed(NetworkManager.ErrorInfo error) {
                display.hideLoading();

            }
        });

    }

    public void onSettlementBtn() {
        // checkedList comes from the last showBottom. For example, two checked items produce two
        // SKUValue entries and two goods ids, in list order.
        if (checkedList.size() <= 0) {
            display.showToast("未选中任何商品");
        } else {
            ArrayList<SKUValue> skuValues = new ArrayList<>();
            ArrayList<String> goodsIds = new ArrayList<>();
            for (int i = 0; i < checkedList.size(); i++) {
                skuValues.add(new SKUValue(checkedList.get(i).cartId, checkedList.get(i).SKUId, checkedList.get(i).count));
                goodsIds.add(checkedList.get(i).goodsId);
            }
            display.toSettlement(skuValues, goodsIds);
        }

    }

    public void onDeleteBtn() {
        // The helper derives ids from the current checkedList. A null or empty result gives the
        // "nothing selected" toast and no dialog.
        final List<String> deleteIds = CartSelectionHelper.getInstance().getDeleteIds(checkedList);
        if (deleteIds == null || deleteIds.size() == 0) {
            display.showToast("您未选中任何商品");
        } else {
            display.showConfirmDialog("确认删除所选商品吗?", "确认", "再想想"

                    , true, true, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Each id is sent as its own request. With three ids there are three
                            // remove calls, and each success triggers its own full cart reload.
                            for (int i = 0; i < deleteIds.size(); i++) {
                                onDeleteRequest(deleteIds.get(i));
                            }
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }
            );
        }
    }

    private void onDeleteRequest(final String cartId) {
        display.showLoading();
        mallModel.removeItem(cartId, new ModelCallbacks.ResultCallback() {
            @Override
            public void onSucceed(Object obj) {
                handleResponse((RemoveShoppingCartRequest.Response) obj);
            }

            public void handleResponse(RemoveShoppingCartRequest.Response code) {
                // A successful removal reloads the cart instead of removing the row locally. The
                // spinner shown in onDeleteRequest is cleared by the load handler.
                refresh();
            }

            @Override
            public void onFailed(int errorCode, String message) {
                display.hideLoading();
                display.showToast(message);
            }

            @Override
            public void onFailed(NetworkManager.ErrorInfo error) {
                display.hideLoading();
                display.showToast(error.message);
            }
        });

    }

    public void onBottomAllChecked(boolean isChecked) {

        CartSelectionHelper.getInstance().setAllChecked(cartAdapter.getData(), isChecked);
        updateShopCart();
        showBottom();
    }

    private void showBottom() {
        double price = 0;
        int count = 0;
        // Rebuilds checkedList from the adapter so settlement and delete see the current
        // selection.
        checkedList = CartSelectionHelper.getInstance().getCheckedItems(cartAdapter.getData());
        for (int i = 0; i < checkedList.size(); i++) {
            // Sums price times count over checked items. For example, price 12.5 with count 2 plus
            // price 3.0 with count 1 gives 28.0.
            price = price + (Double.valueOf(checkedList.get(i).price) * Integer.valueOf(checkedList.get(i).count));
            count = count + Integer.valueOf(checkedList.get(i).count);
        }

        boolean isAllChecked = false;
        int realCount = CartSelectionHelper.getInstance().getSelectableCount(cartAdapter.getData());
        // All-checked needs at least one selectable item and every selectable item checked. An
        // empty cart or zero selectable items gives false.
        if (realCount != 0 && checkedList.size() == realCount)
            isAllChecked = true;
        else
            isAllChecked = false;

        myView.updateSummary(isAllChecked, price, checkedList.size());
    }

    /**
     * The Handler is bound to the looper of the thread that built this presenter. The redraw runs
     * there after the current message finishes.
     */
    private Handler handler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            cartAdapter.notifyDataSetChanged();
        }
    };

    private void updateShopCart() {
        handler.post(runnable);
    }


    public void refresh() {
        // The flag is set before the load so getShopCartList skips the spinner. reload() clears it
        // so its spinner is shown.
        isRefresh = true;
        getShopCartList();
    }

    @Override
    public void reload() {
        isRefresh = false;
        getShopCartList();
    }

    @Override
    public void destroy() {
        super.destroy();
        mallModel.loadCart(0, null);
        cartAdapter.setListener(null);
    }



}
