/*
 * Lets a user send a reward on an order. init reads the order from the Intent, shows it, and loads
 * the allowed reward range from RewardModel, scaled by the order's worker count. reward turns the
 * view's progress into an amount, creates a pay order and hands the resulting pay Intent to the
 * display. Success comes back as a PaySuccessEvent tagged "reward" on the event bus.
 */
package com.zallalio.ayb.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.zallalio.ayb.util.StringUtils;
import com.zallalio.ayb.util.OrderIntentBuilder;
import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.RewardModel;
import com.zallalio.ayb.model.bean.dto.OrderInfoDto;
import com.zallalio.ayb.model.bean.dto.UserOrderDto;
import com.zallalio.ayb.model.bean.event.PaySuccessEvent;
import com.zallalio.ayb.model.ModelCallbacks;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.request.RewardConfigRequest;
import com.zallalio.ayb.request.RewardRequest;
import com.zallalio.ayb.view.RewardView;

public class RewardPresenter extends BasePresenter {
    private RewardView mView;
    private RewardModel model;

    private String fromChannel;
    /**
     * Taken from the Intent's order extra, which init requires; its order record supplies the ID,
     * channel and type.
     */
    private UserOrderDto order;
    private String orderID;
    private String orderType;
    /**
     * Pay amount of the last created pay order, shown when the matching PaySuccessEvent arrives.
     */
    private int rewardAmount;

    /**
     * Filled by applyRewardConfig, where min and scale both equal the minimum average times the
     * worker count; all stay 0 until the config loads.
     */
    private int min, max, scale;

    public RewardPresenter(PresenterDisplay display, RewardView v) {
        super(display);
        mView = v;
        model = new RewardModel();
    }

    @Override
    public void init(Intent intent) {
        super.init(intent);
        registerEventBus();

        order = (UserOrderDto) intent.getSerializableExtra("order");
        orderID = order.orderRecord.orderID;
        fromChannel = order.orderRecord.fromChannel;
        orderType = order.orderRecord.orderType;
        mView.showOrderInfo(order);
        getRewardConfig();
    }

    public void showOrderDetailActivity() {
        String contractID = null;
        // Only ORDER_SIGN orders pass a contract ID; all others pass null.
        if (TextUtils.equals(fromChannel, "ORDER_SIGN")) {
            contractID = order.orderSign.orderDetail.contractUuid;
        }
        display.openOrderDetail(orderID, fromChannel, contractID);
    }

    public void reward() {
        // With min = scale = 20, progress 3 gives 3*20+20 = 80. Before the config loads, both are
        // 0, so money is 0 and no order is created.
        double money = scale * mView.getRewardProgress() + min;
        String remark = mView.getRewardMessage();
        if (money > 0) {
            cratePayOrder(money, remark);
        }
    }

    private void cratePayOrder(double money, String remark) {
        model.createPayOrder(orderID, money, orderType, remark,
                new ModelCallbacks.ResultCallback() {
                    @Override
                    public void onSucceed(Object response) {
                        showRewardResult((RewardRequest.Response) response);
                    }

                    void showRewardResult(RewardRequest.Response response) {
                        OrderInfoDto order = response.order;
                        // Kept for the success message; the "reward" tag below is what
                        // onEventMainThread matches.
                        rewardAmount = (int) order.getPayAmount();
                        display.showPayIntent(OrderIntentBuilder.build(order,"reward"));
                    }

                    @Override
                    public void onFailed(int errno, String msg) {
                        display.showToast(msg);
                    }

                    @Override
                    public void onFailed(NetworkManager.ErrorInfo error) {

                    }
                }
        );
    }

    private void getRewardConfig() {
        model.loadRewardConfig(
                new ModelCallbacks.ResultCallback() {
                    @Override
                    public void onSucceed(Object response) {
                        applyRewardConfig((RewardConfigRequest.RewardConfig) response);
                    }

                    void applyRewardConfig(RewardConfigRequest.RewardConfig config) {
                        // Skipped if the view detached while the config was loading.
                        if (display.isViewAttached()) {
                            if (config != null) {
                                // A minimum of 10 and a maximum of 50 per worker, with 2 workers,
                                // give min = scale = 20 and max = 100.
                                scale = min = config.getMinAvgAmount() * getHeroCount();
                                max = config.getMaxAvgAmount() * getHeroCount();
                                mView.setProgressRange(min, max);
                            }
                        }
                    }

                    @Override
                    public void onFailed(int errno, String msg) {
                        display.showToast(msg);
                    }

                    @Override
                    public void onFailed(NetworkManager.ErrorInfo error) {
                        display.showToast(error.message);
                    }
                });
    }

    public void onEventMainThread(PaySuccessEvent event) {
        if (StringUtils.equals(event.payType, "reward")) {
            mView.showRewardSuccess(rewardAmount);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        unregisterEventBus();
    }

    /**
     * 获取订单服务师傅个数,默认1个
     */
    private int getHeroCount() {
        int count = 1;
        // orderOC takes precedence over orderSign; when both are null, the default of 1 is kept.
        if (this.order.orderOC != null) {
            count = StringUtils.toInt(this.order.orderOC.orderDetail.heroCnt);
        } else if (this.order.orderSign != null) {
            count = StringUtils.toInt(this.order.orderSign.orderDetail.heroCnt);
        }
        return count;
    }
}
