/*
 * Implements the display side of a presenter on one BaseActivity, turning each presenter call into
 * a toast, an AlertDialog or AlertPopup, the activity's loading view or progress dialog, or an
 * Intent that opens another screen. Most public methods are aliases that forward to a few core
 * paths: showToast, showLoading and hideLoading, showProgress and hideProgress, showDialog,
 * finish, and the private screen, start and startForResult helpers. Screens are named by
 * class-name strings under the view.activity package, so a screen that does not exist fails only
 * at run time, where start logs the ActivityNotFoundException. isAlive guards most work that shows
 * something, so such calls are dropped once the activity is finishing or destroyed. The only
 * mutable state is the submitting flag and the time of the last accepted click.
 */
package com.zallalio.ayb.presenter.impl;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.baidu.mapapi.search.core.PoiInfo;
import com.logging.core.LogHelper;
import com.zallalio.ayb.Config;
import com.zallalio.ayb.lib.ActivityStack;
import com.zallalio.ayb.lib.router.Router;
import com.zallalio.ayb.model.UserSession;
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
import com.zallalio.ayb.presenter.BasePresenter;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.util.HouseUtils;
import com.zallalio.ayb.view.ActivityView;
import com.zallalio.ayb.view.activity.BaseActivity;
import com.zallalio.ayb.widget.AlertPopup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * PresenterDisplay of an activity built on BaseActivity. Messages are toasts, dialogs are
 * AlertDialogs, loading uses the activity's loading view and progress dialog, and every screen
 * is opened with the extras it reads.
 */
public class ActivityPresenterImpl implements PresenterDisplay {

    /**
     * 客服电话
     */
    private static final String SERVICE_PHONE = "400-555-0199";

    /**
     * Request codes, the same numbers the presenters check in onActivityResult.
     */
    private static final int REQUEST_HOUSE_LIST = 209;
    /**
     * Each code is distinct so that onActivityResult can tell which screen returned.
     * showRemarkActivity takes its code from the caller instead, so a code passed there should not
     * clash with these.
     */
    private static final int REQUEST_HOUSE_TYPE = 200;
    private static final int REQUEST_HOUSE_LOC = 210;
    private static final int REQUEST_SPLASH = 400;
    private static final int REQUEST_REMARK = 500;
    private static final int REQUEST_REMARK_INPUT = 600;
    private static final int REQUEST_NICK_NAME = 700;
    private static final int REQUEST_USER_REMARK = 701;
    private static final int REQUEST_UPLOAD_PHOTO = 802;

    /**
     * Values of the "type" extra on the house edit screen: HOUSE_ADD comes with a "houseinfo"
     * extra built from a map pick, and HOUSE_EDIT comes with a "houseDto" extra for an existing
     * house.
     */
    private static final int HOUSE_ADD = 0x01, HOUSE_EDIT = 0x02;

    /**
     * Screens are opened by class name.
     */
    private static final String SCREEN_PACKAGE = "com.zallalio.ayb.view.activity.";
    /**
     * This name starts with "com.", so screen() uses it unchanged instead of putting
     * SCREEN_PACKAGE in front of it.
     */
    private static final String CHAT_SCREEN = "com.zallalio.ayb.onlineservice.ChatActivity";

    /**
     * The same object as activityView, cast once in the constructor so the BaseActivity members
     * can be called without casting again.
     */
    private final BaseActivity activity;
    private final ActivityView activityView;
    /**
     * Bound to the main looper, so post() always queues on the main thread, whatever thread calls
     * it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Set by showSubmitLoading and cleared by hideSubmitLoading. isSubmitting also needs the
     * progress dialog to be showing, so a dialog closed by another path ends the submitting state
     * even while this flag is still true.
     */
    private boolean submitting;
    /**
     * Wall-clock time in ms of the last click that isFastClick accepted. It starts at 0, so the
     * first click is always accepted.
     */
    private long lastClickTime;

    /**
     * The view must be the BaseActivity itself; any other ActivityView makes the cast below throw
     * ClassCastException.
     */
    public ActivityPresenterImpl(ActivityView activityView) {
        this.activityView = activityView;
        this.activity = (BaseActivity) activityView;
    }

    // ------------------------------ 提示 ------------------------------

