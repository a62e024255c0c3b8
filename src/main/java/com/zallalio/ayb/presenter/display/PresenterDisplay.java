/*
 * Declares every call that presenters and adapters make back into their screen, grouped under
 * section headers from messages and loading through navigation, orders, payment and images. All
 * members are abstract, so an implementation must supply each of them. Callers in this document
 * hold a reference to it, as OrderListAdapter3 does for showPaymentRecord and
 * AttachmentViewProvider for showImages. Many groups hold several members with identical
 * parameters, so the member a caller picks decides which implementation code runs.
 */
package com.zallalio.ayb.presenter.display;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.EditText;

import com.baidu.mapapi.search.core.PoiInfo;
import com.zallalio.ayb.model.bean.GoodsValue;
import com.zallalio.ayb.model.bean.ImageEntity;
import com.zallalio.ayb.model.bean.OrderSuccessEntity;
import com.zallalio.ayb.model.bean.SKUValue;
import com.zallalio.ayb.model.bean.SvcAttentionBean;
import com.zallalio.ayb.model.bean.dock.BaseDock;
import com.zallalio.ayb.model.bean.dock.GanxiDock;
import com.zallalio.ayb.model.bean.dock.ZengzhiDock;
import com.zallalio.ayb.model.bean.dto.ContractDto;
import com.zallalio.ayb.model.bean.dto.HouseDto;
import com.zallalio.ayb.model.bean.dto.ReceiptDto;
import com.zallalio.ayb.model.bean.dto.RechargeOrderInfoDto;
import com.zallalio.ayb.model.bean.dto.SettingDto;
import com.zallalio.ayb.model.bean.dto.UserOrderDto;
import com.zallalio.ayb.model.bean.plato.VipRechargeLevelPlato;
import com.zallalio.ayb.model.bean.shell.HouseShell;
import com.zallalio.ayb.model.bean.shell.OrderShell;
import com.zallalio.ayb.view.activity.BaseActivity;
import com.zallalio.ayb.widget.AlertPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * 界面显示接口
 * <p/>
 * What a presenter may ask of the screen that hosts it: messages, loading states, dialogs, the
 * host activity, and opening the other screens. Fragments hand on the display of their activity.
 */
public interface PresenterDisplay {

    // ------------------------------ 提示 ------------------------------
    void showToast(String message);
    /**
     * showToast(int) and showToastRes(int) have the same parameter list but are separate members.
     * A showToast call with an int argument binds to this overload, not the String one.
     */
    void showToast(int resId);
    void showToastRes(int resId);
    void showMessage(String message);
    void showError(String message);
    void showTip(int resId);
    void showNotice(String message);
    /**
     * Has the same (String, int) shape as openSearch, startSearch and toSearch, so the compiler
     * cannot catch a call to the wrong one.
     */
    void showHint(String keyword, int type);

    // ------------------------------ 页面加载 ------------------------------
    void showLoading();
    void hideLoading();
    void dismissLoading();
    /**
     * isLoading and setLoading form their own flag pair. The interface does not tie them to
     * showLoading or hideLoading; any link between them lies in the implementation.
     */
    boolean isLoading();
    void setLoading(boolean loading);
    void showPageLoading();
    void hidePageLoading();
    /**
     * Takes a show flag, while hideLoadingPage is a separate member; passing false here and
     * calling hideLoadingPage may run different code.
     */
    void showLoadingPage(boolean show);
    void hideLoadingPage();
    void showInfoLoading();
    void hideInfoLoading();
    void showPriceLoading();
    void hidePriceLoading();

    // ------------------------------ 进度对话框 ------------------------------
    void showProgress();
    void showProgress(String message);
    void hideProgress();
    void dismissProgress();
    void showProgressDialog();
    /**
     * Among the progress members, only this overload takes a cancelable flag.
     */
    void showProgressDialog(boolean cancelable);
    void dismissProgressDialog();
    boolean isProgressDialogShowing();
    void showLoadingDialog();
    void showSubmitLoading();
    void hideSubmitLoading();
    boolean isSubmitting();
    boolean isBusy();

