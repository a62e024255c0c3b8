/*
 * Feedback screen with a two-column grid of common problems and two cells, one for online customer
 * service and one for experience feedback. Every tap, on a grid item or on a cell, is passed
 * straight to SuggestAndFeedbackPresenter. The presenter then drives the screen back through the
 * SuggestAndFeedbackView callbacks: it supplies the grid adapter, shows or hides the title, sets
 * the red points and fills the feedback subtitle.
 */
package com.zallalio.ayb.view.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zallalio.ayb.R;
import com.zallalio.ayb.model.bean.dto.SettingDto;
import com.zallalio.ayb.presenter.SuggestAndFeedbackPresenter;
import com.zallalio.ayb.presenter.adapter.ProblemAdapter;
import com.zallalio.ayb.view.SuggestAndFeedbackView;
import com.zallalio.ayb.view.activity.BaseActivity;
import com.zallalio.ayb.widget.MineCellView;

/**
 * 我的-建议和反馈
 */

public class SuggestAndFeedbackActivity extends BaseActivity implements SuggestAndFeedbackView {

    @Bind(R.id.gv_problem)
    GridView gvProblem;//常见问题
    @Bind(R.id.cvCustomerService)
    MineCellView cvCustomerService;//在线客服
    @Bind(R.id.cvExperienceAPP)
    MineCellView cvExperienceAPP;//体验反馈

    private SuggestAndFeedbackPresenter presenter;
    private final int gridColumnCount = 2;//GridView 列数
    /**
     * Only the item position is passed on; the presenter decides what each position opens.
     */
    private AdapterView.OnItemClickListener problemItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            presenter.clickGridViewItem(position);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_suggest_and_feedback;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitle(R.string.title_activity_feedback);

        // The presenter is created and initialised before the grid listener is set, so the
        // listener's presenter reference is never null when an item is tapped.
        presenter = new SuggestAndFeedbackPresenter(getNavigator(), this);
        presenter.init(getIntent());

        //GridView设置
        gvProblem.setNumColumns(gridColumnCount);//设置列数
        // The click listener is set on the grid here, while the items themselves come later
        // through setProblemAdapter.
        gvProblem.setOnItemClickListener(problemItemClickListener);
    }

    /**
     * 点击在线客服
     */
    @OnClick(R.id.cvCustomerService)
    public void toCustomerService() {
        presenter.clickCustomerService();
    }

    /**
     * 点击体验反馈
     */
    @OnClick(R.id.cvExperienceAPP)
    public void toFeedback() {
        presenter.clickFeedback();
    }

    /**
     * Fills the feedback cell's subtitle; the text is set only when the presenter calls this
     * method.
     */
    @Override
    public void dispatchRouteIntents() {
        //体验反馈描述
        cvExperienceAPP.getSubtitle().setText("功能异常、改进");
    }

    /**
     * The settings passed in are ignored on this screen.
     */
    @Override
    public void setSettings(SettingDto settingDto) {

    }

    @Override
    public void setProblemAdapter(ProblemAdapter problemAdapter) {
        gvProblem.setAdapter(problemAdapter);
    }

    /**
     * Hiding drops the title; showing it sets the same title string again, so it returns to the
     * text from initData.
     */
    @Override
    public void setTitleState(boolean isNeedHide) {
        if (isNeedHide) hideTitle();
        else setTitle(R.string.title_activity_feedback);
    }

    @Override
    public void setCustomerServiceRedPoint(boolean isViewable) {
        cvCustomerService.setRedPoint(isViewable);
    }

    @Override
    public void setExperienceRedPoint(boolean isViewable) {
        cvExperienceAPP.setRedPoint(isViewable);
    }

}
