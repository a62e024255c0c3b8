/*
 * Laundry ordering screen for the Project in the "project" extra. It combines a category list
 * beside a sticky-header item list, a rotating event banner, a free-text "other" entry and a
 * slide-up cart. Events and wash categories are first drawn from JSON cached in PrefsHelper under
 * city-specific keys, then refreshed by server requests whose callbacks get this activity.
 * Selections flow from WashListAdapter into onCartChanged, which updates the badge, price and
 * per-category counts and launches a dot that flies to the cart. The "other" entry is counted by
 * otherCount and marked with id -1. Reserving hands the selection to ReserveUnifyActivity and
 * passes three result codes back up.
 */
package com.zallalio.ayb.activity;

import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zallalio.ayb.App;
import com.zallalio.ayb.PrefsHelper;
import com.zallalio.ayb.R;
import com.zallalio.ayb.adapter.CartAdapter;
import com.zallalio.ayb.adapter.EventPagerAdapter;
import com.zallalio.ayb.adapter.WashCategoryAdapter;
import com.zallalio.ayb.adapter.WashListAdapter;
import com.zallalio.ayb.bean.EventAd;
import com.zallalio.ayb.bean.Project;
import com.zallalio.ayb.bean.WashCategory;
import com.zallalio.ayb.bean.WashItem;
import com.zallalio.ayb.http.HttpClient;
import com.zallalio.ayb.util.ImageLoader2;
import com.zallalio.ayb.util.JsonParser;
import com.zallalio.ayb.util.SpanUtils;
import com.zallalio.ayb.util.MoneyUtils;
import com.zallalio.ayb.util.ToastUtils;
import com.zallalio.ayb.view.CartPopupWindow;
import com.zallalio.ayb.widget.stickylistheaders.StickyListHeadersListView;
import com.zallalio.ayb.widget.viewpagerindicator.LinePageIndicator;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

