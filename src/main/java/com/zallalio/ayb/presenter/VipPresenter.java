/*
 * Drives the VIP screen, which has a looping banner, a list of recharge levels and a row of
 * privilege icons. initModel wires the view and builds the models, then requestData asks vipModel
 * for levels and bannerModel for banners. Level data arrives through the model listener in
 * onRechargeSucceed and feeds updateLevels; banners arrive through a callback into updateBanner.
 * Tapping a level opens a dialog, and its recharge button creates an order whose result goes
 * through orderListener to the recharge screen. A city change clears all cached data and requests
 * it again, and pullType decides whether a request shows the full-screen loading.
 */
package com.zallalio.ayb.presenter;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.JsonUtil;
import com.zallalio.ayb.util.StringUtils;
import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.lib.router.Router;
import com.zallalio.ayb.model.BannerModel;
import com.zallalio.ayb.model.ModelCallbacks;
import com.zallalio.ayb.model.UserSession;
import com.zallalio.ayb.model.VipModel;
import com.zallalio.ayb.model.bean.BannerEntity;
import com.zallalio.ayb.model.bean.VipFootEntity;
import com.zallalio.ayb.model.bean.dto.RechargeOrderInfoDto;
import com.zallalio.ayb.model.bean.event.CityChangeEvent;
import com.zallalio.ayb.model.bean.plato.VipRechargeLevelPlato;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.presenter.adapter.LevelsAdapter;
import com.zallalio.ayb.presenter.adapter.PrivilegeAdapter;
import com.zallalio.ayb.view.VipView;
import com.zallalio.ayb.widget.BannerItemHolder;
import com.zallalio.ayb.widget.LoopBanner;

import java.util.List;

