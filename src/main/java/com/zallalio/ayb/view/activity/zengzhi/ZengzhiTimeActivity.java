/*
 * Screen for choosing a date and a time slot. ZengzhiTimePresenter supplies the adapters for the
 * horizontal date list and the time grid, shows or hides the data area, and turns submitting on or
 * off. Date taps and submit clicks go back to the presenter. initData has to create the presenter
 * before any of these callbacks can work.
 */
package com.zallalio.ayb.view.activity.zengzhi;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.zallalio.ayb.R;
import com.zallalio.ayb.presenter.ZengzhiTimePresenter;
import com.zallalio.ayb.view.ZengzhiTimeView;
import com.zallalio.ayb.view.activity.BaseActivity;
import com.zallalio.ayb.widget.HListView;
import com.zallalio.ayb.widget.SGridView;
import com.zallalio.ayb.widget.SubmitButton;

public class ZengzhiTimeActivity extends BaseActivity implements ZengzhiTimeView {
    private ZengzhiTimePresenter presenter;

    @Bind(R.id.lvDate) HListView lvDate;
    @Bind(R.id.gvTime)
    SGridView gvTime;
    @Bind(R.id.submit)
    SubmitButton submit;
    @Bind(R.id.dataLayout)
    View dataLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_zengzhi_time;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_time);
        presenter = new ZengzhiTimePresenter(getNavigator(),this);
        presenter.init(getIntent());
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
    public void setSubmitEnabled(boolean flag) {
        // Only clickability changes. The button's enabled state is left as is.
        submit.setClickable(flag);
    }

    @Override
    public void setDataVisibility(int visibility) {
        dataLayout.setVisibility(visibility);
    }

    @OnItemClick(R.id.lvDate)
    public void onItemClickDate(int position){
        // The presenter is told about the new date first, and then the list scrolls the tapped
        // date smoothly into view.
        presenter.onDateChanged(position);
        lvDate.smoothScrollToPosition(position);
    }

    @OnClick(R.id.submit)
    public void submit(){
        presenter.submit();
    }

}
