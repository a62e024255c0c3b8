/*
 * Drives the screen where a user rates a finished order. init reads the order ID, channel and uuid
 * from the Intent; once logged in, it loads the order detail through OrderModel3 with a request
 * picked by channel, fills the view, and asks whether the order's city allows a reward. submit
 * only opens the popup in its loading state. The popup's onSubmit callback then uploads images if
 * there are any and calls realSubmit, and submitListener shows the reward button or an error in
 * that same popup. Login and logout events from the event bus re-run the login check or close the
 * screen.
 */
package com.zallalio.ayb.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.zallalio.ayb.R;
import com.zallalio.ayb.util.ToastUtils;
import com.zallalio.ayb.lib.network.ImageUploadListener;
import com.zallalio.ayb.lib.network.ImageUploadManager;
import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.ModelCallbacks;
import com.zallalio.ayb.model.OrderModel3;
import com.zallalio.ayb.model.UserSession;
import com.zallalio.ayb.model.VipModel2;
import com.zallalio.ayb.model.bean.CommentGrade;
import com.zallalio.ayb.model.bean.dto.OrderOCDto;
import com.zallalio.ayb.model.bean.dto.OrderSignDto;
import com.zallalio.ayb.model.bean.dto.UserOrderDto;
import com.zallalio.ayb.model.bean.event.CommentReasonEvent;
import com.zallalio.ayb.model.bean.event.LoginEvent;
import com.zallalio.ayb.model.bean.event.LogoutEvent;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.request.BaseRequest;
import com.zallalio.ayb.request.CommentReasonRequest;
import com.zallalio.ayb.request.GetRewardButtonRequest;
import com.zallalio.ayb.request.OrderCommentRequest;
import com.zallalio.ayb.request.OrderOCDetailRequest;
import com.zallalio.ayb.request.OrderSignRequest;
import com.zallalio.ayb.util.CityLocator;
import com.zallalio.ayb.util.ClipboardUtils;
import com.zallalio.ayb.util.DateUtils;
import com.zallalio.ayb.util.EventTracker;
import com.zallalio.ayb.util.ResourceUtils;
import com.zallalio.ayb.view.OrderCommentView;
import com.zallalio.ayb.widget.CommentStatesPopup;

import java.util.ArrayList;
import java.util.List;

public class OrderCommentPresenter extends BasePresenter {

    /**
     * Comment type codes sent with submitComment: realSubmit picks 10 when the order record's
     * orderType is ORDER_OC and 30 for any other type.
     */
    private final static String SIGN_ORDER_COMMENT_TYPE = "30";
    private final static String OC_ORDER_COMMENT_TYPE = "10";

    /**
     * Reasons of remark type 1 from the latest CommentReasonEvent; the list is replaced, not
     * merged, each time a matching non-empty list arrives.
     */
    private List<CommentReasonRequest.Response.RemarkTypesEntity.ReasonsEntity> badReasonEntities;
    private OrderModel3 orderModel;
    private String orderID;
    private String uuid;
    private String fromChannel;
    /**
     * Star rating read from the view at submit time; kept as a field so submitListener can test it
     * with CommentGrade.isPositive after the request returns.
     */
    private String start;
    private OrderCommentView orderCommentView;
    private CommentStatesPopup commentStatesPopup;
    /**
     * Loaded order; set only after an attached, successful detail load, and read by isCanReward,
     * realSubmit, copy and the reward page.
     */
    private UserOrderDto orderDto;
    private ImageUploadManager mImageUploadManager = new ImageUploadManager();
    /**
     * Filled asynchronously by isCanReward; it stays false if that request fails or has not
     * answered before the comment result arrives.
     */
    private boolean isCanReward = false;
    private VipModel2 vipModel;

    public OrderCommentPresenter(PresenterDisplay display, OrderCommentView orderCommentView) {
        super(display);
        this.orderCommentView = orderCommentView;
        // orderModel has no initializer, so at this point the check always creates a new
        // OrderModel3.
        if (orderModel == null) {
            orderModel = new OrderModel3();
        }
    }

