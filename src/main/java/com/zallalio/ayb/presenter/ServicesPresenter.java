/*
 * Presenter for a services catalog screen that loads the service list once, shows it, and offers
 * sharing and search from that screen. The first resume() creates the model, attaches this
 * presenter as its callback and starts a load for the session's city code. A successful load is
 * cached in AppCache, hands its share settings to setShare, and passes the list and the
 * catalogCode read in init to the view. Sharing needs two steps in order: onClickShare builds the
 * helper and platform list, then onPlatformClick picks from that list. Any of four event-bus
 * events closes the screen.
 */
package com.zallalio.ayb.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.AppCache;
import com.zallalio.ayb.model.UserSession;
import com.zallalio.ayb.util.StringUtils;
import com.zallalio.ayb.lib.router.Router;
import com.zallalio.ayb.lib.share.ShareHelper;
import com.zallalio.ayb.lib.share.SharePlatform;
import com.zallalio.ayb.model.ServicesModel;
import com.zallalio.ayb.model.bean.ShareConfigEntity;
import com.zallalio.ayb.model.bean.event.BalancePageEvent;
import com.zallalio.ayb.model.bean.event.OrderListEvent;
import com.zallalio.ayb.model.bean.event.OrderSubmitEvent;
import com.zallalio.ayb.model.bean.event.ServeDetailEvent;
import com.zallalio.ayb.model.bean.module.ModuleServiceAllEntity;
import com.zallalio.ayb.model.bean.shell.ServicesShell;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.view.ServicesView;
import com.zallalio.ayb.widget.ShareDialog;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.LinkedHashMap;
import java.util.List;

