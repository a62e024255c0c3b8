/*
 * Callback that receives the ProjectPrice the user picked.
 */
package com.zallalio.ayb.net.callback;

import com.zallalio.ayb.bean.ProjectPrice;

/**
 * 选中了价格
 */
public interface PriceCallback {
    void onPriceSelected(ProjectPrice price);
}
