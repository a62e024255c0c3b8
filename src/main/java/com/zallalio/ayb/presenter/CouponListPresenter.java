/*
 * Lists coupons in one of two modes chosen from the launch intent. With a service code it shows
 * suggested coupons that can be picked; otherwise it pages through the user's own coupons,
 * filtered by a status set from outside. The presenter is both the CouponModel callback and the
 * adapter's item listener, so requests leave through getData and results return in
 * onGetCouponSucceed or onGetCouponFailed. The pullType field carries the gesture from refresh or
 * loadMore into the result callback. An account status read from the result switches the adapter
 * and view into a blocked state.
 */
package com.zallalio.ayb.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.zallalio.ayb.util.EventTracker;
import com.zallalio.ayb.util.FormatUtil;
import com.zallalio.ayb.util.StringUtils;
import com.zallalio.ayb.model.CouponModel;
import com.zallalio.ayb.model.bean.CouponsEntity;
import com.zallalio.ayb.model.bean.dto.AccountDto;
import com.zallalio.ayb.model.bean.dto.CouponDto;
import com.zallalio.ayb.model.bean.event.CouponFetchEvent;
import com.zallalio.ayb.model.bean.shell.CouponShell;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.presenter.adapter.CouponAdapter;
import com.zallalio.ayb.view.activity.mine.CouponActivity;
import com.zallalio.ayb.view.CouponListView;

import java.util.ArrayList;
import java.util.List;

public class CouponListPresenter extends BasePresenter implements CouponModel.CouponCallback, CouponAdapter.CouponItemListener {

    /**
     * In suggest mode a tapped coupon is posted as the selection and the screen closes; mine mode
     * pages the user's coupons.
     */
    public static final int TYPE_SUGGEST = 1;
    public static final int TYPE_MINE = 2;

    private String date;
    private String scode;
    private String key;
    private String name;
    private double money;
    private CouponAdapter adapter;
    private int type = TYPE_MINE;
    private CouponModel couponModel;
    private PullType pullType = PullType.NONE;
    /**
     * Status filter for mine mode, set through setStatus; it stays null until set and is sent as
     * it is.
     */
    String status;

    CouponListView mView;

    public CouponListPresenter(PresenterDisplay display, CouponListView mView) {
        super(display);
        this.mView = mView;
    }

    @Override
    public void init(Intent intent) {
        super.init(intent);
        registerEventBus();
        couponModel  = new CouponModel();
        couponModel.setCallback(this);
        adapter = new CouponAdapter();
        adapter.setListener(this);
        mView.setAdapter(adapter);
        scode = intent.getStringExtra("scode");
        date = intent.getStringExtra("date");
        name = intent.getStringExtra("name");
        money = intent.getDoubleExtra("money", 0.0D);
        // The "key" extra is read as a list and joined into one string for the suggest request.
        key = StringUtils.join((ArrayList) intent.getSerializableExtra("key"));

        // The mode depends only on whether a service code was passed.
        if (TextUtils.isEmpty(scode)) {
            type = TYPE_MINE;
        } else {
            type = TYPE_SUGGEST;
        }
        display.showLoading();
        getData("0");
    }

    public void refresh(){
        pullType = PullType.REFRESH;
        getData("0");
    }

    public void loadMore() {
        pullType = PullType.LOAD;
        // The offset equals the coupons already shown; with 10 loaded the pager is "10,10".
        getData("" + adapter.getCount());
    }

    private void getData(String start) {
        switch (type) {
            case TYPE_SUGGEST:
                // Suggest mode ignores the offset and turns load-more off right after sending, so
                // it has a single page.
                couponModel.getSuggestCoupons(scode, date, key, money);
                mView.setLoadMoreState(false,false);
                break;
            case TYPE_MINE:
                couponModel.getMyCoupons(status, String.format("%s,10", start));
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClicked(CouponDto coupon) {
        if (type == TYPE_SUGGEST) {
            EventTracker.postCouponSelected(coupon);
            display.finish();
        }
    }

    @Override
    public void onLastOneClicked() {
        mView.scrollToBottom();
    }

    private void setBlock(AccountDto account) {
        // A status of 40 puts the adapter into blocked mode and shows the tip with the formatted
        // freeze time and remark; any other value clears both.
        if (account.status == 40) {
            adapter.setBlocked(true);
            String blockTime = FormatUtil.formatTime("coupon", account.freezeTime);
            String block = FormatUtil.formatRemark(account.freezeRemark);
            mView.showBlockTip(true, blockTime, block);

        } else {
            adapter.setBlocked(false);
            mView.showBlockTip(false, null, null);
        }
    }

    @Override
    public void onGetCouponSucceed(CouponsEntity entity) {
        if (display.isAlive()) {
            display.hideLoading();

            if (entity.account != null) {
                setBlock(entity.account);
            }

            // Only REFRESH clears the list; the first load and load-more append.
            if (pullType == PullType.REFRESH) {
                adapter.clear();
                activityRefreshComplete();
            }
            switch (type) {
                case TYPE_SUGGEST:
                    break;
                case TYPE_MINE:
                    // Computed before addCoupons: the first flag is true only while the adapter is
                    // still empty, and more pages are assumed while the page just received is
                    // non-empty, so paging ends after one empty response.
                    mView.setLoadMoreState(adapter.getCount() == 0, !entity.coupons.isEmpty());
                    break;
                default:
                    break;
            }
            adapter.addCoupons(entity.coupons);
            pullType = PullType.NONE;

            if (adapter.getCount() == 0) {
                // The empty message is built from the "name" intent extra.
                mView.showEmptyMessage(name);
            } else {
                mView.showBlockTipView();
            }
        }
    }

    @Override
    public void onGetCouponFailed(String error) {
        display.hideLoading();
        // hideLoading runs even when the display is dead, but the activity's refresh callback only
        // while it is alive.
        if (pullType == PullType.REFRESH && display.isAlive()) {
            activityRefreshComplete();
        }
        pullType = PullType.NONE;
    }

    @Override
    public void onConvertFailed(String error) {

    }

    @Override
    public void onConvertSucceed(List<CouponShell> coupons) {

    }


    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * 通知页面刷新完成
     */
    private void activityRefreshComplete() {
        ((CouponActivity) display.getActivity()).onServiceClick();
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(CouponFetchEvent event) {
        // 只在状态为0或1时重新加载
        if (StringUtils.isOneOf(status, "0", "1")) {
            refresh();
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        unregisterEventBus();
    }

    private enum PullType {REFRESH, LOAD, NONE}

}
