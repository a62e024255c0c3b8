/*
 * Shows a grid of time slots for the order and leaves the choice logic to a GanxiTimePresenter.
 * The base activity inflates the layout from getLayoutId and calls initData, which sets the title,
 * creates the presenter and gives it the launching Intent. The presenter fills the grid through
 * setTimeAdapter, and the submit button hands control back to it.
 */
package com.zallalio.ayb.view.activity.ganxi;

import android.os.Bundle;
import android.widget.BaseAdapter;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zallalio.ayb.R;
import com.zallalio.ayb.presenter.GanxiTimePresenter;
import com.zallalio.ayb.view.GanxiTimeView;
import com.zallalio.ayb.view.activity.BaseActivity;

public class GanxiTimeActivity extends BaseActivity implements GanxiTimeView {

    private GanxiTimePresenter presenter;

    @Bind(R.id.ganxiTime)
    GridView vTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ganxi_time;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_ganxi_time);
        presenter = new GanxiTimePresenter(getPresenterContext(), this);
        presenter.init(getIntent());
    }

    /**
     * Slot selection is not handled here; the presenter's adapter manages it.
     */
    @Override
    public void setTimeAdapter(BaseAdapter adapter) {
        vTime.setAdapter(adapter);
    }

    /**
     * Confirming the chosen time is left to the presenter.
     */
    @OnClick(R.id.submit)
    public void submit() {
        presenter.submit();
    }

}
