/*
 * Sends the mall's network requests (channel list, channel-page modules, more goods for a channel
 * page, goods by tag, goods detail and the shopping cart) and hands each answer to a callback
 * supplied by the caller. Most requests go through NetworkManager and one of two private send
 * overloads, which turn the (response, error) pair into a success or failure call. The load-more
 * call instead goes through UserSession.call and is cancelled by tag through ANNetwork. The fields
 * detailRequest, cartRequest and catePageRequest keep the last request of their kind, so the next
 * call of that kind cancels it before sending a new one.
 */
package com.zallalio.ayb.model;

import com.zallalio.ayb.lib.network.HttpListener;
import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.bean.GoodsEntity;
import com.zallalio.ayb.model.bean.MallCateShell;
import com.zallalio.ayb.model.bean.MallGoodsEntity;
import com.zallalio.ayb.model.bean.mall.MallGoodsModeEntity;
import com.zallalio.ayb.model.bean.mall.MallShopCartBean;
import com.zallalio.ayb.model.callback.ResultCallback;
import com.zallalio.ayb.request.AddShoppingCartRequest;
import com.zallalio.ayb.request.BaseRequest;
import com.zallalio.ayb.request.MallCateRequest;
import com.zallalio.ayb.request.MallGoodsByScodeRequest;
import com.zallalio.ayb.request.MallGoodsByTagRequest;
import com.zallalio.ayb.request.MallGoodsRequest;
import com.zallalio.ayb.request.RemoveShoppingCartRequest;
import com.zallalio.ayb.request.ShopCartListRequest;
import com.zallalio.ayb.util.StringUtils;
import com.zallalio.http.ANNetwork;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商城：频道、分类页、商品、购物车。
 * <p>
 * Methods that return the request let the caller cancel it; a null callback cancels the request
 * of the same kind still in flight.
 */
public class MallModel {

    /**
     * This is both the path of the load-more call and the tag it is sent with, so cancelling by
     * this tag reaches a load-more call that is still pending.
     */
    private static final String PATH_LOAD_MORE = "v2/dianshang/goods/lists4ChannelPage";

    /**
     * Holds the last goods-detail request. It is cleared on every loadGoodsDetail call and set
     * again only when a new request is sent.
     */
    private BaseRequest detailRequest;
    /**
     * Holds the last cart-list request from loadCart only. loadShopCartNum sends the same request
     * type without touching this field, so the two never cancel each other.
     */
    private BaseRequest cartRequest;
    /**
     * Holds the last channel-page request. It is replaced but never cleared, so each loadCatePage
     * call cancels whatever was sent before it.
     */
    private Object catePageRequest;
    /**
     * Set to true once a load-more call is sent. A later loadMoreGoods call sees it and cancels by
     * tag first.
     */
    private boolean loadingMore;

    /**
     * 商城的频道
     */
    public BaseRequest loadCates(ModelCallbacks.DataListener<MallCateShell> listener) {
        MallCateRequest request = new MallCateRequest();
        send(request, listener);
        return request;
    }

    /**
     * 分类页（频道页）的模块
     */
    public void loadCatePage(String code, ModelCallbacks.DataListener<MallGoodsModeEntity> listener) {
        // Drops the previous channel-page request before asking for the new code.
        NetworkManager.getInstance().cancelRequest(catePageRequest);
        MallGoodsByScodeRequest request = new MallGoodsByScodeRequest();
        request.code = code;
        catePageRequest = request;
        send(request, listener);
    }