    @Override
    public void showToast(String message) {
        // Null or empty text is ignored, so callers can pass text from a server response without
        // checking it first.
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showToast(int resId) {
        // Resolves the resource and then takes the same empty check; an id that does not exist
        // makes getString throw Resources.NotFoundException.
        showToast(activity.getString(resId));
    }

    @Override
    public void showToastRes(int resId) {
        showToast(resId);
    }

    /**
     * Messages, errors, tips and notices all end in the same short toast; none of them opens a
     * dialog.
     */
    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void showError(String message) {
        showToast(message);
    }

    @Override
    public void showTip(int resId) {
        showToast(resId);
    }

    @Override
    public void showNotice(String message) {
        showToast(message);
    }

    /**
     * The cue words of the search box open the search page with them.
     */
    @Override
    public void showHint(String keyword, int type) {
        openSearch(keyword, type);
    }

    // ------------------------------ 页面加载 ------------------------------

    /**
     * A screen without a layout of its own has no loading host, and shows nothing.
     */
    @Override
    public void showLoading() {
        // The isLoadingShowing check keeps a second call from adding another loading view on top
        // of the first.
        if (isAlive() && activity.contentView != null && !activity.isLoadingShowing()) {
            activity.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        // There is no isAlive guard, so a hide that arrives while the page is finishing still
        // removes the loading view.
        activity.removeLoading();
    }

    @Override
    public void dismissLoading() {
        hideLoading();
    }

    @Override
    public boolean isLoading() {
        return activity.isLoadingShowing();
    }

    @Override
    public void setLoading(boolean loading) {
        // This drives the progress dialog, not the in-page loading view that showLoading uses.
        if (loading) {
            showProgress();
        } else {
            hideProgress();
        }
    }

    @Override
    public void showPageLoading() {
        showLoading();
    }

    @Override
    public void hidePageLoading() {
        hideLoading();
    }

    @Override
    public void showLoadingPage(boolean show) {
        if (show) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    @Override
    public void hideLoadingPage() {
        hideLoading();
    }

    @Override
    public void showInfoLoading() {
        showLoading();
    }

    @Override
    public void hideInfoLoading() {
        hideLoading();
    }

    @Override
    public void showPriceLoading() {
        // Price loading uses the progress dialog rather than the page loading view.
        showProgress();
    }

    @Override
    public void hidePriceLoading() {
        hideProgress();
    }

    // ------------------------------ 进度对话框 ------------------------------

    @Override
    public void showProgress() {
        // Showing a window on a finishing or destroyed activity can throw a bad window token
        // error, hence the guard. Hiding is not guarded.
        if (isAlive()) {
            activity.showProgressDialog();
        }
    }

    @Override
    public void showProgress(String message) {
        showProgress();
    }

    @Override
    public void hideProgress() {
        activity.dismissProgressDialog();
    }

    @Override
    public void dismissProgress() {
        hideProgress();
    }

    @Override
    public void showProgressDialog() {
        showProgress();
    }

    /**
     * A cancelable dialog also closes the page on back.
     */
    @Override
    public void showProgressDialog(boolean cancelable) {
        if (isAlive()) {
            // Guarded the same way as showProgress; the flag is passed to the activity's own
            // cancelable dialog.
            activity.showCancelableProgressDialog(cancelable);
        }
    }

    @Override
    public void dismissProgressDialog() {
        hideProgress();
    }

    @Override
    public boolean isProgressDialogShowing() {
        return activity.isProgressDialogShowing();
    }

    @Override
    public void showLoadingDialog() {
        showProgress();
    }

    @Override
    public void showSubmitLoading() {
        // Pair this with hideSubmitLoading. If the dialog is closed by hideProgress instead, the
        // flag stays true, but isSubmitting still reports false.
        submitting = true;
        showProgress();
    }

    @Override
    public void hideSubmitLoading() {
        submitting = false;
        hideProgress();
    }

    @Override
    public boolean isSubmitting() {
        // Example: showSubmitLoading and then hideProgress leaves submitting true with no dialog,
        // so this returns false. Only showSubmitLoading with its dialog still up returns true.
        return submitting && isProgressDialogShowing();
    }

    @Override
    public boolean isBusy() {
        // True while the progress dialog or the in-page loading view is up, so a caller can skip
        // starting a second request.
        return isProgressDialogShowing() || isLoading();
    }

    // ------------------------------ 页面状态 ------------------------------

    /**
     * False once the activity is finishing or destroyed; results that arrive later are dropped.
     */
    @Override
    public boolean isAlive() {
        // Activity.isDestroyed needs API level 17 or higher.
        return !activity.isFinishing() && !activity.isDestroyed();
    }

    @Override
    public boolean isActive() {
        // Every view-state query below is this same isAlive check.
        return isAlive();
    }

    @Override
    public boolean isViewAttached() {
        return isAlive();
    }

    @Override
    public boolean isViewAlive() {
        return isAlive();
    }

    @Override
    public boolean isViewActive() {
        return isAlive();
    }

    @Override
    public boolean isPageAlive() {
        return isAlive();
    }

    @Override
    public boolean isFinishing() {
        // Narrower than isAlive, because it looks only at finishing and not at the destroyed
        // state.
        return activity.isFinishing();
    }

    /**
     * A click within 500 ms of the last accepted one is fast and does not move the mark.
     */
    @Override
    public boolean isFastClick() {
        long now = System.currentTimeMillis();
        // The >= 0 test makes a clock set back (a negative difference) count as not fast, so the
        // mark moves to the new time. Example: accepted at 1000; a click at 1300 gives 300, which
        // is fast; a click at 1600 gives 600, which is accepted and moves the mark to 1600.
        if (now - lastClickTime >= 0 && now - lastClickTime < 500) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * True while a service-time screen is already open.
     */
    @Override
    public boolean isTimeShowing() {
        // Looks up the fully qualified class name of the time screen in ActivityStack; the result
        // is true only if that exact name is present.
        return ActivityStack.INSTANCE.contains(SCREEN_PACKAGE + "baojie.BaojieTimeActivity");
    }

    // ------------------------------ 宿主 ------------------------------

    @Override
    public BaseActivity getActivity() {
        // Every host getter below returns this same activity instance, under different names.
        return activity;
    }

    @Override
    public BaseActivity getCurrentActivity() {
        return activity;
    }

    @Override
    public BaseActivity getHost() {
        return activity;
    }

    @Override
    public BaseActivity getHostInfo() {
        return activity;
    }

    @Override
    public BaseActivity getDialogHost() {
        return activity;
    }

    @Override
    public BaseActivity getViewHelper() {
        return activity;
    }

    @Override
    public BaseActivity getPageContext() {
        return activity;
    }

    @Override
    public BaseActivity getHostActivity() {
        return activity;
    }

    @Override
    public Context getContext() {
        return activity;
    }

    @Override
    public Context getActivityContext() {
        return activity;
    }

    @Override
    public Context getImageContext() {
        return activity;
    }

    @Override
    public FragmentManager getManager() {
        // The support-library fragment manager, so fragments handled through it must be support
        // fragments.
        return activity.getSupportFragmentManager();
    }

    @Override
    public FragmentManager getFragmentManager() {
        return activity.getSupportFragmentManager();
    }

    @Override
    public View getRootView() {
        // The window's decor view is the top of this window's view tree.
        return activity.getWindow().getDecorView();
    }

    @Override
    public String getString(int resId) {
        return activity.getString(resId);
    }

    @Override
    public void post(Runnable runnable) {
        // Unlike runOnUiThread, this always queues the runnable, even on the main thread, so it
        // runs after the current message is handled.
        handler.post(runnable);
    }

    @Override
    public void runOnUiThread(Runnable runnable) {
        // Activity.runOnUiThread runs the runnable at once when already on the UI thread, and
        // posts it otherwise.
        activity.runOnUiThread(runnable);
    }

    // ------------------------------ 标题栏 ------------------------------

    @Override
    public void showTitle() {
        // Title bar calls go to the view interface and not to the activity cast.
        activityView.showTitle();
    }

    @Override
    public void hideRightText() {
        activityView.hideRightText();
    }

    @Override
    public void showCloseButton() {
        activityView.showCloseButton();
    }

    // ------------------------------ 键盘 ------------------------------

    @Override
    public void hideKeyboard() {
        // When no view has focus, the decor view's window token still names this window, so the
        // keyboard can still be hidden.
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            focus = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The lookup is null-checked, and nothing happens if no input method manager is returned.
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    @Override
    public void hideSoftInput() {
        hideKeyboard();
    }

    @Override
    public void hideSoftKeyboard() {
        hideKeyboard();
    }

    @Override
    public void showSoftKeyboard(EditText editText) {
        // Focus is requested first because showSoftInput acts on the view that holds input focus.
        // SHOW_IMPLICIT lets the system decline to show the keyboard.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    // ------------------------------ 关闭页面 ------------------------------

    @Override
    public void finish() {
        // The keyboard is hidden before finishing, so it does not stay on screen over the page
        // below.
        hideKeyboard();
        activity.finish();
    }

    @Override
    public void finish(boolean animated) {
        finish();
        if (!animated) {
            // overridePendingTransition has to follow finish() right away to apply to this exit;
            // zero for both animations turns the transition off.
            activity.overridePendingTransition(0, 0);
        }
    }

    @Override
    public void finishPage() {
        finish();
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void back() {
        finish();
    }

    @Override
    public void goBack() {
        finish();
    }

    /**
     * A dialog of the page was cancelled; the page stays as it is.
     */
    @Override
    public void cancel() {
        hideProgress();
    }

    @Override
    public void exitApp() {
        // finishAffinity closes this activity and those below it in the task that share its
        // affinity.
        activity.finishAffinity();
    }

    @Override
    public void finishWithResult(Intent data) {
        // The result must be set before finish() so that the caller's onActivityResult receives
        // RESULT_OK with this data.
        activity.setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public void setResultAndFinish(Intent data) {
        finishWithResult(data);
    }

    @Override
    public void backWithResult(Intent data) {
        finishWithResult(data);
    }

    @Override
    public void finishWithAnimation(int enterAnim, int exitAnim) {
        // Unlike finish(), this does not hide the keyboard; the given animations replace the
        // default exit transition.
        activity.finish();
        activity.overridePendingTransition(enterAnim, exitAnim);
    }

    // ------------------------------ 对话框 ------------------------------

    @Override
    public void showDialog(String title, String message, String positive, String negative, boolean cancelable,
                           DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        // Dropped while the page is going away, because a dialog on a finishing activity can fail
        // to attach to its window.
        if (!isAlive()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(cancelable);
        // An empty title or button text leaves that part out. A null negative text gives a
        // one-button dialog, and null for both gives a dialog with no buttons.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(positive)) {
            builder.setPositiveButton(positive, positiveListener);
        }
        if (!TextUtils.isEmpty(negative)) {
            builder.setNegativeButton(negative, negativeListener);
        }
        // The dialog is built and shown in one step and no reference is kept, so nothing here can
        // dismiss it later.
        builder.show();
    }

    @Override
    public void showDialog(String title, String message, boolean cancelable, String negative, String positive,
                           View.OnClickListener negativeListener, View.OnClickListener positiveListener) {
        // In this overload the negative text comes before the positive text. The view listeners
        // are adapted by wrap() and reordered into the core signature.
        showDialog(title, message, positive, negative, cancelable, wrap(positiveListener), wrap(negativeListener));
    }

    @Override
    public void showDialog(String message, String positive, boolean cancelable, DialogInterface.OnClickListener listener) {
        // One-button form with no title, used by the alert and message dialogs below.
        showDialog(null, message, positive, null, cancelable, listener, null);
    }

    @Override
    public void showConfirmDialog(String title, String message, String positive, String negative, boolean cancelable,
                                  DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        showDialog(title, message, positive, negative, cancelable, positiveListener, negativeListener);
    }

    @Override
    public void showConfirmDialog(String message, String positive, String negative, boolean cancelable, boolean canceledOnTouchOutside,
                                  DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        showDialog(null, message, positive, negative, cancelable, positiveListener, negativeListener);
    }

    @Override
    public void showConfirmDialog(String title, String message, boolean cancelable, String negative, String positive,
                                  View.OnClickListener negativeListener, View.OnClickListener positiveListener) {
        showDialog(title, message, cancelable, negative, positive, negativeListener, positiveListener);
    }

    @Override
    public void showConfirmDialog(String title, String message, String detail, boolean cancelable, boolean canceledOnTouchOutside,
                                  String positive, String negative,
                                  AlertPopup.AlertPopupListener positiveListener, AlertPopup.AlertPopupListener negativeListener) {
        if (!isAlive()) {
            return;
        }
        // The detail goes on its own line under the message. Example: message "A" with detail "B"
        // shows "A\nB", and an empty detail shows just "A".
        AlertPopup popup = AlertPopup.create(activity)
                .setTitle(title)
                .setMessage(TextUtils.isEmpty(detail) ? message : message + "\n" + detail)
                .setPositiveButton(positive, positiveListener)
                .setNegativeButton(negative, negativeListener);
        popup.setCancelable(cancelable);
        popup.setCanceledOnTouchOutside(canceledOnTouchOutside);
        popup.show();
    }

    @Override
    public void showConfirmDialog(int message, int positive, int negative,
                                  DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        // text() turns a resource id of 0 into null, which drops that part. This form has no title
        // and can always be cancelled.
        showDialog(null, text(message), text(positive), text(negative), true, positiveListener, negativeListener);
    }

    @Override
    public void showConfirmDialog(int title, int message, int positive, int negative, boolean cancelable,
                                  DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        showDialog(text(title), text(message), text(positive), text(negative), cancelable, positiveListener, negativeListener);
    }

    @Override
    public void showConfirmDialog(int title, int message, int positive, int negative, boolean cancelable, boolean canceledOnTouchOutside,
                                  DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        showDialog(text(title), text(message), text(positive), text(negative), cancelable, positiveListener, negativeListener);
    }

    @Override
    public void showAlertDialog(String message, String positive, boolean cancelable, DialogInterface.OnClickListener listener) {
        showDialog(null, message, positive, null, cancelable, listener, null);
    }

    @Override
    public void showTipDialog(String title, String message, boolean cancelable, DialogInterface.OnClickListener listener) {
        // The button shows the platform's own OK string, so it follows the device language.
        showDialog(title, message, activity.getString(android.R.string.ok), null, cancelable, listener, null);
    }

    @Override
    public void showMessageDialog(String message, String positive, boolean cancelable, DialogInterface.OnClickListener listener) {
        showDialog(null, message, positive, null, cancelable, listener, null);
    }

    @Override
    public void showAlertPopup(String title, String message, String positive, String negative,
                               AlertPopup.AlertPopupListener positiveListener, AlertPopup.AlertPopupListener negativeListener) {
        // The AlertPopup form with no detail, which can be cancelled both by back and by a touch
        // outside.
        showConfirmDialog(title, message, null, true, true, positive, negative, positiveListener, negativeListener);
    }

    @Override
    public void showLoginPrompt() {
        // The login prompt can be cancelled, and its cancel button has no listener, so it only
        // closes the dialog.
        showDialog("提示", "您还没有登录，请先登录", "登录", "取消", true, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                goLogin();
            }
        }, null);
    }

    @Override
    public void showLogoutPrompt() {
        // The session-expired prompt cannot be cancelled, so the user has to pick a button;
        // picking the negative one finishes this page.
        showDialog("提示", "您的登录已失效，请重新登录", "登录", "取消", false, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                goLogin();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
    }

    @Override
    public void showSignPayNotice() {
        // Each of these three info dialogs has one button and no listener, so the button only
        // closes the dialog.
        showDialog(null, "支付结果确认中，请稍后查看订单状态", "知道了", null, true, null, null);
    }

    @Override
    public void showUnpaidHint() {
        showDialog(null, "订单尚未支付，请尽快完成支付", "知道了", null, true, null, null);
    }

    @Override
    public void showPayNotConfirmed() {
        showDialog(null, "暂未收到支付结果，请稍后查看", "知道了", null, true, null, null);
    }

    @Override
    public void showCallServiceDialog() {
        // The service number is shown as the message, and the positive button dials it through
        // callService.
        showDialog("联系客服", SERVICE_PHONE, "拨打", "取消", true, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callService();
            }
        }, null);
    }

    @Override
    public void showCallServiceHint() {
        showToast("客服电话：" + SERVICE_PHONE);
    }

    // ------------------------------ 电话 ------------------------------

    @Override
    public void callPhone(String phone) {
        // An empty number opens nothing.
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        // ACTION_DIAL only fills in the dialer and does not place the call; if no dialer exists,
        // start() logs the failure.
        start(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    @Override
    public void dial(String phone) {
        callPhone(phone);
    }

    @Override
    public void callService() {
        callPhone(SERVICE_PHONE);
    }

    @Override
    public void callServicePhone() {
        callService();
    }

    @Override
    public void dialService() {
        callService();
    }

    @Override
    public void dialServicePhone() {
        callService();
    }

    // ------------------------------ 登录 ------------------------------

    @Override
    public boolean isLoggedIn() {
        // Logged in here means UserSession returns an auth record.
        return UserSession.getAuthDto() != null;
    }

    /**
     * Only logging out is done here; logging in goes through the login screen.
     */
    @Override
    public void setLoggedIn(boolean loggedIn) {
        if (!loggedIn) {
            UserSession.clearAuthDto();
        }
    }

    @Override
    public void goLogin() {
        // Opened with a plain start and not for a result.
        start(screen("LoginActivity"));
    }

    @Override
    public void openLogin() {
        goLogin();
    }

    @Override
    public void startLogin() {
        goLogin();
    }

    @Override
    public void showLogin() {
        goLogin();
    }

    @Override
    public void toLogin() {
        goLogin();
    }

    @Override
    public void navigateToLogin() {
        goLogin();
    }

    @Override
    public void showLoginPage() {
        goLogin();
    }

    @Override
    public void startLoginActivity() {
        goLogin();
    }

    // ------------------------------ 首页 ------------------------------

    @Override
    public void goMain(boolean splashable) {
        // The boolean is boxed to Boolean and sent through the Serializable helper; a Boolean
        // stored this way can still be read back with getBooleanExtra.
        start("SubjectActivity", "splashable", splashable);
    }

    @Override
    public void goSplash() {
        // Started for a result under REQUEST_SPLASH, so the caller is told through
        // onActivityResult when the splash screen closes.
        startForResult(screen("SplashActivity"), REQUEST_SPLASH);
    }

    @Override
    public void hideSplash() {
        // The splash screen is finished only when it is the top activity and its class name
        // matches exactly; a splash screen lower in the stack is left open.
        Activity top = ActivityStack.INSTANCE.getTopActivity();
        if (top != null && top.getClass().getName().equals(SCREEN_PACKAGE + "SplashActivity")) {
            top.finish();
        }
    }

    @Override
    public void openWelcomePage(String from) {
        start("welcome.GuideNewActivity", "from", from);
    }

    @Override
    public void showCityList(boolean hasCacheCity, boolean isOpenCurrentCity) {
        // Both flags are passed through as plain boolean extras.
        Intent intent = screen("CityListActivity");
        intent.putExtra("hasCacheCity", hasCacheCity);
        intent.putExtra("isOpenCurrentCity", isOpenCurrentCity);
        start(intent);
    }

    @Override
    public void showAllService() {
        start(screen("ServicesActivity"));
    }

    @Override
    public void openSearch(String keyword, int type) {
        // The keyword may be null, as route() passes it. The type goes under the "getType" key.
        Intent intent = screen("SearchActivity");
        intent.putExtra("keyword", keyword);
        intent.putExtra("getType", type);
        start(intent);
    }

    @Override
    public void startSearch(String keyword, int type) {
        openSearch(keyword, type);
    }

    @Override
    public void toSearch(String keyword, int type) {
        openSearch(keyword, type);
    }

    @Override
    public void openRouter(String routerData) {
        if (!TextUtils.isEmpty(routerData)) {
            // Empty route data is ignored; otherwise Router picks the screen that opens.
            Router.INSTANCE.route(routerData);
        }
    }

    /**
     * Without route data the search page of that type opens.
     */
    @Override
    public void route(String routerData, int type) {
        if (TextUtils.isEmpty(routerData)) {
            openSearch(null, type);
        } else {
            Router.INSTANCE.route(routerData);
        }
    }

    /**
     * Reloads the presenters of this screen.
     */
    @Override
    public void refresh() {
        BasePresenter.invokeReload(activity);
    }

    @Override
    public void refreshAll() {
        refresh();
    }

    @Override
    public void refreshPage() {
        refresh();
    }

    @Override
    public void reloadData() {
        refresh();
    }

    @Override
    public void refreshDiscount() {
        refresh();
    }

    // ------------------------------ 页面跳转 ------------------------------

    @Override
    public void startIntent(Intent intent) {
        start(intent);
    }

    @Override
    public void startActivity(Intent intent) {
        start(intent);
    }

    @Override
    public void startPage(Intent intent) {
        start(intent);
    }

    @Override
    public void navigate(Intent intent) {
        // 没有目标页面的是交回上一页的结果
        if (intent != null && intent.getComponent() == null) {
            // Example: an Intent holding only extras has no component, so it becomes RESULT_OK
            // data and this page closes. An Intent from screen() has a component and is started.
            // An Intent set up only by an action also has no component and lands here.
            finishWithResult(intent);
        } else {
            start(intent);
        }
    }

    @Override
    public void goPay(Intent intent) {
        // Pay intents are built by the caller and only started here.
        start(intent);
    }

    @Override
    public void showPayIntent(Intent intent) {
        start(intent);
    }

    // ------------------------------ 网页 ------------------------------

    @Override
    public void openUrl(String url) {
        // Opens the in-app web screen with a null title extra.
        openWebPage(url, null);
    }

    @Override
    public void openBrowser(String url) {
        // Hands the URL to any app that can view it, and leaves the app's own screens out of it;
        // if no handler exists, start() logs the failure.
        start(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    public void openWebPage(String url, String title) {
        // An empty url opens nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = screen("WebActivity");
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        start(intent);
    }

    @Override
    public void showHelp() {
        // The help page is Config.URL_Homepage, shown with the fixed title.
        openWebPage(Config.URL_Homepage, "帮助");
    }

    // ------------------------------ 客服 ------------------------------

    @Override
    public void openOnlineService() {
        toChat(null, null);
    }

    @Override
    public void startOnlineService() {
        openOnlineService();
    }

    @Override
    public void showOnlineService() {
        openOnlineService();
    }

    @Override
    public void showCustomerService() {
        openOnlineService();
    }

    @Override
    public void openChat() {
        openOnlineService();
    }

    @Override
    public void openCustomService() {
        openOnlineService();
    }

    @Override
    public void goChat(String problem) {
        toChat(problem, null);
    }

    @Override
    public void toChat(String problem, String chatter) {
        // Null problem and chatter values are still put, as null extras.
        Intent intent = screen(CHAT_SCREEN);
        intent.putExtra("problem", problem);
        intent.putExtra("chatter", chatter);
        start(intent);
    }

    @Override
    public void openCustomerService() {
        openOnlineService();
    }

    @Override
    public void goCustomerService() {
        // A web-based service screen given Config.URL_Homepage under "url"; it is not the chat
        // screen that openOnlineService uses.
        Intent intent = screen("QimoorWebActivity");
        intent.putExtra("url", Config.URL_Homepage);
        start(intent);
    }

    // ------------------------------ 我的 ------------------------------

    @Override
    public void openUserCenter() {
        start(screen("mine.UserCenterActivity"));
    }

    @Override
    public void openAccount() {
        start(screen("mine.AccountActivity"));
    }

    @Override
    public void openEditNickName(String name) {
        // Started for a result under REQUEST_NICK_NAME, so the caller reads the edited name in
        // onActivityResult.
        Intent intent = screen("mine.EditNameAcitvity");
        intent.putExtra("name", name);
        startForResult(intent, REQUEST_NICK_NAME);
    }

    @Override
    public void openEditRemark(String remark) {
        Intent intent = screen("mine.UserRemarkActivity");
        intent.putExtra("remark", remark);
        // Returns under REQUEST_USER_REMARK, a code separate from the nickname screen's.
        startForResult(intent, REQUEST_USER_REMARK);
    }

    @Override
    public void openSetting() {
        start(screen("mine.MoreSetActivity"));
    }

    @Override
    public void openAboutUs() {
        start(screen("mine.AboutUsActivity"));
    }

    @Override
    public void showBusinessLicense() {
        start(screen("mine.BusinessLicenseActivity"));
    }

    @Override
    public void openFeedback() {
        start(screen("mine.FeedbackActivity"));
    }

    @Override
    public void goFeedback() {
        openFeedback();
    }

    @Override
    public void toFeedback() {
        openFeedback();
    }

    @Override
    public void openSuggestion(SettingDto settingDto) {
        // settingDto may be null, as toSuggestAndFeedback passes it; the null is still put as a
        // Serializable extra.
        start("mine.SuggestAndFeedbackActivity", "settingDto", settingDto);
    }

    @Override
    public void toSuggestAndFeedback() {
        openSuggestion(null);
    }

    @Override
    public void openHouse() {
        start(screen("house.HouseListActivity"));
    }

    @Override
    public void openPhoneSetting() {
        start(screen("mine.ModifyPhoneActivity"));
    }

    @Override
    public void navigateAfterLogin() {
        start(screen("mine.SetNewPhoneActivity"));
    }

    @Override
    public void toUnregister() {
        start(screen("mine.UnregisterActivity"));
    }

    @Override
    public void openCard() {
        start(screen("mine.CardActivity"));
    }

    @Override
    public void openConvertPage() {
        openCard();
    }

    @Override
    public void showBalance(double balance) {
        start(screen("mine.BalanceActivity"));
    }

    @Override
    public void goBalance(double balance) {
        start(screen("mine.BalanceInfoActivity"));
    }

    @Override
    public void openCoupon(SettingDto settingDto) {
        start(screen("mine.CouponActivity"));
    }

    /**
     * The coupon screen in select mode: coupons that fit this service, date and price.
     */
    @Override
    public void openCouponSuggest(String scode, String name, String date, double money) {
        showCouponSuggest(scode, name, date, money, null);
    }

    @Override
    public void showCouponSuggest(String scode, String name, String date, double money, ArrayList<String> goodsIds) {
        // The short form passes null goodsIds. The money value goes as a double extra under
        // "money".
        Intent intent = screen("mine.CouponActivity");
        intent.putExtra("scode", scode);
        intent.putExtra("name", name);
        intent.putExtra("date", date);
        intent.putExtra("money", money);
        intent.putExtra("goodsIds", goodsIds);
        start(intent);
    }

    @Override
    public void openMemberActivity(boolean showSuccess) {
        // The flag is boxed through the Serializable helper and put under "is_show_success".
        start("mine.MemberActivity", "is_show_success", showSuccess);
    }

    @Override
    public void showMemberPrivilege(boolean fromPay) {
        start(screen("VipPrivilegeActivity"));
    }

    @Override
    public void showPaySuccess(String payStyle) {
        // The pay style string goes under "member_pay_style".
        start("MemberPaySuccessActivity", "member_pay_style", payStyle);
    }

    // ------------------------------ 充值 ------------------------------

    @Override
    public void showRechargeLevels() {
        start(screen("mine.RechargeLevelsActivity"));
    }

    @Override
    public void openRecharge() {
        showRechargeLevels();
    }

    @Override
    public void startRechargeActivity() {
        showRechargeLevels();
    }

    @Override
    public void startPrepaid() {
        showRechargeLevels();
    }

    @Override
    public void showPrepaid() {
        showRechargeLevels();
    }

    @Override
    public void showPrepaidByCard() {
        start(screen("mine.BYCardActivity"));
    }

    @Override
    public void openVipPage() {
        start(screen("VipRechargeLevelsActivity"));
    }

    @Override
    public void goVipPage() {
        openVipPage();
    }

    @Override
    public void toBuyVip() {
        openVipPage();
    }

    @Override
    public void toRecharge(VipRechargeLevelPlato.LevelsBean level) {
        // Without an existing recharge order, the prepay screen gets a null "rechargeOrder".
        toRecharge(level, null);
    }

    @Override
    public void toRecharge(VipRechargeLevelPlato.LevelsBean level, RechargeOrderInfoDto order) {
        Intent intent = screen("mine.RechargePrepayActivity");
        intent.putExtra("rechargeLevel", level);
        // The level and the order travel as separate extras, and either one may be null.
        intent.putExtra("rechargeOrder", order);
        start(intent);
    }

    @Override
    public void openRechargeSucPage(VipRechargeLevelPlato.LevelsBean level, String account) {
        Intent intent = screen("mine.RechargePaySucActivity");
        intent.putExtra("rechargeLevel", level);
        intent.putExtra("account", account);
        start(intent);
    }

    /**
     * No Alipay account is kept on the device.
     */
    @Override
    public String getAliAccount() {
        return "";
    }

    @Override
    public boolean isPaySignShown() {
        return false;
    }

    @Override
    public boolean isVerifyPaySignSkipped() {
        return false;
    }

    // ------------------------------ 商城 ------------------------------

    @Override
    public void openGoodsDetail(String goodsId) {
        start("GoodsDetailActivity", "goodsId", goodsId);
    }

    @Override
    public void showMallHome() {
        start(screen("MallActivity"));
    }

    @Override
    public void openShopCart() {
        start(screen("eb.ShoppingCartActivity"));
    }

    @Override
    public void startShopCart() {
        openShopCart();
    }

    /**
     * Buys the one goods at once: the order confirm screen with that sku and count. scode names
     * the kind of goods and is not passed on.
     */
    @Override
    public void addToCart(String scode, String goodsId, String count) {
        ArrayList<SKUValue> goods = new ArrayList<>();
        // One SKUValue holds this goodsId and count, and goodsIds lists the same id, so both lists
        // have exactly one entry.
        goods.add(new SKUValue(null, goodsId, count));
        ArrayList<String> goodsIds = new ArrayList<>();
        goodsIds.add(goodsId);
        toSettlement(goods, goodsIds);
    }

    @Override
    public void toSettlement(ArrayList<SKUValue> goods, ArrayList<String> goodsIds) {
        Intent intent = screen("eb.EBConfirmActivity");
        // ArrayList is Serializable, so both lists travel as Serializable extras.
        intent.putExtra("goods", goods);
        intent.putExtra("goodsIds", goodsIds);
        start(intent);
    }

    @Override
    public void openReorder() {
        showMallHome();
    }

    // ------------------------------ 服务 ------------------------------

    @Override
    public void showServiceDetail(String name, String scode) {
        Intent intent = screen("ServeDetailActivity");
        intent.putExtra("name", name);
        intent.putExtra("scode", scode);
        start(intent);
    }

    @Override
    public void showBaojieActivity(String name, String scode, String url) {
        // serviceIntent puts only the name and scode extras.
        start(serviceIntent("baojie.BaojieActivity", name, scode));
    }

    @Override
    public void showZengzhiActivity(String name, String scode) {
        start(serviceIntent("zengzhi.ZengzhiActivity", name, scode));
    }

    @Override
    public void showXihuActivity(String name, String scode) {
        start(serviceIntent("xihu.XihuActivity", name, scode));
    }

    @Override
    public void startReorder(String name, String scode) {
        showServiceDetail(name, scode);
    }

    @Override
    public void showTimeActivity(BaseDock baojieDock) {
        // The BaseDock carries the booking made so far. Once sent, the next screen works on its
        // own deserialized copy, so its changes do not come back here.
        start("baojie.BaojieTimeActivity", "baojieDock", baojieDock);
    }

    @Override
    public void navigateToConfirm(BaseDock baojieDock) {
        start("baojie.BaojieConfirmActivity", "baojieDock", baojieDock);
    }

    @Override
    public void showBaojieConfirmActivity(BaseDock baojieDock) {
        navigateToConfirm(baojieDock);
    }

    @Override
    public void toConfirmOrder(BaseDock baojieDock) {
        navigateToConfirm(baojieDock);
    }

    @Override
    public void toConfirmOrder(ZengzhiDock zengzhiDock) {
        start("zengzhi.ZengzhiConfirmActivity", "zengzhiDock", zengzhiDock);
    }

    @Override
    public void startZengzhiConfirmActivity(ZengzhiDock zengzhiDock) {
        // 先选服务时间，时间页再去确认页
        start("zengzhi.ZengzhiTimeActivity", "zengzhiDock", zengzhiDock);
    }

    @Override
    public void goNext(ZengzhiDock zengzhiDock) {
        // This goes straight to the confirm screen and skips the time screen that
        // startZengzhiConfirmActivity opens first.
        toConfirmOrder(zengzhiDock);
    }

    @Override
    public void showGanxiConfirmActivity(GanxiDock ganxiDock) {
        start("ganxi.GanxiConfirmActivity", "ganxiDock", ganxiDock);
    }

    @Override
    public void showHeroDetailActivity(BaseDock baojieDock, int next) {
        Intent intent = screen("hero.HeroDetailActivity");
        intent.putExtra("baojieDock", baojieDock);
        // next goes as an int extra beside the dock.
        intent.putExtra("next", next);
        start(intent);
    }

    @Override
    public void openHeroOrder(BaseDock baojieDock, int next) {
        showHeroDetailActivity(baojieDock, next);
    }

    @Override
    public void showHeroSuggest(BaseDock baojieDock) {
        start("hero.HeroSuggestActivity", "baojieDock", baojieDock);
    }

    @Override
    public void showRemarkActivity(String scode, SvcAttentionBean remark, int requestCode) {
        Intent intent = screen("baojie.ServiceRemarkActivity");
        intent.putExtra("scode", scode);
        intent.putExtra("remark", remark);
        // The request code comes from the caller, so the result returns under whatever code that
        // caller checks.
        startForResult(intent, requestCode);
    }

    @Override
    public void startZengzhiRemarkActivity(String scode, SvcAttentionBean remark, int requestCode) {
        showRemarkActivity(scode, remark, requestCode);
    }

    @Override
    public void showAddRemark(String remark) {
        Intent intent = screen("eb.EBRemarkActivity");
        intent.putExtra("remark", remark);
        // Both the mall remark and the short intent remark return under REQUEST_REMARK.
        startForResult(intent, REQUEST_REMARK);
    }

    @Override
    public void showRemarkInput(String remark) {
        Intent intent = screen("intentOrder.IntentOrderRemarkActivity");
        intent.putExtra("remark", remark);
        startForResult(intent, REQUEST_REMARK);
    }

    @Override
    public void showRemarkInput(String title, String hint, String remark, String inputLength) {
        Intent intent = screen("intentOrder.IntentOrderRemarkActivity");
        intent.putExtra("title", title);
        intent.putExtra("hint", hint);
        intent.putExtra("remark", remark);
        intent.putExtra("inputLength", inputLength);
        // The four-argument form returns under REQUEST_REMARK_INPUT, so the caller can tell it
        // apart from the short form that uses the same screen. inputLength is sent as a string.
        startForResult(intent, REQUEST_REMARK_INPUT);
    }

    @Override
    public void openUploadPhoto(ArrayList<ImageEntity> images) {
        Intent intent = screen("UploadPhotoActivity");
        // putParcelableArrayListExtra requires ImageEntity to be Parcelable. The result returns
        // under REQUEST_UPLOAD_PHOTO.
        intent.putParcelableArrayListExtra("images", images);
        startForResult(intent, REQUEST_UPLOAD_PHOTO);
    }

    @Override
    public void goToOrder(String scode, String name, ArrayList<GoodsValue> goods, HouseDto house) {
        // Unlike the other screens, this confirm screen gets its data inside one nested Bundle
        // under the "bundle" key, with house and goods as Serializable values.
        Bundle bundle = new Bundle();
        bundle.putString("scode", scode);
        bundle.putString("name", name);
        bundle.putSerializable("house", house);
        bundle.putSerializable("goods", goods);
        Intent intent = screen("xihu.XihuConfirmActivity");
        intent.putExtra("bundle", bundle);
        start(intent);
    }

    /**
     * The order goes on without the failed upload; only the progress is closed here.
     */
    @Override
    public void continueOrder() {
        hideProgress();
    }

    @Override
    public void onRechargeCancelled() {
        // Closing the progress dialog is all that happens for a cancelled recharge.
        hideProgress();
    }

    // ------------------------------ 房屋 ------------------------------

    @Override
    public void showHouseList(List<HouseShell> houses, String selectedId) {
        Intent intent = screen("house.HouseListActivity");
        intent.putExtra("type", 1);
        // A List is not always Serializable, so it is copied into an ArrayList, which is; a null
        // list stays null.
        intent.putExtra("houses", houses == null ? null : new ArrayList<>(houses));
        intent.putExtra("selectedId", selectedId);
        // type 1 with the house list, returning under REQUEST_HOUSE_LIST, while
        // showHouseListActivity uses type 2 and REQUEST_HOUSE_TYPE.
        startForResult(intent, REQUEST_HOUSE_LIST);
    }

    @Override
    public void startHouseList(List<HouseShell> houses, String selectedId) {
        showHouseList(houses, selectedId);
    }

    /**
     * Picks a house for a pick-up booking (laundry, one's own helpers); selected is the position of
     * the chosen house in the last loaded house list, -1 for none.
     */
    @Override
    public void showHouseListActivity(int selected) {
        Intent intent = screen("house.HouseListActivity");
        intent.putExtra("type", 2);
        // HouseUtils maps the position to a house. When it gives no house, the "selectedId" extra
        // is null.
        HouseDto house = HouseUtils.getHouse(selected);
        intent.putExtra("selectedId", house == null ? null : house.getId());
        startForResult(intent, REQUEST_HOUSE_TYPE);
    }

    @Override
    public void openAddPage() {
        start(screen("house.HouseAddActivity"));
    }

    @Override
    public void openEditPage(HouseDto houseDto) {
        Intent intent = screen("house.HouseEditActivity");
        intent.putExtra("type", HOUSE_EDIT);
        intent.putExtra("houseDto", houseDto);
        start(intent);
    }

    @Override
    public void showHouseEditActivity(PoiInfo poiInfo) {
        // 地图上选的小区，新增页当作选好的服务小区（与服务小区页的结果相同）
        HouseDto houseDto = new HouseDto();
        // poiInfo and its location must not be null. Each POI field fills the matching field of a
        // new HouseDto.
        houseDto.setNameAddr(poiInfo.name);
        houseDto.setCityName(poiInfo.city);
        houseDto.setSvcAddr(poiInfo.address);
        houseDto.setLat(poiInfo.location.latitude);
        houseDto.setLng(poiInfo.location.longitude);
        Intent intent = screen("house.HouseEditActivity");
        // Sent under "houseinfo" with HOUSE_ADD, while openEditPage uses "houseDto" with
        // HOUSE_EDIT.
        intent.putExtra("type", HOUSE_ADD);
        intent.putExtra("houseinfo", houseDto);
        start(intent);
    }

    @Override
    public void showHouseLoc() {
        // The chosen location returns under REQUEST_HOUSE_LOC.
        startForResult(screen("house.HouseLocActivity"), REQUEST_HOUSE_LOC);
    }

    // ------------------------------ 订单 ------------------------------

    @Override
    public void openOrderCenter(int index) {
        // index goes as the "index" extra; toOrderCenter passes 0.
        start("order.OrderCenterActivity", "index", index);
    }

    @Override
    public void goOrderList(int index) {
        openOrderCenter(index);
    }

    @Override
    public void toOrderCenter() {
        openOrderCenter(0);
    }

    @Override
    public void openMallOrder(int index) {
        start("eb.MallOrderCenterActivity", "index", index);
    }

    @Override
    public void goMallOrderList(int index) {
        openMallOrder(index);
    }

    @Override
    public void openSignOrder() {
        start(screen("order.SignOrderListActivity"));
    }

    @Override
    public void goSignOrderList() {
        openSignOrder();
    }

    @Override
    public void openOrderHistory() {
        start(screen("order.OrderHistoryActivity"));
    }

    @Override
    public void showIntention() {
        start(screen("order.IntentionOrderActivity"));
    }

    /**
     * Booking starts from the home tab.
     */
    @Override
    public void toBook() {
        goMain(false);
    }

    @Override
    public void openCommentCenter() {
        start(screen("order.CommentCenterActivity"));
    }

    @Override
    public void openOrderDetail(String orderId, String fromChannel) {
        Intent intent = screen("order.OrderDetailActivity");
        // The key is "orderID" with a capital ID, as in orderIntent and payIntent; the refund
        // screen uses "orderId" instead.
        intent.putExtra("orderID", orderId);
        intent.putExtra("fromChannel", fromChannel);
        start(intent);
    }

    @Override
    public void openOrderDetail(String orderId, String fromChannel, String uuid) {
        Intent intent = screen("order.OrderDetailActivity");
        intent.putExtra("orderID", orderId);
        intent.putExtra("fromChannel", fromChannel);
        // 签约单的合同
        intent.putExtra("uuid", uuid);
        start(intent);
    }

    @Override
    public void showOrderDetail(String orderId) {
        openOrderDetail(orderId, null);
    }

    @Override
    public void showOrderDetail(String orderId, String fromChannel) {
        openOrderDetail(orderId, fromChannel);
    }

    @Override
    public void goOrderDetail(String orderId, String fromChannel) {
        openOrderDetail(orderId, fromChannel);
    }

    @Override
    public void startOrderDetail(String orderId, String fromChannel) {
        openOrderDetail(orderId, fromChannel);
    }

    @Override
    public void viewOrder(String orderId, String fromChannel, String uuid) {
        openOrderDetail(orderId, fromChannel, uuid);
    }

    @Override
    public void startComment(String orderId, String fromChannel, String uuid) {
        start(orderIntent("order.OrderCommentActivity", orderId, fromChannel, uuid));
    }

    @Override
    public void commentOrder(String orderId, String fromChannel, String uuid) {
        startComment(orderId, fromChannel, uuid);
    }

    @Override
    public void viewComment(String orderId, String fromChannel, String uuid) {
        start(orderIntent("order.CommentDetailActivity", orderId, fromChannel, uuid));
    }

    @Override
    public void toComment(OrderShell order) {
        if (order != null && order.order != null) {
            // Nothing opens when the shell or its order is missing. The uuid extra is null on this
            // path.
            startComment(order.order.getId(), order.order.getChannel(), null);
        }
    }

    @Override
    public void showComment(OrderShell order) {
        toComment(order);
    }

    @Override
    public void openRewardPage(UserOrderDto order) {
        start("order.RewardActivity", "order", order);
    }

    @Override
    public void showRewardPage(UserOrderDto order) {
        openRewardPage(order);
    }

    @Override
    public void showRewardPopup(UserOrderDto order) {
        openRewardPage(order);
    }

    @Override
    public void notReward() {
        // Declining the reward just closes the page.
        finish();
    }

    @Override
    public void goOrderSuccess(OrderSuccessEntity entity) {
        start("OrderSuccessActivity", "successEntity", entity);
    }

    @Override
    public void openPaymentResult(OrderSuccessEntity entity) {
        start("PaySuccessActivity", "successEntity", entity);
    }

    @Override
    public void showPaySuccess(OrderSuccessEntity entity) {
        openPaymentResult(entity);
    }

    @Override
    public void toCancelConfirm(String orderId, String flowType, String reason) {
        Intent intent = screen("order.RefundInfoActivity");
        intent.putExtra("orderId", orderId);
        intent.putExtra("flowType", flowType);
        // The reason goes under the key "cancleReasonkey", spelled exactly that way.
        intent.putExtra("cancleReasonkey", reason);
        start(intent);
    }

    @Override
    public void showCancelDialog(String orderId, String flowType, String reason) {
        toCancelConfirm(orderId, flowType, reason);
    }

    @Override
    public void goAddNewItem(String scodeName, String orderId) {
        // Adding an item opens the same addition screen with isIntentOrder set to false.
        pay(scodeName, orderId, false);
    }

    @Override
    public void pay(String scodeName, String orderId, boolean isIntentOrder) {
        Intent intent = screen("order.AdditionActivity");
        intent.putExtra("orderID", orderId);
        intent.putExtra("scodeName", scodeName);
        intent.putExtra("isIntentOrder", isIntentOrder);
        start(intent);
    }

    @Override
    public void onPopupAction() {
        // A popup action only hides the keyboard.
        hideKeyboard();
    }

    @Override
    public void showPaymentRecord(ContractDto contract) {
        start("order.PaymentRecordActivity", "contract", contract);
    }

    @Override
    public void toReceiptDetail(String uuid, ReceiptDto receipt) {
        Intent intent = screen("order.ReceiptDetailActivity");
        intent.putExtra("uuid", uuid);
        intent.putExtra("receipt", receipt);
        start(intent);
    }

    // ------------------------------ 支付 ------------------------------

    @Override
    public void toPay(String orderId, String scode) {
        start(payIntent("pay.PayActivity", orderId, scode));
    }

    @Override
    public void showPay(String orderId, String scode) {
        toPay(orderId, scode);
    }

    @Override
    public void toPrepay(String orderId, String scode) {
        start(payIntent("pay.PrePayActivity", orderId, scode));
    }

    @Override
    public void showPrepay(String orderId, String scode) {
        toPrepay(orderId, scode);
    }

    @Override
    public void showCmbPay(String url, String postData, int type, String orderId, double money) {
        Intent intent = screen("pay.CmbPayWebActivity");
        // url and postData are passed to the web screen unchanged, together with type, the order
        // id under "orderID" and the amount as a double.
        intent.putExtra("url", url);
        intent.putExtra("postData", postData);
        intent.putExtra("type", type);
        intent.putExtra("orderID", orderId);
        intent.putExtra("money", money);
        start(intent);
    }

    @Override
    public void goToCmb(String url, String postData, int type, String orderId, double money) {
        showCmbPay(url, postData, type, orderId, money);
    }

    @Override
    public void startCmbPay(String url, String postData, int type, String orderId, double money) {
        showCmbPay(url, postData, type, orderId, money);
    }

    // ------------------------------ 图片 ------------------------------

    @Override
    public void showImages(ArrayList<String> images, int position) {
        // A null or empty list opens nothing; position is not range-checked here.
        if (images == null || images.isEmpty()) {
            return;
        }
        Intent intent = screen("BrowseImagesActivity");
        intent.putStringArrayListExtra("browse_image_path", images);
        intent.putExtra("browse_image_position", position);
        start(intent);
    }

    @Override
    public void showPictures(ArrayList<String> images, int position) {
        showImages(images, position);
    }

    @Override
    public void previewImages(ArrayList<String> images, int position) {
        showImages(images, position);
    }

    @Override
    public void onImageClick() {
        // Tapping the image closes the page.
        finish();
    }

    // ------------------------------ 工具方法 ------------------------------

    /**
     * A name without a package is taken under view.activity, e.g. "mine.CardActivity".
     */
    private Intent screen(String name) {
        // Names starting with "com." are taken as full class names. Example: "mine.CardActivity"
        // becomes com.zallalio.ayb.view.activity.mine.CardActivity. setClassName with the activity
        // as context targets this app's package.
        String className = name.startsWith("com.") ? name : SCREEN_PACKAGE + name;
        return new Intent().setClassName(activity, className);
    }

    private void start(Intent intent) {
        // A finishing screen may still open the next one (as after finish() then a start).
        if (intent == null || activity.isDestroyed()) {
            return;
        }
        // Only ActivityNotFoundException is caught and logged; any other exception from
        // startActivity reaches the caller.
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogHelper.error(e, "no activity for " + intent);
        }
    }

    private void startForResult(Intent intent, int requestCode) {
        // Unlike start(), this also refuses while the page is finishing, because the result would
        // come back to a page that is closing.
        if (!isAlive()) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Primitive values such as boolean and int are boxed, and they still reach the Serializable
     * overload of putExtra.
     */
    private void start(String screenName, String key, Serializable value) {
        Intent intent = screen(screenName);
        intent.putExtra(key, value);
        start(intent);
    }

    private Intent serviceIntent(String screenName, String name, String scode) {
        Intent intent = screen(screenName);
        intent.putExtra("name", name);
        intent.putExtra("scode", scode);
        return intent;
    }

    /**
     * Uses the same three keys as openOrderDetail with a uuid, so the comment screens read the
     * same extras as the detail screen.
     */
    private Intent orderIntent(String screenName, String orderId, String fromChannel, String uuid) {
        Intent intent = screen(screenName);
        intent.putExtra("orderID", orderId);
        intent.putExtra("fromChannel", fromChannel);
        intent.putExtra("uuid", uuid);
        return intent;
    }

    private Intent payIntent(String screenName, String orderId, String scode) {
        Intent intent = screen(screenName);
        intent.putExtra("orderID", orderId);
        intent.putExtra("scode", scode);
        return intent;
    }

    private String text(int resId) {
        // An id of 0 means no text, so showDialog leaves that part out; any other id must exist,
        // or getString throws.
        return resId == 0 ? null : activity.getString(resId);
    }

    /**
     * Passes a dialog button click on to a view click listener, with the button as the view.
     */
    private DialogInterface.OnClickListener wrap(final View.OnClickListener listener) {
        if (listener == null) {
            // A null listener stays null, so the builder still adds the button, which then only
            // closes the dialog.
            return null;
        }
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // getButton maps which, for example DialogInterface.BUTTON_POSITIVE, to that
                // button's view; for a dialog that is not an AlertDialog, the listener gets null.
                View button = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(which) : null;
                listener.onClick(button);
            }
        };
    }
}
