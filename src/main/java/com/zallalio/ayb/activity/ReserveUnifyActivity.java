/*
 * Runs the booking form for one service project taken from the "project" intent extra, with
 * optional wash items. initData fills hints, restores the last address, inflates the
 * project-specific sections and builds a ReservePresenter, which calls back onPriceLoaded and
 * onPreferentialsLoaded. Each tap in onClick either shows a time picker or starts another screen
 * with request code 0. onActivityResult then acts on the result code alone and writes the outcome
 * into shared state: the Long time kept as timeLayout's tag, selectedAddress, aunty, the remark
 * views' tags and the inherited selectedPreferential. submitOrder checks that state, and
 * createOrder turns it into the POST to /orders.
 */
package com.zallalio.ayb.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.zallalio.ayb.App;
import com.zallalio.ayb.PrefsHelper;
import com.zallalio.ayb.R;
import com.zallalio.ayb.bean.Address;
import com.zallalio.ayb.bean.AppCommonBean;
import com.zallalio.ayb.bean.Aunty;
import com.zallalio.ayb.bean.EventAd;
import com.zallalio.ayb.bean.Preferential;
import com.zallalio.ayb.bean.PreferentialEvent;
import com.zallalio.ayb.bean.Project;
import com.zallalio.ayb.bean.ProjectPrice;
import com.zallalio.ayb.bean.WashItem;
import com.zallalio.ayb.ApiConfig.ApiUrls;
import com.zallalio.ayb.holder.AuntyInfoBinder;
import com.zallalio.ayb.net.ApiResult;
import com.zallalio.ayb.http.HttpClient;
import com.zallalio.ayb.net.ReservePresenter;
import com.zallalio.ayb.util.ActionUtil;
import com.zallalio.ayb.util.ItemUtils;
import com.zallalio.ayb.util.JsonParser;
import com.zallalio.ayb.util.MoneyUtils;
import com.zallalio.ayb.util.SpanUtils;
import com.zallalio.ayb.util.ToastUtils;
import com.zallalio.ayb.view.LandClearingTimeSelector;
import com.zallalio.ayb.view.PriceBinder;
import com.zallalio.ayb.view.ReserveRemarkView;
import com.zallalio.ayb.view.SetLink;
import com.zallalio.ayb.view.TimeSelector;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

/**
 * 预约
 *
 */
@SuppressLint("ResourceAsColor")
public class ReserveUnifyActivity extends BaseActivity implements View.OnClickListener, ReservePresenter.PreferentialListener, ReservePresenter.PriceListener {
    public final static String introductionType = "introduction_type";
    @InjectView(R.id.no_aunty_layout)
    private View noAuntyLayout;
    @InjectView(R.id.phone_reserve)
    private TextView phoneReserveView;
    @InjectView(R.id.no_aunty_or_no_internet_hint)
    private TextView noAuntyHintView;
    private TextView updateAuntyView;
    @InjectView(R.id.standard_layout)
    private RelativeLayout standardLayout;
    @InjectView(R.id.standard_image)
    ImageView standardImage;
    @InjectView(R.id.standard_text)
    private TextView standardText;
    @InjectExtra("project")
    private Project project;
    private Aunty aunty;
    @InjectExtra(value = "clothses", optional = true)
    private List<WashItem> washItems;
    private AppCommonBean config;
    /**
     * 当前选择或显示的地址
     */
    private Address selectedAddress;

    private View otherRemarkView;
    private ReserveRemarkView xiaohaoRemarkView;
    private ReserveRemarkView maojinRemarkView;
    private ReserveRemarkView otherRemarkInputView;
    private View washItemListView;
    private TextView priceView;
    private View curtainCountView;
    private CurtainCountHelper curtainCountHelper;

    List<Address> addresses;
    List<EventAd> eventAds;
    private ReservePresenter presenter;