    // ------------------------------ 页面状态 ------------------------------
    boolean isAlive();
    /**
     * Each state query returns a boolean that the implementation computes. The interface states no
     * relation between them.
     */
    boolean isActive();
    boolean isViewAttached();
    boolean isViewAlive();
    boolean isViewActive();
    boolean isPageAlive();
    boolean isFinishing();
    boolean isFastClick();
    boolean isTimeShowing();

    // ------------------------------ 宿主 ------------------------------
    BaseActivity getActivity();
    /**
     * The host accessors return BaseActivity, Context, FragmentManager or View. A caller has to
     * pick the one whose return type it needs.
     */
    BaseActivity getCurrentActivity();
    BaseActivity getHost();
    BaseActivity getHostInfo();
    BaseActivity getDialogHost();
    BaseActivity getViewHelper();
    BaseActivity getPageContext();
    BaseActivity getHostActivity();
    Context getContext();
    Context getActivityContext();
    Context getImageContext();
    FragmentManager getManager();
    FragmentManager getFragmentManager();
    View getRootView();
    String getString(int resId);
    /**
     * post and runOnUiThread both take a Runnable; which thread runs it and when is left to the
     * implementation.
     */
    void post(Runnable runnable);
    void runOnUiThread(Runnable runnable);

    // ------------------------------ 标题栏 ------------------------------
    void showTitle();
    void hideRightText();
    void showCloseButton();

    // ------------------------------ 键盘 ------------------------------
    void hideKeyboard();
    void hideSoftInput();
    void hideSoftKeyboard();
    /**
     * The only keyboard member that takes the target field; the hide members take no argument.
     */
    void showSoftKeyboard(EditText editText);

    // ------------------------------ 关闭页面 ------------------------------
    void finish();
    void finish(boolean animated);
    void finishPage();
    void finishActivity();
    void close();
    void closePage();
    void back();
    void goBack();
    void cancel();
    void exitApp();
    /**
     * finishWithResult, setResultAndFinish and backWithResult all take an Intent of result data
     * and are separate members.
     */
    void finishWithResult(Intent data);
    void setResultAndFinish(Intent data);
    void backWithResult(Intent data);
    /**
     * Takes two animation ints, enter first and exit second.
     */
    void finishWithAnimation(int enterAnim, int exitAnim);

    // ------------------------------ 对话框 ------------------------------
    void showDialog(String title, String message, String positive, String negative, boolean cancelable, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener);
    /**
     * Same name as the overload above, but negative comes before positive for both texts and
     * listeners, and it takes View.OnClickListener rather than DialogInterface.OnClickListener.
     * With null listeners the call can be ambiguous, and swapped texts still compile.
     */
    void showDialog(String title, String message, boolean cancelable, String negative, String positive, View.OnClickListener negativeListener, View.OnClickListener positiveListener);
    void showDialog(String message, String positive, boolean cancelable, DialogInterface.OnClickListener listener);
    void showConfirmDialog(String title, String message, String positive, String negative, boolean cancelable, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener);
    void showConfirmDialog(String message, String positive, String negative, boolean cancelable, boolean canceledOnTouchOutside, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener);
    /**
     * Like the second showDialog, this puts negative before positive and takes View listeners,
     * while the first showConfirmDialog puts positive first.
     */
    void showConfirmDialog(String title, String message, boolean cancelable, String negative, String positive, View.OnClickListener negativeListener, View.OnClickListener positiveListener);
    /**
     * Adds a third text, detail, and takes the two flags in a row, cancelable then
     * canceledOnTouchOutside, followed by AlertPopup listeners.
     */
    void showConfirmDialog(String title, String message, String detail, boolean cancelable, boolean canceledOnTouchOutside, String positive, String negative, AlertPopup.AlertPopupListener positiveListener, AlertPopup.AlertPopupListener negativeListener);
    /**
     * The int overloads take string resource ids instead of text. This one has no title, unlike
     * the next two.
     */
    void showConfirmDialog(int message, int positive, int negative, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener);
    void showConfirmDialog(int title, int message, int positive, int negative, boolean cancelable, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener);
    void showConfirmDialog(int title, int message, int positive, int negative, boolean cancelable, boolean canceledOnTouchOutside, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener);
    void showAlertDialog(String message, String positive, boolean cancelable, DialogInterface.OnClickListener listener);
    void showTipDialog(String title, String message, boolean cancelable, DialogInterface.OnClickListener listener);
    void showMessageDialog(String message, String positive, boolean cancelable, DialogInterface.OnClickListener listener);
    /**
     * Positive before negative, with AlertPopup listeners and no flags.
     */
    void showAlertPopup(String title, String message, String positive, String negative, AlertPopup.AlertPopupListener positiveListener, AlertPopup.AlertPopupListener negativeListener);
    void showLoginPrompt();
    void showLogoutPrompt();
    void showSignPayNotice();
    void showUnpaidHint();
    void showPayNotConfirmed();
    void showCallServiceDialog();
    void showCallServiceHint();

