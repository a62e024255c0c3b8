/*
 * Drives a goods detail screen. init takes the goods id from the intent, builds the adapter and
 * starts a load. The shared listener turns the answer into either the error layout or the first
 * goods item bound to the adapter. That item, kept in mGoodsBean, is what submit checks the
 * minimum count against and where rightClick gets the share title and link. rightClick stores the
 * share helper and platform list, and onPlatformClick later indexes that same list; init has to
 * run before getData or reload, because the success path writes into the adapter that init
 * creates.
 */
package com.zallalio.ayb.presenter;

import android.content.Intent;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.ParamUtils;
import com.zallalio.ayb.util.JsonUtil;
import com.zallalio.ayb.util.ResourceUtils;
import com.zallalio.ayb.lib.share.ShareHelper;
import com.zallalio.ayb.lib.share.SharePlatform;
import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.bean.MallGoodsDetailEntity;
import com.zallalio.ayb.model.bean.RouteEntity;
import com.zallalio.ayb.model.HttpCallbacks;
import com.zallalio.ayb.model.GoodsModel;
import com.zallalio.ayb.presenter.adapter.GoodsAdapter;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.view.GoodsDetailView;
import com.zallalio.ayb.widget.ShareDialog;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.a.c_2;

import java.util.LinkedHashMap;
import java.util.List;

@Deprecated
public class GoodsDetailPresenter extends BasePresenter implements ShareDialog.OnSkuSelectListener, UMShareListener {
    private static final String INTENT_GOODS_ID = "goodsId";

    private GoodsModel mModel;
    private GoodsAdapter mAdapter;
    private String goodsId;
    private MallGoodsDetailEntity.GoodsBean mGoodsBean;
    private GoodsDetailView mView;
    private ShareHelper shareIntent;
    private List<SharePlatform> platforms;

    private GoodsAdapter.DiscountClickListener discountClickListener = new GoodsAdapter.DiscountClickListener() {
        @Override
        public void onDiscountClick() {
            display.refreshDiscount();
        }
    };

    /**
     * One instance serves every getData call, so a reload reuses it; failures end on the error
     * layout and success goes through showGoodsDetail.
     */
    private HttpCallbacks.RequestCallback listener = new HttpCallbacks.RequestCallback<MallGoodsDetailEntity>() {
        @Override
        public void onSucceed(MallGoodsDetailEntity result) {
            showGoodsDetail(result);
        }

        @Override
        public void onFailed(int code, String errorMsg) {
            display.hideLoading();

            // The page may have closed while the request was in flight, so the error layout is
            // only touched while the display is still alive.
            if (display.isAlive()) {
                showErrorPage();
            }
        }

        @Override
        public void onFailed(NetworkManager.ErrorInfo errorInfo) {
            display.hideLoading();
            showErrorPage();
        }

        public void showGoodsDetail(MallGoodsDetailEntity result) {
            display.hideLoading();
            if (!display.isAlive()) {
                return;
            }
            // The answer counts as empty when the list is null, has no items, or its first item is
            // null; only that first item is ever shown.
            boolean noData = (result.goods == null ||
                    result.goods.isEmpty() ||
                    result.goods.get(0) == null);

            if (noData) {
                showErrorPage();
            } else {
                mView.setLoading(true);
                mView.hideErrorLayouts();
                // 0 is View.VISIBLE, so the bottom bar appears only once goods data has arrived.
                mView.setBottomVisibility(0);
                mGoodsBean = result.goods.get(0);
                mAdapter.setData(mGoodsBean);

                mView.setAdapter(mAdapter);
                if (mGoodsBean.price != null) {
                    mView.showGoods(mGoodsBean.price);
                }
            }
        }
    };

    public GoodsDetailPresenter(PresenterDisplay display, GoodsDetailView view){
        super(display);
        mView = view;
        mModel = new GoodsModel();
    }

    @Override
    public void init(Intent intent) {
        super.init(intent);
        if(intent != null){
            this.goodsId = intent.getStringExtra(INTENT_GOODS_ID);

            mAdapter = new GoodsAdapter(display.getContext());
            mAdapter.setDiscountClickListener(discountClickListener);
            getData();
        } else {
            showErrorPage();
        }
    }

    public void getData() {
        display.showLoading();
        mModel.loadGoodsDetail(goodsId, listener);
    }

    private void showErrorPage() {
        mView.showErrorLayout();
        mView.setLoading(false);
    }

    public void submit() {
        int count;
        try {
            // Example with leastCnt 3: the text "2" parses to 2, and 3 > 2 opens the minimum-count
            // dialog; "5" passes the check and goes to the cart.
            count = Integer.valueOf(mView.getCount());
        } catch (Exception e) {
            // an unreadable count is treated as below the minimum; before the goods have loaded
            // there is no minimum to show, so nothing is submitted
            if (mGoodsBean == null) {
                return;
            }
            count = mGoodsBean.leastCnt - 1;
        }
        if (mGoodsBean != null && mGoodsBean.leastCnt > count ) {
            String content = String.format(ResourceUtils.getString(R.string.tips_goods_count_least), mGoodsBean.leastCnt);
            display.showConfirmDialog("", content, "确认", "", true, null, null);
        } else {
            // The cart receives the view's count text again, not the parsed number.
            display.addToCart("AYB_GOODS", goodsId, String.valueOf(mView.getCount()));

        }
    }

    public void rightClick() {
        String jumpUrl;
        try {
            // The share link is the "url" parameter of the first jump in the goods' router data;
            // if any step of this chain fails, the catch below prints it and no popup appears.
            jumpUrl = JsonUtil.fromJson(mGoodsBean.routerData, RouteEntity.RouterDataEntity.RouterInfoEntity.class)
                    .getJump().get(0).getParameters().get("url");

            shareIntent = new ShareHelper(getDisplay().getActivity(), mGoodsBean.title, jumpUrl, this);
            // Kept in fields so that onPlatformClick can share to the platform at the tapped
            // position of this same list.
            platforms = shareIntent.getPlatforms();

            if (platforms == null || platforms.isEmpty()) {
                display.showToast(R.string.share_no_platform);
            } else {
                //有可用分享平台时执行
                LinkedHashMap<Integer, Integer> shareMap = shareIntent.buildPlatformMap(platforms);
                mView.showSkuPopup(shareMap, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResult(c_2 media) {
        display.showToast(R.string.share_result_suc);
    }

    @Override
    public void onError(c_2 media, Throwable throwable) {
        display.showToast(R.string.share_result_fail);
    }

    @Override
    public void onCancel(c_2 media) {

    }

    @Override
    public void onPlatformClick(int position) {
        mView.dismissSkuPopup();
        // The position indexes the platform list from the latest rightClick, so the popup must
        // have been built from that list.
        shareIntent.share(platforms.get(position));
    }

    @Override
    public void reload() {
        super.reload();
        getData();
    }

    @com.zallalio.ayb.annotation.ParamCheck
    private static boolean checkParamsValid(Intent intent) {
        String goodsId = intent.getStringExtra(INTENT_GOODS_ID);
        // The intent passes only when ParamUtils.isEmpty reports the goods id as not empty.
        return !ParamUtils.isEmpty(goodsId);
    }
}
