/*
 * Wraps a PopupPlato fixed at construction, and getPopupPlato returns it exactly as passed, null
 * included.
 */
package com.zallalio.ayb.model.bean.event;

import com.zallalio.ayb.model.bean.plato.PopupPlato;

/**
 * 首页弹窗事件
 */
public class HomePopEvent extends BaseEvent {

    private PopupPlato mPopupPlato;

    public HomePopEvent(PopupPlato popupPlato) {
        mPopupPlato = popupPlato;
    }

    public PopupPlato getPopupPlato() {
        return mPopupPlato;
    }
}
