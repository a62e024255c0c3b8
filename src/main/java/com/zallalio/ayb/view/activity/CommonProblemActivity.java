/*
 * Shows a list of common problems. initData sets a default title and hands the intent to
 * CommonProblemPresenter, which supplies the RecyclerView adapter, and optionally a title, through
 * the view callbacks.
 */
package com.zallalio.ayb.view.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.zallalio.ayb.R;
import com.zallalio.ayb.presenter.CommonProblemPresenter;
import com.zallalio.ayb.view.CommonProblemView;

public class CommonProblemActivity extends BaseActivity implements CommonProblemView {

    private CommonProblemPresenter presenter;
    @Bind(R.id.ll_content)
    RecyclerView llContent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_problem;
    }

    @Override
    public void initData(Bundle extras) {
        super.initData(extras);
        setTitle(R.string.text_commom_problem_title);
        presenter = new CommonProblemPresenter(getNavigator(),this);
        presenter.init(getIntent());
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        // A new vertical LinearLayoutManager is attached on each call, so calling setAdapter again
        // replaces both the layout manager and the list.
        llContent.setLayoutManager(new LinearLayoutManager(this));
        llContent.setAdapter(adapter);
    }

    @Override
    public void showTitle(String title) {
        // A null title falls back to the default string resource.
        if (title!=null){
            setTitleText(title);
        }else {
            setTitle(R.string.text_commom_problem_title);
        }
    }
}
