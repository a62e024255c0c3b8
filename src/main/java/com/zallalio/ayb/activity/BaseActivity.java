/*
 * Base page that wraps each layout in a frame built in code: a title bar above a content area,
 * with an overlay layer, a centered progress bar and a full-size error text stacked on top.
 * onCreate injects @InjectExtra fields from the intent. setContentView builds the frame, inflates
 * the layout into the content area, injects @InjectView and @Inject LayoutInflater fields, then
 * runs the empty hooks in a fixed order. Pushes arrive through an ordered-broadcast receiver
 * registered only between onResume and onPause, and onPush routes them. Injection uses reflection
 * and walks the subclass chain up to, but not including, BaseActivity.
 */
package com.zallalio.ayb.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.bean.Preferential;
import com.zallalio.ayb.bean.Push;
import com.zallalio.ayb.push.MiPushMessageReceiver;
import com.zallalio.ayb.util.ActivityUtils;
import com.zallalio.ayb.util.ToastUtils;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;

import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

/**
 * 页面基类：标题栏、加载中和出错的提示，注入 @InjectExtra/@InjectView，收推送。
 * setContentView 之后依次调用 init()、initView()、initViews()、initData()、setupViews()，
 * 再调用 bindListeners()、bindEvents()、setListeners()、setupListeners()。
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * 为 false 时不显示标题栏，在 setContentView 之前设置
     */
    protected boolean showTitleBar = true;

    /**
     * 预约页选中的优惠券
     */
    protected Preferential selectedPreferential;
    /**
     * 当前服务项目的关键词
     */
    protected String keyword;

    /**
     * The view actually passed to super.setContentView; the column, overlay, progress bar and
     * error text are added to it in that order, so later ones draw on top.
     */
    private FrameLayout rootLayout;
    private RelativeLayout titleBar;
    private ImageView backButton;
    private TextView titleText;
    private TextView rightButton;
    private FrameLayout contentLayout;
    /**
     * An empty layer above the content and below the loading and error views.
     */
    private RelativeLayout overlayLayout;
    /**
     * loadingView and errorLayout hold the same objects as the progress bar and errorText; they
     * stay null until setContentView(int) runs, which is why the show and hide methods check for
     * null.
     */
    private View loadingView;
    private View errorLayout;
    private TextView errorText;

    private int pageType;
    private int pageCode;

    /**
     * Receives PUSH_ACTION broadcasts while the page is resumed; its priority of 100 is set in
     * onResume.
     */
    private BroadcastReceiver pushReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // An intent without a Push under push is ignored and not aborted.
            Push push = (Push) intent.getSerializableExtra("push");
            if (push != null) {
                // 前台页面处理了，后面的接收者不再处理
                if (isOrderedBroadcast()) {
                    abortBroadcast();
                }
                onPush(context, push);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs inside the subclass's super.onCreate call, so @InjectExtra fields are set once it
        // returns; a missing mandatory extra throws here and the page fails to open.
        injectExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        // The frame must exist before inflating, because the layout goes into contentLayout;
        // rootLayout is then set as the content view.
        buildFrame();
        LayoutInflater.from(this).inflate(layoutResID, contentLayout, true);
        super.setContentView(rootLayout);
        // Views are injected after super.setContentView so findViewById can see the inflated
        // layout, and the hooks that follow can use injected fields.
        injectViews();
        // All nine hooks run on every setContentView(int) call; a subclass overrides only the ones
        // it needs.
        init();
        initView();
        initViews();
        initData();
        setupViews();
        bindListeners();
        bindEvents();
        setListeners();
        setupListeners();
    }

    /*------------------------------子类实现------------------------------*/

    protected void init() {
    }

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void initData() {
    }

    protected void setupViews() {
    }

    protected void bindListeners() {
    }

    protected void bindEvents() {
    }

    protected void setListeners() {
    }

    protected void setupListeners() {
    }

    /**
     * 点击标题栏右侧按钮
     */
    protected void onRightButtonClick() {
        // Both hooks run on every click; a page overrides whichever one its right button stands
        // for, and the other stays empty.
        showSharePopup();
        showActionMenu();
    }

    /**
     * 分享，右侧按钮是“分享”的页面实现
     */
    protected void showSharePopup() {
    }

    /**
     * 更多操作，右侧按钮打开菜单的页面实现
     */
    protected void showActionMenu() {
    }

    /**
     * 优惠券说明
     */
    protected void openCouponHelp() {
    }

    /**
     * 服务说明
     */
    protected void showServiceDescription() {
    }

    /**
     * 出错页点击重试
     */
    protected void reload() {
        // The base version only hides the error text; it does not reload anything itself.
        hideErrorLayout();
    }

    /**
     * 前台时收到推送。1 订单状态，3 优惠券，4 链接，6 活动页，其他只提示
     */
    public void onPush(Context context, Push push) {
        // Order pushes with orderId -1 are dropped; act values 2, 5 and any other unlisted value
        // fall to default, which shows the description as a toast if there is one.
        switch (push.act) {
            case 1:
                if (push.orderId != -1) {
                    handleOrderId(push.orderId);
                }
                break;
            case 3:
                ActivityUtils.openCoupons(this);
                break;
            case 4:
                ActivityUtils.openLink(this, push);
                break;
            case 6:
                ActivityUtils.runJsAction(this, push.getJsAction());
                break;
            default:
                if (!TextUtils.isEmpty(push.description)) {
                    ToastUtils.show(this, push.description);
                }
                break;
        }
    }

    /*------------------------------标题栏------------------------------*/

    /**
     * 显示标题栏和返回按钮
     */
    public void initTitleBar() {
        showBackButton();
    }

    public void initToolbar() {
        initTitleBar();
    }

    /**
     * Does nothing before setContentView(int) has built the bar; it makes the bar visible even
     * when showTitleBar was false.
     */
    public void showBackButton() {
        if (titleBar != null) {
            titleBar.setVisibility(View.VISIBLE);
            backButton.setVisibility(View.VISIBLE);
        }
    }

    public void setTitleText(String title) {
        // Goes through setTitle, so onTitleChanged updates titleText and the activity's own title
        // changes too.
        setTitle(title);
    }

    public void setHeaderTitle(String title) {
        setTitleText(title);
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // The null checks cover title changes made before the frame exists.
        if (titleText != null && title != null) {
            titleText.setText(title);
        }
    }

    public void setRightButtonText(String text) {
        if (rightButton != null) {
            // Setting text also shows the button, which starts hidden.
            rightButton.setText(text);
            rightButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 右侧按钮由 listener 处理点击
     */
    public void setRightButton(String text, View.OnClickListener listener) {
        setRightButtonText(text);
        if (rightButton != null) {
            // Replaces the default listener, so onRightButtonClick is no longer called for this
            // page.
            rightButton.setOnClickListener(listener);
        }
    }

    public View getRightButton() {
        return rightButton;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ViewGroup getTitleBar() {
        return titleBar;
    }

    /*------------------------------页面布局------------------------------*/

    /**
     * 整个页面，弹窗从这里弹出
     */
    public View getRootLayout() {
        return rootLayout;
    }

    public View getRootView() {
        return rootLayout;
    }

    public View getAnchorView() {
        return rootLayout;
    }

    /**
     * 标题栏下面放页面内容的容器
     */
    public ViewGroup getContentLayout() {
        return contentLayout;
    }

    /**
     * 盖在页面上的一层，放动画用的视图
     */
    public RelativeLayout getOverlayLayout() {
        return overlayLayout;
    }

    public void showLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示出错提示，点击重试调用 reload()
     */
    public void showErrorLayout(String res, String message) {
        // Hides the progress bar first; the message replaces any earlier error text.
        hideLoading();
        if (errorLayout != null) {
            errorText.setText(message);
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    public void hideErrorLayout() {
        if (errorLayout != null) {
            errorLayout.setVisibility(View.GONE);
        }
    }

    /*------------------------------页面跳转------------------------------*/

    /**
     * 打开输入页，输入的内容以 requestCode 作为 resultCode 返回，放在 "content" 里
     */
    public void startInputForResult(int requestCode) {
        // The code travels as the code extra; the activity itself is always started with request
        // code 0.
        openInputActivity(requestCode, "", "", "");
    }

    public void openInputActivity(int code, String title, String content, String hint) {
        Intent intent = new Intent(this, InputActivity.class);
        intent.putExtra("code", code);
        // Nulls become empty strings, so InputActivity always receives non-null values for these
        // three keys.
        intent.putExtra("title", title == null ? "" : title);
        intent.putExtra("content", content == null ? "" : content);
        intent.putExtra("hint", hint == null ? "" : hint);
        startActivityForResult(intent, 0);
    }

    /**
     * 选择可用的优惠券，选中的以 9000 返回，放在 "preferential" 里
     */
    public void showPreferentialDialog(Preferential selected, String keyword, String reserveTime) {
        Intent intent = new Intent(this, MyPreferentialActivity.class);
        // Passes switch 111 and the service_project and reserve_time extras; a null selection
        // leaves the preferential extra out.
        intent.putExtra("switch", 111);
        intent.putExtra("service_project", keyword);
        intent.putExtra("reserve_time", reserveTime);
        if (selected != null) {
            intent.putExtra("preferential", selected);
        }
        startActivityForResult(intent, 0);
    }

    public void openOrderDetail(long orderId) {
        Intent intent = new Intent(this, MyOrderDetailActivity.class);
        intent.putExtra("orderid", orderId);
        // Uses request code 0 like the other launchers here, so onActivityResult has to tell
        // results apart by result code.
        startActivityForResult(intent, 0);
    }

    public void handleOrderId(long orderId) {
        openOrderDetail(orderId);
    }

    /**
     * 统计用的页面类型和编号
     */
    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public void setPageCode(int pageCode) {
        this.pageCode = pageCode;
    }

    /*------------------------------生命周期------------------------------*/

    @Override
    protected void onResume() {
        super.onResume();
        // Registered in onResume and removed in onPause, so only the page in front gets pushes;
        // priority 100 puts it ahead of lower-priority receivers of the same action.
        IntentFilter filter = new IntentFilter(MiPushMessageReceiver.PUSH_ACTION);
        filter.setPriority(100);
        registerReceiver(pushReceiver, filter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Must stay paired with the registration in onResume, because unregistering a receiver
        // that is not registered throws IllegalArgumentException.
        unregisterReceiver(pushReceiver);
    }

    /**
     * 加载中或出错提示显示时，返回键先关掉提示
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the loading view is checked; returning false without calling super keeps this press
        // from reaching the default key handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
                && loadingView != null && loadingView.getVisibility() == View.VISIBLE) {
            hideLoading();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /*------------------------------内部逻辑------------------------------*/

    private int dp(int value) {
        // Converts dp to pixels for the current density and truncates, e.g. 48 dp gives 96 px at
        // density 2.0 and 72 px at 1.5.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /**
     * 页面框架：标题栏 + 内容，上面盖一层动画层、加载中和出错提示
     */
    private void buildFrame() {
        rootLayout = new FrameLayout(this);

        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        // The column fills the root; everything added to rootLayout afterwards draws above it.
        rootLayout.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        titleBar = new RelativeLayout(this);
        titleBar.setBackgroundColor(getResources().getColor(R.color.white));
        // The bar is fixed at 48 dp: the back button is a 48 dp square on the left, the title is
        // centered, and the right text button fills the bar's height on the right.
        column.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

        backButton = new ImageView(this);
        backButton.setImageResource(R.drawable.ic_arrow_back2);
        backButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // Hidden until showBackButton; a click calls onBackPressed, so a subclass that overrides
        // it also handles the arrow.
        backButton.setVisibility(View.GONE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(dp(48), dp(48));
        backParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        backParams.addRule(RelativeLayout.CENTER_VERTICAL);
        titleBar.addView(backButton, backParams);

        titleText = new TextView(this);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleText.setTextColor(Color.BLACK);
        titleText.setSingleLine(true);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleBar.addView(titleText, titleParams);

        rightButton = new TextView(this);
        // The fixed id lets code look the button up by R.id.right_button_text.
        rightButton.setId(R.id.right_button_text);
        rightButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        rightButton.setGravity(Gravity.CENTER);
        rightButton.setPadding(dp(12), 0, dp(12), 0);
        rightButton.setVisibility(View.GONE);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightButtonClick();
            }
        });
        RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        titleBar.addView(rightButton, rightParams);

        // Read only here, so showTitleBar must be set before setContentView(int); later changes to
        // the field neither hide nor show the bar.
        if (!showTitleBar) {
            titleBar.setVisibility(View.GONE);
        }

        contentLayout = new FrameLayout(this);
        // A height of 0 with weight 1 makes the content take all the height left under the bar.
        column.addView(contentLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        overlayLayout = new RelativeLayout(this);
        rootLayout.addView(overlayLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        ProgressBar progressBar = new ProgressBar(this);
        progressBar.setVisibility(View.GONE);
        rootLayout.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Centered and hidden by default; loadingView keeps the reference used by showLoading and
        // hideLoading.
        loadingView = progressBar;

        errorText = new TextView(this);
        errorText.setGravity(Gravity.CENTER);
        errorText.setBackgroundColor(getResources().getColor(R.color.white));
        errorText.setVisibility(View.GONE);
        // The whole error text is the tap target for retrying.
        errorText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reload();
            }
        });
        FrameLayout.LayoutParams errorParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The top margin leaves the title bar uncovered, so the back button still works while the
        // error shows; with no bar, the error covers everything.
        errorParams.topMargin = showTitleBar ? dp(48) : 0;
        rootLayout.addView(errorText, errorParams);
        errorLayout = errorText;
    }

    /**
     * @InjectExtra：取启动页面的 extra；不是 optional 又没有时抛出
     */
    private void injectExtras() {
        Bundle extras = getIntent() != null ? getIntent().getExtras() : null;
        // Walks from the runtime class upward and stops before BaseActivity, so fields declared in
        // BaseActivity or its superclasses are not injected; getDeclaredFields includes private
        // fields.
        for (Class<?> c = getClass(); c != BaseActivity.class && c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                InjectExtra inject = field.getAnnotation(InjectExtra.class);
                if (inject == null) {
                    continue;
                }
                // The lookup uses the annotation's key; a missing key and an explicit null value
                // both count as absent.
                Object value = extras != null ? extras.get(inject.value()) : null;
                if (value == null) {
                    if (!inject.optional()) {
                        throw new IllegalStateException("Can't find the mandatory extra identified by key ["
                                + inject.value() + "] on field " + c.getSimpleName() + "." + field.getName());
                    }
                    continue;
                }
                // The value is stored as it is, without conversion; a type mismatch surfaces from
                // setField as an IllegalStateException.
                setField(field, value);
            }
        }
    }

    /**
     * @InjectView 按 id 取视图；@Inject 的 LayoutInflater 也在这里给
     */
    private void injectViews() {
        for (Class<?> c = getClass(); c != BaseActivity.class && c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                InjectView inject = field.getAnnotation(InjectView.class);
                if (inject != null) {
                    // findViewById returns null for an id missing from the layout, so such a field
                    // is set to null rather than failing.
                    setField(field, findViewById(inject.value()));
                } else if (field.getType() == LayoutInflater.class && isInjected(field)) {
                    setField(field, getLayoutInflater());
                }
            }
        }
    }

    private static boolean isInjected(Field field) {
        for (Annotation annotation : field.getAnnotations()) {
            if (annotation.annotationType().getSimpleName().equals("Inject")) {
                return true;
            }
        }
        return false;
    }

    private void setField(Field field, Object value) {
        try {
            // setAccessible is needed to write private subclass fields.
            field.setAccessible(true);
            field.set(this, value);
        } catch (IllegalAccessException e) {
            // Both reflection failures are rethrown unchecked, so an injection error fails at
            // once; the argument case also names the value and the field.
            throw new IllegalStateException(e);
        } catch (IllegalArgumentException e) {
            throw new IllegalStateException("Can't inject " + value + " into " + field, e);
        }
    }
}
