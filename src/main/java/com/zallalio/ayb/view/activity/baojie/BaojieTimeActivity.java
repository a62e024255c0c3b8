/*
 * Screen for picking a service date, an hour and a count, driven by BaojieTimePresenter. initData
 * hands the presenter the launch Intent. The presenter supplies the adapters for the hour list,
 * date list and time grid, sets the tips and subtitle, and switches the date block, count cell and
 * submit button through the view interface. Taps on the lists, the submit button, the count cell
 * and the back key are passed straight to the presenter, which owns all selection state.
 */
package com.zallalio.ayb.view.activity.baojie;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.zallalio.ayb.R;
import com.zallalio.ayb.presenter.BaojieTimePresenter;
import com.zallalio.ayb.view.BaojieTimeView;
import com.zallalio.ayb.view.activity.BaseActivity;
import com.zallalio.ayb.widget.CellView;
import com.zallalio.ayb.widget.HListView;
import com.zallalio.ayb.widget.SGridView;
import com.zallalio.ayb.widget.SubmitButton;

/**
 * 包洁服务时间
 */
public class BaojieTimeActivity extends BaseActivity implements BaojieTimeView {
    private BaojieTimePresenter presenter;

    @Bind(R.id.dateLayout)
    View dateLayout;

    @Bind(R.id.lvHour)
    HListView lvHour;

    @Bind(R.id.lvDate)
    HListView lvDate;

    @Bind(R.id.gvTime)
    SGridView gvTime;

    @Bind(R.id.tvHourTips)
    TextView tvHourTips;

    @Bind(R.id.submit)
    SubmitButton submit;

    @Bind(R.id.chooseCount)
    CellView chooseCount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_baojie_time;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_time);
        presenter = new BaojieTimePresenter(getPresenterHost(), this);
        // The presenter gets the Intent only after the base class has bound the views, because it
        // may set the adapters straight away.
        presenter.init(getIntent());
    }

    @OnItemClick(R.id.lvHour)
    public void onItemClick(int position) {
        // The presenter is told first, then the list scrolls so the chosen hour is in view.
        presenter.onHourChanged(position);
        lvHour.smoothScrollToPosition(position);
    }

    @Override
    public void showHourTips(String text) {
        tvHourTips.setText(text);
    }

    // true hides the date layout, false shows it
    @Override
    public void setDateLayoutVisible(boolean visible) {
        dateLayout.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setHourAdapter(BaseAdapter adapter) {
        lvHour.setAdapter(adapter);
    }

    @Override
    public void setDateAdapter(BaseAdapter adapter) {
        lvDate.setAdapter(adapter);
    }

    @Override
    public void setTimeAdapter(BaseAdapter adapter) {
        gvTime.setAdapter(adapter);
    }

    @Override
    public Context getContext() {
        // The activity itself is the Context handed out through the view interface.
        return this;
    }

    @OnItemClick(R.id.lvDate)
    public void onItemClickDate(int position) {
        presenter.onDateChanged(position);
        // Like onItemClick: the presenter updates first, then the date list scrolls to the tapped
        // entry.
        lvDate.smoothScrollToPosition(position);
    }

    @OnClick(R.id.submit)
    public void submit() {
        presenter.submit();
    }

    @OnClick(R.id.chooseCount)
    public void chooseCount() {
        presenter.chooseCount();
    }

    @Override
    public void setChooseCountSubtitle(String chooseCountText) {
        // Writes into the cell's subtitle TextView and leaves its title as it is.
        chooseCount.getSubtitle().setText(chooseCountText);
    }

    @Override
    public void setSubmitClickable(boolean clickable) {
        // Passing false makes the button stop responding to clicks, so submit() is not reached.
        submit.setClickable(clickable);
    }

    @Override
    public void setChooseCountVisibility(int visibility) {
        // Takes a View visibility constant such as View.VISIBLE or View.GONE.
        chooseCount.setVisibility(visibility);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so what the back key does here is left to the
        // presenter.
        presenter.onBackPressed();
    }
}