public class WashActivity extends BaseActivity implements View.OnClickListener,
        WashListAdapter.WashListAdapterListener, CartAdapter.CartAdapterListener {

    @InjectExtra("project")
    private Project project;
    @InjectView(R.id.wash_type_list)
    ListView categoryList;
    @InjectView(R.id.shopping_cart)
    ListView cartList;
    @InjectView(R.id.shopping_layout)
    View cartLayout;
    @InjectView(R.id.headView)
    View headView;
    @InjectView(R.id.footer_view)
    View footerView;
    @InjectView(R.id.list)
    StickyListHeadersListView itemList;
    @InjectView(R.id.shopping_cart_count)
    TextView cartCountText;
    @InjectView(R.id.price)
    TextView priceText;
    @InjectView(R.id.shopping_card)
    View cartCard;
    @InjectView(R.id.shopping_cart_icon)
    ImageView cartIcon;
    @InjectView(R.id.go_reserve)
    Button reserveButton;
    @InjectView(R.id.pager)
    ViewPager eventPager;
    @InjectView(R.id.indicator)
    LinePageIndicator indicator;

    WashCategoryAdapter categoryAdapter;
    WashListAdapter itemAdapter;
    CartAdapter cartAdapter;

    int lastCount;
    /**
     * In seconds; it is multiplied by 1000 when posted, so the banner advances every 5 s.
     */
    private static final long AUTO_SCROLL_INTERVAL = 5;
    int animationDuration = 300;
    /**
     * Created in setListeners, once headView has been injected.
     */
    ViewWrapper headWrapper;
    int headViewHeight;
    boolean isScrolling = false;
    boolean isHeaderShown = false;
    List<WashCategory> categories;
    List<EventAd> events;
    private EventPagerAdapter eventPagerAdapter;
    private LayoutInflater inflater;
    /**
     * Holds the inflated cart-list footer that stands for the "other" entry; it is inflated once
     * and reused.
     */
    private View redDotSize;
    private View otherItemView;
    EditText otherItemInput;
    /**
     * Number of "other" entries added to the cart totals; any value above 0 switches the price to
     * the pending text and adds the -1 item on reserve.
     */
    int otherCount = 0;
    private List<WashItem> cartItems;
    /**
     * Persisted under "wash_shopping_cart_hint", so the cart hint popup stops appearing once it
     * has been dismissed.
     */
    private boolean hintShown = false;
    /**
     * Pixel size of the square flying dot, read from R.dimen.hint_red.
     */
    private int redDotSizeValue = 0;
    Handler handler = new Handler();
    /**
     * Posted on handler by showEvents and onResume, and removed in onPause so it never runs while
     * the screen is paused.
     */
    Runnable adRotateTask = new AdRotateTask(this);
    boolean isRunning = false;
    private CartPopupWindow cartPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wash);
    }

    @Override
    protected void initViews() {
        super.initViews();

        initToolbar();
        setTitleText(project.getName());
        inflater = LayoutInflater.from(this);
        redDotSizeValue = getResources().getDimensionPixelSize(
                R.dimen.hint_red);
        headViewHeight = getResources().getDimensionPixelSize(R.dimen.wash_headview_height);
        // Starts with no items; showCategories fills it once cached or fetched data arrives.
        categoryAdapter = new WashCategoryAdapter(this, null);
        // The header is added before setAdapter, which older ListView versions require.
        categoryList.addHeaderView(LayoutInflater.from(this).inflate(
                R.layout.clothes_shoe_expandable_group, null));
        categoryList.setAdapter(categoryAdapter);

        // init other item input view
        otherItemView = LayoutInflater.from(this).inflate(
                R.layout.wash_other, null);
        otherItemInput = (EditText) otherItemView
                .findViewById(R.id.other_item);
        itemList.addFooterView(otherItemView);

        hintShown = PrefsHelper.getBoolean(this, "wash_shopping_cart_hint", false);

        // Both loaders draw any cached data at once and then request fresh data, so the screen can
        // show content before the network answers.
        loadEvents();
        loadWashItems();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Restarts rotation when at least one event is known, undoing the removal made in onPause.
        if (events != null && events.size() > 0)
            handler.postDelayed(adRotateTask, AUTO_SCROLL_INTERVAL * 1000);
    }

    @Override
    public void onPause() {
        super.onPause();

        if (handler != null)
            handler.removeCallbacks(adRotateTask);
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        headWrapper = new ViewWrapper(headView);
        categoryList.setOnItemClickListener(new WashItemClickListener(this));
        bindStickyHeaderListener();

        itemList.setOnScrollListener(new WashScrollListener(this));
        otherItemInput
                .addTextChangedListener(new OtherItemWatcher(this));

        eventPager.setOnTouchListener(new PagerTouchListener(this));
        cartIcon.setOnClickListener(this);
        cartLayout.setOnClickListener(this);
        reserveButton.setOnClickListener(this);
    }

    final void bindStickyHeaderListener() {
        itemList.setOnStickyHeaderChangedListener(new StickyHeaderListener(this));
    }

    private void loadEvents() {
        String eventsJson = PrefsHelper.getString(this,
                "wash_event" + App.getCity());
        if (!TextUtils.isEmpty(eventsJson)) {
            events = JsonParser.parseEvents(eventsJson);
            showEvents();
        }

        RequestParams params = new RequestParams();
        params.put("city", App.getCity());
        HttpClient
                .get(this, "/events/wash/", null, params, new EventsCallback(this, this));
    }

    final void showEvents() {
        // A new adapter is built on every call, so calling it again with fresh events replaces the
        // whole pager content.
        eventPagerAdapter = new EventPagerAdapter(this, new ImageLoader2(this), 22);
        eventPagerAdapter.setItems(events);
        eventPager.setAdapter(eventPagerAdapter);
        indicator.setViewPager(eventPager);

        // With two or more events the indicator shows and rotation is rescheduled; removing first
        // keeps only one pending post. With zero or one event the indicator hides and rotation
        // stops.
        if (events != null && events.size() > 1) {
            indicator.setVisibility(View.VISIBLE);
            indicator.notifyDataSetChanged();
            handler.removeCallbacks(adRotateTask);
            handler.postDelayed(adRotateTask, AUTO_SCROLL_INTERVAL * 1000);
        } else {
            indicator.setVisibility(View.GONE);
            if (handler != null)
                handler.removeCallbacks(adRotateTask);
        }
    }


    private void loadWashItems() {
        // 先加载缓存项，再提交请求拉新数据
        String json = PrefsHelper.getString(this, "WASH_ITEMS" + App.getCity());
        // Stays empty when there is no cache, so the first request sends an empty v_data.
        String vData = "";
        if (!TextUtils.isEmpty(json)) {
            categories = JsonParser.parseWashCategories(json);
            showCategories();

            vData = JsonParser.extractVData(json);
        }

        RequestParams p = new RequestParams();
        p.put("v_data", vData);
        p.put("city", App.city);
        HttpClient.get(this, "/wash/", null, p, new WashDataCallback(this, this));
    }

    final void showCategories() {
        // Only a non-empty list is drawn. The extra category uses id -1, the same id that
        // onCartChanged uses for the "other" count in the options map.
        if (categories != null && categories.size() > 0) {
            // 在衣鞋分类下面加一个其他选项
            WashCategory other = new WashCategory();
            other.setCategory_id(-1);
            other.setCategory_name("其他");
            categories.add(other);

            // Both adapters receive the same list, so the category list and the item list share
            // one order.
            categoryAdapter.setItems(categories);
            itemAdapter = new WashListAdapter(this, categories);
            itemAdapter.setListener(this);
            itemAdapter.setItems(categories);
            itemList.setAdapter(itemAdapter);
            itemAdapter.refresh();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shopping_layout:
                toggleCart();
                break;
            case R.id.go_reserve:
                goReserve();
                break;
            case R.id.shopping_cart_icon:
                toggleCart();
                break;
            // Clicking bg dismisses the cart hint popup and records that it has been seen.
            case R.id.bg:
                hideCartHint();
                break;
        }
    }

    /**
     * The flag is persisted only if a popup was actually created. cartPopup is not cleared
     * afterwards, so showCartHint will not build another one.
     */
    private void hideCartHint() {
        if (cartPopup != null) {
            cartPopup.dismiss();

            PrefsHelper.setValue(this, "wash_shopping_cart_hint", true);
            hintShown = true;
        }
    }

    private void goReserve() {
        // Does nothing until categories have loaded and itemAdapter exists.
        if (itemAdapter != null) {
            List<WashItem> selectedItems = itemAdapter.getSelectedItems();
            if (otherCount > 0) {
                String otherContent = otherItemInput.getText().toString().trim();

                // However large otherCount is, one item is added, with id -1, count 1, price 0 and
                // the trimmed input text as its name.
                WashItem otherItem = new WashItem();
                otherItem.setId(-1);
                otherItem.setName(otherContent);
                otherItem.setCount(1);
                otherItem.setPrice(0);

                selectedItems.add(otherItem);
            }

            if (selectedItems != null && selectedItems.size() != 0) {
                Intent intent = new Intent(this, ReserveUnifyActivity.class);
                // Reuses the caller's extras, including "project", and adds the selection under
                // the key "clothses" exactly as spelled there.
                Bundle b = getIntent().getExtras();
                b.putSerializable("clothses", (Serializable) selectedItems);
                intent.putExtras(b);

                startActivityForResult(intent, 0);
            } else {
                ToastUtils.show(this, "请选择商品");
            }
        }
    }

    private void toggleCart() {
        // Opens only when the cart holds something. For example, an empty cartItems with
        // otherCount 1 gives 0+1 > 0, so the panel opens showing just the "other" footer.
        if (cartList.getVisibility() == View.GONE) {
            if (cartItems != null && cartItems.size() + otherCount > 0) {
                // 刷新购物车列表
                cartAdapter = new CartAdapter(this, cartItems);
                cartAdapter.setListener(this);
                if (otherCount > 0) {
                    if (redDotSize == null) {
                        redDotSize = LayoutInflater.from(this).inflate(R.layout.wash_other_item, null);
                    }
                    // The footer is added at most once and removed when otherCount drops to 0.
                    // This happens before setAdapter, as older ListView versions require.
                    if (cartList.getFooterViewsCount() <= 0) {
                        cartList.addFooterView(redDotSize);
                    }
                } else {
                    if (redDotSize != null && cartList.getFooterViewsCount() > 0) {
                        cartList.removeFooterView(redDotSize);
                    }
                }
                cartList.setAdapter(cartAdapter);

                Animation rollUp = AnimationUtils.loadAnimation(this,
                        R.anim.roll_up);
                // The 300 ms set here overrides whatever duration the animation resource declares.
                rollUp.setDuration(300L);
                Animation fadeIn = AnimationUtils.loadAnimation(this,
                        R.anim.fade_in);
                fadeIn.setFillAfter(false);
                cartLayout.setAnimation(fadeIn);
                cartLayout.setVisibility(View.VISIBLE);
                cartList.setAnimation(rollUp);
                cartList.setVisibility(View.VISIBLE);
            }
        } else {
            // down
            Animation rollDown = AnimationUtils.loadAnimation(this,
                    R.anim.roll_down);
            rollDown.setDuration(300L);
            cartList.setAnimation(rollDown);
            Animation fadeOut = AnimationUtils.loadAnimation(this,
                    R.anim.fade_out);
            fadeOut.setFillAfter(false);
            cartLayout.setAnimation(fadeOut);
            cartLayout.setVisibility(View.GONE);
            cartList.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCartChanged(List<WashItem> items, int totalCount,
                              double totalPrice, Map<Long, Integer> options, Point startingPoint) {
        // Stores the adapter's list so that toggleCart and onCartItemRemoved see the latest cart.
        cartItems = items;

        int totalOrderCount = otherCount + totalCount;
        if (totalOrderCount > 0) {
            if (!hintShown) {
                showCartHint();
            }

            cartCountText.setVisibility(View.VISIBLE);
            // The badge is capped, so a total of 120 shows "99". The reserve button is enabled
            // only while the total is above 0.
            if (totalOrderCount <= 99) {
                cartCountText.setText(totalOrderCount + "");
            } else {
                cartCountText.setText("99");
            }
            reserveButton.setEnabled(true);
        } else {
            reserveButton.setEnabled(false);
            cartCountText.setVisibility(View.GONE);
        }

        if (otherCount > 0) {
            // Mutates the caller's map: a -1 entry with value 1 makes the "other" category show a
            // count, and it is removed again once otherCount is 0.
            options.put((long) -1, 1);
            priceText.setText("待确认 （含其他物品）");
        } else {
            priceText.setText("");
            // Shows a smaller "¥ " prefix followed by the formatted total, for example the prefix
            // then formatPrice(35.5).
            priceText.append(SpanUtils.sizeText(this, "¥ ", 13));
            priceText.append(MoneyUtils.formatPrice(totalPrice));

            if (options.containsKey((long) -1)) options.remove((long) -1);
        }

        // 刷新分类列表
        categoryAdapter.setCounts(options);

        // 抛物线特效
        if (startingPoint != null) {
            // The dot is a square redDotSizeValue pixels wide, added to the overlay layout before
            // the animation starts so it is drawn on top.
            View animator = inflater.inflate(R.layout.paowuxian_dian, null);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(redDotSizeValue, redDotSizeValue);
            RelativeLayout layout = getOverlayLayout();
            layout.addView(animator, params);
            flyToCart(animator, startingPoint);
        }
    }

    /**
     * Builds and shows the popup once per activity; later calls do nothing while cartPopup is set.
     */
    private void showCartHint() {
        if (cartPopup == null) {
            cartPopup = new CartPopupWindow(this, this);
            cartPopup.showAtLocation(getRootView(),
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    @Override
    public void onCartItemRemoved(WashItem item) {
        itemAdapter.removeItem(item);
        // Closes the open panel when the removal leaves the last reported cart empty.
        if (cartItems != null && cartItems.size() <= 0) {
            toggleCart();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On a press outside the focused EditText, the keyboard is hidden and the other-item input
        // loses focus. The event is still dispatched normally afterwards.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isOutsideEditText(v, event)) {
                hideKeyboard(v.getWindowToken());
                otherItemInput.clearFocus();
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Returns false when nothing is focused or the focus isn't an EditText. Bounds are strict, so
     * for a field at x 100 with width 200, only x strictly between 100 and 300 counts as inside; a
     * touch exactly on the edge counts as outside.
     */
    private boolean isOutsideEditText(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // These three codes from the reservation flow are passed up and this screen closes; any
        // other code keeps it open.
        switch (resultCode) {
            case 1101:
                setResult(1101);
                finish();
                break;
            case 8001:
                setResult(8001);
                finish();
                break;
            case 9941:
                setResult(9941);
                finish();
                break;
        }
    }

    /**
     * Composes two translations, each keeping its own interpolator. X runs linearly to the cart
     * card's centre. Y starts at the touch point minus the status bar and then accelerates toward
     * the card's top. For example, a start of (200, 800), a status bar of 50 and a card at (500,
     * 1700) that is 100 wide give X 200→550 and Y 750→1650 over 500 ms, which bends the path into
     * an arc.
     */
    public void flyToCart(final View item, final Point startPoint) {
        int[] endPoint = new int[2];
        cartCard.getLocationOnScreen(endPoint);

        AnimationSet animationSet = new AnimationSet(false);

        TranslateAnimation animation4X = new TranslateAnimation(startPoint.x,
                endPoint[0] + cartCard.getWidth() / 2,
                startPoint.y - getStatusBarHeight(item), 0);
        animation4X.setInterpolator(new LinearInterpolator());
        TranslateAnimation animation4Y = new TranslateAnimation(0, 0, 0,
                endPoint[1] - getStatusBarHeight(item));
        animation4Y.setInterpolator(new AccelerateInterpolator(0.75F));

        animationSet.addAnimation(animation4Y);
        animationSet.addAnimation(animation4X);
        animationSet.setDuration(500L);
        animationSet.setAnimationListener(new FlyAnimationListener(this, item));
        item.startAnimation(animationSet);
    }

    /**
     * Returns the top of the window's visible frame, which is the status bar height when the
     * window is not full screen.
     */
    private int getStatusBarHeight(View view) {
        Rect outRect = new Rect();
        view.getWindowVisibleDisplayFrame(outRect);
        return outRect.top;
    }

    /**
     * Exposes the target's layout-param height as a get/set pair. setHeight calls requestLayout,
     * because changing the params field alone does not re-measure the view.
     */
    class ViewWrapper {
        private View mTarget;

        public ViewWrapper(View target) {
            mTarget = target;
        }

        public int getHeight() {
            return mTarget.getLayoutParams().height;
        }

        public void setHeight(int height) {
            mTarget.getLayoutParams().height = height;
            mTarget.requestLayout();
        }
    }

}
