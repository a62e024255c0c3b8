/*
 * Service detail screen driven by ServeDetailPresenter. initData hides the bottom bar, sets the
 * title icons, creates the presenter and passes it the intent. The presenter then fills the screen
 * through the ServeDetailView callbacks: title, content adapter, bottom bar, share icon and share
 * selector. Title taps go back to the presenter, the right icon to shareServe and the right text
 * to onClickSearch. Bottom-bar clicks arrive through OnServeDetailClickListener and are also
 * forwarded to the presenter.
 */
package com.zallalio.ayb.view.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.zallalio.ayb.R;
import com.zallalio.ayb.model.bean.ServicePlaceOrderEntity;
import com.zallalio.ayb.presenter.ServeDetailPresenter;
import com.zallalio.ayb.util.ImageLoader2;
import com.zallalio.ayb.view.ServeDetailView;
import com.zallalio.ayb.widget.ShareDialog;
import com.zallalio.ayb.widget.SmoothScrolLinearLayoutManager;
import com.zallalio.ayb.widget.TitleView;
import com.zallalio.ayb.widget.servedetail.ServeDetailBottomView;

import java.util.LinkedHashMap;

public class ServeDetailActivity extends BaseActivity implements ServeDetailView, ServeDetailBottomView.OnServeDetailClickListener {

    @Bind(R.id.serveOrerView)
    ServeDetailBottomView serveBottomView;
    @Bind(R.id.fl_content)
    RecyclerView contentView;
    @Bind(R.id.serTitleLayout)
    TitleView serTitleLayout;
    private ShareDialog selectorDialog;

    private ServeDetailPresenter presenter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_serve_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Kept hidden until the presenter calls showBottomBar with the service data.
        serveBottomView.setVisibility(View.GONE);
        setLeftIcon(R.drawable.ic_arrow_back2);
        setTitleRightIcon(R.drawable.ic_search2);
        presenter = new ServeDetailPresenter(getActivityView(), this);
        presenter.init(getIntent());

    }

    /**
     * Draws the given drawable at the right edge of vRight with its intrinsic bounds, then makes
     * that view visible through showRightText.
     */
    public void setTitleRightIcon(int ic_search2) {
        vRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, ic_search2, 0);
        showRightText();
    }

    @Override
    public void onTitleRightIconClick(View v) {
        presenter.shareServe();
    }

    @Override
    public void onTitleRightClick(View v) {
        presenter.onClickSearch();
    }

    @Override
    public void showTitle(String what) {
        // A null or empty title falls back to the default detail title string.
        if (what == null || what.isEmpty()) {
            setTitle(R.string.text_detail_title);
        } else
            setTitleText(what);
    }

    @Override
    public void setContentAdapter(RecyclerView.Adapter mAdapter) {
        // Nested scrolling off and no overscroll effect for the content list.
        contentView.setNestedScrollingEnabled(false);
        contentView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        contentView.setLayoutManager(new SmoothScrolLinearLayoutManager(this));
        // Pauses image loading while the list moves and resumes it once scrolling is idle, but
        // only while the activity view reports itself active.
        contentView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (getActivityView().isActive()) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        ImageLoader2.resume(contentView.getContext());
                    } else {
                        ImageLoader2.pause(contentView.getContext());
                    }
                }
            }
        });
        contentView.setAdapter(mAdapter);
    }

    @Override
    public void showBottomBar(ServicePlaceOrderEntity service, boolean isBuy) {
        // Binds the service data, shows the bar and routes its clicks to this activity.
        if (serveBottomView != null) {
            serveBottomView.setVisibility(View.VISIBLE);
            serveBottomView.bind(service, isBuy);
            serveBottomView.setOnServeDeatilClickListener(this);
        }
    }

    @Override
    public void onServiceClick() {
        presenter.toCustomerServer();
    }

    @Override
    public void onAppointClick(String targetUrl) {
        presenter.onAppointClick(targetUrl);
    }

    @Override
    public void onOrderClick(String targetUrl) {
        presenter.onOrderClick(targetUrl);
    }

    @Override
    public void setShareIconVisible(boolean visible) {
        if (visible) {
            setRightIconRes(R.drawable.ic_share_normal2);
        } else {
            hideRightIcon();
        }

    }

    private boolean isSelectorShowing() {
        return selectorDialog != null && selectorDialog.isShowing();
    }


    @Override
    public void showSelector(LinkedHashMap<Integer, Integer> items, ShareDialog.PlatformClickListener listener) {
        // The dialog is built once with the first listener passed in; later calls reuse it, and
        // their listener argument is not used.
        if (selectorDialog == null) {
            selectorDialog = new ShareDialog(this, listener);
        }
        // Showing is skipped while the dialog is already up, so repeated calls do not show it
        // again.
        if (!isSelectorShowing()) {
            selectorDialog.show(items);
        }
    }

    @Override
    public void dismissSelector() {
        if (isSelectorShowing()) {
            selectorDialog.dismiss();
        }
    }


}
