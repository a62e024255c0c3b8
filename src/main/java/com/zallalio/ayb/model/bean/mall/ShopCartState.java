package com.zallalio.ayb.model.bean.mall;

import com.zallalio.ayb.model.bean.BaseBean;

/**
 * 商品本地状态
 */
public class ShopCartState extends BaseBean {

    /**
     * Int codes for itemStates. The constructor's -1 matches neither of them.
     */
    public static final int STATES_EFFECTIVE = 101; // 有效
    public static final int STATES_INVALID   = 102; // 失效

    /**
     * String codes for goodsStates, the 20x series. GOODS_STATE_UP and GOODS_STATE_DOWN follow the
     * cart line's goodsState values instead.
     */
    public static final String STATES_NORMAL    = "201"; // 正常
    public static final String GOODS_STATE_UP    = "10"; // 上架
    public static final String GOODS_STATE_DOWN    = "20"; // 下架
    public static final String STATES_STOCK_LACK    = "202"; // 库存不足
    public static final String STATE_GOODS_DOWN    = "203"; // 商品下架
    public static final String STATE_SKU_DOWN    = "204"; // SKU下架
    public static final String STATE_SELL_OUT    = "205"; // 售罄

    public boolean isEdit = false; // 编辑状态，true 编辑中，false 完成中
    public boolean     isChecked;  // 选择状态，true 选中，false 未选中
    public int         itemStates; // STATES_EFFECTIVE 有效, STATES_INVALID 失效
    public String      goodsStates; // STATES_NORMAL 正常

    /**
     * A new state is unselected, not editing, and has normal goods state.
     */
    public ShopCartState() {
        isEdit = false;
        isChecked = false;
        itemStates = -1;
        goodsStates = STATES_NORMAL;
    }
}
