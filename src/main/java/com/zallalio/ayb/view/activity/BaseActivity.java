/*
 * Provides the shared frame for app screens. It wraps each subclass layout in a common base layout
 * with a title bar, loading container and error panels, binds those views, and exposes show, hide
 * and text setters for them through ActivityView. onCreate sets the content view from getLayoutId,
 * creates the ActivityPresenterImpl that navigation and toasts go through, registers the activity
 * on ActivityStack, forwards route intents, and then calls initData. Lifecycle events and the
 * reload buttons are forwarded to BasePresenter's static hooks. The bound views are null before
 * binding and again after onDestroy unbinds them, so the title and error setters must run between
 * those points.
 */
package com.zallalio.ayb.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.zallalio.ayb.R;
import com.zallalio.ayb.app.AppConfig2;
import com.zallalio.ayb.lib.ActivityStack;
import com.zallalio.ayb.lib.AppInfoHolder;
import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.onlineservice.OnlineServiceManager;
import com.zallalio.ayb.presenter.BasePresenter;
import com.zallalio.ayb.presenter.impl.ActivityPresenterImpl;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.util.TrackingManager;
import com.zallalio.ayb.view.ActivityView;
import com.zallalio.ayb.widget.ProgressDialog2;
import com.zallalio.statistic.StatisticHelper;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses must supply getLayoutId and may override initData and the empty title click hooks.
 */
