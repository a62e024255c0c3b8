/*
 * Drives the order-success screen. init reads the order entity from the launching Intent and, when
 * it carries a service code, fetches recommendations through RecommendModel. showRecommendInfo
 * stores the response and hands its billboard, main service and related services to
 * OrderSuccessView. The click handlers later route with the routerData held in that stored
 * response.
 */
package com.zallalio.ayb.presenter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.lib.router.Router;
import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.ModelCallbacks;
import com.zallalio.ayb.model.RecommendModel;
import com.zallalio.ayb.model.bean.OrderSuccessEntity;
import com.zallalio.ayb.model.bean.RecommendInfoEntity;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.presenter.adapter.RelServiceAdapter;
import com.zallalio.ayb.view.OrderSuccessView;

public class OrderSuccessPresenter extends BasePresenter {

    /**
     * Intent extra key under which the order entity is expected as a Serializable.
     */
    private static final String ORDER_EVENT = "successEntity";

    private OrderSuccessView orderSuccessView;

    private OrderSuccessEntity entity;
    private RecommendModel recommendModel;
    private RecommendInfoEntity recommendInfoEntity;
    /**
     * Head item taken off an odd-length related-service list; it stays null when the list is even
     * or empty.
     */
    private RecommendInfoEntity.RelService relService;

    public OrderSuccessPresenter(PresenterDisplay display, OrderSuccessView orderSuccessView) {
        super(display);
        this.orderSuccessView = orderSuccessView;
    }

    @Override
    public void init(Intent intent) {
        entity = (OrderSuccessEntity) intent.getSerializableExtra(ORDER_EVENT);
        recommendModel = new RecommendModel();
        // No recommendation request is made, and no loading indicator shown, unless entity, its
        // orderInfoDto and the service code are all present.
        if (entity != null && entity.orderInfoDto != null && entity.orderInfoDto.getScode() != null) {
            requestRecommendData(entity.orderInfoDto.getScode());

        }
    }

    public void onGridItemClicked(AdapterView<?> parent, View view, int position, long id) {
        // position indexes recommendInfoEntity.relService after any head removal, which is the
        // same list that was passed to the adapter.
        if (recommendInfoEntity.relService.get(position) == null)
            return;
        String routerData = recommendInfoEntity.relService.get(position).routerData;
        Router.INSTANCE.route(routerData);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.hhivGridHead:
                // The head only routes when showRecommendInfo split one off.
                if (relService != null) {
                    Router.INSTANCE.route(relService.routerData);
                }
                break;
            case R.id.imgBillBoard:
                Router.INSTANCE.route(recommendInfoEntity.billBoard.routerData);
                break;
            case R.id.rivMainService:
                Router.INSTANCE.route(recommendInfoEntity.mainService.routerData);
                break;
        }
    }

    /**
     * 获取推荐信息
     */
    private void requestRecommendData(String scode) {
        display.showLoading();
        recommendModel.fetchRecommend(scode, new ModelCallbacks.ResultCallback() {
            @Override
            public void onSucceed(Object data) {
                showRecommendInfo((RecommendInfoEntity) data);
            }

            @Override
            public void onFailed(int code, String msg) {
                display.hideLoading();
            }

            @Override
            public void onFailed(NetworkManager.ErrorInfo error) {
                display.hideLoading();
            }

        });

    }

    private void showRecommendInfo(RecommendInfoEntity entity) {
        display.hideLoading();
        // Loading is hidden first; the response is then ignored if the view is inactive or the
        // data is null.
        if (display.isViewActive() && entity != null) {
            recommendInfoEntity = entity;
            if (recommendInfoEntity.billBoard != null) {
                orderSuccessView.showBillBoard(recommendInfoEntity.billBoard);
            }
            if (recommendInfoEntity.mainService != null) {
                orderSuccessView.showMainService(recommendInfoEntity.mainService);
            }
            if (recommendInfoEntity.relService != null && recommendInfoEntity.relService.size() > 0) {
                // For an odd count the first item becomes a separate head and the rest fill the
                // grid in pairs; e.g. 5 items give a head plus 4 grid cells, while 4 items all go
                // to the grid.
                if (recommendInfoEntity.relService.size() % 2 == 1) {//奇数
                    relService = recommendInfoEntity.relService.remove(0);
                    RelServiceAdapter relServiceAdapter = new RelServiceAdapter(recommendInfoEntity.relService);
                    orderSuccessView.showRelServicesWithHead(relServiceAdapter, relService);
                } else {
                    RelServiceAdapter relServiceAdapter = new RelServiceAdapter(recommendInfoEntity.relService);
                    orderSuccessView.showRelServices(relServiceAdapter);
                }

            }
        }
    }
}
