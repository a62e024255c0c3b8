/*
 * Keeps the cart page's per-line selection state on each cart bean and creates it on first use.
 * setCartItems must run on a freshly loaded list before the other methods, since it derives each
 * line's goods state and whether the line is effective or invalid. The other methods read that
 * result together with the edit flag set by setEditMode. A line is selectable while editing or
 * when it is not invalid, and every selection query applies that test.
 */
package com.zallalio.ayb.lib;

import com.zallalio.ayb.model.bean.mall.MallShopCartBean;
import com.zallalio.ayb.model.bean.mall.ShopCartState;
import com.zallalio.ayb.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车的勾选：哪些商品能选、选中了哪些。
 * <p>
 * A line whose goods or SKU is off the shelf, or whose stock is short, is invalid: it can be
 * checked only while editing, so that it can be deleted.
 */
public class CartSelectionHelper {

    private static class SingletonHolder {
        private static CartSelectionHelper instance = new CartSelectionHelper();
    }

    public static CartSelectionHelper getInstance() {
        return SingletonHolder.instance;
    }

    private CartSelectionHelper() {
    }

    /**
     * 刚加载的购物车：算出每一行的本地状态，都不选中
     */
    public void setCartItems(List<MallShopCartBean.ShopCartBean> items) {
        if (items == null) {
            return;
        }
        for (MallShopCartBean.ShopCartBean bean : items) {
            ShopCartState state = stateOf(bean);
            // A reload clears checks and edit mode, so a previous selection never carries over to
            // a new list.
            state.isChecked = false;
            state.isEdit = false;
            state.goodsStates = goodsState(bean);
            state.itemStates = ShopCartState.STATES_NORMAL.equals(state.goodsStates)
                    ? ShopCartState.STATES_EFFECTIVE : ShopCartState.STATES_INVALID;
        }
    }

    /**
     * 进入或退出编辑；退出时失效的行不再选中
     */
    public void setEditMode(List<MallShopCartBean.ShopCartBean> items, boolean isEdit) {
        if (items == null) {
            return;
        }
        for (MallShopCartBean.ShopCartBean bean : items) {
            ShopCartState state = stateOf(bean);
            state.isEdit = isEdit;
            // Leaving edit mode unchecks invalid lines, so the next edit session starts with them
            // unchecked; valid lines keep their checks.
            if (!isEdit && state.itemStates == ShopCartState.STATES_INVALID) {
                state.isChecked = false;
            }
        }
    }

    /**
     * 全选或全不选能选的行
     */
    public void setAllChecked(List<MallShopCartBean.ShopCartBean> items, boolean checked) {
        if (items == null) {
            return;
        }
        for (MallShopCartBean.ShopCartBean bean : items) {
            if (isSelectable(bean)) {
                stateOf(bean).isChecked = checked;
            }
        }
    }

    /**
     * 选中的行，按列表顺序
     */
    public List<MallShopCartBean.ShopCartBean> getCheckedItems(List<MallShopCartBean.ShopCartBean> items) {
        List<MallShopCartBean.ShopCartBean> checked = new ArrayList<>();
        if (items == null) {
            return checked;
        }
        for (MallShopCartBean.ShopCartBean bean : items) {
            // Both tests apply: an invalid line left checked is skipped once edit mode is off.
            if (isSelectable(bean) && stateOf(bean).isChecked) {
                checked.add(bean);
            }
        }
        return checked;
    }

    /**
     * 能选的行数
     */
    public int getSelectableCount(List<MallShopCartBean.ShopCartBean> items) {
        int count = 0;
        if (items == null) {
            return count;
        }
        for (MallShopCartBean.ShopCartBean bean : items) {
            if (isSelectable(bean)) {
                count++;
            }
        }
        return count;
    }

    /**
     * 选中行的购物车 ID
     */
    public List<String> getDeleteIds(List<MallShopCartBean.ShopCartBean> checked) {
        List<String> ids = new ArrayList<>();
        if (checked == null) {
            return ids;
        }
        for (MallShopCartBean.ShopCartBean bean : checked) {
            // Null beans and lines without a cart ID are skipped, so the list can be shorter than
            // the selection.
            if (bean != null && !StringUtils.isEmpty(bean.cartId)) {
                ids.add(bean.cartId);
            }
        }
        return ids;
    }

    private boolean isSelectable(MallShopCartBean.ShopCartBean bean) {
        if (bean == null) {
            return false;
        }
        ShopCartState state = stateOf(bean);
        return state.isEdit || state.itemStates != ShopCartState.STATES_INVALID;
    }

    private static ShopCartState stateOf(MallShopCartBean.ShopCartBean bean) {
        // State is stored on the bean itself, so it lives as long as the bean and is lost when new
        // bean objects replace the list.
        if (bean.shopCartState == null) {
            bean.shopCartState = new ShopCartState();
        }
        return bean.shopCartState;
    }

    private static String goodsState(MallShopCartBean.ShopCartBean bean) {
        // Checked in order and the first match wins: goods off shelf, then SKU off shelf, then
        // stock. A line that is both off shelf and out of stock reports goods down.
        if (ShopCartState.GOODS_STATE_DOWN.equals(bean.goodsState)) {
            return ShopCartState.STATE_GOODS_DOWN;
        }
        if (ShopCartState.GOODS_STATE_DOWN.equals(bean.SKUState)) {
            return ShopCartState.STATE_SKU_DOWN;
        }
        // Without a stock value the line is treated as normal.
        if (!StringUtils.isEmpty(bean.stock)) {
            int stock = StringUtils.toInt(bean.stock);
            if (stock <= 0) {
                return ShopCartState.STATE_SELL_OUT;
            }
            // The wanted count is at least 1: stock 3 with count 5 is stock lack, while stock 1
            // with count 0 is normal.
            if (stock < Math.max(1, StringUtils.toInt(bean.count))) {
                return ShopCartState.STATES_STOCK_LACK;
            }
        }
        return ShopCartState.STATES_NORMAL;
    }
}
