/*
 * Screen for choosing a service date and time slot. initData creates a ServiceTimePresenter with
 * the router and this view, then hands it the launch intent. The presenter drives the screen
 * through the ServiceTimeView callbacks, which set the date and time adapters, the cvHero text and
 * visibility, and whether submit is clickable. User input goes the other way: date item clicks,
 * the submit button, and the subtitle tap and check changes on checkCellView are all forwarded to
 * the presenter. The presenter field is null until initData runs, so every handler here relies on
 * initData having been called first.
 */
package com.zallalio.ayb.view.activity.baojie;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.ResourceUtils;
import com.zallalio.ayb.util.ScreenUtils;
import com.zallalio.ayb.presenter.ServiceTimePresenter;
import com.zallalio.ayb.view.ServiceTimeView;
import com.zallalio.ayb.view.activity.BaseActivity;
import com.zallalio.ayb.widget.CellView;
import com.zallalio.ayb.widget.CheckCellView;
import com.zallalio.ayb.widget.HListView;
import com.zallalio.ayb.widget.SGridView;
import com.zallalio.ayb.widget.SubmitButton;

/**
 * 地址：ServiceTimeActivity
 * 描述：选择时间
 */

public class ServiceTimeActivity extends BaseActivity implements ServiceTimeView {

    /**
     * Assigned in initData. Every click handler and listener in this class dereferences it.
     */
    private ServiceTimePresenter presenter;

    @Bind(R.id.submit)
    SubmitButton submit;
    @Bind(R.id.lvDate)
    HListView lvDate;
    @Bind(R.id.gvTime)
    SGridView gvTime;
    @Bind(R.id.dateLayout)
    View dateLayout;
    @Bind(R.id.cvHero)
    CellView cvHero;
    @Bind(R.id.checkCellView)
    CheckCellView checkCellView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_service_time;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_time);
        presenter = new ServiceTimePresenter(getRouter(), this);
        // Runs after construction, so the presenter exists before the launch intent is read. It
        // also runs before the checkCellView listeners below are attached.
        presenter.init(getIntent());
        // A tap on the subtitle of the check cell asks the presenter to show the service time
        // spec.
        checkCellView.setOnSubTitleClickListener(new CheckCellView.SubTitleClickListener() {
            @Override
            public void onSubTitleClick() {
                presenter.showServiceTimeSpec();
            }
        });

        // Any check change, whether on or off, triggers checkCoordinate. The new state b is not
        // passed on, but it can be read back through dispatchRouteIntents.
        checkCellView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                presenter.checkCoordinate();
            }
        });
    }

    @OnClick(R.id.submit)
    public void submit() {
        presenter.submit();
    }

    @OnItemClick(R.id.lvDate)
    public void onItemClickDate(int pos) {
        // The presenter records the new date first. lvDate is then scrolled so that the tapped
        // position comes into view.
        presenter.onDateChanged(pos);
        lvDate.smoothScrollToPosition(pos);
    }

    @Override
    public void setDateLayoutVisible(boolean visible) {
        dateLayout.setVisibility(visible ? View.GONE : View.VISIBLE);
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
    public void showHeroInfo(String title, String desc) {
        // Fills the title and description of cvHero and forces the description to be visible. The
        // description is then styled with a size from ScreenUtils.sp2px(4.0F), a 6dp left padding
        // and the gray3 theme text color.
        cvHero.getTitle().setText(title);
        cvHero.getTvTitleDesc().setText(desc);
        cvHero.getTvTitleDesc().setVisibility(View.VISIBLE);
        cvHero.getTvTitleDesc().setTextSize(ScreenUtils.sp2px(4.0F));
        cvHero.getTvTitleDesc().setPadding(ScreenUtils.dp2px(6.0F), 0, 0, 0);
        cvHero.getTvTitleDesc().setTextColor(ResourceUtils.getColor(R.color.theme_text_gray3));
    }

    @Override
    public void setHeroVisibility(int visibility) {
        cvHero.setVisibility(visibility);
    }

    @Override
    public void setSubmitClickable(boolean isClickable) {
        // Changes only clickability. Nothing else about the button is touched here.
        submit.setClickable(isClickable);
    }

    @Override
    public boolean dispatchRouteIntents() {
        // Reports whether checkCellView is currently checked. Nothing is dispatched.
        return checkCellView.isChecked();
    }
}