    // ------------------------------ 电话 ------------------------------
    void callPhone(String phone);
    /**
     * callPhone and dial take the number. The service members below take none, so the
     * implementation supplies that number.
     */
    void dial(String phone);
    void callService();
    void callServicePhone();
    void dialService();
    void dialServicePhone();

    // ------------------------------ 登录 ------------------------------
    boolean isLoggedIn();
    /**
     * isLoggedIn and setLoggedIn form a boolean pair. The login navigation members below take no
     * arguments.
     */
    void setLoggedIn(boolean loggedIn);
    void goLogin();
    void openLogin();
    void startLogin();
    void showLogin();
    void toLogin();
    void navigateToLogin();
    void showLoginPage();
    void startLoginActivity();

    // ------------------------------ 首页 ------------------------------
    void goMain(boolean splashable);
    void goSplash();
    void hideSplash();
    void openWelcomePage(String from);
    /**
     * Two booleans in a row, hasCacheCity then isOpenCurrentCity, which the compiler cannot tell
     * apart if swapped.
     */
    void showCityList(boolean hasCacheCity, boolean isOpenCurrentCity);
    void showAllService();
    void openSearch(String keyword, int type);
    void startSearch(String keyword, int type);
    void toSearch(String keyword, int type);
    void openRouter(String routerData);
    /**
     * BlockAdapter sends content lines to Router.INSTANCE directly rather than through openRouter
     * or route.
     */
    void route(String routerData, int type);
    void refresh();
    void refreshAll();
    void refreshPage();
    void reloadData();
    void refreshDiscount();

    // ------------------------------ 页面跳转 ------------------------------
    void startIntent(Intent intent);
    /**
     * Six members take a ready Intent. OrderListAdapter3 instead starts its activities from the
     * clicked view's context.
     */
    void startActivity(Intent intent);
    void startPage(Intent intent);
    void navigate(Intent intent);
    void goPay(Intent intent);
    void showPayIntent(Intent intent);

    // ------------------------------ 网页 ------------------------------
    void openUrl(String url);
    void openBrowser(String url);
    /**
     * Takes a title besides the url; openUrl and openBrowser take the url alone.
     */
    void openWebPage(String url, String title);
    void showHelp();

    // ------------------------------ 客服 ------------------------------
    void openOnlineService();
    void startOnlineService();
    void showOnlineService();
    void showCustomerService();
    void openChat();
    void openCustomService();
    void goChat(String problem);
    /**
     * toChat takes a second string, chatter, after the problem text that goChat also takes.
     */
    void toChat(String problem, String chatter);
    void openCustomerService();
    void goCustomerService();