    @Override
    public void init(Intent charSequence) {
        // Registered before any request so login and logout events reach this presenter; destroy
        // unregisters it.
        registerEventBus();
        orderID = charSequence.getStringExtra("orderID");
        fromChannel = charSequence.getStringExtra("fromChannel");
        uuid = charSequence.getStringExtra("uuid");
        checkLogin();
    }

    /**
     * When logged out, this only navigates to login, and the LoginEvent handler calls it again so
     * loading resumes. When logged in without an orderID, it shows a toast and closes the screen.
     */
    private void checkLogin() {
        if (UserSession.isLogin()) {
            if (orderID != null) {
                getOrderDetail();
                if (vipModel == null) vipModel = new VipModel2();
                orderCommentView.dispatchRouteIntents();
                // The popup is built here and in reload, so submit has a popup to show only after
                // a logged-in check with an order ID has run.
                initCommentStatesPopup();
            } else {
                display.showToast("订单信息错误");
                display.finish();
            }
        } else {
            display.navigateToLogin();
        }
    }

    /**
     * Maps fromChannel to its detail request: ORDER_SIGN needs uuid and orderID, and ORDER_OC only
     * orderID. Any other channel gives null.
     */
    private BaseRequest getRequest() {

        BaseRequest request = null;

        switch (fromChannel) {
            case "ORDER_SIGN":
                request = new OrderSignRequest(uuid, orderID);
                break;
            case "ORDER_OC":
                request = new OrderOCDetailRequest(orderID);
                break;
            default:
                break;
        }
        return request;
    }

    /**
     * On success the order is stored and shown. Either failure shows a toast and the view's error
     * layout, from which reload retries.
     */
    private void getOrderDetail() {
        display.showLoading();
        orderModel.requestOrderDetail(getRequest(), new ModelCallbacks.ResultCallback() {

            @Override
            public void onSucceed(Object resultObject) {
                applyCommentOrderDetail((UserOrderDto) resultObject);
            }

            public void applyCommentOrderDetail(UserOrderDto orderDto) {

                display.hideLoading();
                orderCommentView.hideErrorLayouts();
                // Loading is hidden before this check, so a detached view never keeps its spinner;
                // the result is then dropped and orderDto keeps its old value.
                if (!display.isViewAttached()) {
                    return;
                }

                OrderCommentPresenter.this.orderDto = orderDto;
                setOrderInfo(orderDto);
                isCanReward();
            }

            @Override
            public void onFailed(int desc, String errorMessage) {
                ToastUtils.INSTANCE.show(errorMessage);
                orderCommentView.showErrorLayout();
                display.hideLoading();
            }

            @Override
            public void onFailed(NetworkManager.ErrorInfo errorInfo) {
                ToastUtils.INSTANCE.show("服务器异常");
                orderCommentView.showErrorLayout();
                display.hideLoading();
            }

        });
    }

    /**
     * Reads the city from the OC detail for ORDER_OC and from the sign contract info for any other
     * channel, then asks the server whether rewards are offered there. A failure is ignored, which
     * leaves isCanReward false.
     */
    private void isCanReward() {
        String city;
        if (TextUtils.equals(fromChannel, "ORDER_OC")) {
            city = orderDto.orderOC.orderDetail.city;
        } else {
            city = orderDto.orderSign.orderDetail.contractInfo.city;
        }

        orderModel.requestRewardButton(city, new ModelCallbacks.DataListener<GetRewardButtonRequest.Response>() {
            @Override
            public void onSucceed(GetRewardButtonRequest.Response data) {
                isCanReward = data.isRewardButton();
            }

            @Override
            public void onFailed(NetworkManager.Error error) {

            }
        });

    }

