/*
 * Extends the order screen contract for the detail page by turning OrderView's empty detail
 * defaults into forwards to this interface's own abstract show and set methods, so the presenter
 * keeps calling the OrderView names while a detail screen implements only these. Redeclaring
 * showDetailCells, showComment and setTimeTip without a body makes them abstract again, so every
 * implementer must supply them. dispatchRouteIntents and onServiceClick also get new defaults
 * here.
 */
package com.zallalio.ayb.view;

import com.zallalio.ayb.model.bean.OrderDetailCellEntity;
import com.zallalio.ayb.model.bean.dto.OrderOCDto;

import java.util.List;

/**
 * View of BaseOrderDetailActivity, driven by the presenters of OrderPresenterFactory and by
 * OrderEBPresenter.
 */
public interface OrderDetailView extends OrderView {

    void showOrderCode(String orderCode, String orderId);

    void showOrderState(String stateDesc);

    void showBuyerInfo(String cname, String phone, String address);

    void showDetailCells(List<OrderDetailCellEntity> cells);

    void showAddition(OrderOCDto.AdditionBean addition, boolean isAllowAppend);

    void showComment(Long cdate, String level, String content, List<String> images, String managerAnswer);

    void setRightAction(String action);

    void setButtonActions(String leftAction, String rightAction);

    void setRightButtonText(String buttonText);

    void setButtonTexts(String leftText, String rightText);

    void setTimeTip(String timeTips);

    void showOrderContent();

    void disableRightButton();

    /**
     * channelName is passed into the second parameter of showOrderCode, which is named orderId.
     */
    default void setOrderCodeWithTitle(String orderCode, String channelName) {
        showOrderCode(orderCode, channelName);
    }

    default void setOrderState(String orderState) {
        showOrderState(orderState);
    }

    /**
     * Only the state text is forwarded; the color argument is not used here.
     */
    default void setOrderStateWithColor(String orderState, int color) {
        showOrderState(orderState);
    }

    default void setBuyerInfo(String buyer, String phone, String address) {
        showBuyerInfo(buyer, phone, address);
    }

    /**
     * The action is handed to setRightAction.
     */
    default void showLeftButton(String action) {
        setRightAction(action);
    }

    default void bindButtonActions(String action1, String action2) {
        setButtonActions(action1, action2);
    }

    default void showRightButton(String action) {
        setRightButtonText(action);
    }

    default void setBottomButtons(String left, String right) {
        setButtonTexts(left, right);
    }

    /**
     * Replaces the empty OrderView default, so on a detail screen this call reaches
     * showOrderContent.
     */
    default void dispatchRouteIntents() {
        showOrderContent();
    }

    /**
     * Replaces the empty OrderView default, so on a detail screen this call reaches
     * disableRightButton.
     */
    default void onServiceClick() {
        disableRightButton();
    }
}
