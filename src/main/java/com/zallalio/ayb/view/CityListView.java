/*
 * City picker contract: selected city, unopened markers, hot city grid, a sticky-header city list
 * with a string index array, location text the presenter can set and read back, reload state,
 * error layout and two ways to scroll to a position. Several methods take a View visibility
 * constant.
 */
package com.zallalio.ayb.view;

import android.widget.BaseAdapter;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * View of CityListActivity, driven by CityListPresenter.
 */
public interface CityListView {

    void showSelectedCity(String cityName);

    void setCurrentUnopenedVisibility(int visibility);

    void setUnopenedIconVisibility(int visibility);

    void setHotCityAdapter(BaseAdapter adapter);

    void setHotCityVisibility(int visibility);

    void setCityAdapter(StickyListHeadersAdapter adapter);

    void setLocationText(String text);

    String getLocationText();

    void setLocationClickable(boolean clickable);

    void setReloadVisibility(int visibility);

    void setIndexes(String[] indexes);

    void scrollToPosition(int position);

    void scrollToPositionWithHeader(int position);

    void showErrorLayout();

    void hideErrorLayouts();
}
