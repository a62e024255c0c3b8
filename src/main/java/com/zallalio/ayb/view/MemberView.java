/*
 * The membership page: header image URL, name, reminder, the MemberPageRequest image list,
 * discount and yearly prices as boxed Integers that may be null, VIP state from the customer bean,
 * error layout switches and route handling.
 */
package com.zallalio.ayb.view;

import com.zallalio.ayb.model.bean.dto.UserDto;
import com.zallalio.ayb.request.MemberPageRequest;

import java.util.List;

/**
 * View of MemberActivity, driven by MemberPresenter.
 */
public interface MemberView {

    void dispatchRouteIntents();

    void loadHeader(String url);

    void setName(String name);

    void setRemind(String remind);

    void showImages(List<MemberPageRequest.ImageBean> data);

    void showPrice(Integer discountPrice, Integer yearPrice);

    void showVipState(UserDto.CustBean cust);

    String onServiceClick();

    void showErrorLayout();

    void hideErrorLayouts();
}