    /**
     * Saves the two values that arrive as intent extras, so onRestoreInstanceState can put them
     * back after the activity is recreated.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("project", project);
        outState.putSerializable("washItems", (Serializable) washItems);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (null != savedInstanceState) {
            project = (Project) savedInstanceState.get("project");
            try {
                // A failed cast is printed and ignored, so washItems keeps whatever value it
                // already had.
                washItems = (List<WashItem>) savedInstanceState.getSerializable("washItems");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // RoboGuice fills the InjectView fields once the content view is set, so this call must
        // come before any use of those views.
        setContentView(R.layout.activity_reserve_unify);
    }

    @Override
    protected void initData() {
        super.initData();
        setTitle(project.getName());
        initToolbar();
        // Null when the city has no config entry; openTimePicker checks for that and reports it
        // instead of opening a picker.
        config = JsonParser.parseApiConfig(ReserveUnifyActivity.this, App.getCity());
        //设置keyword
        keyword = project.getKeyword();
        // The three avatar views are copied into the array here because loadNearbyAunties and
        // onEmployeesLoaded reach them by index 0 to 2.
        avatars[0] = avatarA;
        avatars[1] = avatarB;
        avatars[2] = avatarC;
        // setWashProtectHints runs after setHints because it overwrites two of the same hints for
        // the wash-protect project.
        setHints();
        setWashProtectHints();
        showLandClearingFields();
        loadAddresses();
        restoreLastAddress();
        showAuntyInfo();
        initRemarkViews();
        initWashItemList();
        initCurtainCount();
        requestPlaceOrderEvents();
        // The presenter is built only after the views are ready, since its callbacks write into
        // standardText and preferentialLayout.
        presenter = new ReservePresenter(ReserveUnifyActivity.this, this, this);
        presenter.loadProjectInfo(App.getToken(), project.getKeyword());


        if (null != washItems) {
            // Wash items are handled in a posted runnable, so the work runs on the UI thread only
            // after initData has returned.
            scrollView.post(new WashItemsPostRunnable(this));
        }


    }

    /**
     * 设置提示文字
     */
    @SuppressWarnings("deprecation")
    private void setHints() {
        // Each SetLink row gets a left hint, and setLeftColors then receives a light and a dark
        // colour for that same left side.
        timeLayout.setLeftHint(getString(R.string.form_time_select));
        addressLayout.setLeftHint(getString(R.string.form_address_hint));
        houseSizeLayout.setLeftHint(getString(R.string.form_house_size));
        remarkLayout.setLeftHint(getString(R.string.form_remark));
        preferentialLayout.setLeftHint(getString(R.string.form_preferential));

        int lightColor = getResources().getColor(R.color.font_gray_new_v2);
        int darkColor = getResources().getColor(R.color.font_gray_new);
        int greenColor = getResources().getColor(R.color.font_green);
        timeLayout.setLeftColors(lightColor, darkColor);
        addressLayout.setLeftColors(lightColor, darkColor);
        houseSizeLayout.setLeftColors(lightColor, darkColor);
        remarkLayout.setLeftColors(lightColor, darkColor);

        preferentialLayout.setLeftColors(lightColor, darkColor);
        // Only the preferential row also sets colours on its right side, with green as the first
        // colour.
        preferentialLayout.setRightColors(greenColor, darkColor);
    }

    /**
     * 加载地址列表
     */
    private void loadAddresses() {
        // A guest has no saved addresses, so nothing is loaded and addresses stays null.
        if (null == App.getUser()) {
            return;
        }
        loadCachedAddresses();
        if (null == addresses || addresses.size() <= 0) {//如果缓存中不存在地址则收到重新加载
            HttpClient.get(ReserveUnifyActivity.this, "/addresses", null, null, new AddressesCallback(this, ReserveUnifyActivity.this));
        }
    }

    /**
     * 获取缓存的地址列表
     */
    private void loadCachedAddresses() {
        // Reads the address list cached as JSON in preferences. An empty or missing entry leaves
        // addresses unchanged.
        String str = PrefsHelper.getString(ReserveUnifyActivity.this, "adress_cache");
        if (!TextUtils.isEmpty(str)) {
            // The parser also receives the current city.
            addresses = JsonParser.parseAddresses(str, App.city);
        }
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        timeLayout.setOnClickListener(this);
        remarkLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        preferentialLayout.setOnClickListener(this);
        houseSizeLayout.setOnClickListener(this);
        canReserveLayout.setOnClickListener(this);
        phoneReserveView.setOnClickListener(this);
        standardLayout.setOnClickListener(this);
        // Wash-protect orders never show the standard section, so that row is hidden rather than
        // made clickable.
        if (!"project_wash_protect".equals(project.getKeyword())) {
            standardLayout.setOnClickListener(this);
        } else {
            standardLayout.setVisibility(View.GONE);
        }


    }

    private void setWashProtectHints() {
        if ("project_wash_protect".equals(project.getKeyword())) {
            timeLayout.setLeftHint("请选择取件时间");
            addressLayout.setLeftHint("请选择取件地点");
        }
    }

