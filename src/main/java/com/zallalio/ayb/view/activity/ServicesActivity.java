/*
 * Shows a two-level services list and passes user actions to a ServicesPresenter created in
 * initData. The presenter calls back through the ServicesView methods to fill the list, pick the
 * starting catalog, set the search hint, toggle the share icon, and open or close the catalog
 * popup. The activity forwards item clicks, share-icon taps and search taps back to it. The popup
 * is built once, reused, and its showing state decides whether it may be shown again or must be
 * dismissed.
 */
package com.zallalio.ayb.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import butterknife.Bind;

import com.zallalio.ayb.R;
import com.zallalio.ayb.model.bean.module.ServicesEntity;
import com.zallalio.ayb.model.bean.shell.ServicesShell;
import com.zallalio.ayb.presenter.ServicesPresenter;
import com.zallalio.ayb.util.ResourceUtils;
import com.zallalio.ayb.view.ServicesView;
import com.zallalio.ayb.widget.DoubleModuleListView;
import com.zallalio.ayb.widget.ModuleSelector;
import com.zallalio.ayb.widget.ShareDialog;

import java.util.LinkedHashMap;
import java.util.List;

public class ServicesActivity extends BaseActivity implements ServicesView, ModuleSelector.OnModuleSelectListener {

    private ServicesPresenter presenter;
    private ShareDialog catalogPopup;

    @Bind(R.id.double_module_listView) DoubleModuleListView doubleListView;

    @Override public int getLayoutId() {
        return R.layout.activity_services;
    }

    @Override public void initData(Bundle savedInstanceState) {
        showSearchButton();
        hideTitleLine();
        setLeftIcon(R.drawable.ic_arrow_back2);
        // The click handlers below all dereference presenter, so they rely on initData having run
        // first.
        presenter = new ServicesPresenter(getAybDisplay(), this);
        presenter.init(getIntent());
    }

    @Override
    public void showServiceList(List<ServicesEntity> moduleEntities, final String selectedCatalog) {
        doubleListView.setData(getSupportFragmentManager(), moduleEntities);
        // Selecting the catalog is posted to the current thread's looper, so it runs after the
        // current pass that applied setData. The null check covers the field having been cleared
        // by unbind before the posted task runs.
        new Handler().post(new Runnable() {
            @Override public void run() {
                if (doubleListView != null)
                    doubleListView.setSelectCatalog(selectedCatalog);
            }
        });
    }

    @Override
    public void onItemClick(ServicesShell.CategoryEntity.ItemsEntity item) {
        presenter.reserveService(item);
    }

    @Override
    public void onTitleRightIconClick(View iconView) {
        super.onTitleRightIconClick(iconView);
        presenter.onClickShare();
    }

    @Override
    public void onTitleSearchClick() {
        super.onTitleSearchClick();
        presenter.onClickSearch();
    }

    @Override
    public void setSearchHint(String searchHint) {
        tvSearch.setHint(searchHint);
    }

    @Override
    public void setShareIconVisible(boolean isVisible) {
        if (isVisible) setRightIconRes(R.drawable.ic_share_normal2);
        else hideRightIcon();
    }

    public void setRightIconDrawable(int drawableResId) {
        vRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableResId, 0);
        float padding = ResourceUtils.getDimension(R.dimen.interval_horizontal);
        vRight.setPadding((int) padding, 0, 0, 0);
        showRightText();
    }

    @Override
    public void showCatalogPopup(LinkedHashMap<Integer, Integer> catalogMap, ShareDialog.PlatformClickListener listener) {
        if (catalogPopup == null)
            catalogPopup = new ShareDialog(contentView, listener);
        // If the popup is already showing, return without showing it again. Because the dialog is
        // constructed only on the first call, the listener passed on later calls is never used.
        if (onServiceClick())
            return;
        catalogPopup.showCatalogs(catalogMap);
    }

    private boolean onServiceClick() {
        // False before the first showCatalogPopup; after that it follows the dialog's own showing
        // state.
        return catalogPopup != null && catalogPopup.isShowingPopup();
    }

    @Override
    public void dispatchRouteIntents() {
        if (onServiceClick())
            catalogPopup.dismissPopup();
    }
}
