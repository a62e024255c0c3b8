/*
 * Serves as the base for the app's fragments. On first view creation it builds a shared frame that
 * holds a loading area, a content container and the error, timeout, no-network, out-of-range and
 * empty layouts. It inflates the subclass layout into the content container, binds the annotated
 * views, and calls initViews once. The root view is cached and reused each later time the view is
 * created. Resume, pause, hide/show, destroy and reload are forwarded to BasePresenter with this
 * fragment as argument, and page start/end are reported to analytics unless that is disabled.
 * Presenters switch what is on screen through the show* methods, handleError and the loading
 * helpers.
 */
package com.zallalio.ayb.view.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.zallalio.ayb.R;
import com.zallalio.ayb.app.AppConfig2;
import com.zallalio.ayb.app.AybApplication;
import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.presenter.BasePresenter;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.view.activity.BaseActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * Subclasses must supply getLayoutId and can override initViews. They reach the host's
 * PresenterDisplay through getPresenterProvider, which requires the host activity to be a
 * BaseActivity.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Built on the first onCreateView and then kept for the fragment's life, so later calls return
     * the same view and skip initialization.
     */
    protected View rootView;

    protected Context context;


    /**
     * This container receives the loading view that showLoading inflates.
     */
    private ViewGroup loadingLayout;
    private View loadingView;
    /**
     * Holds the subclass layout. The show* methods hide it to reveal an error or empty layout, and
     * showContent makes it visible again.
     */
    public ViewGroup contentLayout;

    /**
     * All of these are looked up from fragment_base. The show* methods cast their layout params to
     * LinearLayout.LayoutParams, so each must sit directly in a LinearLayout.
     */
    private LinearLayout errorLayout;
    private LinearLayout serveNotHaveLayout;
    private LinearLayout notNetworkLayout;
    private LinearLayout outTimeLayout;
    private RelativeLayout emptyLayout;

    private TextView emptyText;
    private ImageView emptyImage;

    /**
     * The layout with this id is inflated into contentLayout and attached to it.
     */
    @LayoutRes
    public abstract int getLayoutId();

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Refreshed on every call, even when the cached root view is reused.
        context = getActivity();
        if (rootView == null) {
            // Inflated with no parent, because the fragment manager attaches the returned view
            // itself.
            rootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_base, null);
            loadingLayout = (ViewGroup) rootView.findViewById(R.id.loading);
            contentLayout = (ViewGroup) rootView.findViewById(R.id.fragment_content);
            // The subclass layout is attached before ButterKnife.bind, so the subclass binder can
            // find its ids. initViews comes last because it uses the bound fields.
            getActivity().getLayoutInflater().inflate(getLayoutId(), contentLayout, true);

            errorLayout = (LinearLayout) rootView.findViewById(R.id.error_layout);
            serveNotHaveLayout = (LinearLayout) rootView.findViewById(R.id.include_serve_not_have);
            notNetworkLayout = (LinearLayout) rootView.findViewById(R.id.error_not_network_layout);
            outTimeLayout = (LinearLayout) rootView.findViewById(R.id.error_out_time_layout);
            emptyLayout = (RelativeLayout) rootView.findViewById(R.id.rl_empty_layout);
            emptyText = (TextView) rootView.findViewById(R.id.tvEmpty);
            emptyImage = (ImageView) rootView.findViewById(R.id.imgEmpty);
            ButterKnife.bind(this, rootView);

            initViews(savedInstanceState);
        }

        // A reused root view may still hang on its previous container. Detaching it here avoids
        // the error Android raises when a view that already has a parent is added again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    /**
     * Called only once per cached root view, after binding, so subclasses set up listeners and
     * presenters here.
     */
    public void initViews(Bundle savedInstanceState) {

    }

    private boolean firstResume = true;

    @Override
    public void onResume() {
        super.onResume();
        // Resume is forwarded to BasePresenter with this fragment as argument.
        BasePresenter.invokeResume(this);
        if (!AppConfig2.disableAnalytics) {
            // The page name is the runtime simple class name, so each subclass reports under its
            // own name. The matching onPageEnd call is in onPause.
            MobclickAgent.onPageStart(getClass().getSimpleName());
        }

        if (firstResume) {
            firstResume = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        BasePresenter.invokePause(this);
        if (!AppConfig2.disableAnalytics) {
            MobclickAgent.onPageEnd(getClass().getSimpleName());
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding runs the generated binder's unbind, which nulls the subclass view fields
        // before the presenter destroy is forwarded.
        ButterKnife.unbind(this);
        BasePresenter.invokeDestroy(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hide and show transactions do not fire onPause or onResume, so these transitions are
        // mapped onto the same presenter calls.
        super.onHiddenChanged(hidden);
        if (!hidden) {
            BasePresenter.invokeResume(this);
        } else {
            BasePresenter.invokePause(this);
        }
    }

    public BaseActivity getBaseActivity() {
        // Any host that is not a BaseActivity makes this cast throw.
        return (BaseActivity) getActivity();
    }

    public PresenterDisplay getPresenterProvider() {
        // getNavigator and getPresenterContext return this same object.
        return getBaseActivity().getPresenterDisplay();
    }

    public PresenterDisplay getNavigator() {
        return getPresenterProvider();
    }

    public PresenterDisplay getPresenterContext() {
        return getPresenterProvider();
    }

    public BaseActivity getHostActivity() {
        return getBaseActivity();
    }


    /**
     * 显示服务器错误
     */
    public void showServerError() {
        contentLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) errorLayout.getLayoutParams();
        // Resets the margins to zero, so the error layout fills the frame even if showErrorLayout
        // has earlier pushed it down by the title height.
        layoutParams.setMargins(0, 0, 0, 0);
    }

    /**
     * 服务者不在服务范围
     */
    public void showServeNotHave() {
        contentLayout.setVisibility(View.GONE);
        serveNotHaveLayout.setVisibility(View.VISIBLE);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) serveNotHaveLayout.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);
    }

    /**
     * 显示没有网络
     */
    public void showNotNetwork() {
        contentLayout.setVisibility(View.GONE);
        notNetworkLayout.setVisibility(View.VISIBLE);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) notNetworkLayout.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);
    }

    /**
     * 显示超时
     */
    public void showOutTime() {
        contentLayout.setVisibility(View.GONE);
        outTimeLayout.setVisibility(View.VISIBLE);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) outTimeLayout.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);
    }

    /***
     * 显示空数据layout.
     */
    public void showEmptyView(boolean isShow, String info) {
        // The value -1 means no image is given, so the empty image keeps whatever it already
        // shows.
        showEmptyView(isShow, -1, info);
    }

    /**
     * 显示空数据layout.
     */
    public void showEmptyView(boolean isShow, @DrawableRes int drawableRes, String info) {
        // Hiding only makes the empty layout GONE; content visibility is left as is, and
        // showContent must be called to bring the content back.
        if (isShow) {
            contentLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) emptyLayout.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);

            emptyText.setText(info);
            // For example, showEmptyView(true, "x") passes -1 here, which updates the text but
            // leaves the image unchanged.
            if (drawableRes != -1) {
                emptyImage.setImageResource(drawableRes);
            }
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 显示错误layout.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void showErrorLayout() {
        //设置错误布局，吃掉事件不要给下面的布局
        errorLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Unlike the other show methods, this one leaves contentLayout visible. The touch listener
        // above is what stops the layout beneath from receiving input.
        errorLayout.setClickable(false);
        errorLayout.setVisibility(View.VISIBLE);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) errorLayout.getLayoutParams();
        // The top margin is the activity_title_height dimension, read through the application
        // context, so the area above the error layout stays uncovered.
        layoutParams.setMargins(0, (int) AybApplication.getAppContext().getResources().getDimension(R.dimen.activity_title_height), 0, 0);
    }

    /**
     * 显示内容.
     */
    public void showContent() {
        // The empty and out-of-range layouts are not hidden here.
        contentLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        outTimeLayout.setVisibility(View.GONE);
        notNetworkLayout.setVisibility(View.GONE);
    }

    /**
     * 显示的时候错误
     *
     * @return true表示错误
     */
    public boolean isErrorShowing() {
        // Only the error, timeout and no-network layouts count as errors; an empty or out-of-range
        // layout returns false.
        return (errorLayout.getVisibility() == View.VISIBLE
                || outTimeLayout.getVisibility() == View.VISIBLE
                || notNetworkLayout.getVisibility() == View.VISIBLE);
    }

    /**
     * 显示错误
     */
    public void handleError(NetworkManager.Error error) {
        // With a null error only a message is shown, and no layout changes.
        if (error == null) {
            getPresenterProvider().showMessage("服务器异常");
            return;
        }
        // A Volley error takes precedence over errorInfo. A TimeoutError shows the timeout layout,
        // NoConnectionError shows the no-network layout, and any other error shows the error
        // layout plus its message. If both fields are null, nothing happens.
        if (error.volleyError != null) {
            if (error.volleyError instanceof TimeoutError) {
                showOutTime();
            } else if (error.volleyError instanceof NoConnectionError) {
                showNotNetwork();
            } else {
                showErrorLayout();
                getPresenterProvider().showMessage(error.volleyError.getMessage());
            }
        } else if (error.errorInfo != null) {
            showErrorLayout();
            getPresenterProvider().showMessage(error.errorInfo.message);
        }
    }

    @OnClick(R.id.btn_reload)
    protected void reload() {
        // All three reload buttons end in this same BasePresenter call. They are wired through
        // BaseFragment$$ViewBinder.
        BasePresenter.invokeReload(this);
    }

    @OnClick(R.id.btn_not_network_reload)
    protected void notNetworkReload() {
        BasePresenter.invokeReload(this);
    }

    @OnClick(R.id.btn_out_time_reload)
    protected void outTimeReload() {
        BasePresenter.invokeReload(this);
    }


    public void showLoading() {
        if (loadingView == null) {
            // Inflated lazily and not attached, so one instance can be added and removed
            // repeatedly.
            loadingView = getActivity().getLayoutInflater().inflate(R.layout.activity_loading, loadingLayout, false);
        } else {
            // The view is detached from any current parent before being added again, so calling
            // showLoading twice leaves one copy and does not raise an error.
            ViewGroup parent = (ViewGroup) loadingView.getParent();
            if (parent != null) {
                parent.removeView(loadingView);
            }
        }
        loadingLayout.addView(loadingView);
    }

    public boolean isLoadingShowing() {
        if (loadingView == null) {
            return false;
        }

        ViewGroup parent = (ViewGroup) loadingView.getParent();
        // The view counts as showing while it has a parent that contains it.
        return parent != null && parent.indexOfChild(loadingView) >= 0;
    }

    public void hideLoading() {
        if (loadingView != null) {
            // Does nothing if showLoading was never called or the view is already detached.
            ViewGroup parent = (ViewGroup) loadingView.getParent();
            if (parent != null) {
                parent.removeView(loadingView);
            }
        }
    }

}