    private void showLandClearingFields() {
        if ("project_land_clearing".equals(project.getKeyword())) {
            houseSizeLayout.setVisibility(View.VISIBLE);
            houseSizeLine.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 获取上一次的服务地址
     */
    private void restoreLastAddress() {
        // Cleared first so that, when nothing is cached, the order is sent with a plain address
        // string and not an old address id.
        selectedAddress = null;
        String addressStr = PrefsHelper.getString(ReserveUnifyActivity.this, "address_cache_last_object");
        if (!TextUtils.isEmpty(addressStr)) {
            Gson gson = new Gson();
            // The last address the user ordered with, which onOrderCreated stored as JSON. It
            // stays in selectedAddress even when its city differs and so nothing is shown.
            selectedAddress = gson.fromJson(addressStr, Address.class);
            if (selectedAddress != null && !TextUtils.isEmpty(selectedAddress.getAddress()) && selectedAddress.getCity().equals(App.city)) {
                PriceBinder.bindAddressText(addressLayout.getLeftText(), selectedAddress.getAddress(), App.city);
                // The row text joins the address and its cell with no separator, the same way
                // onActivityResult builds it for result codes 9902 and 100001.
                addressLayout.setLeftText(selectedAddress.getAddress() + selectedAddress.getCell());
            }
        } else {
            // Fallback to a plain-text last address. Here selectedAddress stays null, so
            // createOrder sends "address" instead of "address_id".
            String str = PrefsHelper.getString(ReserveUnifyActivity.this, "address_cache_last");
            if (!TextUtils.isEmpty(str)) {
                PriceBinder.bindAddressText(addressLayout.getLeftText(), str, App.city == null ? "" : App.city);
            }
        }
    }

    /**
     * Drops the chosen coupon and blanks its row, then asks the presenter for the coupons valid
     * for this project and order id. The answer comes back through onPreferentialsLoaded.
     */
    private void resetPreferential(long orderId) {
        selectedPreferential = null;
        preferentialLayout.setLeftText("");
        preferentialLayout.setRightText("");
        preferentialLayout.setRightHint("");
        presenter.loadPreferentials(project.getKeyword(), orderId);
    }

    /**
     * 显示已选择的阿姨信息
     */
    private void showAuntyInfo() {
        // With a chosen worker, that worker's card takes the place of the nearby-worker summary.
        // Without one, the card area is hidden.
        if (null != aunty) {
            auntyInfoLayout.setVisibility(View.VISIBLE);
            canReserveLayout.setVisibility(View.GONE);
            // Old cards are removed first, so choosing another worker through result 9930 replaces
            // the card instead of adding a second one.
            auntyInfoLayout.removeAllViews();
            View aunityView = getLayoutInflater().inflate(R.layout.reserve_unify_worker_info, null);
            updateAuntyView = (TextView) aunityView.findViewById(R.id.update_aunty);
            updateAuntyView.setOnClickListener(this);
            aunityView.setBackgroundResource(R.color.white);
            auntyInfoLayout.addView(aunityView);
            new AuntyInfoBinder(aunityView, aunty);
            aunityView.setTag(aunty);
            // The worker is stored as the view tag so the click listener can read it back.
            aunityView.setOnClickListener(new AuntyClickListener(ReserveUnifyActivity.this));
        } else {
            auntyInfoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 创建套餐描述
     */
    private void initRemarkViews() {
        // Only the two cleaning projects get the three-slot remark section. Every other project
        // keeps the plain remark row.
        if ("project_cleaning".equals(project.getKeyword()) || "project_spring_cleaning".equals(project.getKeyword())) {
            // The stub can be inflated only once, so later calls reuse the views found the first
            // time.
            if (null == otherRemarkView) {
                otherRemarkView = ((ViewStub) findViewById(R.id.reserve_other_remark)).inflate();
                xiaohaoRemarkView = (ReserveRemarkView) otherRemarkView.findViewById(R.id.id_xiaohao);
                maojinRemarkView = (ReserveRemarkView) otherRemarkView.findViewById(R.id.id_maojin);
                otherRemarkInputView = (ReserveRemarkView) otherRemarkView.findViewById(R.id.id_other_remark);
                xiaohaoRemarkView.setOnClickListener(this);
                maojinRemarkView.setOnClickListener(this);
                otherRemarkInputView.setOnClickListener(this);
            }
            if (project.getContent() == null || project.getContent().size() <= 0) {
                return;
            }
            // Content entries map to slots by position: index 0, 1 and 2 fill the three remark
            // views, and any entry past the third is ignored.
            for (int i = 0; i < project.getContent().size(); i++) {
                Project.ContentRemark contentRemark = (Project.ContentRemark) project.getContent().get(i);
                switch (i) {
                    case 0:
                        setRemarkView(xiaohaoRemarkView, contentRemark);
                        break;
                    case 1:
                        setRemarkView(maojinRemarkView, contentRemark);
                        break;
                    case 2:
                        setRemarkView(otherRemarkInputView, contentRemark);
                        break;
                }
            }
            // The plain remark row is hidden only when content exists. If content is empty, the
            // method returns first and the plain row stays visible.
            remarkLayout.setVisibility(View.GONE);
            remarkLine.setVisibility(View.GONE);
        }
    }

    private void initWashItemList() {
        // Without wash items, the list stub is never inflated and priceView stays null.
        if (washItems == null || washItems.size() <= 0) {
            return;
        }
        if (washItemListView == null) {
            washItemListView = ((ViewStub) findViewById(R.id.wash_item_list)).inflate();
            priceView = (TextView) washItemListView.findViewById(R.id.price);
            washItemListView.setOnClickListener(this);
        }
        // The price text is rebuilt from the current list on every call.
        PriceBinder.bindWashItemPrice(washItems, priceView);
    }

    /**
     * 创建窗纱窗帘详情
     */
    private void initCurtainCount() {
        // The curtain helper exists only for the curtain project. submitOrder and buildCurtainJson
        // read its count only for that keyword.
        if (project.getKeyword().equals("project_wash_curtain")) {
            if (null == curtainCountView) {
                curtainCountView = ((ViewStub) findViewById(R.id.curtain_count)).inflate();
                curtainCountHelper = new CurtainCountHelper(this, curtainCountView);
            }

        }
    }

    private void requestPlaceOrderEvents() {
        RequestParams params = new RequestParams();
        // Asks for place-order events for this project keyword. PlaceOrderCallback handles the
        // reply.
        params.put("keyword", project.getKeyword());
        HttpClient.get(ReserveUnifyActivity.this, "/events/placeorder", null, params, new PlaceOrderCallback(this, ReserveUnifyActivity.this));
    }

    private void setRemarkView(ReserveRemarkView view, Project.ContentRemark contentRemark) {
        // Resets the slot to a visible, unselected state. Position -1 later tells the selection
        // screen that nothing has been picked yet.
        view.setVisibility(View.VISIBLE);
        view.setTag(contentRemark);
        view.setSelectRemark(false);
        view.setSelectPosition(-1);
        // The service code picks the label: 1 and 2 get the two option labels, 3 gets the
        // free-input label, and any other code leaves the text as it was.
        switch (contentRemark.service) {
            case 1:
                view.setText(getString(R.string.reserve_oremark_xiaohaopin));
                break;
            case 2:
                view.setText(getString(R.string.reserve_oremark_maojin));
                break;
            case 3:
                view.setText(getString(R.string.reserve_oremark_input));
                break;
        }
    }

    @Override
    protected void showServiceDescription() {
        Intent intent = new Intent(this, EventActivity.class);
        // The base URL is a format string filled with the project keyword and then the city.
        String serviceUrl = String.format(ApiUrls.getBaseUrl(), project.getKeyword(), App.city);
        String title = "服务说明";
        intent.putExtra("title", title);
        intent.putExtra("url", serviceUrl);
        intent.putExtra("isHaveShare", false);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Every clickable row comes through here, with the branch chosen by the view id.
        switch (v.getId()) {
            case R.id.time_lauout:
                openTimePicker();
                break;
            case R.id.address:
                openAddress();
                break;
            case R.id.house_size:
                openInputActivity(100003, "房屋大小", houseSizeLayout.getLeftTextString(), getString(R.string.form_house_size));
                break;
            case R.id.remark:
                openInputActivity(100002, "更多需求", remarkLayout.getLeftTextString(), getString(R.string.form_remark));
                break;
            case R.id.preferential:
                //增加提示选择预约时间再选择优惠券
                if (TextUtils.isEmpty(getAppointmentTime())) {
                    Toast.makeText(this, "请先选择服务时间", Toast.LENGTH_SHORT).show();
                } else {
                    showPreferentialDialog(selectedPreferential, keyword, getAppointmentTime());
                }
                break;
            case R.id.submit:
                submitOrder();
                break;
            case R.id.standard_layout:
            case R.id.standard_image:
                showServiceDescription();
                break;
            case R.id.can_reserve:
                openNearAunty();
                break;
            case R.id.item_wash_show_head:
                openWashSelect();
                break;
            case R.id.id_xiaohao:
            case R.id.id_maojin:
            case R.id.id_other_remark:
                onRemarkClick(v);
                break;
            case R.id.phone_reserve:
                ActionUtil.dialPhone(ReserveUnifyActivity.this);
                break;
            case R.id.update_aunty:
                openNearAunty();
                break;
        }
    }

    private void openWashSelect() {
        Intent intent = new Intent(ReserveUnifyActivity.this, WashSelectListActivity.class);
        // Copies the extras this activity was started with and replaces "clothses" with the
        // current list, so the selection screen opens with the latest counts.
        Bundle bundle = getIntent().getExtras();
        bundle.putSerializable("clothses", (Serializable) washItems);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void onRemarkClick(View v) {
        Project.ContentRemark contentRemark = (Project.ContentRemark) v.getTag();
        // The slot's current position goes along to the selection screen. It is -1 until
        // selectRemarkOption has stored a choice.
        int position = ((ReserveRemarkView) v).getSelectPosition();
        if (contentRemark == null) {
            return;
        }
        // Codes 1 and 2 open a list of options, whose answer comes back as result 9960. Code 3
        // opens free text input, whose answer comes back as result 100002.
        switch (contentRemark.service) {
            case 1:
            case 2:
                openRemarkSelect(contentRemark, position);
                break;
            case 3:
                openRemarkInput(contentRemark);
                break;
        }
    }

    private void openRemarkSelect(Project.ContentRemark contentRemark, int position) {
        Intent intent = new Intent(ReserveUnifyActivity.this, ReserveRemarkActivity.class);
        // The extra key "contentRemak" is spelled the same way by the result handlers that read it
        // back.
        intent.putExtra("contentRemak", contentRemark);
        intent.putExtra("position", position);
        startActivityForResult(intent, 0);
    }

    private void openRemarkInput(Project.ContentRemark contentRemark) {
        Intent intent = new Intent(ReserveUnifyActivity.this, ReserveRemarkInputActivity.class);
        intent.putExtra("contentRemak", contentRemark);
        // The current text of the plain remark row goes along, so the input screen can show what
        // the user typed before.
        intent.putExtra("code", 100002);
        intent.putExtra("content", remarkLayout.getLeftTextString());
        startActivityForResult(intent, 0);
    }

    private void openNearAunty() {
        // A failed login check returns at once. What checkLogin does on failure is up to App.
        if (!App.checkLogin(ReserveUnifyActivity.this, 1)) {
            return;
        }
        String address;
        if (selectedAddress != null) {
            address = selectedAddress.getAddress();
        } else {
            address = addressLayout.getLeftTextString();
        }

        // The worker list needs both a chosen time and a non-empty address. If either is missing,
        // the tap does nothing.
        if (timeLayout.getTag() != null && !TextUtils.isEmpty(address)) {
            long time = (Long) timeLayout.getTag();
            Intent intent = new Intent(ReserveUnifyActivity.this, NearAuntyAndyMyAuntyActivity.class);
            intent.putExtra("reserve_address", address);
            intent.putExtra("reserve_time", time);
            startActivityForResult(intent, 0);
        }
    }

    private void openAddress() {
        if (!App.checkLogin(ReserveUnifyActivity.this, 1)) {
            return;
        }

        // Only a loaded but empty list goes straight to the address editor. A null list, meaning
        // the cache was not loaded yet, still opens the address list.
        if (addresses != null && addresses.size() <= 0) {
            Intent intent = new Intent(this, AddressEditActivity.class);
            startActivityForResult(intent, 0);
        } else {
            Intent intent = new Intent(this, AddressActivity.class);
            // The current choice is passed along, so the list screen can mark it.
            if (selectedAddress != null) {
                intent.putExtra("address", selectedAddress);
            }
            intent.putExtra("enable_click", true);
            startActivityForResult(intent, 0);
        }
    }

    private void openTimePicker() {
        if (!App.checkLogin(ReserveUnifyActivity.this, 1))
            return;
        // A missing config or project is reported to analytics and no picker is shown, so the tap
        // does nothing visible.
        if (config == null) {
            String message = "Request error ,no config info the city:" + App.getCity();
            MobclickAgent.reportError(App.getContext(), message);
        } else if (project == null) {
            String message = "Request error ,the project is null。";
            MobclickAgent.reportError(App.getContext(), message);
        } else if (!ItemUtils.isAreaProject(project.getKeyword())) {
            // Each picker is built once and reused, but its listener is set again on every open.
            if (timePicker == null) {
                timePicker = new TimeSelector(timeLayout, config.getCs_starttime(), config.getCs_endtime(), project);
            }
            timePicker.setListener(new TimeSelectedCallback(this));
            timePicker.show();
        } else {
            if (landClearingTimePicker == null) {
                landClearingTimePicker = new LandClearingTimeSelector(timeLayout, project);
            }
            landClearingTimePicker.setListener(new LandClearingSelectedCallback(this));
            landClearingTimePicker.show();
        }
    }

    private void submitOrder() {
        // Checks run in this order: time, address, curtain count, house size, then login. The
        // first one that fails shows its toast and stops the order.
        if (timeLayout.getTag() == null) {
            ToastUtils.showToast(this, "请选择服务时间");
            return;
        }
        if (TextUtils.isEmpty(addressLayout.getLeftTextString())) {
            ToastUtils.showToast(this, "请填写服务地址");
            return;
        }
        if (project.getKeyword().equals("project_wash_curtain")) {
            // A count of 0 means no curtain sets were picked, so the order is refused.
            if (curtainCountHelper.getCount() == 0) {
                ToastUtils.showToast(this, "请选择多少副窗帘");
                return;
            }
        }

        if ("project_land_clearing".equals(project.getKeyword())) {
            if (TextUtils.isEmpty(houseSizeLayout.getLeftTextString().trim())) {
                ToastUtils.showToast(this, "请填写房屋平米数！");
                return;
            }

        }
        if (!App.checkLogin(ReserveUnifyActivity.this, 1)) {
            return;
        }
        createOrder();
    }

    /**
     * Collects the form into request parameters. OrderCallback then receives the city and address
     * text and passes them to onOrderCreated.
     */
    private void createOrder() {

        RequestParams params = new RequestParams();
        String address = addressLayout.getLeftTextString();
        final String city = App.city == null ? "" : App.city;

        params.put("appointment_time", MoneyUtils.formatTime((Long) timeLayout.getTag()));
        // A saved address is sent by id only. The typed text is sent only when no saved address is
        // selected.
        if (selectedAddress != null) {
            params.put("address_id", "" + selectedAddress.getId());
        } else {
            params.put("address", address);
        }

        // For the cleaning projects the plain remark row is hidden, but it still holds the free
        // text from handleRemarkInputResult, so that text is sent here.
        params.put("content", remarkLayout.getLeftTextString());
        params.put("city", city);
        params.put("keyword", project.getKeyword());
        if (selectedPreferential != null) {
            params.put("coupon_id", String.valueOf(selectedPreferential.id));
        }

        if (aunty != null) {
            params.put("employee_id", "" + aunty.getId());
        }

        // All three project extras use the "json_data" key. A later put under the same key
        // replaces the earlier value, so wash items take priority when they are set.
        if ("project_land_clearing".equals(project.getKeyword())) {
            params.put("json_data", buildLandClearingJson());
        }

        if (project.getKeyword().equals("project_wash_curtain")) {
            params.put("json_data", buildCurtainJson());
        }
        if (washItems != null) {
            params.put("json_data", buildWashItemsJson());
        }

        // Structured remark choices go in a separate field, and that field is left out when no
        // slot has a stored choice.
        String ext_requirement = buildRemarkJson();
        if (!TextUtils.isEmpty(ext_requirement)) {
            params.put("ext_requirement", ext_requirement);
        }

        HttpClient.post(ReserveUnifyActivity.this, "/orders", null, params,
                new OrderCallback(this, ReserveUnifyActivity.this, city, address));
    }

    /**
     * Returns "" when no time is chosen, which onClick uses to block the coupon dialog. Otherwise
     * it returns the stored Long as decimal text.
     */
    private String getAppointmentTime() {
        return timeLayout.getTag() == null
                ? ""
                : String.valueOf((Long) timeLayout.getTag());
    }

    /**
     * Produces a one-element array such as [{"name":"窗帘","value":2,"unit":"副"}] for two curtain
     * sets.
     */
    private String buildCurtainJson() {
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject object = new JSONObject();
            object.put("name", "窗帘");
            object.put("value", curtainCountHelper.getCount());
            object.put("unit", "副");
            jsonArray.put(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonArray.toString();
    }

    /**
     * 生成服务描述的Json信息
     */
    private String buildRemarkJson() {
        JSONArray jsonArray = new JSONArray();
        appendRemarkJson(xiaohaoRemarkView, jsonArray);
        appendRemarkJson(maojinRemarkView, jsonArray);
        appendRemarkJson(otherRemarkInputView, jsonArray);
        // Returns "" rather than "[]" when no slot has a choice, so createOrder can leave the
        // field out.
        return jsonArray.length() > 0 ? jsonArray.toString() : "";
    }

    private void appendRemarkJson(ReserveRemarkView view, JSONArray jsonArray) {
        // A slot counts only when selectRemarkOption has stored both its content and position
        // tags. A null view means the remark stub was never inflated.
        if (view == null
                || view.getTag(R.id.reserve_tag_content) == null
                || view.getTag(R.id.reserve_tag_position) == null) {
            return;
        }
        Project.ContentRemark contentRemark = (Project.ContentRemark) view.getTag(R.id.reserve_tag_content);
        int position = (Integer) view.getTag(R.id.reserve_tag_position);

        JSONObject object = new JSONObject();
        try {
            object.put("service", contentRemark.service);
            // Each option list is read only if it has an entry at position. For example, with
            // position 1 and opt1 ["a","b"], opt1 becomes "b", and a one-entry opt2 is left out.
            if (contentRemark.opt1 != null && contentRemark.opt1.size() > position) {
                object.put("opt1", contentRemark.opt1.get(position));
            }
            if (contentRemark.opt2 != null && contentRemark.opt2.size() > position) {
                object.put("opt2", contentRemark.opt2.get(position));
            }
            jsonArray.put(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 生成开荒保洁相关的json数据
     */
    private String buildLandClearingJson() {
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject object = new JSONObject();
            object.put("name", "房屋大小");
            object.put("value", houseSizeLayout.getLeftTextString());
            jsonArray.put(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonArray.toString();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch is on resultCode, not requestCode, because every screen here is started with
        // request code 0. The child screen's result code alone decides what happens.
        switch (resultCode) {
            case 1101:
                // Codes 1101, 8001 and 9940 close this screen and pass a result code up to the
                // caller. 9940 is passed up as 9941.
                setResult(1101);
                finish();
                break;
            case 8001:
                setResult(8001);
                finish();
                break;
            case 9000:
                // Result 9000 carries the chosen coupon, which createOrder sends as coupon_id.
                selectedPreferential = (Preferential) data.getSerializableExtra("preferential");
                PriceBinder.bindPreferential(selectedPreferential, preferentialLayout, this);
                break;
            case 9901:
                refreshAddresses();
                break;
            case 9902:
            case 100001:
                selectedAddress = (Address) data.getSerializableExtra("address");
                if (selectedAddress != null) {
                    // nullToEmpty guards against null parts before the address and cell are joined
                    // into the row text.
                    addressLayout.setLeftText(MoneyUtils.nullToEmpty(selectedAddress.getAddress()) + MoneyUtils.nullToEmpty(selectedAddress.getCell()));
                    // A new address can change which workers are nearby, so the worker summary is
                    // fetched again. The cached list is then re-read as well.
                    loadNearbyAunties();
                    loadCachedAddresses();
                }
                break;
            case 9930:
                // Result 9930 sets the chosen worker, whose id createOrder sends as employee_id.
                aunty = (Aunty) data.getSerializableExtra("worker");
                showAuntyInfo();
                break;
            case 9940:
                setResult(9941);
                finish();
                break;
            case 9960:
                handleRemarkResult(data);
                break;
            case 9970:
                loadAddresses();
                break;
            case 100002:
                handleRemarkInputResult(data);
                break;
            //房屋大小
            case 100003:
                // The house size comes back as free text. An empty answer keeps the previous
                // value.
                String content = data.getStringExtra("content");
                if (!TextUtils.isEmpty(content)) {
                    houseSizeLayout.setLeftText(content);
                }
                break;
        }
    }

    private void handleRemarkResult(Intent data) {
        // Returns the chosen option index for a remark, with 0 as the default. The loop finds the
        // slot by matching the service code against the project's content.
        Project.ContentRemark contentRemark = (Project.ContentRemark) data.getSerializableExtra("contentRemak");
        int position = data.getIntExtra("position", 0);
        for (int i = 0; i < project.getContent().size(); i++) {
            Project.ContentRemark remark = (Project.ContentRemark) project.getContent().get(i);
            // Every content entry whose service matches is updated, so two slots with the same
            // code would both get the choice.
            if (remark.service == contentRemark.service) {
                switch (i) {
                    case 0:
                        selectRemarkOption(xiaohaoRemarkView, remark, position);
                        break;
                    case 1:
                        selectRemarkOption(maojinRemarkView, remark, position);
                        break;
                    case 2:
                        selectRemarkOption(otherRemarkInputView, remark, position);
                        break;
                }
            }
        }
    }

    private void selectRemarkOption(ReserveRemarkView view, Project.ContentRemark contentRemark, int position) {
        // opt1 must have an entry at position, but opt2 may be shorter. A missing opt2 leaves the
        // slot with only one line.
        String opt1 = contentRemark.opt1.get(position);
        String opt2 = "";
        if (contentRemark.opt2.size() > position) {
            opt2 = contentRemark.opt2.get(position);
        }
        view.setSelectRemark(true);
        view.setText("");
        view.appendText(opt1);
        if (!TextUtils.isEmpty(opt2)) {
            view.appendText("\n");
            // The second line is coloured orange to set it apart from the option's main text.
            view.appendText(SpanUtils.colorText(this, opt2, R
                    .color.font_orange));
        }
        view.setSelectRemark(true);
        view.setSelectPosition(position);
        // These two tags are what appendRemarkJson reads when the order is built. They are
        // separate from the plain tag that holds the slot's own content.
        view.setTag(R.id.reserve_tag_content, contentRemark);
        view.setTag(R.id.reserve_tag_position, position);
    }


    private void handleRemarkInputResult(Intent data) {
        Project.ContentRemark contentRemark = (Project.ContentRemark) data.getSerializableExtra("contentRemak");
        String content = data.getStringExtra("content");
        // The text is written to the plain remark row even when that row is hidden, because
        // createOrder reads it from there.
        remarkLayout.setLeftText(content);
        // A non-empty answer marks the matching slot as selected, and an empty answer clears it.
        boolean isSelect = !TextUtils.isEmpty(content);
        // The slots exist only when initRemarkViews inflated them, which happens only for the two
        // cleaning projects.
        if (otherRemarkView != null) {
            for (int i = 0; i < project.getContent().size(); i++) {
                Project.ContentRemark remark = (Project.ContentRemark) project.getContent().get(i);
                if (remark.service == contentRemark.service) {
                    switch (i) {
                        case 0:
                            xiaohaoRemarkView.setSelectRemark(isSelect);
                            break;
                        case 1:
                            maojinRemarkView.setSelectRemark(isSelect);
                            break;
                        case 2:
                            otherRemarkInputView.setSelectRemark(isSelect);
                            break;
                    }
                }
            }
        }

    }

    private void refreshAddresses() {
        boolean containsSelectedAddress = false;
        String addressStr = PrefsHelper.getString(ReserveUnifyActivity.this, "adress_cache");
        // Re-reads the cached list, which the address screen may have changed.
        addresses = JsonParser.parseAddresses(addressStr, App.city);
        if (null != selectedAddress && addresses != null) {
            // Matches by id, so a saved address whose details were edited still counts as present.
            for (int i = 0; i < addresses.size(); i++)
                if (selectedAddress.getId().equals(addresses.get(i).getId())) {
                    containsSelectedAddress = true;
                    break;
                }
        }
        // If the selected address was deleted or none was selected, the form falls back to the
        // last address used for an order.
        if (!containsSelectedAddress) {
            restoreLastAddress();
        }
    }

    private void onOrderCreated(ApiResult apiResult, String city, String address) {
        // A failed result is ignored here, so the form stays open unchanged.
        if (apiResult.isSuccess()) {

            Gson gson = new Gson();
            if (null != selectedAddress) {
                // Stores the address used for this order, which restoreLastAddress reads the next
                // time this screen opens.
                PrefsHelper.putString(ReserveUnifyActivity.this, "address_cache_last_object", gson.toJson(selectedAddress));
            }
            // Result 1101 reports the new order to the calling screen, and the order detail screen
            // is opened next.
            setResult(1101);
            App.resetSession(null);
            Long orderId = JsonParser.parseOrderId(apiResult.getData());
            openOrderDetail(orderId.longValue());
        }
    }

    @Override
    public void onPreferentialsLoaded(List<Preferential> preferentials, boolean showPreferentialDialog, PreferentialEvent event) {
        // showPreferentialDialog and event are passed through to PriceBinder unchanged.
        PriceBinder.bindPreferentials(preferentials, preferentialLayout, this, showPreferentialDialog, event);

    }


    private String buildWashItemsJson() {
        // Produces one object per item with its name, count, price and unit. An empty list gives
        // "[]".
        JSONArray jsonArray = new JSONArray();
        if (washItems != null && washItems.size() > 0) {
            for (int i = 0; i < washItems.size(); i++) {
                WashItem item = washItems.get(i);
                try {
                    JSONObject object = new JSONObject();
                    object.put("name", item.getName());
                    object.put("value", item.getCount());
                    object.put("price", item.getPrice());
                    object.put("unit", item.getUnit());
                    jsonArray.put(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return jsonArray.toString();
    }

    final void loadNearbyAunties() {
        // The nearby-worker summary is used only for regular cleaning. It also needs a chosen time
        // and a non-blank address.
        if (!"project_cleaning".equals(project.getKeyword())) {
            return;
        }
        String address = addressLayout.getLeftTextString();
        if (timeLayout.getTag() == null || TextUtils.isEmpty(address.trim())) {
            return;
        }
        long time = (Long) timeLayout.getTag();
        String cell;
        // A saved address is sent as its address plus cell. Typed text is sent with an empty cell.
        if (selectedAddress != null) {
            address = selectedAddress.getAddress();
            cell = selectedAddress.getCell();
        } else {
            address = addressLayout.getLeftTextString();
            cell = "";
        }
        // The count text and avatars are reset, and all three sections are hidden until
        // onEmployeesLoaded decides which one to show.
        totalAuntyView.setText("");

        for (int i = 0; i < avatars.length; i++) {
            avatars[i].setImageResource(R.drawable.avatar_default_circle);
        }

        canReserveLayout.setVisibility(View.GONE);
        auntyInfoLayout.setVisibility(View.GONE);
        noAuntyLayout.setVisibility(View.GONE);
        requestEmployees(address, cell, time);
    }

    private void requestEmployees(String address,String string, long time) {
        RequestParams params = new RequestParams();
        params.put("address", address);
        params.put("address_detail", string);
        // Asks only for the first three workers, one for each avatar slot. The total count comes
        // back separately in the response.
        params.put("offset", "0");
        params.put("limit", "3");
        params.put("city", App.getCity());
        params.put("order_time", time + "");
        HttpClient.get(ReserveUnifyActivity.this, "/employees", null, params, new EmployeesCallback(this, ReserveUnifyActivity.this));
    }

    protected void onEmployeesLoaded(ApiResult result) {
        long auntyCount = JsonParser.parseAuntyCount((result.getData()));
        List<Aunty> aunties = JsonParser.parseAunties(result.getData());
        // Fewer than three workers counts as too few, so the phone-booking hint is shown instead
        // of the avatars.
        if (aunties == null || aunties.size() <= 2) {
            showNoAuntyHint(noAuntyText);
            return;
        }
        canReserveLayout.setVisibility(View.VISIBLE);

        for (int i = 0; i < 3; i++) {
            if (aunties.size() > i) {
                ImageLoader.getInstance().displayImage(aunties.get(i).getHeadthumbnail(),
                        avatars[i], App.imageOptions, new App.ImageLoadingCallback());
            } else {
                auntysLayout.removeView(avatars[i]);
            }
        }
        // The count is coloured by skipping the three-character prefix and suffix. For a count of
        // 12 the text is 8 characters long and the span covers indices 3 to 5, which is just "12".
        SpannableString text = new SpannableString("附近有" + auntyCount + "位阿姨");
        text.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.font_orange_new)), 3, text.length() - 3,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        totalAuntyView.setText(text);
    }

    protected void showNoAuntyHint(String text) {
        // Swaps the nearby-worker section for the hint section, whose text is set by the caller.
        canReserveLayout.setVisibility(View.GONE);
        noAuntyLayout.setVisibility(View.VISIBLE);
        noAuntyHintView.setText(text);
    }

    String noNetworkText = "未连接到网络\n您可以尝试电话预约";
    private String noAuntyText = "您附近阿姨较少\n您可以尝试电话预约";

    @Override
    public void onPriceLoaded(ProjectPrice price) {
        //预约页价格说明
        if (null != price && !TextUtils.isEmpty(price.intro)) {
            PriceBinder.bindPriceIntro(standardText, price, this);
        } else {
            standardText.setVisibility(View.GONE);
        }
    }


    @Override
    public void onBackPressed() {
        // Back first closes an open picker, and only leaves the screen when no picker is showing.
        if ((timePicker != null && timePicker.isShowing())) {
            timePicker.dismiss();
        } else if (landClearingTimePicker != null && landClearingTimePicker.isShowing()) {
            landClearingTimePicker.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @InjectView(R.id.avatar_a)
    private ImageView avatarA;
    @InjectView(R.id.avatar_b)
    private ImageView avatarB;
    @InjectView(R.id.avatar_c)
    private ImageView avatarC;
    @InjectView(R.id.scrollview)
    ScrollView scrollView;

    /**
     * The tag holds the chosen time as a Long and is null until a time is picked. submitOrder,
     * createOrder, openNearAunty and loadNearbyAunties all read it.
     */
    @InjectView(R.id.time_lauout)
    SetLink timeLayout;
    @InjectView(R.id.address)
    private SetLink addressLayout;
    @InjectView(R.id.house_size)
    private SetLink houseSizeLayout;
    @InjectView(R.id.remark)
    private SetLink remarkLayout;
    @InjectView(R.id.preferential)
    private SetLink preferentialLayout;
    @InjectView(R.id.house_size_line)
    private View houseSizeLine;
    @InjectView(R.id.remark_line)
    private View remarkLine;
    /**
     * Both pickers are created lazily in openTimePicker, so onBackPressed checks them for null.
     */
    private TimeSelector timePicker;
    private LandClearingTimeSelector landClearingTimePicker;
    @InjectView(R.id.submit)
    Button submitButton;

    @InjectView(R.id.aunty_info)
    private LinearLayout auntyInfoLayout;
    @InjectView(R.id.total_aunty)
    private TextView totalAuntyView;
    @InjectView(R.id.auntys)
    private LinearLayout auntysLayout;
    @InjectView(R.id.can_reserve)
    private RelativeLayout canReserveLayout;

    /**
     * Filled in initData from avatarA, avatarB and avatarC, in that order.
     */
    private ImageView[] avatars = new ImageView[3];
}