    /**
     * 分类页更多的商品，第 start 行起 count 个；listener 为 null 时取消还没回来的
     */
    public void loadMoreGoods(int start, int count, List<String> goodsIDs, HttpListener listener) {
        // Cancels the earlier page first, so a quick second call, or a call with a null listener,
        // leaves no older page pending.
        if (loadingMore) {
            ANNetwork.getInstacne().cancleByTag(PATH_LOAD_MORE);
            loadingMore = false;
        }
        if (listener == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        // The row range is sent as "start,count": start 20 and count 10 give "20,10".
        params.put("limit", start + "," + count);
        // A null ID list is sent as an empty id parameter instead of being left out.
        params.put("id", goodsIDs == null ? "" : StringUtils.join(goodsIDs));
        loadingMore = true;
        UserSession.call(false, PATH_LOAD_MORE, params, listener).setTag(PATH_LOAD_MORE);
    }

    /**
     * 按标签的商品
     */
    public BaseRequest loadGoods(String tag, int start, int count, ResultCallback<MallGoodsEntity> callback) {
        MallGoodsByTagRequest request = new MallGoodsByTagRequest();
        request.tag = tag;
        // Uses the same "start,count" row-range form as the load-more call.
        request.limit = start + "," + count;
        send(request, callback);
        return request;
    }

    /**
     * 商品详情；goodsID 或 callback 为 null 时只取消还没回来的
     */
    public BaseRequest loadGoodsDetail(String goodsID, ResultCallback<GoodsEntity> callback) {
        // Cancels and forgets the earlier detail request first. With a null argument the method
        // therefore only cancels and returns null.
        cancel(detailRequest);
        detailRequest = null;
        if (goodsID == null || callback == null) {
            return null;
        }
        MallGoodsRequest request = new MallGoodsRequest();
        request.goodsID = goodsID;
        detailRequest = request;
        send(request, callback);
        return request;
    }

    /**
     * 加入购物车
     *
     * @param cartID 已在购物车中的一项，新加时 null
     */
    public BaseRequest addToCart(String cartID, String skuID, String count, ResultCallback<AddShoppingCartRequest.Response> callback) {
        // A null cartID adds a new line, and a known cartID changes that line's count, which is
        // why updateCount delegates here.
        AddShoppingCartRequest request = new AddShoppingCartRequest();
        request.id = cartID;
        request.SKUID = skuID;
        request.count = count;
        send(request, callback);
        return request;
    }

    /**
     * 改购物车中一项的数量
     */
    public void updateCount(String cartID, String skuID, String count, ResultCallback<AddShoppingCartRequest.Response> callback) {
        addToCart(cartID, skuID, count, callback);
    }

    public void removeItem(String cartID, ResultCallback<RemoveShoppingCartRequest.Response> callback) {
        RemoveShoppingCartRequest request = new RemoveShoppingCartRequest();
        request.id = cartID;
        send(request, callback);
    }

    /**
     * 购物车；callback 为 null 时只取消还没回来的
     */
    public void loadCart(int count, ResultCallback<MallShopCartBean> callback) {
        // Same cancel-then-send order as the detail request: the stored request is cancelled and
        // cleared before the null check.
        cancel(cartRequest);
        cartRequest = null;
        if (callback == null) {
            return;
        }
        ShopCartListRequest request = new ShopCartListRequest();
        request.count = count;
        cartRequest = request;
        send(request, callback);
    }

    /**
     * 购物车里的件数
     */
    public void loadShopCartNum(int count, ResultCallback<MallShopCartBean> callback) {
        // No cancel happens here, so several count requests can be pending at once.
        ShopCartListRequest request = new ShopCartListRequest();
        request.count = count;
        send(request, callback);
    }

    public void cancel(BaseRequest request) {
        if (request != null) {
            NetworkManager.getInstance().cancelRequest(request);
        }
    }

    /**
     * Maps the network answer onto a ResultCallback. No error means onSucceed. An error carrying
     * the server's errorInfo goes to onFailed(errorInfo). Any other error goes to onFailed with
     * CODE_UNKNOWN and the error's message. The callback is called without a null check, so every
     * caller must pass one.
     */
    private <T> void send(Object request, final ResultCallback<T> callback) {
        NetworkManager.getInstance().sendRequest(request, new NetworkManager.OnNetworkResponseListener<T>() {
            @Override
            public void onResponse(T response, NetworkManager.Error error) {
                if (error == null) {
                    callback.onSucceed(response);
                } else if (error.errorInfo != null) {
                    callback.onFailed(error.errorInfo);
                } else {
                    callback.onFailed(NetworkManager.Error.CODE_UNKNOWN, error.getErrorMessage());
                }
            }
        });
    }

    /**
     * In the DataListener variant, the error object is passed whole to onError, whose default
     * chain ends in handleError.
     */
    private <T> void send(Object request, final ModelCallbacks.DataListener<T> listener) {
        NetworkManager.getInstance().sendRequest(request, new NetworkManager.OnNetworkResponseListener<T>() {
            @Override
            public void onResponse(T response, NetworkManager.Error error) {
                if (error == null) {
                    listener.onSuccess(response);
                } else {
                    listener.onError(error);
                }
            }
        });
    }
}
