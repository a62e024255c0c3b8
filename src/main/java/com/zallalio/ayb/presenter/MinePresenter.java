/*
 * Backs the personal centre screen. It loads city-based menu settings, shows the login state and
 * order tags, and fills the profile, balance, card and coupon values when a user event arrives. A
 * failed settings load clears a success flag so that the next resume loads again, and a city
 * change reloads the settings. Order tags are fetched on each resume and each order event while
 * logged in. WeChat login is started with a fixed state string and finished only when a returning
 * entry event carries the same state, so replies meant for other screens are ignored.
 */
package com.zallalio.ayb.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.zallalio.ayb.util.MoneyUtils;
import com.zallalio.ayb.model.UserSession;
import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.ModelCallbacks;
import com.zallalio.ayb.model.LoginModel;
import com.zallalio.ayb.model.OrderModel3;
import com.zallalio.ayb.model.SettingModel;
import com.zallalio.ayb.model.UserSession;
import com.zallalio.ayb.model.bean.MineOrderTagEntity;
import com.zallalio.ayb.model.bean.dto.SettingDto;
import com.zallalio.ayb.model.bean.dto.UserDto;
import com.zallalio.ayb.model.bean.event.BaseOrderEvent;
import com.zallalio.ayb.model.bean.event.BaseUserEvent;
import com.zallalio.ayb.model.bean.event.CityChooseEvent;
import com.zallalio.ayb.model.bean.event.RedPointEvent;
import com.zallalio.ayb.model.bean.event.UserEvent;
import com.zallalio.ayb.model.bean.event.WxEntryEvent;
import com.zallalio.ayb.model.bean.shell.SettingShell;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.view.MineView;

import java.util.List;

public class MinePresenter extends BasePresenter {

    private SettingModel settingModel;
    private LoginModel loginModel;
    private MineView mineView;
    private OrderModel3 orderModel;
    /**
     * The last profile received through the user event. It is null until then, which balance()
     * reports as -1.0.
     */
    private UserDto userDto;

    private final String shareID = "mine_index_share";
    private final String recruitID = "mine_index_recruit";
    private final String customerServerID = "mine_index_zxkf";
    private final String mineIndexCouponTopID = "mine_index_coupon_top";

    private SettingDto shareSetting = null;
    private SettingDto recruitSetting = null;
    /**
     * These two are set from the settings response by matching ids and reset to null before each
     * scan, so a setting dropped from a later response is not kept. They are handed, possibly
     * null, to the suggestion and coupon screens.
     */
    private SettingDto customerServerSetting = null;
    private SettingDto couponTopSetting = null;

    /**
     * Starts true so the first resume does not load a second time. Either failure overload sets it
     * false, and only a success that arrives while the display is active sets it true again.
     */
    private boolean loadSettingSuccess=true;

    /**
     * Sent with the WeChat auth request and compared against the state of the returned entry
     * event.
     */
    private final String SEND_AUTH_REQ_STATE = "Ayb_Mine";

    public MinePresenter(PresenterDisplay display, MineView view) {
        super(display);
        mineView = view;
    }

    @Override
    public void init(Intent intent) {
        registerEventBus();
        loadSetting();
    }

    private void loadSetting() {
        // Models are created lazily, so repeated calls from resume or city changes reuse them.
        // loginModel is also created here because wxLogin relies on it.
        if (settingModel == null) {
            settingModel = new SettingModel();
        }
        // Reads the current city id on each call, which is why a city change only needs to call
        // this again.
        settingModel.loadSettings(UserSession.getCityId(), responeSettingListener);
        if(loginModel == null) {
            loginModel = new LoginModel();
        }
    }

    @Override
    public void resume() {
        this.checkLogin();
        this.checkOrderStatus();
        // Retries a failed load each time the screen is resumed, until one succeeds.
        if (!loadSettingSuccess)
            loadSetting();   //重试


    }

    @Override
    public void destroy() {
        unregisterEventBus();
        // orderModel exists only if a logged-in order check ran, hence the null check. A null
        // listener is passed to it on teardown.
        if (orderModel != null) {
            orderModel.fetchOrderTags((ModelCallbacks.DataListener<MineOrderTagEntity>) null);
        }
    }

    private void checkLogin() {
        if (UserSession.isLoggedIn()) {
            // Refreshes the session singleton before the view shows the stored phone.
            com.zallalio.ayb.model.UserSession.getInstance().refresh();
            mineView.showLoggedIn();
            mineView.setPhone(UserSession.getPhone());
        } else {
            mineView.showLoggedOut();
        }
    }

    private void checkOrderStatus() {
        if (UserSession.isLoggedIn()) {
            if (orderModel == null) {
                orderModel = new OrderModel3();
            }
            // The same listener field is reused for every fetch. A null result leaves the current
            // tags shown.
            orderModel.fetchOrderTags(orderTagListener);
        }
    }


    private ModelCallbacks.DataListener<MineOrderTagEntity> orderTagListener = new ModelCallbacks.DataListener<MineOrderTagEntity>() {
        @Override
        public void onSucceed(MineOrderTagEntity m) {
            if(m!=null) {
                mineView.showOrderTags(m);
            }
        }

        @Override
        public void onFailed(NetworkManager.Error error) {

        }
    };

    public void login() {
        display.openLogin();
    }

    public void wxLogin()
    {
        loginModel.requestWxLogin(SEND_AUTH_REQ_STATE);
    }

    public void balance() {
        // With no profile yet, this passes -1.0 instead of a balance, for example on a tap before
        // any user event.
        display.showBalance(userDto == null ? -1.0 : userDto.getBalance().getValue());
    }

