/*
 * Chooses and builds the main order presenter from an order category code, passing the same
 * display and view to whichever presenter it creates. Each call constructs a new presenter, and
 * callers receive null when the code matches no case.
 */
package com.zallalio.ayb.model.bean.factory;

import com.zallalio.ayb.presenter.BaseOrderPresenter;
import com.zallalio.ayb.presenter.OrderIntentPresenter;
import com.zallalio.ayb.presenter.OrderMallPresenter;
import com.zallalio.ayb.presenter.OrderOCPresenter;
import com.zallalio.ayb.presenter.OrderSignPresenter;
import com.zallalio.ayb.presenter.OrderXihuPresenter;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.view.OrderView;

/**
 * 构建订单主Presenter
 */
public class OrderPresenterFactory {

    public BaseOrderPresenter getPresenter(String scodeName, PresenterDisplay display, OrderView view) {
        // Stays null unless a case assigns it, so a null code and an unmatched code both return
        // null.
        BaseOrderPresenter presenter = null;

        // 根据订单分类返回Presenter
        if (scodeName != null) {
            // Matching is exact and case-sensitive, so "ORDER_OC" selects OrderOCPresenter but
            // "order_oc" falls to default and returns null.
            switch (scodeName) {
                case "ORDER_WASHCARE":
                    presenter = new OrderXihuPresenter(display, view);
                    break;
                case "ORDER_SIGN":
                    presenter = new OrderSignPresenter(display, view);
                    break;
                case "ORDER_DIANSHANG_V2":
                    // 商城订单
                    presenter = new OrderMallPresenter(display, view);
                    break;
                case "ORDER_OC":
                    presenter = new OrderOCPresenter(display, view);
                    break;
                // These three intent codes share one presenter type.
                case "ORDER_INTENTORDER_V3":
                case "ORDER_INTENTION_PARTNER":
                case "ORDER_INTENTION":
                    presenter = new OrderIntentPresenter(display, view);
                    break;
                default:
                    break;
            }
        }
        return presenter;
    }
}