    // ------------------------------ 我的 ------------------------------
    void openUserCenter();
    void openAccount();
    void openEditNickName(String name);
    void openEditRemark(String remark);
    void openSetting();
    void openAboutUs();
    void showBusinessLicense();
    void openFeedback();
    void goFeedback();
    void toFeedback();
    void openSuggestion(SettingDto settingDto);
    void toSuggestAndFeedback();
    void openHouse();
    void openPhoneSetting();
    void navigateAfterLogin();
    void toUnregister();
    void openCard();
    void openConvertPage();
    /**
     * Balance amounts are passed as double, here and in goBalance.
     */
    void showBalance(double balance);
    void goBalance(double balance);
    void openCoupon(SettingDto settingDto);
    void openCouponSuggest(String scode, String name, String date, double money);
    /**
     * Same first four parameters as openCouponSuggest, plus an ArrayList of goods ids.
     */
    void showCouponSuggest(String scode, String name, String date, double money, ArrayList<String> goodsIds);
    void openMemberActivity(boolean showSuccess);
    void showMemberPrivilege(boolean fromPay);
    void showPaySuccess(String payStyle);

    // ------------------------------ 充值 ------------------------------
    void showRechargeLevels();
    void openRecharge();
    void startRechargeActivity();
    void startPrepaid();
    void showPrepaid();
    void showPrepaidByCard();
    void openVipPage();
    void goVipPage();
    void toBuyVip();
    void toRecharge(VipRechargeLevelPlato.LevelsBean level);
    /**
     * Overloaded with and without a RechargeOrderInfoDto; the level is the first argument in both.
     */
    void toRecharge(VipRechargeLevelPlato.LevelsBean level, RechargeOrderInfoDto order);
    void openRechargeSucPage(VipRechargeLevelPlato.LevelsBean level, String account);
    /**
     * getAliAccount and the two boolean queries below return values the implementation holds, not
     * pages it opens.
     */
    String getAliAccount();
    boolean isPaySignShown();
    boolean isVerifyPaySignSkipped();

    // ------------------------------ 商城 ------------------------------
    void openGoodsDetail(String goodsId);
    void showMallHome();
    void openShopCart();
    void startShopCart();
    /**
     * The item count is passed as a String, not an int.
     */
    void addToCart(String scode, String goodsId, String count);
    /**
     * Takes concrete ArrayList types, so callers holding another List type must copy into an
     * ArrayList first.
     */
    void toSettlement(ArrayList<SKUValue> goods, ArrayList<String> goodsIds);
    void openReorder();

    // ------------------------------ 服务 ------------------------------
    void showServiceDetail(String name, String scode);
    void showBaojieActivity(String name, String scode, String url);
    void showZengzhiActivity(String name, String scode);
    void showXihuActivity(String name, String scode);
    void startReorder(String name, String scode);
    void showTimeActivity(BaseDock baojieDock);
    void navigateToConfirm(BaseDock baojieDock);
    void showBaojieConfirmActivity(BaseDock baojieDock);
    void toConfirmOrder(BaseDock baojieDock);
    /**
     * Overloaded with the BaseDock version. The declared type of the argument at the call site,
     * not its runtime class, chooses between them.
     */
    void toConfirmOrder(ZengzhiDock zengzhiDock);
    void startZengzhiConfirmActivity(ZengzhiDock zengzhiDock);
    void goNext(ZengzhiDock zengzhiDock);
    void showGanxiConfirmActivity(GanxiDock ganxiDock);
    /**
     * The int next is passed on together with the dock; openHeroOrder has the same parameters.
     */
    void showHeroDetailActivity(BaseDock baojieDock, int next);
    void openHeroOrder(BaseDock baojieDock, int next);
    void showHeroSuggest(BaseDock baojieDock);
    void showRemarkActivity(String scode, SvcAttentionBean remark, int requestCode);
    /**
     * Same parameters as showRemarkActivity, with requestCode last.
     */
    void startZengzhiRemarkActivity(String scode, SvcAttentionBean remark, int requestCode);
    void showAddRemark(String remark);
    void showRemarkInput(String remark);
    /**
     * The longer overload takes title, hint and current remark, then the input length as a String.
     */
    void showRemarkInput(String title, String hint, String remark, String inputLength);
    void openUploadPhoto(ArrayList<ImageEntity> images);
    void goToOrder(String scode, String name, ArrayList<GoodsValue> goods, HouseDto house);
    void continueOrder();
    void onRechargeCancelled();

