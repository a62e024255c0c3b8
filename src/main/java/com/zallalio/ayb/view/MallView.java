/*
 * The mall screen: abstract calls for the pager FragmentManager and adapter, tab and page
 * position, cart count, home visibility and network errors. It also has default pairs that forward
 * to each other, and an implementation must override one member of each pair it uses, or the pair
 * recurses without end.
 */
package com.zallalio.ayb.view;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;

import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.bean.MallCateEntity;

import java.util.List;

/**
 * View of MallActivity and MallFragment, driven by MallPresenter.
 */
public interface MallView {

    FragmentManager getPagerFragmentManager();

    void setPagerAdapter(PagerAdapter adapter);

    void setHomeVisibility(int visibility);

    void setCurrentTab(int position);

    void setShopCartCount(int shopCartCount);

    void setCurrentPage(int page);

    void handleError(NetworkManager.Error error);

    /**
     * setCateList and showCategories pass the same list to each other.
     */
    default void setCateList(List<MallCateEntity> cateList) {
        showCategories(cateList);
    }

    default void showCategories(List<MallCateEntity> categories) {
        setCateList(categories);
    }

    default void setTabSelected(int position) {
        selectTab(position);
    }

    default void selectTab(int selectPos) {
        setTabSelected(selectPos);
    }

    /**
     * setSearchKeyword and setSearchText3 forward the same text to each other.
     */
    default void setSearchKeyword(String keyword) {
        setSearchText3(keyword);
    }

    default void setSearchText3(String searchText3) {
        setSearchKeyword(searchText3);
    }

    /**
     * getCurrentPosition and getCurrentPage return each other's result, so one of them must be
     * overridden for a value to come back.
     */
    default int getCurrentPosition() {
        return getCurrentPage();
    }

    default int getCurrentPage() {
        return getCurrentPosition();
    }

    /**
     * 刷新全部分类
     */
    default void refreshAll() {
    }
}
