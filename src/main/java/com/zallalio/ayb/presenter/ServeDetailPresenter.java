/*
 * Drives a service-detail screen: init reads the service code and name from the launching intent,
 * takes the city from the user session, binds an empty adapter to the view and requests the first
 * page of blocks. The first response fills the bottom order bar, the share state, the title and
 * the adapter. It then chains follow-up page requests that append blocks until the schema reports
 * the last page. The share state set from that response is later used by shareServe and
 * onPlatformClick, and the presenter also receives share results as the Umeng listener. Event-bus
 * events for order submission, the order list and this screen close it.
 */
package com.zallalio.ayb.presenter;

import android.content.Intent;

import com.zallalio.ayb.R;
import com.zallalio.ayb.app.AppConfig2;
import com.zallalio.ayb.lib.AppInit;
import com.zallalio.ayb.lib.router.Router;
import com.zallalio.ayb.lib.share.SharePlatform;
import com.zallalio.ayb.lib.share.ShareHelper;
import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.ModelCallbacks;
import com.zallalio.ayb.model.HourModel;
import com.zallalio.ayb.model.ServeDetailModel;
import com.zallalio.ayb.model.bean.HomeSchemaEntity;
import com.zallalio.ayb.model.bean.ServicePlaceOrderEntity;
import com.zallalio.ayb.model.bean.ShareConfigEntity;
import com.zallalio.ayb.model.bean.event.OrderListEvent;
import com.zallalio.ayb.model.bean.event.OrderSubmitEvent;
import com.zallalio.ayb.model.bean.event.ServeDetailEvent;
import com.zallalio.ayb.model.bean.module.ModuleServiceDetailEntity;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.presenter.adapter.block.BlockConverter;
import com.zallalio.ayb.presenter.adapter.module.ServiceDetailAdapter;
import com.zallalio.ayb.PrefsHelper;
import com.zallalio.ayb.util.StringUtils;
import com.zallalio.ayb.model.UserSession;
import com.zallalio.ayb.view.ServeDetailView;
import com.zallalio.ayb.widget.ShareDialog;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ServeDetailPresenter extends BasePresenter implements ShareDialog.PlatformClickListener, UMShareListener {
    private static final String SHARE_TRUE = "true";
    /**
     * Intent extra keys read in init for the display name and the service code.
     */
    private static final String SERVER_NAME = "name";
    private static final String SERVER_SCODE = "scode";
    /**
     * mCityID and mCode are sent with every page request, first and follow-up alike.
     */
    private String mCityID;
    private String mName;
    private String mCode;

    private ServeDetailView mView;
    private ServeDetailModel mModel;

    private ServicePlaceOrderEntity placeOrder;
    private List itemsList;
    private ServiceDetailAdapter adapter;
    private String mCity;


    public ServeDetailPresenter(PresenterDisplay display, ServeDetailView view) {
        super(display);
        mView = view;
        mModel = new ServeDetailModel();
    }

    @Override
    public void init(Intent intent) {
        super.init(intent);
        registerEventBus();
        mCode = intent.getStringExtra(SERVER_SCODE);
        mName = intent.getStringExtra(SERVER_NAME);
        mCityID = UserSession.getCityId();
        mCity = UserSession.getCity();
        // The list and adapter are created before requestData so both success listeners always
        // have an adapter to fill; setData replaces its content and addData appends to it.
        itemsList = new ArrayList<>();
        adapter = new ServiceDetailAdapter(itemsList, AppInit.getInstance().getContext());
        mView.setContentAdapter(adapter);
        requestData();
    }

    private void requestData() {
        display.showLoading();
        mModel.getServeDetail(mCityID, mCode, dataListener);
    }

    /*请求下一页的数据*/
    private void requestMoreData(HomeSchemaEntity schemaEntity) {
        // Pagination stops when the schema is null or isLast is true. Example: a first page with
        // isLast false triggers a request with its pageID, versionNO and startModuleID, and that
        // response's schema drives the next call, and so on.
        if (schemaEntity != null && !schemaEntity.isLast()) {
            mModel.getMoreServeDetail(mCityID, mCode, schemaEntity.getPageID(), schemaEntity.getVersionNO(),
                    schemaEntity.getStartModuleID(), moreRequestListener);
        }
    }

    private ModelCallbacks.DataListener<ModuleServiceDetailEntity> moreRequestListener = new ModelCallbacks.DataListener<ModuleServiceDetailEntity>() {
        @Override
        public void onSuccess(ModuleServiceDetailEntity dataEntity) {
           // Follow-up pages are appended after the first page's blocks; a null conversion adds
           // nothing but still lets the chain continue with the next schema.
           List list = BlockConverter.getInstance().convert(dataEntity.getBlocks());
            if (list != null) {
                adapter.addData(list);
            }
            requestMoreData(dataEntity.getSchema());
        }

        @Override
        public void onError(NetworkManager.Error error) {

        }
    };

    private ModelCallbacks.DataListener<ModuleServiceDetailEntity> dataListener = new ModelCallbacks.DataListener<ModuleServiceDetailEntity>() {
        @Override
        public void onSuccess(ModuleServiceDetailEntity dataEntity) {
            // 数据加载完成
            display.hideLoading();
            // Loading is hidden before the liveness check so the indicator is dismissed in every
            // case; all view work below is skipped once the host is gone.
            if (display.isAlive()) {
                mView.hideErrorLayouts();
                setShareInfo(dataEntity);
                setBottomViewData(dataEntity);
                List list = BlockConverter.getInstance().convert(dataEntity.getBlocks());
                if (list != null) {
                    adapter.setData(list);
                }
                // Without a schema there is no page title and no further pages are requested.
                if (dataEntity.getSchema() != null) {
                    mView.showTitle(dataEntity.getSchema().getPageTitle());
                    requestMoreData(dataEntity.getSchema());
                }
                // A report with the session city and service code is sent after each successful
                // first-page load, including after reload.
                HourModel hourModel = new HourModel();
                hourModel.report(mCity, mCode);
            }
        }

        @Override
        public void onError(NetworkManager.Error error) {
            // 出现错误后显示错误页
            display.hideLoading();
            if (display.isAlive()) {
                // Only a server message equal to this fixed text shows the prompt page; any other
                // error, or one without errorInfo, falls back to the intent's name as title plus
                // the view's own error handling.
                if (error.errorInfo != null && error.errorInfo.message.equals("找不到相关的配置")) {
                    showPromptPager();
                } else {
                    mView.showTitle(mName);
                    mView.handleError(error);
                }
            }
        }
    };

    @Override
    public void promptBreak() {
        super.promptBreak();
        display.finish();
    }

    @Override
    public void reload() {
        // Repeats the first-page request, whose success replaces the adapter content through
        // setData.
        super.reload();
        mView.hideErrorLayouts();
        requestData();
    }

    private void setBottomViewData(ModuleServiceDetailEntity dataEntity) {
        // placeOrder is kept for toCustomerServer; the bottom bar is left untouched when the
        // response has none.
        placeOrder = dataEntity.getPlaceOrder();
        if (placeOrder != null) {
            mView.showBottomBar(placeOrder, placeOrder.isHaveOnlineServer());
        }
    }

    public void onClickSearch() {
        // With no home config the search page gets an empty cue-word string.
        String cuewords = UserSession.getHomeConfig() != null ? UserSession.getHomeConfig().getHomeCuewords() : "";
        display.toSearch(cuewords, 3);
    }

    /**
     * 初始化分享所需的配置
     */
    private void setShareInfo(ModuleServiceDetailEntity dataEntity) {
        // share may become null here, which turns shareServe into a no-op.
        share = dataEntity.getShare();
        if (share != null) {
            mView.setShareIconVisible(share.isShow());
        }
    }

    public void shareServe() {
        if (share != null) {
            // this is passed as the share listener, so onResult and onError below report the
            // outcome as toasts.
            shareIntent = new ShareHelper(display.getHost(), share.getShareTitle(), share.getShareDesc(),
                    share.getShareIcon(), share.getUrl(), this);
            platforms = shareIntent.getPlatforms();
            if (platforms != null && !platforms.isEmpty()) {
                // The icon map is built from the same platform list that onPlatformClick later
                // indexes into.
                LinkedHashMap<Integer, Integer> maps = shareIntent.getPlatformIcons(platforms);
                mView.showSelector(maps, this);
            } else {
                display.showToast(R.string.share_no_platform);
            }
        }
    }

    /**
     * platform is used as a position in platforms, so it must follow that list's order; shareServe
     * must have run first, since shareIntent and platforms are only set there.
     */
    @Override
    public void onPlatformClick(int platform) {
        // 关闭分享对话框
        mView.dismissSelector();
        // 调用分享
        shareIntent.share(platforms.get(platform));
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        display.showToast(R.string.share_result_suc);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        display.showToast(R.string.share_result_fail);
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }

    public void toSuggestAndFeedback() {
        display.toSuggestAndFeedback();
    }

    public void toFeedback() {
        display.toFeedback();
    }

    public void toCustomerServer() {
        // Does nothing until a first-page response has supplied placeOrder; an empty chatter falls
        // back to the app default.
        if (placeOrder != null) {
            String chatter = placeOrder.getChatter();
            if (StringUtils.isEmpty(chatter)) {
                chatter = AppConfig2.DEFAULT_CHATTER;
            }
            display.toChat(null, chatter);
        }
    }

    /**
     * 点击预约跳转到配置的页面
     */
    public void onAppointClick(String clickUrl) {
        // Null or empty URLs are ignored; anything else is handed to the router.
        if (clickUrl != null && !clickUrl.isEmpty()) {
            Router.INSTANCE.open(clickUrl);
        }
    }

    /**
     * 点击下单跳转到配置的页面
     */
    public void onOrderClick(String clickUrl) {
        if (clickUrl != null && !clickUrl.isEmpty()) {
            Router.INSTANCE.open(clickUrl);
        }
    }

    private void showErrorPage() {
        if (display.isAlive()) {
            mView.showErrorLayout();
            mView.showTitle("");
        }
    }

    /**
     * 显示出错提示页
     */
    private void showPromptPager() {
        mView.showTitle("出错了");
        mView.showServeNotHaveLayout();
    }

    /**
     * Each of these handlers closes the screen; they are delivered only while registered, between
     * init and destroy.
     */
    public void onEventMainThread(ServeDetailEvent event) {
        display.finish();
    }

    public void onEventMainThread(OrderSubmitEvent event) {
        display.finish();
    }

    public void onEventMainThread(OrderListEvent event) {
        display.finish();
    }

    private static final String SERVER_SCODE_KEY = "common_problem_scode";

    @Override
    public void destroy() {
        super.destroy();
        unregisterEventBus();
        mModel.getServeDetail(null, null, null);
        mModel.getMoreServeDetail(null, null, null, null, null, null);
    }

    @Override
    public void resume() {
        super.resume();
        // The current service code is saved on every resume under one shared preferences key, so
        // the code of the most recently resumed detail screen is what stays stored.
        PrefsHelper.getInstance().putString(SERVER_SCODE_KEY, mCode);
    }

    /**
     * Share state: set from the first-page response and by shareServe, read by onPlatformClick.
     */
    private ShareConfigEntity share;
    private ShareHelper shareIntent;
    private List<SharePlatform> platforms;

}
