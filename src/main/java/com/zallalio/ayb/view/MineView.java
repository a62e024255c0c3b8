/*
 * The "mine" fragment: the presenter fills the user's header, nickname, sex, remark and phone, and
 * the coupon, balance and card values with their blocked flags. It also shows order tags, CMS
 * menus, VIP style, logged-in or logged-out state, and customer service visibility with its red
 * dot, and reloadData asks the view to reload.
 */
package com.zallalio.ayb.view;

import com.zallalio.ayb.model.bean.MineOrderTagEntity;
import com.zallalio.ayb.model.bean.dto.SettingDto;
import com.zallalio.ayb.model.bean.dto.UserDto;

import java.util.List;

/**
 * View of MineFragment, driven by MinePresenter.
 */
public interface MineView {

    void reloadData();

    void setCustomerServiceVisible(boolean visable);

    void setBalanceBlocked(boolean blocked);

    void setCardBlocked(boolean blocked);

    void setCouponBlocked(boolean blocked);

    void setSex(String sex);

    void setHeader(String headerUrl);

    void setNickName(String nickName);

    void setUserRemark(String remark);

    void showOrderTags(MineOrderTagEntity entity);

    void showLoggedIn();

    void showLoggedOut();

    void updateVipStyle(UserDto.CustBean cust);

    void setPhone(String phone);

    void setCouponValue(String couponValue);

    void setBalanceValue(String balanceValue);

    void setCardValue(String cardValue);

    void setCmsMenus(List<SettingDto> settings);

    void setCustomerServiceRedPoint(boolean haveNewMsg);
}
