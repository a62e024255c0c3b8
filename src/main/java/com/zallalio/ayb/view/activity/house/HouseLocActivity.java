/*
 * Screen where the user picks a house location on a map, acting as the view for HouseLocPresenter.
 * Each text change in the search field sends the current text to the presenter, which fills the
 * POI list and the nearby list through the adapter setters. Choosing a POI hides the POI overlay,
 * and submit moves on to the edit screen through the presenter. The submit view is clickable only
 * while the search field holds text.
 */
package com.zallalio.ayb.view.activity.house;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.zallalio.ayb.R;
import com.zallalio.ayb.presenter.HouseLocPresenter;
import com.zallalio.ayb.view.HouseAddView;
import com.zallalio.ayb.view.activity.BaseActivity;
import com.baidu.mapapi.map.MapView;

public class HouseLocActivity extends BaseActivity implements TextWatcher, HouseAddView {

    @Bind(R.id.mapView)
    MapView mapView;

    @Bind(R.id.etHouse)
    EditText etHouse;

    @Bind(R.id.lvNear)
    ListView lvNear;

    @Bind(R.id.lvPoi)
    ListView lvPoi;

    @Bind(R.id.vPoi)
    View vPoi;

    @Bind(R.id.submit)
    View submit;

    private HouseLocPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_house_add;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_house_add);

        // Starts unclickable because the field starts empty; onTextChanged re-enables it once text
        // is present.
        submit.setClickable(false);
        etHouse.addTextChangedListener(this);
        presenter = new HouseLocPresenter(getNavigator(), this);
        presenter.init(getIntent());
    }

    @OnClick(R.id.submit)
    public void submit() {
        // 提交
        presenter.showHouseEditActivity();
    }

    @OnItemClick(R.id.lvNear)
    public void onNearItemClick(int position) {
        presenter.onNearItemClick(position);
    }

    @OnItemClick(R.id.lvPoi)
    public void onPoiItemClick(int position) {
        // The POI overlay is hidden before the presenter handles the chosen position.
        vPoi.setVisibility(View.GONE);
        presenter.onPoiItemClick(position);
    }

    @Override
    public MapView getMapView() {
        return mapView;
    }

    @Override
    public void setPoiVisibility(int visibility) {
        vPoi.setVisibility(visibility);
    }

    @Override
    public void setPoiAdapter(BaseAdapter pois) {
        lvPoi.setAdapter(pois);
    }

    @Override
    public void setNearAdapter(BaseAdapter nears) {
        lvNear.setAdapter(nears);
    }

    @Override
    public void setHouseText(String houseText) {
        etHouse.setText(houseText);
        // setText fires onTextChanged, so text pushed by the presenter also starts a POI request
        // and updates submit's clickability. The selection then places the cursor after the last
        // character.
        etHouse.setSelection(etHouse.getText().length());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each change sends the whole current text, so typing "ab" sends "a" and then "ab".
        presenter.requestPoi(etHouse.getText().toString());
        // Empty text, for example after deleting the last character, makes submit unclickable
        // again.
        submit.setClickable(!TextUtils.isEmpty(s));
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