public class VipPresenter extends BasePresenter implements ViewPager.OnPageChangeListener, VipModel.VipModelListener,
        LevelsAdapter.LevelsAdapterListener, LoopBanner.DialogListener, BannerItemHolder.BannerClickListener {
    /**
     * refresh sets this to REFRESH and only reload sets it back to NONE. requestData shows the
     * full-screen loading only while it is NONE, so after a pull refresh, later requests from
     * visibility or city changes also run without it.
     */
    public PullType pullType = PullType.NONE;
    private VipView view;
    private VipModel vipModel;
    private BannerEntity bannerEntity;
    private BannerModel bannerModel;
    private List<BannerEntity.BannerListEntity> banners;
    private LevelsAdapter levelsAdapter;
    /**
     * Clone of the level the user chose to recharge; orderListener hands it to the recharge screen
     * when the order result comes back.
     */
    private VipRechargeLevelPlato.LevelsBean entity;
    /**
     * Levels from the last loaded data, or null after clearData; the click handlers check it
     * before indexing.
     */
    private List<VipRechargeLevelPlato.LevelsBean> entities;
    /**
     * Icons of the built-in privilege footer, indexed by onVipPrivilege.
     */
    private List<VipFootEntity.FooterBean.IconsBean> iconsBeens;
    private PrivilegeAdapter privilegeAdapter;
    private VipFootEntity footerBeens;
    private VipRechargeLevelPlato levelPlato;
    private VipFootEntity.FooterBean.VipMoreBean vipMoreBean;

    public VipPresenter(PresenterDisplay display, VipView view) {
        super(display);
        this.view = view;
    }

    @Override
    public void init(Intent intent) {
        // Registering first lets city change events reach onEventMainThread while the screen
        // lives; destroy unregisters.
        registerEventBus();
        view.hidePrivilegeText();
        initModel();
    }

    @Override
    public void resume() {
        // bannerModel is set only in initModel, so setup repeats here only if resume comes before
        // init has run.
        if (bannerModel == null) {
            initModel();
        }
        if (view.isFragmentVisible()) {
            view.setBannerPage(4000);
        }
    }

    /**
     * The view is wired (focus, banner listeners, dialog listener) before any request is made.
     * vipModel is created once and reused, while bannerModel is replaced on every call.
     */
    private void initModel() {
        view.disableFocus();
        view.setupBanner(this, this);
        view.showDialog(this);
        view.setBannerPage(4000);
        bannerModel = new BannerModel();
        if (vipModel == null) {
            vipModel = new VipModel();
            vipModel.setListener(this);
        }
        requestData();
    }

    public void onHiddenChanged(boolean isHidden) {
        // Showing the fragment restarts the banner loop and reloads levels and banners. Hiding it
        // stops the loop and drops the loading indicator so it does not stay up over a hidden
        // page.
        if (!isHidden) {
            view.setBannerPage(4000);
            requestData();
        } else {
            view.stopBannerLoop();
            display.hideLoading();
        }
    }

    @Override
    public void pause() {
        view.stopBannerLoop();
        display.hideLoading();
    }

    public void showPrivilege() {
        display.openUrl("http://activity.homeservice.example/2016/memberapp/");
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onLoopBannerClick(int position) {
        // Clicks at or past the end of banners are ignored, which covers clicks made before any
        // banners have loaded.
        if (banners != null && banners.size() > position) {
            Router.INSTANCE.route(banners.get(position).getRouterData());
        }
    }

    @Override
    public void onRechargeSucceed(VipRechargeLevelPlato plato) {
        // Model listener callback with new level data: it hides the loading, shows the content and
        // scrolls to the top before rebuilding the list.
        display.hideLoading();
        view.showContent();
        view.scrollToTop();
        levelPlato = plato;
        updateLevels(levelPlato);
    }

    @Override
    public void onRechargeFailed(String msg) {
        // On failure the error layout replaces the content, and the model's message is shown as a
        // toast.
        display.hideLoading();
        display.showToast(msg);
        view.scrollToTop();
        view.showErrorLayout();
    }

    @Override
    public void onRechargeClick(int position) {
        // Guests get a toast and no order. For a logged-in user the chosen level is cloned into
        // entity, and an order is created for its amount divided by 100; for example 50000 gives
        // 500. position must be a valid index into entities.
        if (!UserSession.isLogin()) {
            display.showToastRes(R.string.share_result_load);
        } else if (entities != null && !entities.isEmpty()) {
            entity = (VipRechargeLevelPlato.LevelsBean) entities.get(position).clone();
            display.showProgress();
            vipModel.createRechargeOrder(entity.getAmount() / 100, orderListener);
        }
    }

    public void onLevelsItemClick(int position) {
        // Opens the recharge dialog for one level. A level without a gift gets an empty gift title
        // and amount and no coupons.
        if (entities != null && !entities.isEmpty()) {
            VipRechargeLevelPlato.LevelsBean entity = entities.get(position);
            if (entity != null) {
                VipRechargeLevelPlato.LevelsBean.GiftBean giftBean = entity.getGift();
                if (giftBean == null) {
                    view.showRechargeDialog(entity.getTitle(), "", "", null);
                } else {
                    view.showRechargeDialog(entity.getTitle(), giftBean.getGiftTitle(), giftBean.getSendAmount(), giftBean.getSendCoupons());
                }
            }
        }
    }

    @Override
    public void onCloseClick() {
        view.dismissDialog();
    }

    public void onEventMainThread(CityChangeEvent event) {
        // Everything cached for the old city is dropped before the new request, so the comparison
        // in requestBanner finds no previous banner and applies the new one.
        clearData();
        requestData();
    }

    @Override
    public void destroy() {
        // Events are turned off first, and this presenter is removed as the model listener before
        // the final model call and the dialog teardown.
        unregisterEventBus();
        vipModel.setListener((VipModel.VipModelListener) null);
        vipModel.createRechargeOrder(-1, null);
        view.clearAndDismissDialog();
    }

    /**
     * The levels adapter is created once, on the first result, with the entities list of that
     * moment and this presenter as click listener; later results only signal a data change to it.
     * The privilege footer is rebuilt each time and the pull-to-refresh indicator is stopped.
     */
    private void updateLevels(VipRechargeLevelPlato m) {
        this.levelPlato = m;
        entities = m == null ? null : m.getLevels();
        if (levelsAdapter == null) {
            levelsAdapter = new LevelsAdapter(entities);
            levelsAdapter.setListener(this);
            view.setRechargeAdapter(levelsAdapter);
        } else {
            levelsAdapter.notifyDataSetChanged();
        }
        setPrivilegeData();
        view.stopRefresh();
    }

    /**
     * Fills the privilege section from the built-in footer. The icon adapter is created once and
     * afterwards only notified. The more-privilege text is hidden when the vipMore entry prints as
     * an empty string; otherwise it shows that entry's title.
     */
    private void setPrivilegeData() {
        footerBeens = getPrivilegeFootBeans();
        iconsBeens = footerBeens.getFooter().getIcons();
        if (footerBeens != null) {
            if (privilegeAdapter == null) {
                privilegeAdapter = new PrivilegeAdapter(iconsBeens);
                view.showPrivilegeIcons(privilegeAdapter, iconsBeens.size());
            } else {
                privilegeAdapter.notifyDataSetChanged();
            }
            if (StringUtils.isEmpty(footerBeens.getFooter().getVipMore().toString())) {
                view.hidePrivilegeText();
            } else {
                view.showMorePrivilegeText(getPrivilegeFootBeans().getFooter().getVipMore().getTitle());
            }
        }
    }

    private enum PullType {REFRESH, LOAD, NONE}

    /**
     * Receives the result of createRechargeOrder. Success passes the chosen level and the order
     * info to the recharge screen; both failure forms hide the progress and toast the message.
     */
    private ModelCallbacks.ResultCallback<RechargeOrderInfoDto> orderListener = new ModelCallbacks.ResultCallback<RechargeOrderInfoDto>() {
        @Override
        public void onSucceed(RechargeOrderInfoDto response) {
            handleOrder(response);
        }

        void handleOrder(RechargeOrderInfoDto m) {
            display.hideProgress();
            display.toRecharge(entity, m);
        }

        @Override
        public void onFailed(int code, String msg) {
            display.hideProgress();
            display.showToast(msg);
        }

        @Override
        public void onFailed(NetworkManager.ErrorInfo error) {
            display.hideProgress();
            display.showToast(error.message);
        }
    };

    /**
     * Every request loads both levels and banners. During a pull refresh the full-screen loading
     * is skipped and view.stopRefresh ends the indicator instead.
     */
    private void requestData() {
        if (pullType == PullType.NONE) {
            display.showLoading();
        }
        vipModel.loadRechargeLevels();
        requestBanner();
    }

    private void requestBanner() {
        // Banner failures are ignored, so the banner keeps whatever it last showed.
        bannerModel.requestBanner("vip_banner", new ModelCallbacks.ResultCallback<BannerEntity>() {
            @Override
            public void onSucceed(BannerEntity response) {
                handleBanner(response);
            }

            void handleBanner(BannerEntity m) {
                // A response replaces the banners only if its text form differs from the stored
                // one. An identical response after a refresh is skipped, while after clearData
                // bannerEntity is null and any non-null response is applied.
                if (m != null && (bannerEntity == null || !bannerEntity.toString().equals(m.toString()))) {
                    bannerEntity = m;
                    banners = bannerEntity.getBannerList();
                    updateBanner(banners);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
            }

            @Override
            public void onFailed(NetworkManager.ErrorInfo error) {
            }

        });
    }

    /**
     * Also stops the refresh indicator and calls onPageSelected(0), which has an empty body here.
     */
    private void updateBanner(List<BannerEntity.BannerListEntity> m) {
        view.showBanners(m);
        view.stopRefresh();
        onPageSelected(0);
    }

    /**
     * i indexes the icons of the built-in footer; icons without router data do nothing when
     * tapped.
     */
    public void onVipPrivilege(int i) {
        if (iconsBeens != null) {
            String isUrl = iconsBeens.get(i).getRouterData();
            if (isUrl != null && !isUrl.isEmpty()) {
                Router.INSTANCE.route(isUrl);
            }
        }
    }

    public void onMorePrivilege() {
        if (footerBeens == null) {
            // clearData drops it on a city change; the footer is built in, so it is rebuilt here.
            footerBeens = getPrivilegeFootBeans();
        }
        // The vipMore entry is kept in vipMoreBean and routed only when its router data is
        // non-empty.
        vipMoreBean = footerBeens.getFooter().getVipMore();
        String moreUrl = vipMoreBean.getRouterData();
        if (moreUrl != null && !moreUrl.isEmpty()) {
            Router.INSTANCE.route(moreUrl);
        }
    }

    /**
     * Cancels any pending order first, then clears banner and level state in the view, the model
     * and this presenter. The levels adapter is notified so the list redraws, while the privilege
     * adapter and iconsBeens are kept.
     */
    private void clearData() {
        vipModel.cancelOrder();
        bannerEntity = null;
        view.showBanners((List) null);
        vipModel.clearLevels();
        levelPlato = null;
        entities = null;
        footerBeens = null;
        if (levelsAdapter != null) {
            levelsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void reload() {
        // A reload always shows the full-screen loading, whatever pullType was before.
        super.reload();
        pullType = PullType.NONE;
        requestData();
    }

    public void refresh() {
        // Marks the request as a pull refresh so requestData skips the full-screen loading.
        pullType = PullType.REFRESH;
        requestData();
    }

    /**
     * Builds the footer from fixed JSON text holding four icon entries and one vipMore entry. Each
     * call parses the text again and returns a new object.
     */
    private VipFootEntity getPrivilegeFootBeans() {
        String jsonStr = "{\"footer\":{\"icons\":[{\"icon\":\"http://pic.homeservice.example/50d43b1ed43656db4844cc3ade7acd6b.png\",\"routerData\":\"{\\\"jump\\\":[{\\\"path\\\":\\\"wap\\\",\\\"parameters\\\":{\\\"url\\\":\\\"http:\\\\/\\\\/mp.weixin.qq.com\\\\/s\\\\/3g7q0ONZ5ePLAXat4dB7vQ\\\"}}]}\",\"title\":\"会员价\"},{\"icon\":\"http://pic.homeservice.example/c66bb640f6d9eb5286c5afb63a663828.png\",\"routerData\":\"{\\\"jump\\\":[{\\\"path\\\":\\\"wap\\\",\\\"parameters\\\":{\\\"url\\\":\\\"http:\\\\/\\\\/mp.weixin.qq.com\\\\/s\\\\/dyA5uEOuFL_C__oHUhmd7g\\\"}}]}\",\"title\":\"优惠券\"},{\"icon\":\"http://pic.homeservice.example/86d09340d57046ded7aa370195829358.png\",\"routerData\":\"{\\\"jump\\\":[{\\\"path\\\":\\\"wap\\\",\\\"parameters\\\":{\\\"url\\\":\\\"http:\\\\/\\\\/mp.weixin.qq.com\\\\/s\\\\/HBbmhrlfEPKIgIMVFl7rsQ\\\"}}]}\",\"title\":\"专属活动\"},{\"icon\":\"http://pic.homeservice.example/fb5a54030f83114458b5baeec71a0b70.png\",\"routerData\":\"{\\\"jump\\\":[{\\\"path\\\":\\\"market\\\"}]}\",\"title\":\"商城福利\"}],\"vipMore\":{\"routerData\":\"{\\\"jump\\\":[{\\\"path\\\":\\\"wap\\\",\\\"parameters\\\":{\\\"url\\\":\\\"http:\\\\/\\\\/activity.homeservice.example\\\\/2016\\\\/memberapp\\\\/\\\"}}]}\",\"title\":\"查看更多特权\"}}}";
        return JsonUtil.fromJson(jsonStr, VipFootEntity.class);
    }
}