    private void setOrderInfo(UserOrderDto orderDto) {
        // Both branches pass the same pieces (order ID, two formatted times, service staff) but
        // take them from different DTO fields. If neither orderOC nor orderSign is set, only the
        // order type is shown.
        orderCommentView.showOrderType(orderDto.orderRecord.scodeName);
        //OrderOC
        if (orderDto.orderOC != null) {
            OrderOCDto.OrderDetailBean orderDetail = orderDto.orderOC.orderDetail;
            orderCommentView.showContactInfo(orderDetail.addrContact, orderDetail.addrPhone, orderDetail.addr);
            orderCommentView.showOrderInfo(orderDto.orderRecord.orderID, DateUtils.format(orderDetail.reserveTime), DateUtils.format(orderDetail.svcSTime), orderDetail.serverHerosV2);
        } else if (orderDto.orderSign != null) {
            //Sign
            OrderSignDto.OrderDetailBean orderDetail = orderDto.orderSign.orderDetail;
            orderCommentView.showContactInfo(orderDetail.contractInfo.fullName, orderDetail.contractInfo.phone, orderDetail.addr);
            orderCommentView.showOrderInfo(orderDto.orderRecord.orderID, DateUtils.format(orderDetail.createtime), DateUtils.format(orderDetail.svcTime), orderDetail.serverHeros);
        }
    }

    /**
     * Retries after the error layout. The popup is rebuilt only if checkLogin never built it.
     */
    @Override
    public void reload() {
        getOrderDetail();
        if (commentStatesPopup == null) {
            initCommentStatesPopup();
        }
    }

    /**
     * Starts no request itself: the upload and submission begin in the popup's onSubmit callback.
     * With no popup yet, only the submit loading indicator appears.
     */
    public void submit() {

        display.showSubmitLoading();

        if (commentStatesPopup != null) {
            commentStatesPopup.showLoading();
            commentStatesPopup.show();
        }
    }

    private void initCommentStatesPopup() {
        commentStatesPopup = new CommentStatesPopup(display.getViewHelper(), new CommentStatesPopup.Listener() {
            @Override
            public void onSubmit() {

                // Hides the loading window only: the popup stays open (isShowing), and the result
                // shows it again with the reward button or the error.
                if (commentStatesPopup != null && commentStatesPopup.isShowing()) {
                    commentStatesPopup.dismiss();
                }

                // Images are uploaded first when the view's list has more than one entry, and
                // uploadImage calls realSubmit on success, so both paths end in one submitComment
                // call. For example, a list of size 1 goes straight to realSubmit, while size 3 is
                // uploaded first.
                if (orderCommentView.resetAppInfo().size() > 1) {
                    uploadImage();
                } else {
                    realSubmit();
                }
            }

            @Override
            public void onCancel() {
                display.finish(true);
                display.finish();
            }

            @Override
            public void onClose() {
                display.finish();
            }

            // Hands orderDto to the reward page, so it relies on a detail load having succeeded.
            @Override
            public void onReward() {
                display.finish();
                display.showRewardPage(orderDto);
            }
        });
    }

    public void showOrderDetail() {
        display.openOrderDetail(orderID, fromChannel, uuid);
    }

    public void contactCustomService() {
        display.openCustomService();
    }

    /**
     * Rating, remark and image URLs are read from the view at call time; with images, this runs
     * only after the upload has finished.
     */
    private void realSubmit() {

        String type = orderDto.orderRecord.orderType.equals("ORDER_OC") ? OC_ORDER_COMMENT_TYPE : SIGN_ORDER_COMMENT_TYPE;
        String contactID = orderDto.orderRecord.orderID;

        // Saved in the field, not a local, because submitListener checks it when the response
        // arrives.
        start = orderCommentView.onShopCartClick();
        String remark = orderCommentView.onServiceClick();
        List<String> tags = orderCommentView.getImageUrls();

        orderModel.submitComment(contactID, type, start, remark, tags, submitListener);
    }

    private void uploadImage() {
        // Repeats the caller's size check; with one entry or fewer it does nothing and no
        // submission starts.
        if (orderCommentView.resetAppInfo().size() > 1) {
            mImageUploadManager.sendUploadRequest(orderCommentView.resetAppInfo(), new ImageUploadListener() {
                @Override
                public void onSuccess(Boolean success) {
                    realSubmit();
                }

                @Override
                public void onError() {
                    // A failed upload never reaches realSubmit, and the failure text appears in
                    // the popup instead.
                    display.hideSubmitLoading();
                    commentStatesPopup.showMessage(ResourceUtils.getString(R.string.text_submit_fail));
                }

                @Override
                public void onUpdate(int progress) {

                }
            });
        }
    }