    // ------------------------------ 房屋 ------------------------------
    void showHouseList(List<HouseShell> houses, String selectedId);
    void startHouseList(List<HouseShell> houses, String selectedId);
    /**
     * Takes an int, while showHouseList and startHouseList take the house list and a selected id
     * String.
     */
    void showHouseListActivity(int selected);
    void openAddPage();
    void openEditPage(HouseDto houseDto);
    /**
     * PoiInfo is a Baidu map search result type.
     */
    void showHouseEditActivity(PoiInfo poiInfo);
    void showHouseLoc();

    // ------------------------------ 订单 ------------------------------
    void openOrderCenter(int index);
    void goOrderList(int index);
    void toOrderCenter();
    void openMallOrder(int index);
    void goMallOrderList(int index);
    void openSignOrder();
    void goSignOrderList();
    void openOrderHistory();
    void showIntention();
    void toBook();
    void openCommentCenter();
    void openOrderDetail(String orderId, String fromChannel);
    /**
     * Adds a uuid to the two-argument form. viewOrder, startComment, commentOrder and viewComment
     * take the same three strings.
     */
    void openOrderDetail(String orderId, String fromChannel, String uuid);
    void showOrderDetail(String orderId);
    void showOrderDetail(String orderId, String fromChannel);
    void goOrderDetail(String orderId, String fromChannel);
    void startOrderDetail(String orderId, String fromChannel);
    void viewOrder(String orderId, String fromChannel, String uuid);
    void startComment(String orderId, String fromChannel, String uuid);
    void commentOrder(String orderId, String fromChannel, String uuid);
    void viewComment(String orderId, String fromChannel, String uuid);
    /**
     * Takes a whole OrderShell, while startComment takes ids.
     */
    void toComment(OrderShell order);
    void showComment(OrderShell order);
    void openRewardPage(UserOrderDto order);
    void showRewardPage(UserOrderDto order);
    void showRewardPopup(UserOrderDto order);
    void notReward();
    void goOrderSuccess(OrderSuccessEntity entity);
    void openPaymentResult(OrderSuccessEntity entity);
    void showPaySuccess(OrderSuccessEntity entity);
    void toCancelConfirm(String orderId, String flowType, String reason);
    void showCancelDialog(String orderId, String flowType, String reason);
    void goAddNewItem(String scodeName, String orderId);
    void pay(String scodeName, String orderId, boolean isIntentOrder);
    void onPopupAction();
    /**
     * Called by OrderListAdapter3 when a card's record button is tapped, with that card's
     * ContractDto.
     */
    void showPaymentRecord(ContractDto contract);
    /**
     * Takes a uuid string and one ReceiptDto, the same kinds of value a ReceiptListAdapter is
     * built with and holds.
     */
    void toReceiptDetail(String uuid, ReceiptDto receipt);

    // ------------------------------ 支付 ------------------------------
    void toPay(String orderId, String scode);
    void showPay(String orderId, String scode);
    void toPrepay(String orderId, String scode);
    void showPrepay(String orderId, String scode);
    /**
     * Same five parameters as goToCmb and startCmbPay, with the amount as a double.
     */
    void showCmbPay(String url, String postData, int type, String orderId, double money);
    void goToCmb(String url, String postData, int type, String orderId, double money);
    void startCmbPay(String url, String postData, int type, String orderId, double money);

    // ------------------------------ 图片 ------------------------------
    void showImages(ArrayList<String> images, int position);
    /**
     * Same parameters as showImages and previewImages; each is a separate member.
     */
    void showPictures(ArrayList<String> images, int position);
    void previewImages(ArrayList<String> images, int position);
    void onImageClick();
}
