/*
 * Screen showing the user's houses in a swipe-menu list, acting as the view for
 * HouseListPresenter. initData sets the title and creates the presenter with the launching Intent.
 * The presenter then supplies the adapter, layout manager, decoration and listeners through
 * setupList, swaps adapters, installs an empty view with a retry action, and toggles the add
 * button. Back presses and the title's left button both go to the presenter's finishActivity
 * rather than finishing directly. Every touch-down passes the presenter's opened position to the
 * list.
 */
package com.zallalio.ayb.view.activity.house;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.zallalio.ayb.R;
import com.zallalio.ayb.presenter.HouseListPresenter;
import com.zallalio.ayb.view.HouseListView;
import com.zallalio.ayb.view.activity.BaseActivity;
import com.zallalio.ayb.widget.RetryEmptyView;
import com.zallalio.ayb.widget.SubmitButton;
import com.tubb.smrv.SwipeMenuRecyclerView;

public class HouseListActivity extends BaseActivity implements HouseListView {

    @Bind(R.id.rv_house_list)
    SwipeMenuRecyclerView recyclerView;
    @Bind(R.id.btn_house_add)
    SubmitButton addButton;

    private HouseListPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_house_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        setTitle(R.string.title_activity_house_list);

        presenter = new HouseListPresenter(getNavigator(), this);
        presenter.init(getIntent());
    }

    @Override
    public void onTitleLeftClick(View v) {
        finishPage();
    }

    @Override
    public void setupList(RecyclerView.Adapter adapter,
                          RecyclerView.LayoutManager layoutManager,
                          RecyclerView.ItemDecoration itemDecoration,
                          SwipeMenuRecyclerView.a_2 dataChangedListener,
                          SwipeMenuRecyclerView.b_2 menuClickListener) {
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(itemDecoration);
        // The two listeners come from the presenter and are handed to the list unchanged.
        recyclerView.setDataChangedListener(dataChangedListener);
        recyclerView.setOnMenuClickListener(menuClickListener);
    }

    @Override
    public void showEmptyView(int tip, int retry, RetryEmptyView.OnRetryListener retryListener) {
        // Each call builds a new RetryEmptyView and gives it to the list, replacing the empty view
        // set by any earlier call. A retry tap goes to the listener the presenter supplied.
        RetryEmptyView emptyView = new RetryEmptyView(this);
        emptyView.setTip(tip);
        emptyView.setRetry(retry);
        emptyView.setOnRetryListener(retryListener);
        recyclerView.setEmptyView(emptyView);
    }

    @Override
    public void setAddButtonVisibility(int visibility) {
        addButton.setVisibility(visibility);
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void scrollToTop() {
        // Jumps straight to the first item rather than scrolling smoothly.
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void setRecyclerIntercepted(boolean intercepted) {
        recyclerView.setIntercepted(intercepted);
    }

    @OnClick(R.id.btn_house_add)
    public void addHouse() {
        presenter.addHouse();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Runs on every touch-down before the event is dispatched, so the list receives the
            // presenter's opened position before any child handles the gesture.
            recyclerView.a(presenter.getOpenedPos());
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour, so the activity closes only if the presenter's
        // finishActivity closes it.
        finishPage();
    }

    private void finishPage() {
        presenter.finishActivity();
    }
}
