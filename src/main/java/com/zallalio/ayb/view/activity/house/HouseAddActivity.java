/*
 * Lets the user enter a house next to a map, a list of nearby places and a list of suggestions,
 * and hands the logic to a HouseAddPresenter through the HouseAddView callbacks. Each text edit
 * passes the whole current text to requestPoi and sets submit clickable only while the box is
 * non-empty. Picking a suggestion hides the suggestion panel before the presenter handles the
 * choice. The presenter fills both lists, toggles the panel and can rewrite the text, and that
 * rewrite passes through the same watcher.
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
import com.zallalio.ayb.presenter.HouseAddPresenter;
import com.zallalio.ayb.view.HouseAddView;
import com.zallalio.ayb.view.activity.BaseActivity;
import com.baidu.mapapi.map.MapView;

public class HouseAddActivity extends BaseActivity implements TextWatcher, HouseAddView {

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

    @OnClick(R.id.submit)
    public void submit() {
        presenter.showHouseEditActivity();
    }

    @OnItemClick(R.id.lvNear)
    public void onNearItemClick(int position) {
        presenter.onNearItemClick(position);
    }

    @OnItemClick(R.id.lvPoi)
    public void onPoiItemClick(int position) {
        // The panel is hidden before the presenter runs, so the presenter can show it again
        // through setPoiVisibility if it needs to.
        vPoi.setVisibility(View.GONE);
        presenter.onPoiItemClick(position);
    }

    private HouseAddPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_house_add;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_house_add);
        // Submit starts unclickable; onTextChanged recomputes it on every edit.
        submit.setClickable(false);
        // The watcher is added before init, so text the presenter sets through setHouseText also
        // triggers requestPoi and the submit update.
        etHouse.addTextChangedListener(this);
        presenter = new HouseAddPresenter(getNavigator(), this);
        presenter.init(getIntent());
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
    public void setPoiAdapter(BaseAdapter adapter) {
        lvPoi.setAdapter(adapter);
    }

    @Override
    public void setNearAdapter(BaseAdapter adapter) {
        lvNear.setAdapter(adapter);
    }

    @Override
    public void setHouseText(String house) {
        etHouse.setText(house);
        // Moves the cursor to the end of the new text; for example, after a 12-character name it
        // sits at index 12.
        etHouse.setSelection(etHouse.getText().length());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the full current text rather than the changed span, so typing "ab" sends "a" and
        // then "ab".
        presenter.requestPoi(etHouse.getText().toString());
        // s holds the full new text, so deleting the last character makes submit unclickable
        // again.
        submit.setClickable(!TextUtils.isEmpty(s));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
