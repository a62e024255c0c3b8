/*
 * City picker showing a sticky-header list of cities and an index sidebar for jumping by index. A
 * list header holds the located-city text, an unopened marker and a three-column grid of hot
 * cities. CityListPresenter, created in initData after the views exist, fills adapters, texts and
 * visibilities through the CityListView setters. Taps on list items, hot cities, the location
 * text, the sidebar, the close icon and the back key are forwarded to it. itemWidth is computed
 * once from the screen size and applied after layout as the minimum width of the selected-city and
 * location labels.
 */
package com.zallalio.ayb.view.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zallalio.ayb.R;
import com.zallalio.ayb.lib.ErrorReporter;
import com.zallalio.ayb.presenter.CityListPresenter;
import com.zallalio.ayb.util.ScreenUtils;
import com.zallalio.ayb.view.CityListView;
import com.zallalio.ayb.widget.IndexSidebarView;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class CityListActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        CityListView, IndexSidebarView.OnTouchingIndexChangedListener {

    /**
     * Serves both as the grid's column count and as the divisor for itemWidth, which keeps the two
     * in step.
     */
    private static final int GRID_COLUMNS = 3;

    /**
     * Stays 0 if calculateItemWidth fails, and setMinWidth(0) then leaves the labels
     * unconstrained.
     */
    private int itemWidth = 0;

    private CityListPresenter presenter;

    @Bind(R.id.layout_select_city)
    RelativeLayout mLayoutSelectCity;
    @Bind(R.id.tv_select_city)
    TextView mSelectCity;
    @Bind(R.id.ivUnopenedCurrent)
    ImageView mIvUnopenedCurrent;
    @Bind(R.id.lvCity)
    StickyListHeadersListView mLvCity;
    @Bind(R.id.isvCity)
    IndexSidebarView misvCity;

    @Bind(R.id.reloadLayout)
    View reloadLayout;

    private TextView locationText;
    private ImageView unopenedIcon;
    private ViewGroup hotCityLayout;
    private GridView hotCityGrid;

    /**
     * Both listeners look up presenter only when clicked, so they can be created along with the
     * activity, before initData assigns presenter.
     */
    private final View.OnClickListener locationClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            presenter.checkLocationPermission();
        }
    };
    private final AdapterView.OnItemClickListener hotCityItemClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            presenter.clickHotCity(position);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_city_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_city_list);
        setLeftIcon(R.drawable.ic_close);
        mLvCity.setOnItemClickListener(this);
        // setOverScrollMode exists only from API 9, which is why the check is strictly above FROYO
        // (API 8).
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
            mLvCity.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        // Builds the header and hot-city grid before the presenter is created, so they exist
        // before presenter.init can set adapters or texts on them.
        initHeaderView();
        misvCity.setOnTouchingIndexChangedListener(this);

        presenter = new CityListPresenter(getNavigator(),this);
        presenter.init(getIntent());

        // Posting defers the min-width calls until the grid has been laid out; the isFinishing
        // check skips them if the user has already left.
        hotCityGrid.post(new Runnable() {
            public void run() {
                if (!isFinishing()) {
                    mSelectCity.setMinWidth(itemWidth);
                    locationText.setMinWidth(itemWidth);
                }
            }
        });
    }

    private void initHeaderView() {
        View view = View.inflate(this, R.layout.item_city_header, null);
        locationText = (TextView) view.findViewById(R.id.btnLocation);
        unopenedIcon = (ImageView) view.findViewById(R.id.ivUnopened);
        hotCityLayout = (ViewGroup) view.findViewById(R.id.layout_hot_city);
        hotCityGrid = (GridView) view.findViewById(R.id.gv_hot_city);
        hotCityGrid.setNumColumns(GRID_COLUMNS);

        mLvCity.addHeaderView(view);

        locationText.setOnClickListener(locationClickListener);
        hotCityGrid.setOnItemClickListener(hotCityItemClickListener);
        calculateItemWidth();
    }

    /**
     * Gives one grid cell: (screen width − horizontal interval − sidebar width − 2 × grid gap) /
     * 3, with two gaps between three columns. For example, (1080 − 30 − 60 − 2 × 15) / 3 = 320 px,
     * and integer division drops any remainder.
     */
    private void calculateItemWidth() {
        try {
            int hotCityUnitWidth =
                    (ScreenUtils.getScreenWidth() - getResources().getDimensionPixelSize(R
                            .dimen.interval_horizontal) - getResources().getDimensionPixelSize
                            (R.dimen.city_sidebar_width) - 2 * getResources()
                            .getDimensionPixelSize(R.dimen.city_grid_interval)) / GRID_COLUMNS;
            itemWidth = hotCityUnitWidth;
        } catch (Exception e) {
            ErrorReporter.INSTANCE.report(e);
        }
    }

    @Override
    public void showSelectedCity(String cityName) {
        // A null or empty name hides the label instead of showing a blank one.
        if (!TextUtils.isEmpty(cityName)) {
            mSelectCity.setVisibility(View.VISIBLE);
            mSelectCity.setText(cityName);
        } else {
            mSelectCity.setVisibility(View.GONE);
        }
    }

    @Override
    public void setCurrentUnopenedVisibility(int visibility) {
        // The current-unopened marker belongs to the selected-city label, so it stays hidden while
        // that label is gone, whatever the presenter asks. showSelectedCity must run first for
        // this check to see the current state.
        if (mSelectCity.getVisibility() == View.GONE) {
            mIvUnopenedCurrent.setVisibility(View.GONE);
        } else {
            mIvUnopenedCurrent.setVisibility(visibility);
        }
    }

    @Override
    public void setUnopenedIconVisibility(int visibility) {
        unopenedIcon.setVisibility(visibility);
    }

    @Override
    public void setHotCityAdapter(BaseAdapter adapter) {
        hotCityGrid.setAdapter(adapter);
    }

    @Override
    public void setHotCityVisibility(int visibility) {
        hotCityLayout.setVisibility(visibility);
    }

    @Override
    public void setCityAdapter(StickyListHeadersAdapter adapter) {
        mLvCity.setAdapter(adapter);
    }

    @OnClick(R.id.tv_select_city)
    public void selectCity() {
        presenter.clickSelectCity();
    }

    @Override
    public void setLocationText(String text) {
        locationText.setText(text);
        // Reapplies the grid cell width as the label's minimum once the text change has been
        // handled, and skips it if the activity is finishing.
        locationText.post(new Runnable() {
            public void run() {
                if (!isFinishing()) {
                    locationText.setMinWidth(itemWidth);
                }
            }
        });
    }

    @Override
    public String getLocationText() {
        return locationText.getText().toString();
    }

    @Override
    public void setLocationClickable(boolean clickable) {
        locationText.setClickable(clickable);
    }

    @Override
    public void onTitleLeftClick(View view) {
        // The presenter is notified first, and then the base close handling runs.
        presenter.leftCloseClick();
        super.onLeftCloseClick(view);
    }

    @Override
    public void setReloadVisibility(int visibility) {
        reloadLayout.setVisibility(visibility);
    }

    @OnClick(R.id.btnReload)
    @Override
    public void reload() {
        presenter.loadData();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // position counts the header view, so the item is resolved through the list rather than by
        // indexing the presenter's data. presenter is null until initData assigns it.
        if (presenter!=null&&mLvCity!=null)
            presenter.onItemClick(mLvCity.getItemAtPosition(position));
    }

    @Override
    public void setIndexes(String[] indexes) {
        misvCity.setmIndex(indexes);
    }

    @Override
    public void onIndexChanged(String index) {
        // smoothScrollBy(0,0) stops any fling in progress, so the jump triggered by scrollTo is
        // not overridden by the fling.
        mLvCity.smoothScrollBy(0,0);
        presenter.scrollTo(index);
    }

    @Override
    public void scrollToPosition(int position) {
        // Takes a raw list position, including headers.
        mLvCity.setSelection(position);
    }

    @Override
    public void scrollToPositionWithHeader(int position) {
        // Takes a data index and adds the header count: index 4 with one header selects row 5.
        mLvCity.setSelection(mLvCity.getHeaderViewsCount() + position);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back also notifies the presenter, and the default key handling still runs because
        // super's result is returned.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            presenter.leftCloseClick();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        misvCity.hideOverlay();
        super.onDestroy();
    }
}