public class ServicesPresenter extends BasePresenter implements ServicesModel.ServicesCallback, ShareDialog.PlatformClickListener {
    private static final String SERVICE_CACHE_KEY = "service_cache_key";
    private ServicesView servicesView;
    private ServicesModel servicesModel;
    /**
     * Read from the "categoryScode" intent extra in init and passed with every list display. It
     * may be null if the extra is absent.
     */
    private String catalogCode;
    /**
     * Created fresh on every onClickShare that passes the URL and title check, and used later by
     * onPlatformClick.
     */
    private ShareHelper shareIntent;
    /**
     * Platforms offered by the latest share helper. onPlatformClick treats the popup's int as an
     * index into this list.
     */
    private List<SharePlatform> platforms;
    /**
     * Holds the most recent non-null share configuration, so a later load with no share data keeps
     * the earlier one.
     */
    private ShareConfigEntity shareEntity;
    /**
     * Every share callback is empty, so share start, success, error and cancel produce no feedback
     * on this screen.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA umShareMedia) {

        }

        @Override
        public void onResult(SHARE_MEDIA umShareMedia) {

        }

        @Override
        public void onError(SHARE_MEDIA umShareMedia, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA umShareMedia) {

        }
    };

    public ServicesPresenter(PresenterDisplay display, ServicesView servicesView) {
        super(display);
        this.servicesView = servicesView;
    }

    @Override
    public void init(Intent intent) {
        // Registers for the OrderSubmit, OrderList, BalancePage and ServeDetail events handled at
        // the end of the class. destroy() unregisters.
        registerEventBus();
        catalogCode = intent.getStringExtra("categoryScode");
    }

    @Override
    public void resume() {
        super.resume();
        // The null check makes the load run on the first resume only. Later resumes reuse the
        // model and do not reload; getServices() must be called for that.
        if (servicesModel == null) {
            servicesModel = new ServicesModel();
            servicesModel.setCallback(this);
            getServices();
        }
    }

    @Override
    public void destroy() {
        unregisterEventBus();
        if (servicesModel != null) {
            // Detaches this presenter so the model no longer has it as a callback after the screen
            // is gone.
            servicesModel.setCallback(null);
        }
    }

    public void getServices() {
        // The spinner is hidden by either showService or onGetServicesFailed, whichever the model
        // calls.
        display.showLoading();
        servicesModel.loadServices(UserSession.getCityCode());
    }

    @Override
    public void onGetServicesSuccess(ModuleServiceAllEntity entity) {
        // Cached before display so other screens can read the same entity.
        AppCache.getInstance().setServiceEntity(entity);
        showService(entity);
        // Uses the same keyword that onClickSearch sends, so the hint and the search stay in step.
        servicesView.setSearchHint(getKeyword());
    }

    private void showService(ModuleServiceAllEntity entity) {
        display.hideLoading();
        setShare(entity.getShare());
        servicesView.showServiceList(entity.getServices(), catalogCode);
    }

    @Override
    public void onGetServicesFailed(String error) {
        display.hideLoading();
        display.showToast(error);
    }

    public void reserveService(ServicesShell.CategoryEntity.ItemsEntity entity) {
        if (!display.isLoggedIn()) {
            String flowType = entity.getSvcmeta().getFlowType();
            String detail =  entity.getSvcmeta().getDetail();
            String category =  entity.getSvcmeta().getRouterData();

            if ("AYB_BAOJIE".equals(flowType)) {
                Router.INSTANCE.navigate(category);
            } else if ("AYB_ZENGZHI".equals(flowType)) {
                Router.INSTANCE.navigate(category);
            } else if ("AYB_XIHU".equals(flowType)) {
                Router.INSTANCE.navigate(category);
            } else if (!TextUtils.isEmpty(detail)) {
                Router.INSTANCE.navigate(category);
            }
        }
    }


    public void setShare(ShareConfigEntity entity) {
        if (entity != null) {
            this.shareEntity = entity;
            // The share icon follows the config's show flag. When entity is null, the icon is left
            // as it was.
            servicesView.setShareIconVisible(shareEntity.isShow());
        }
    }

    public void onClickShare() {
        if (shareEntity != null) {
            String url = shareEntity.getUrl();
            String shareTitle = shareEntity.getShareTitle();
            // Both the URL and the title are required. If either is empty, the same "no platform"
            // toast is shown as when the helper finds no platforms.
            if (StringUtils.isEmpty(url) || StringUtils.isEmpty(shareTitle)) {
                display.showToast(R.string.share_no_platform);
                return;
            }
            shareIntent = new ShareHelper(display.getActivity(), shareEntity.getShareTitle(), shareEntity.getShareDesc(),
                    shareEntity.getShareIcon(), shareEntity.getUrl(), umShareListener);
            platforms = shareIntent.getPlatforms();

            if (platforms != null && !platforms.isEmpty()) {
                // The map is built from the same platforms list that onPlatformClick indexes into,
                // so both must come from this helper instance.
                LinkedHashMap<Integer, Integer> map = shareIntent.buildPlatformMap(platforms);
                servicesView.showCatalogPopup(map, ServicesPresenter.this);
            } else {
                display.showToast(R.string.share_no_platform);
            }
        }
    }

    public void onClickSearch() {
        String keyword = getKeyword();
        display.openSearch(keyword, 3);
    }

    private String getKeyword() {
        // Falls back to an empty string when no home config is in the session, so callers never
        // get null from this branch.
        return UserSession.getHomeConfig() != null ? UserSession.getHomeConfig().getHomeCuewords() : "";
    }

    @Override
    public void onPlatformClick(int sharePlatform) {
        servicesView.dispatchRouteIntents();
        // Precondition: onClickShare has already built shareIntent and platforms. The index must
        // lie within platforms, or get() throws.
        shareIntent.share(platforms.get(sharePlatform));
    }

    /**
     * Each of these four events finishes the screen, whatever the event contains.
     */
    public void onEventMainThread(OrderSubmitEvent event) {
        display.finish();
    }

    public void onEventMainThread(OrderListEvent event) {
        display.finish();
    }

    public void onEventMainThread(BalancePageEvent event) {
        display.finish();
    }

    public void onEventMainThread(ServeDetailEvent event) {
        display.finish();
    }
}
