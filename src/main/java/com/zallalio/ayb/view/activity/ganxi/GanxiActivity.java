/*
 * Shows the clothes-washing order form and hands all logic to a GanxiPresenter, acting only as its
 * view. The base activity inflates the layout named by getLayoutId and calls initData, which
 * builds the presenter and passes it the launching Intent. The presenter then drives the screen
 * through the GanxiView setters: the type grid adapter, the chosen time, the chosen house, and
 * whether submit is clickable. Clicks, activity results and the back key are forwarded to the
 * presenter, so the presenter must exist before any of them arrive.
 */
package com.zallalio.ayb.view.activity.ganxi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zallalio.ayb.R;
import com.zallalio.ayb.presenter.GanxiPresenter;
import com.zallalio.ayb.view.GanxiView;
import com.zallalio.ayb.view.activity.BaseActivity;
import com.zallalio.ayb.widget.CellView;
import com.zallalio.ayb.widget.SubmitButton;

public class GanxiActivity extends BaseActivity implements GanxiView {

    private GanxiPresenter presenter;

    @Bind(R.id.ganxiType)
    GridView vType;

    @Bind(R.id.chooseTime)
    CellView vTime;

    @Bind(R.id.submit)
    SubmitButton vSubmit;

    @Bind(R.id.tvTitle)
    TextView tvTitle;

    @Bind(R.id.tvDetail)
    TextView tvDetail;

    @Bind(R.id.btnHouse)
    TextView btnHouse;

    @Bind(R.id.houseLayout)
    RelativeLayout houseLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ganxi;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The presenter is created before init() so that any setter it calls during init already
        // has a target.
        presenter = new GanxiPresenter(getPresenterContext(), this);
        presenter.init(getIntent());
    }

    /**
     * Only clickability changes, so a click on the button no longer reaches submit(); the button's
     * look is left as it is.
     */
    @Override
    public void setSubmitEnabled(boolean enabled) {
        vSubmit.setClickable(enabled);
    }

    @Override
    public void setTypeAdapter(BaseAdapter adapter) {
        vType.setAdapter(adapter);
    }

    /**
     * Once a house is chosen, the choose button is hidden and the whole row becomes clickable, so
     * the user taps the row to pick another house.
     */
    @Override
    public void setHouseInfo(String houseName, String houseAddress) {
        tvTitle.setText(houseName);
        tvDetail.setText(houseAddress);
        tvDetail.setVisibility(View.VISIBLE);
        btnHouse.setVisibility(View.GONE);
        houseLayout.setClickable(true);
    }

    /**
     * Returns to the no-house state: the title shows the choose-house prompt and the row stops
     * taking clicks, so only btnHouse can open the house list.
     */
    @Override
    public void resetHouse() {
        tvTitle.setText(R.string.button_choose_house);
        tvDetail.setText("");
        tvDetail.setVisibility(View.GONE);
        btnHouse.setVisibility(View.VISIBLE);
        houseLayout.setClickable(false);
    }

    @Override
    public void setTimeText(String time) {
        vTime.getTitle().setText(time);
    }

    /**
     * Results of activities started by the presenter, such as the house list, are passed on so it
     * can update the form.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Super is not called, so whether back closes the screen is up to the presenter.
     */
    @Override
    public void onBackPressed() {
        presenter.onBackPressed();
    }

    @OnClick({ R.id.houseLayout, R.id.btnHouse })
    public void showHouseList() {
        presenter.showHouseListActivity();
    }

    @OnClick(R.id.chooseTime)
    public void chooseTime() {
        presenter.showGanxiTimePopup();
    }

    @OnClick(R.id.submit)
    public void submit() {
        presenter.showGanxiConfirmActivity();
    }
}