    /**
     * Ends the submit loading indicator, then keeps only the remark type 1 reasons. With several
     * type 1 entries, the last non-empty one wins.
     */
    public void onEventMainThread(CommentReasonEvent reasonEvent) {
        display.hideSubmitLoading();
        List<CommentReasonRequest.Response.RemarkTypesEntity> remarkTypesEntities = reasonEvent.getRemarkTypes();
        if (remarkTypesEntities != null && remarkTypesEntities.size() != 0) {
            for (CommentReasonRequest.Response.RemarkTypesEntity entity : remarkTypesEntities) {
                if (entity.getRemarkType() == 1) {
                    List<CommentReasonRequest.Response.RemarkTypesEntity.ReasonsEntity> list = entity.getReasons();
                    if (list != null && list.size() > 0) {
                        badReasonEntities = new ArrayList<>();
                        badReasonEntities.addAll(list);
                        List<String> reasonList = new ArrayList<>();
                        for (CommentReasonRequest.Response.RemarkTypesEntity.ReasonsEntity reasonsEntity : list) {
                            reasonList.add(reasonsEntity.getName());
                        }
                    }
                }
            }
        }
    }

    /**
     * Receives the result of realSubmit. Both outcomes hide the submit loading first and then
     * write into the popup.
     */
    private ModelCallbacks.DataListener<OrderCommentRequest.Response> submitListener = new ModelCallbacks.DataListener<OrderCommentRequest.Response>() {
        @Override
        public void onSucceed(OrderCommentRequest.Response data) {

            display.hideSubmitLoading();

            EventTracker.track(orderDto);

            if (commentStatesPopup != null && commentStatesPopup.isShowing()) {

                // The reward button appears only for non-VIP users whose city has been located.
                // The reward dialog additionally needs a positive rating and the server's reward
                // flag from isCanReward.
                commentStatesPopup.showRewardButton(!UserSession.isVip() && CityLocator.isCityLocated());

                if (CommentGrade.isPositive(start) && isCanReward) {
                    commentStatesPopup.showRewardDialog();
                }
            }

        }

        @Override
        public void onFailed(NetworkManager.Error error) {

            display.hideSubmitLoading();

            // A null error only hides the loading, and the popup keeps what it last showed.
            if (error == null) return;

            // Timeouts and lost connections get fixed texts. Other Volley errors show the server
            // message from errorInfo when present and the generic failure text otherwise; that
            // generic text is also used when there is no Volley error at all.
            if (error.volleyError != null) {

                if (error.volleyError instanceof TimeoutError) {
                    commentStatesPopup.showMessage(ResourceUtils.getString(R.string.text_out_time_fail));
                } else if (error.volleyError instanceof NoConnectionError) {
                    commentStatesPopup.showMessage(ResourceUtils.getString(R.string.text_network_connection_fail));
                } else {
                    if (error.errorInfo != null) {
                        commentStatesPopup.showMessage(error.errorInfo.message);
                    } else {
                        commentStatesPopup.showMessage(ResourceUtils.getString(R.string.text_submit_fail));
                    }
                }

            } else {
                commentStatesPopup.showMessage(ResourceUtils.getString(R.string.text_submit_fail));
            }
        }
    };

    /**
     * Completes the path started by navigateToLogin in checkLogin, which loads the order now that
     * a session exists.
     */
    public void onEventMainThread(LoginEvent loginEvent) {
        checkLogin();
    }

    public void onEventMainThread(LogoutEvent logoutEvent) {
        display.finish();
    }

    @Override
    public void destroy() {

        // Unregistered first so no event reaches a destroyed presenter; the image upload is
        // cancelled next.
        unregisterEventBus();

        if (mImageUploadManager != null) mImageUploadManager.cancelUpload();

        // With a null order and listener this sends nothing; it only cancels a pending submission.
        orderModel.submitComment(null, null, "0", null, null, null);
    }

    /**
     * Copies the order ID from the loaded record, not the orderID extra read from the Intent.
     */
    public void copy() {
        ClipboardUtils.copy(orderDto.orderRecord.orderID);
        display.showToast(ResourceUtils.getString(R.string.copy_success));
    }
}
