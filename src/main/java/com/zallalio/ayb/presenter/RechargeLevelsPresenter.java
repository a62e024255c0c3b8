/*
 * Shows recharge levels and a bottom banner, and turns a tap on a level into a recharge order.
 * init registers for events, sets itself as the HourModel listener and requests the levels and the
 * banner. The results arrive as RechargeLevelsEvent and PageBannerEvent on the main thread, and a
 * load failure comes back through getConfigFailed. The plato stored from the levels event is
 * shared by the adapter and both click handlers, which index into its level list. destroy
 * unregisters and detaches the listener.
 */
package com.zallalio.ayb.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.zallalio.ayb.util.ScreenUtils;
import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.HourModel;
import com.zallalio.ayb.model.VipModel;
import com.zallalio.ayb.model.bean.dto.RechargeOrderInfoDto;
import com.zallalio.ayb.model.ModelCallbacks;
import com.zallalio.ayb.model.bean.event.BalancePageEvent;
import com.zallalio.ayb.model.bean.event.PageBannerEvent;
import com.zallalio.ayb.model.bean.event.RechargeLevelsEvent;
import com.zallalio.ayb.model.bean.plato.BannerPlato;
import com.zallalio.ayb.model.bean.plato.VipRechargeLevelPlato;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.presenter.adapter.LevelsAdapter;
import com.zallalio.ayb.view.RechargeLevelsView;
import com.zallalio.ayb.widget.home.BannerActionHandler;

@Deprecated
public class RechargeLevelsPresenter extends BasePresenter implements HourModel.HourListener,
        LevelsAdapter.Listener {
    /**
     * Banner design size; the displayed height is scaled from the screen width by 168/750.
     */
    private static final int BANNER_WIDTH = 750;
    private static final int BANNER_HEIGHT = 168;
    private static final float FLOW_VERTICAL_SPACING = 8;
    private static final float FLOW_HORIZONTAL_MARGIN = 66;
    /**
     * Slot code requested in init and matched again when the banner event arrives.
     */
    private static final String BANNER_BOTTOM_CODE = "CHZH_Bot";
    /**
     * The two values that onLevelsItemClick toggles showGift between.
     */
    private static final String GIFT_SHOW_ON = "on";
    private static final String GIFT_SHOW_OFF = "off";
    private RechargeLevelsView view;
    private VipRechargeLevelPlato plato;
    private HourModel platoModel;
    private LevelsAdapter levelsAdapter;

    public RechargeLevelsPresenter(PresenterDisplay display, RechargeLevelsView rechargeLevelsView) {
        super(display);
        this.view = rechargeLevelsView;
        platoModel = new HourModel();
    }

    @Override
    public void init(Intent intent) {
        registerEventBus();
        display.showLoading();
        //获取数据
        platoModel.setListener(this);
        platoModel.loadRechargeLevels();
        platoModel.loadBanner(BANNER_BOTTOM_CODE);
    }

    public void onEventMainThread(RechargeLevelsEvent event) {
        display.hideLoading();
        // Each amount is divided by 100 in place before the adapter is built, e.g. 10000 becomes
        // 100, so onRechargeClick later reads the divided value.
        plato = event.getPlato();
        for (VipRechargeLevelPlato.LevelsBean levelsBean : plato.getLevels()) {
            levelsBean.setAmount(levelsBean.getAmount() / 100);
        }
        //设置适配器
        levelsAdapter = new LevelsAdapter(plato, this);
        // Item width is the screen width minus a 66 dp margin in pixels, e.g. 1080 px minus 198 px
        // at density 3 gives 882.
        levelsAdapter.setVerticalSpacing(ScreenUtils.dp2px(FLOW_VERTICAL_SPACING));
        levelsAdapter.setItemWidth(ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(FLOW_HORIZONTAL_MARGIN));
        view.setLevelsAdapter(levelsAdapter);
        view.showLevels();
    }

    public void onEventMainThread(PageBannerEvent event) {
        if (event != null) {
            String bannerCode = event.getCode();
            // Only events for this screen's banner code are handled; banners without an image or a
            // uri are dropped.
            if (!TextUtils.isEmpty(bannerCode) && bannerCode.equals(BANNER_BOTTOM_CODE)) {
                BannerPlato.BannerEntity bannerEntity = event.getEntity();
                if (bannerEntity == null || TextUtils.isEmpty(bannerEntity.getImage())
                        || TextUtils.isEmpty(bannerEntity.getUri())) {
                    return;
                }
                //计算
                int contentWidth = ScreenUtils.getScreenWidth();
                // Keeps the 750:168 ratio with integer division: a width of 1080 gives 181440 /
                // 750 = 241.
                int contentHeight = contentWidth * BANNER_HEIGHT / BANNER_WIDTH;

                //设置
                view.showBottomBanner(contentWidth, contentHeight, bannerEntity,
                        new BannerActionHandler(display));
            }
        }
    }

    public void onEventMainThread(BalancePageEvent event) {
        // A balance-page event closes this screen.
        display.finish();
    }

    @Override
    public void getConfigFailed(int code, String msg) {
        display.hideLoading();
        if (!TextUtils.isEmpty(msg)) display.showToast(msg);

        // Any load failure closes the screen, after a toast when there is a message.
        display.finish();
    }

    /**
     * 点击档位，切换赠品显示
     */
    public void onLevelsItemClick(int position) {
        // Any value other than "on" becomes "on", so the toggle settles after one tap; the whole
        // adapter is redrawn.
        VipRechargeLevelPlato.LevelsBean bean = plato.getLevels().get(position);
        if (bean.getShowGift().equals(GIFT_SHOW_ON)) {
            bean.setShowGift(GIFT_SHOW_OFF);
        } else {
            bean.setShowGift(GIFT_SHOW_ON);
        }
        levelsAdapter.notifyDataSetChanged();
    }

    /**
     * 点击了某个充值选项按钮
     */
    @Override
    public void onRechargeClick(int position) {
        final VipRechargeLevelPlato.LevelsBean bean = plato.getLevels().get(position);
        // A null level at this position leads nowhere. The amounts here are already in yuan; the
        // prepay screen needs the recharge order made for the level.
        if (bean != null) {
            // Progress is shown for the order request and hidden on success and on failure; the
            // error-info overload forwards to the code-and-message one.
            display.showProgress();
            new VipModel().createRechargeOrder(bean.getAmount(), new ModelCallbacks.ResultCallback<RechargeOrderInfoDto>() {
                @Override
                public void onSucceed(RechargeOrderInfoDto order) {
                    display.hideProgress();
                    // The tapped level and the created order both go to the recharge screen.
                    display.toRecharge(bean, order);
                }

                @Override
                public void onFailed(int code, String msg) {
                    display.hideProgress();
                    display.showToast(msg);
                }

                @Override
                public void onFailed(NetworkManager.ErrorInfo error) {
                    onFailed(error.code, error.message);
                }
            });
        }
    }

    @Override
    public void destroy() {
        // Clears the listener so later model callbacks no longer reach this presenter.
        unregisterEventBus();
        platoModel.setListener(null);
    }
}
