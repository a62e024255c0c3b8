/*
 * Gives its presenter calls to show the service modules with the selected catalog, set the search
 * hint and share icon, and open a catalog popup from an ordered id map with a click listener.
 */
package com.zallalio.ayb.view;

import com.zallalio.ayb.model.bean.module.ServicesEntity;
import com.zallalio.ayb.model.bean.shell.ServicesShell;
import com.zallalio.ayb.widget.ShareDialog;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * View of ServicesActivity, driven by ServicesPresenter.
 */
public interface ServicesView {

    void showServiceList(List<ServicesEntity> moduleEntities, String selectedCatalog);

    void onItemClick(ServicesShell.CategoryEntity.ItemsEntity item);

    void setSearchHint(String searchHint);

    void setShareIconVisible(boolean isVisible);

    void showCatalogPopup(LinkedHashMap<Integer, Integer> catalogMap, ShareDialog.PlatformClickListener listener);

    void dispatchRouteIntents();
}