    public void coupon() {
        display.openCoupon(couponTopSetting);
    }

    public void card() {
        display.openCard();
    }

    public void showSignOrder() {
        display.openSignOrder();
    }

    public void house() {
        display.openHouse();
    }

    public void feedback() {
        display.openFeedback();
    }

    public void partner() {
        display.openUrl("http://activity.homeservice.example/2016/merchants/index.html");
    }

    public void setting() {
        display.openSetting();
    }

    public void onEventMainThread(BaseUserEvent event) {
        checkLogin();
    }

    public void onEventMainThread(BaseOrderEvent event) {
        // Order changes also recheck login, then refresh the tags while logged in.
        checkLogin();
        checkOrderStatus();
    }

    public void onEventMainThread(UserEvent userEvent) {
        userDto = userEvent.userDto;
        if (userDto != null) {
            // The phone from the profile is saved first and then read back from the session for
            // display.
            UserSession.savePhone(userDto.getCust().getPhone());
            mineView.setPhone(UserSession.getPhone());
            mineView.setNickName(userDto.getCust().getNickName());
            mineView.setHeader(userDto.getCust().getIcon());
            mineView.setUserRemark(userDto.getCust().getSignature());
            mineView.setSex(userDto.getCust().getSex());
            mineView.updateVipStyle(userDto.getCust());
            // The money pattern leaves a trailing space after the formatted value.
            mineView.setBalanceValue(MoneyUtils.formatMoney(userDto.getBalance().getValue(), "%s "));
            // A status of 40 on balance, card or coupon marks that item as blocked, and any other
            // status clears it. For example, 40 gives setBalanceBlocked(true) and 30 gives false.
            if (userDto.getBalance().getStatus() == 40) {
                mineView.setBalanceBlocked(true);
            } else mineView.setBalanceBlocked(false);
            mineView.setCardValue(MoneyUtils.formatMoney(userDto.getBangyouka().getValue(), "%s "));
            if (userDto.getBangyouka().getStatus() == 40) {
                mineView.setCardBlocked(true);
            } else mineView.setCardBlocked(false);
            // The coupon value is shown unformatted, with a trailing space.
            mineView.setCouponValue(userDto.getCoupon().getValue() + " ");
            if (userDto.getCoupon().getStatus() == 40) {
                mineView.setCouponBlocked(true);
            } else mineView.setCouponBlocked(false);

        }

    }

    private ModelCallbacks.ResultCallback responeSettingListener = new ModelCallbacks.ResultCallback() {
        @Override
        public void onSucceed(Object o) {
            // Responses that arrive after the screen went inactive are dropped and leave the
            // success flag as it was, so a later resume may load again.
            if (display.isActive()) {
                loadSettingSuccess=true;
                SettingShell settingShell = (SettingShell) o;
                // A null or empty list leaves the menus and stored settings untouched.
                if (settingShell != null && settingShell.sourceconf != null && settingShell.sourceconf.size() > 0) {
                    List<SettingDto> settings = settingShell.sourceconf;
                    customerServerSetting = couponTopSetting = null;
                    for (SettingDto setting : settings) {
                        // If ids repeat, the last matching entry wins.
                        if (customerServerID.equals(setting.id)) customerServerSetting = setting;
                        else if (mineIndexCouponTopID.equals(setting.id)) couponTopSetting = setting;
                    }
                    mineView.setCmsMenus(settings);
                    // The customer service flag is both shown and stored in the session.
                    mineView.setCustomerServiceVisible(settingShell.isHaveCustomerService);
                    UserSession.setHaveCustomerService(settingShell.isHaveCustomerService);
                }

            }
        }

        @Override
        public void onFailed(int status, String message) {
            loadSettingSuccess=false;
        }

        @Override
        public void onFailed(NetworkManager.ErrorInfo errorInfo) {
            loadSettingSuccess=false;
        }
    };

    public void onEventMainThread(CityChooseEvent cityChooseEvent) {
        loadSetting();

    }

    public void clickCustomerService() {
        display.openCustomerService();
    }

    public void showOrderCentre(int flag) {
        display.openOrderCenter(flag);
    }

    public void showUserCenter(){
        display.openUserCenter();
    }
    public void showMemberActivity(){
        display.openMemberActivity(true);
    }
    public void toCommentCenter(){
        display.openCommentCenter();
    }
    /**
     * 去往订单中心
     */
    public void toMallOrderCenter(int position){
        display.openMallOrder(position);
    }

    public void clickSuggestAndFeedback() {
        display.openSuggestion(customerServerSetting);
    }

    public void onEventMainThread(RedPointEvent event) {
        if (com.zallalio.ayb.model.UserSession.isLoggedIn()) {
            // Shown when both the order and card flags are set. isRedPointRead() is the "unread
            // mine" flag (RedPointPrefs.hasUnreadMine), so true forces it to show regardless.
            boolean visible=UserSession.hasOrderRedPoint()&&UserSession.hasCardRedPoint();
            // With the order and card flags set and the read flag false, the dot is shown. With
            // only the order flag set and the read flag false, it is hidden. With the read flag
            // true, it is shown whatever the other flags are.
            if (UserSession.isRedPointRead()) visible=true;

            mineView.setCustomerServiceRedPoint(visible);

        } else {
            mineView.setCustomerServiceRedPoint(false);
        }
    }

    public void onEventMainThread(WxEntryEvent event){
        // TextUtils.equals tolerates a null state, which simply fails to match the constant.
        if (TextUtils.equals(SEND_AUTH_REQ_STATE, event.state)) {
            loginModel.loginWithWxCode(event.code);
        }
    }
}
