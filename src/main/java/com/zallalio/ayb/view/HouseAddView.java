package com.zallalio.ayb.view;

import android.widget.BaseAdapter;

import com.baidu.mapapi.map.MapView;

/**
 * View of HouseAddActivity and HouseLocActivity, driven by HouseAddPresenter and HouseLocPresenter.
 */
public interface HouseAddView {

    MapView getMapView();

    void setPoiVisibility(int visibility);

    void setPoiAdapter(BaseAdapter pois);

    void setNearAdapter(BaseAdapter nears);

    void setHouseText(String houseText);
}