public abstract class BaseActivity extends AppCompatActivity implements
        ActivityView {

    /**
     * This is the R.id.content group that the subclass layout is inflated into; it stays null when
     * the layout id is -1, until setPageBackgroundColor looks it up.
     */
    public ViewGroup contentView;
    protected boolean fromInApp = false;
    @Bind(R.id.layout_base)
    FrameLayout layout;
    @Bind(R.id.loading)
    ViewGroup vLoading;
    @Bind(R.id.vg_left)
    View vgLeft;
    @Bind(R.id.vg_right)
    View vgRight;
    @Bind(R.id.activity_title)
    View vTitle;
    @Bind(R.id.ib_activity_right)
    ImageButton ibRight;
    @Bind(R.id.v_line_black)
    View vLineBlack;
    @Bind(R.id.include_serve_not_have)
    LinearLayout includeServeNotHave;

    /**
     * 错误布局
     */
    @Bind(R.id.error_layout)
    LinearLayout errorLayout;
    @Bind(R.id.error_not_network_layout)
    LinearLayout errorNotNetworkLayout;
    @Bind(R.id.error_out_time_layout)
    LinearLayout errorOutTimeLayout;

    @Bind(R.id.v_activity_close)
    ImageView vClose;
    /**
     * 搜索按钮
     */
    @Bind(R.id.tv_search)
    TextView tvSearch;
    @Bind(R.id.v_activity_title)
    TextView tvTitle;
    @Bind(R.id.v_activity_left)
    ImageButton vLeft;
    @Bind(R.id.v_activity_right)
    TextView vRight;


    /**
     * At most one dialog is referenced at a time; each show call dismisses the previous one before
     * replacing it.
     */
    private ProgressDialog2 progressDialog;
    /**
     * The view is inflated on the first showLoading and reused after that, even after
     * removeLoading.
     */
    private View loadingView;

    private List<Intent> pendingIntents;
    /**
     * This is the time of the last click isRapidClick accepted; it starts at 0, so the first check
     * is never rapid.
     */
    private long lastClickTime;
    /**
     * This is the time the exit toast was last shown; it starts at 0, so the first back press
     * always shows the toast.
     */
    private long lastBackPressTime;

    /**
     * The presenter is created in onCreate, and every presenter getter below returns this field,
     * which is null before then.
     */
    private PresenterDisplay presenter;

    private final ViewTreeObserver.OnGlobalLayoutListener titleLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (!BaseActivity.this.isFinishing() && tvTitle != null
                    && vgLeft != null && vgRight == null) {
            }
        }
    };
    /**
     * On back, this listener finishes the activity and then dismisses the dialog. It returns true
     * for every key code, so the dialog never handles any key itself.
     */
    private DialogInterface.OnKeyListener dialogKeyListener = new DialogInterface.OnKeyListener() {

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                progressDialog.dismiss();
            }
            // 拦截返回键
            return true;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This calls the override below, which always installs activity_base and inflates the
        // subclass layout inside it.
        setContentView(getLayoutId());
        // The presenter must exist before dispatchRouteIntents, because that method starts the
        // next route through presenter.startIntent.
        presenter = new ActivityPresenterImpl(this);

        ActivityStack.INSTANCE.addActivity(this);

        dispatchRouteIntents();
        // The entry source is read from the launch intent before initData, so subclasses can
        // already rely on fromInApp.
        onServiceClick();
        initData(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        OnlineServiceManager.onActivityResume();
        ActivityStack.INSTANCE.onActivityResumed();
        BasePresenter.invokeResume(this);
        // The disableStatistics flag skips only page statistics and MobclickAgent; TrackingManager
        // is still told on every resume.
        if (!AppConfig2.disableStatistics) {
            beginPageStatistics();
            MobclickAgent.onResume(this);
        }

        TrackingManager.getInstance().onPageResume();
    }

    @Override
    public void onPause() {
        // The pause steps mirror onResume, and super.onPause is called last.
        ActivityStack.INSTANCE.onActivityPaused();
        BasePresenter.invokePause(this);
        if (!AppConfig2.disableStatistics) {
            endPageStatistics();
            MobclickAgent.onPause(this);
        }

        TrackingManager.getInstance().onPagePause(this);
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The loading view is removed and the dialog dismissed before unbinding; a dialog still
        // showing when its activity is destroyed is reported as a leaked window.
        removeLoading();
        dismissProgressDialog();
        BasePresenter.invokeDestroy(this);
        // After unbind, the bound view fields are null, so title or error setters called later
        // throw a NullPointerException.
        ButterKnife.unbind(this);
        ActivityStack.INSTANCE.removeActivity(this);
    }

    @Override
    public void setContentView(int layoutId) {
        // activity_base is used whatever id is passed. An id of -1 leaves only the base layout
        // with no binding, so every @Bind field stays null.
        super.setContentView(R.layout.activity_base);
        if (layoutId != -1) {
            contentView = (ViewGroup) findViewById(R.id.content);
            LayoutInflater.from(this).inflate(layoutId, contentView, true);
            // Binding runs after inflation, so ids declared inside the subclass layout can be
            // found as well as the base ids.
            ButterKnife.bind(this);
        }
    }

    /**
     * 设置背景颜色
     */
    public void setPageBackgroundColor(int res) {
        // These lookups cover the -1 case where binding was skipped. res goes to
        // setBackgroundColor, so it must be a color value, not a resource id.
        if (layout == null) {
            layout = (FrameLayout) findViewById(R.id.layout_base);
        }
        layout.setBackgroundColor(res);

        if (contentView == null) {
            contentView = (ViewGroup) findViewById(R.id.content);
        }
        contentView.setBackgroundColor(res);
    }

    /**
     * 初始化模块
     */
    public void initData(Bundle saveInstanState) {

    }

    /**
     * 子类实现此方法,返回布局ID
     */
    @LayoutRes
    public abstract int getLayoutId();

    /**
     * 友盟统计,开始计算每个界面停留
     * 页面开始方法
     */
    protected void beginPageStatistics() {
        // The page name is the simple name of the runtime subclass, so each screen is counted
        // separately; endPageStatistics uses the same name.
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    /**
     * 友盟统计,结算统计每个界面停留
     * 页面结果方法
     */
    protected void endPageStatistics() {
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    /**
     * The "com.zallalio.ayb.route" extra holds the intents still to open. The first one is started
     * and carries the rest under the same key, so each screen forwards one step. Example: [A, B,
     * C] starts A with [B, C], and A then starts B with [C]. A failure while reading the extra is
     * logged and treated as no route.
     */
    private void dispatchRouteIntents() {
        List<Intent> routeIntents = null;
        try {
            routeIntents = getIntent().getParcelableArrayListExtra("com.zallalio.ayb.route");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An extra that is missing or empty leaves the chain ended here.
        if (routeIntents != null && routeIntents.size() > 0) {
            if (routeIntents.size() > 0) {
                // Removing the first intent shortens the list read from the extra, and that
                // shortened list is attached to the intent being started.
                Intent intent = routeIntents.remove(0);
                intent.putParcelableArrayListExtra("com.zallalio.ayb.route", (ArrayList<Intent>) routeIntents);
                // If the next route is refused, it is not started, and the intents after it are
                // dropped with it.
                if (isRouteAllowed(intent)) {
                    presenter.startIntent(intent);
                }
            }
        }
    }

    /**
     * If this activity is not exported, any route is allowed. Otherwise the intent must resolve to
     * an exported activity that needs no permission, and it must carry neither URI-grant flag. For
     * example, an intent with FLAG_GRANT_READ_URI_PERMISSION set gives a non-zero masked value and
     * is refused. If this activity's own info cannot be found, the route is refused.
     */
    private boolean isRouteAllowed(Intent intent) {
        try {
            PackageManager pm = getPackageManager();
            if (!pm.getActivityInfo(getComponentName(), 0).exported) {
                return true;
            }
            ResolveInfo info = pm.resolveActivity(intent, 0);
            return info != null && info.activityInfo.exported && info.activityInfo.permission == null
                    && (intent.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION)) == 0;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /***************************
     * view click function
     ********************************/

    @OnClick(R.id.v_activity_left)
    public void onTitleLeftClick(View v) {
        // Both the left button and the close button go back through the presenter.
        getPresenter().goBack();
    }

    @OnClick(R.id.v_activity_close)
    protected void onLeftCloseClick(View view) {
        getPresenter().goBack();
    }

    /**
     * The right text, right icon and search handlers do nothing here; subclasses override them.
     */
    @OnClick(R.id.v_activity_right)
    public void onTitleRightClick(View v) {

    }

    @OnClick(R.id.ib_activity_right)
    public void onTitleRightIconClick(View v) {

    }

    @OnClick(R.id.tv_search)
    public void onTitleSearchClick() {
    }


    /**
     * 获取presenter
     */
    public final PresenterDisplay getPresenter() {
        return presenter;
    }

    /**
     * This and each getter below return the same presenter as getPresenter; only getPresenter is
     * final.
     */
    public PresenterDisplay getPresenterDisplay() {
        return presenter;
    }

    public PresenterDisplay getNavigator() {
        return presenter;
    }

    public PresenterDisplay getActivityView() {
        return presenter;
    }

    public PresenterDisplay getAybDisplay() {
        return presenter;
    }

    public PresenterDisplay getPresenterContext() {
        return presenter;
    }

    public PresenterDisplay getHost() {
        return presenter;
    }

    public PresenterDisplay getPresenterHost() {
        return presenter;
    }

    public PresenterDisplay getRouter() {
        return presenter;
    }

    public PresenterDisplay getHelper() {
        return presenter;
    }

    public PresenterDisplay getActivityContext() {
        return presenter;
    }

    /**
     * 判断是否双击
     */
    protected boolean isRapidClick() {
        // A click within 0 to 300 ms of the last accepted click counts as rapid and does not move
        // lastClickTime. For example, clicks at 1000, 1250 and 1350 give false, true and false,
        // because 1350 is measured against 1000. A negative difference, when the clock has gone
        // back, counts as not rapid.
        long now = System.currentTimeMillis();
        long device = now - lastClickTime;
        if (device >= 0 && device <= 300) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    private void onServiceClick() {
        /**
         * 判断是否是内部链接进入应用
         */
        Intent intent = getIntent();
        if (intent != null && intent.getData() != null) {
            // Only the launch intent's data URI is checked; a URI with any other prefix leaves
            // fromInApp false.
            fromInApp = intent.getData().toString().startsWith("zallalio://inapp");
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch clears the flag, so back exits at once only when it is pressed before the
        // first touch.
        fromInApp = false;
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 从activity退出
     */
    public void handleBackPress() {
        if (fromInApp) {
            /**
             * 如果是内部链接进入应用,直接退出
             */
            presenter.exitApp();
        } else {
            // A second press within 2000 ms of the toast exits. For example, with
            // lastBackPressTime at 0, a press at 5000 shows the toast; a press at 6500 (1500
            // later) exits; a press at 7600 after that toast would show it again.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                presenter.showToast(String.format("再按一次退出%s", getString(R.string.app_name)));
                lastBackPressTime = System.currentTimeMillis();
            } else {
                presenter.exitApp();
            }
        }
    }

    @Override
    public void showTitle() {
        // Showing the title also shows the black divider line beneath it.
        vTitle.setVisibility(View.VISIBLE);
        vLineBlack.setVisibility(View.VISIBLE);
        // Removing before adding keeps a single registration when showTitle is called repeatedly.
        vTitle.getViewTreeObserver().removeGlobalOnLayoutListener(titleLayoutListener);
        vTitle.getViewTreeObserver().addOnGlobalLayoutListener(titleLayoutListener);
    }

    @Override
    public void hideTitle() {
        vTitle.setVisibility(View.GONE);
        vLineBlack.setVisibility(View.GONE);
    }

    @Override
    public void setTitleAlpha(float alpha) {
    }

    public void hideTitleLine() {
        vLineBlack.setVisibility(View.GONE);
    }

    public void showTitleBar() {
        showTitle();
    }

    /**
     * Back to a bare title bar: no search box, right text, right icon or close button.
     */
    public void resetTitleBar() {
        hideSearchButton();
        hideRightText();
        hideRightIcon();
        // The close button has no hide method of its own, so it is hidden directly here.
        vClose.setVisibility(View.GONE);
    }

    /**
     * The home page draws its own title, so the shared bar is hidden.
     */
    public void showHomeTitle() {
        hideTitle();
    }

    @Override
    public void showLeftButton() {
        vLeft.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLeftButton() {
        vLeft.setVisibility(View.GONE);
    }

    @Override
    public void showCloseButton() {
        vClose.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSearchButton() {
        // Showing the search box also shows the whole title bar.
        showTitle();
        tvSearch.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSearchButton() {
        tvSearch.setVisibility(View.GONE);
    }

    @Override
    public void showRightText() {
        vRight.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideRightText() {
        vRight.setVisibility(View.GONE);
    }

    @Override
    public void showRightIcon() {
        ibRight.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideRightIcon() {
        ibRight.setVisibility(View.GONE);
    }

    @Override
    public void setTitle(int resId) {
        tvTitle.setText(resId);
        showTitle();
    }

    @Override
    public void setTitleText(final String title) {
        // A null title clears the text at once. A non-null title is set in a posted runnable,
        // after layout, so that vgLeft and vgRight have real widths. showTitle runs immediately in
        // both cases.
        if (title == null) {
            tvTitle.setText("");
        } else {
            tvTitle.post(new Runnable() {
                @Override
                public void run() {

                    // The runnable can run after onDestroy has unbound the views, when tvTitle is
                    // null.
                    if (tvTitle == null) {
                        return;
                    }

                    tvTitle.setText(title);
                    Rect rectTitleSearch = new Rect();
                    tvTitle.getPaint().getTextBounds(title, 0, title.length(), rectTitleSearch);
                    // Both side margins use the wider of the two side groups plus 30 px. For
                    // example, widths of 120 and 80 give 150 on each side, so the centred title
                    // cannot run under either side.
                    int margins = Math.max(vgLeft.getWidth(), vgRight.getWidth()) + 30;
                    RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(tvTitle.getLayoutParams());
                    layoutParam.addRule(RelativeLayout.CENTER_IN_PARENT);
                    // The new params centre the title in its parent with equal side margins, and
                    // they replace the title's current params.
                    layoutParam.setMargins(margins, layoutParam.topMargin, margins, layoutParam.bottomMargin);
                    tvTitle.setLayoutParams(layoutParam);
                }
            });
        }
        showTitle();
    }

    @Override
    public void setTitleAndRight(int resId, int rightResId) {
        setTitle(resId);
        // Each text or icon setter also makes its view visible, so callers need not call the
        // matching show method.
        setRightTextRes(rightResId);
    }

    @Override
    public void setLeftIcon(int resId) {
        vLeft.setImageResource(resId);
        showLeftButton();
    }

    @Override
    public void setRightTextRes(int resId) {
        vRight.setText(resId);
        showRightText();
    }

    @Override
    public void setRightText(String title) {
        vRight.setText(title);
        showRightText();
    }


    @Override
    public void setRightIconRes(int resId) {
        ibRight.setImageResource(resId);
        showRightIcon();
    }

    @Override
    public void setSearchText2(String title) {
        tvSearch.setText(title);
        showSearchButton();
    }

    @Override
    public void setSearchTextRes(int resId) {
        tvSearch.setText(resId);
        showSearchButton();
    }

    public void showLoading() {
        // The loading view is inflated with vLoading as the parent only for its layout params.
        // Later calls first detach it from its current parent, because addView throws if the child
        // already has a parent.
        if (loadingView == null) {
            loadingView = getLayoutInflater().inflate(R.layout.activity_loading,
                    vLoading, false);
        } else {
            ViewGroup parent = (ViewGroup) loadingView.getParent();
            if (parent != null) {
                parent.removeView(loadingView);
            }
        }
        vLoading.addView(loadingView);
    }

    public boolean isLoadingShowing() {
        boolean isShowing = false;

        if (loadingView == null) {
            isShowing = false;
        } else {
            ViewGroup viewGroup = (ViewGroup) loadingView.getParent();
            // The view counts as showing only while it is attached to a parent.
            isShowing = viewGroup != null && viewGroup.indexOfChild(loadingView) >= 0;
        }

        return isShowing;
    }

    /**
     * The view is kept for reuse; the method does nothing if loading was never shown.
     */
    public void removeLoading() {
        if (loadingView != null) {
            ViewGroup parent = (ViewGroup) loadingView.getParent();
            if (parent != null) {
                parent.removeView(loadingView);
            }
        }
    }

    public void showProgressDialog() {
        // No dialog is created while the activity is finishing.
        if (!isFinishing()) {
            dismissProgressDialog();
            progressDialog = new ProgressDialog2(this);
            progressDialog.show();
        }
    }

    public void showCancelableProgressDialog(boolean cancelableByBackpress) {
        if (!isFinishing()) {
            dismissProgressDialog();
            progressDialog = new ProgressDialog2(this);
            if (cancelableByBackpress) {
                // Without this listener the dialog keeps its default key handling; with it, back
                // finishes the whole activity.
                progressDialog.setOnKeyListener(dialogKeyListener);
            }
            progressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        // The reference is kept after dismissal; only isShowing decides whether dismiss is called.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public boolean isProgressDialogShowing() {
        if (progressDialog != null && progressDialog.isShowing()) {
            return true;
        } else {
            return false;
        }
    }

    private void onShopCartClick() {
        if (!AppInfoHolder.INSTANCE.isPageTracking()) {
            AppInfoHolder.INSTANCE.setAppInfo(StatisticHelper.INSTANCE.startEvent("AppInfo"));
        }
    }

    /**
     * 重置AppInfo
     */
    private void resetAppInfo() {
        if (!ActivityStack.INSTANCE.isForeground()) {
            AppInfoHolder.INSTANCE.setPageTracking(false);
            AppInfoHolder.INSTANCE.setAppInfo(StatisticHelper.INSTANCE.endEvent("AppInfo"));
        }
    }

    protected void startPageTracking() {
        String scode = "";
        if (getIntent() != null) {
            // A missing or empty scode extra is passed as an empty string.
            scode = getIntent().getStringExtra("scode");
        }
        // The page-tracking flag is set before the page is started; endPageTracking leaves the
        // flag as it is.
        AppInfoHolder.INSTANCE.setPageTracking(true);
        AppInfoHolder.INSTANCE.setAppInfo(
                StatisticHelper.INSTANCE.startPage(getClass().getSimpleName(), TextUtils.isEmpty(scode) ? "" : scode, "")
        );
    }

    protected void endPageTracking() {
        String scode = "";
        if (getIntent() != null) {
            scode = getIntent().getStringExtra("scode");
        }

        AppInfoHolder.INSTANCE.setAppInfo(
                StatisticHelper.INSTANCE.endPage(getClass().getSimpleName(), TextUtils.isEmpty(scode) ? "" : scode, "")
        );
    }

    @Override
    public void showErrorLayout() {
        errorLayout.setVisibility(View.VISIBLE);
        ((LinearLayout.LayoutParams) errorLayout.getLayoutParams()).setMargins(0, 0, 0, 0);
    }

    @Override
    public void showDefaultError() {
        showErrorLayout();
    }

    @Override
    public void hideErrorLayouts() {
        // includeServeNotHave is not hidden here; only the general, time-out and no-network panels
        // are.
        errorLayout.setVisibility(View.GONE);
        errorOutTimeLayout.setVisibility(View.GONE);
        errorNotNetworkLayout.setVisibility(View.GONE);
    }

    @Override
    public void showServeNotHaveLayout() {
        includeServeNotHave.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) includeServeNotHave.getLayoutParams();
        params.setMargins(0, 0, 0, 0);
    }

    @Override
    public void showNotNetworkLayout() {
        errorNotNetworkLayout.setVisibility(View.VISIBLE);
        ((LinearLayout.LayoutParams) errorNotNetworkLayout.getLayoutParams()).setMargins(0, 0, 0, 0);
    }

    @Override
    public void showOutTimeLayout() {
        errorOutTimeLayout.setVisibility(View.VISIBLE);
        ((LinearLayout.LayoutParams) errorOutTimeLayout.getLayoutParams()).setMargins(0, 0, 0, 0);
    }

    /**
     * 显示错误消息
     */
    @Override
    public void handleError(NetworkManager.Error error) {
        // volleyError is checked before errorInfo. A timeout shows the time-out panel, a lost
        // connection shows the no-network panel, and any other Volley error shows the general
        // panel with its message as a toast. errorInfo alone gives the general panel with its
        // message. If both are null, nothing is shown.
        if (error == null) {
            getPresenter().showToast("服务器异常");
        } else if (error.volleyError != null) {
            if (error.volleyError instanceof TimeoutError) {
                showOutTimeLayout();
            } else if (error.volleyError instanceof NoConnectionError) {
                showNotNetworkLayout();
            } else {
                showErrorLayout();
                getPresenter().showToast(error.volleyError.getMessage());
            }
        } else if (error.errorInfo != null) {
            showErrorLayout();
            getPresenter().showToast(error.errorInfo.message);
        }
    }

    public void showOnlineServiceButton() {
        setRightIconRes(R.drawable.ic_online_coment_serve_select);
        // This replaces the click listener set during binding, so onTitleRightIconClick no longer
        // fires for this button.
        ibRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().openOnlineService();
            }
        });
    }


    @OnClick(R.id.btn_reload)
    protected void reload() {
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

    @OnClick(R.id.btn_prompt_break)
    protected void promptBreak() {
        // The prompt button has its own presenter hook, separate from the three reload buttons.
        BasePresenter.invokePromptBreak(this);
    }

    @Override
    public Resources getResources() {

        // The configuration is reset to Configuration defaults on every call, font scale 1 among
        // them, so the system font-size setting does not change text size in these screens.
        Resources resources = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        return resources;
    }
}
