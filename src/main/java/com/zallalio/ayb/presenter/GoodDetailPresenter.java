/*
 * Drives the goods detail screen. init reads the goods id, then starts the detail load, and for
 * logged-in users also the cart count load; both callbacks update GoodDetailView only while the
 * display is alive. The loaded GoodsEntity is shared state that share() and the spec popup read,
 * so both are meant to run after the detail arrives. Confirming a spec stores the chosen SKU and
 * count, then either adds to the cart or opens settlement. A logged-out user's chosen action is
 * kept in methodInvoking and replayed by the LoginEvent handler. The event bus is registered in
 * init and unregistered in destroy.
 */
package com.zallalio.ayb.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.zallalio.ayb.R;
import com.zallalio.ayb.annotation.ParamCheck;
import com.zallalio.ayb.lib.share.ShareHelper;
import com.zallalio.ayb.lib.share.SharePlatform;
import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.ModelCallbacks;
import com.zallalio.ayb.model.MallModel;
import com.zallalio.ayb.model.UserSession;
import com.zallalio.ayb.model.bean.GoodsEntity;
import com.zallalio.ayb.model.bean.SKUValue;
import com.zallalio.ayb.model.bean.event.LoginEvent;
import com.zallalio.ayb.model.bean.event.PaySuccessEvent;
import com.zallalio.ayb.model.bean.event.http.MarketEvent;
import com.zallalio.ayb.model.bean.mall.MallShopCartBean;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.presenter.adapter.GoodsImagesAdapter;
import com.zallalio.ayb.request.AddShoppingCartRequest;
import com.zallalio.ayb.request.BaseRequest;
import com.zallalio.ayb.util.AppData;
import com.zallalio.ayb.util.ResourceUtils;
import com.zallalio.ayb.view.GoodDetailView;
import com.zallalio.ayb.widget.BasePopupWindow;
import com.zallalio.ayb.widget.ShareDialog;
import com.zallalio.ayb.widget.VIPSuccessPopupWindow;
import com.zallalio.ayb.widget.mall.SpecPopup;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class GoodDetailPresenter extends BasePresenter implements ShareDialog.PlatformClickListener, UMShareListener {
	private GoodDetailView mView;
	private MallModel mallModel;
	private String goodId;
	/**
	 * Intent extra key for the goods id, read by both checkParamsValid and init.
	 */
	private static final String INTENT_ID = "id";
	private GoodsImagesAdapter imagesAdapter;
	private ShareHelper shareIntent;
	private List<SharePlatform> platforms;

	private SpecPopup mSpecPop;
	private GoodsEntity mGoodsEntity;
	/**
	 * Action names compared in onSpecConfirmed and in the LoginEvent handler; the spec popup must
	 * pass exactly these strings as its method argument for either branch to run.
	 */
	private final String ADD_SHOPPING_CART = "ADD_SHOPPING_CART";
	private final String BUY_NOW = "BUY_NOW";
	/**
	 * Action waiting to be replayed after login; an empty string means nothing is pending.
	 */
	private String methodInvoking = "";
	private String selectedSKUID;
	private String selectedCount;
  private VIPSuccessPopupWindow popupWindow;

	public GoodDetailPresenter(PresenterDisplay presenterDisplay, GoodDetailView view) {
		super(presenterDisplay);
		mView = view;
	}

	// The screen is only opened when the intent carries a goods id
	@ParamCheck
	private static boolean checkParamsValid(Intent intent) {
		return !TextUtils.isEmpty(intent.getStringExtra(INTENT_ID));
	}

	@Override
	public void init(Intent intent) {
		super.init(intent);
    registerEventBus();
		goodId = intent.getStringExtra(INTENT_ID);
		imagesAdapter = new GoodsImagesAdapter();
		mallModel = new MallModel();
		// The detail and cart count requests are started together and do not depend on each
		// other's results.
		getGoodsDetail();
		getShopCartNum();
	}

	public void showSpecPop() {
		showSpecPop("");
	}

	public void showSpecPop(String skuId) {
		// The popup is built once, from whatever mGoodsEntity holds at the first call; later calls
		// reuse it and do not rebuild it when mGoodsEntity changes.
		if (mSpecPop == null) {
			mSpecPop = new SpecPopup(getDisplay().getRootView(), mGoodsEntity);
			mSpecPop.setSpecPopupListener(new SpecPopup.SpecPopupListener() {

				@Override
				public void onSpecSelected(String specId) {
					mView.showSpecSelected(specId);
				}

				@Override
				public void onSpecConfirmed(String skuId, String count, String method) {
					// The count must be non-empty and at least minBuyAmt, and both must be numeric
					// strings for Integer.parseInt. For example, minBuyAmt "2" with count "1"
					// shows the alert, while count "3" stores the selection and runs the action.
					if (!TextUtils.isEmpty(count) && Integer.parseInt(mGoodsEntity.minBuyAmt) <= Integer.parseInt(count)) {
            selectedSKUID = skuId;
						selectedCount = count;
						// A method other than the two constants stores the selection but starts no
						// action.
						switch (method) {
						case ADD_SHOPPING_CART:
              addShoppingCart();
							break;

						case BUY_NOW:
							buy();
							break;

						}
					} else {
						display.showAlertDialog(String.format("请至少选择%s件商品", mGoodsEntity.minBuyAmt), ResourceUtils.getString(R.string.ok), false, null);
					}
				}
			});
		}
		// The no-argument overload passes an empty skuId here.
		mSpecPop.show(skuId);
	}

	public void showShoppingCart() {
		getDisplay().openShopCart();
	}

	public void showVipPage() {
		getDisplay().openMemberActivity(false);
	}

	public void showMarket() {
		getDisplay().showMallHome();
	}

	public void contactCustomService() {
		getDisplay().openCustomService();
	}

  /**
   * Holds only the most recent request from addShoppingCart or getGoodsDetail, so onStop cancels
   * just that one.
   */
  private BaseRequest request;
	public void addShoppingCart() {
    // When UserSession.isLogin() is false, the action is recorded and display.goLogin() is called. The
    // LoginEvent handler later re-enters here with the stored selectedSKUID and selectedCount.
    if (!UserSession.isLogin()){
      methodInvoking = ADD_SHOPPING_CART;
      display.goLogin();
      return;
    }
		// Sends the SKU and count stored by onSpecConfirmed, which may have been kept across a
		// login.
		request = mallModel.addToCart(null, selectedSKUID, selectedCount, new ModelCallbacks.ResultCallback() {

			@Override
			public void onSucceed(Object data) {
				onAddCartSucceed((AddShoppingCartRequest.Response) data);

			}

			@Override
			public void onFailed(NetworkManager.ErrorInfo info) {
			}

			@Override
			public void onFailed(int code, String message) {
				display.showToast(message);
			}

			public void onAddCartSucceed(AddShoppingCartRequest.Response response) {
				getDisplay().showToast("成功加入购物车");
        // Reloads the cart count so the badge includes the item just added.
        getShopCartNum();
			}
		});

	}

	public void buy() {
    if (!UserSession.isLogin()) {
      methodInvoking = BUY_NOW;
      display.goLogin();
      return;
    }
    // Builds a one-entry goods list from the stored selection for the settlement screen.
    SKUValue sku = new SKUValue(null ,selectedSKUID ,selectedCount);
    ArrayList<SKUValue> goodsList = new ArrayList<>();
    goodsList.add(sku);
    ArrayList<String> couponCodeList = new ArrayList<>();
    couponCodeList.add(goodId);
    display.toSettlement(goodsList ,couponCodeList);
	}

  public void share() {
    // Before the detail has loaded, a share request does nothing.
    if (mGoodsEntity != null){
      shareIntent = new ShareHelper(getDisplay().getActivity(), mGoodsEntity.title, mGoodsEntity.subTitle, mGoodsEntity.pic.url, mGoodsEntity.shareUrl, this);
      platforms = shareIntent.getPlatforms();
      // An empty or null platform list shows a toast instead of the platform picker.
      if (platforms != null && !platforms.isEmpty()) {
        LinkedHashMap<Integer, Integer> platformsMap = shareIntent.buildPlatformMap(platforms);
        mView.showSpecPopup(platformsMap, this);
      } else {
         display.showToastRes(R.string.share_no_platform);
      }
    }
  }

	private void getGoodsDetail() {
    // Every path of goodsDetailListener hides this loading indicator, including the failure paths.
    display.showLoading();
    request = mallModel.loadGoodsDetail(goodId, goodsDetailListener);
	}

  /**
   * One shared listener serves both the first load in init and each reload.
   */
  private ModelCallbacks.ResultCallback<GoodsEntity> goodsDetailListener = new ModelCallbacks.ResultCallback<GoodsEntity>(){

    @Override
    public void onSucceed(GoodsEntity data) {
      onDetailLoaded(data);
    }

    @Override
    public void onFailed(NetworkManager.ErrorInfo info) {
      display.hideLoading();
      // View updates run only while getDisplay().isAlive() is true. subCode 50003 goes to mView.onServiceClick()
      // instead of showing the message.
      if (getDisplay().isAlive()){
        if (info.subCode == 50003){
          mView.onServiceClick();
        }else{
          display.showToast(info.message);
          getDisplay().getActivity().showErrorLayout();
        }
      }
    }

    @Override
    public void onFailed(int code, String message) {
      display.hideLoading();
      // Unlike the ErrorInfo path, this failure shows no toast; the error layout appears only
      // while the display is alive.
      if (display.isAlive()) {
        getDisplay().getActivity().showErrorLayout();
      }
    }

    public void onDetailLoaded(GoodsEntity shell) {
      display.hideLoading();
      if (getDisplay().isAlive()) {
        imagesAdapter.setImages(shell.detailPicUrl);
        mView.showGoodsDetail(shell);
        mView.showDescImages(imagesAdapter);
        // Assigned only after the view is filled and only when isAlive() is true. share() and the spec
        // popup read this field.
        mGoodsEntity = shell;
        getDisplay().getActivity().hideErrorLayouts();
      }
    }
  };

	private void getShopCartNum() {
    if (!UserSession.isLogin()){
      return;
    }
		mallModel.loadShopCartNum(1, new ModelCallbacks.ResultCallback() {

			@Override
			public void onSucceed(Object model) {
				onShopCartNumLoaded((MallShopCartBean) model);
			}

			@Override
			public void onFailed(NetworkManager.ErrorInfo info) {
			}

			@Override
			public void onFailed(int code, String message) {
			display.showToast(message);
			}

			public void onShopCartNumLoaded(MallShopCartBean model) {
				if (getDisplay().isAlive()) {
          // Updates the cart badge from the totalrows field of the response.
          mView.showCartCount(model.totalrows);
				}
			}
		});
	}

  /**
   * Returns null until showSpecPop has run once.
   */
  public BasePopupWindow getPopup() {
    return mSpecPop;
  }

	// =============================== 分享回调 ===============================
	@Override
	public void onPlatformClick(int position) {
    mView.hideSpecPopup();
    // position indexes the platforms list saved by the last share() call, so share() must have run
    // first.
    shareIntent.share(platforms.get(position));
	}

	@Override
	public void onStart(SHARE_MEDIA platform) {

	}

	@Override
	public void onResult(SHARE_MEDIA platform) {

	}

	@Override
	public void onError(SHARE_MEDIA platform, Throwable t) {

	}

	@Override
	public void onCancel(SHARE_MEDIA platform) {

	}

  public void onEventMainThread(LoginEvent event) {
    // The pending action is copied and cleared before the replay. A replay that finds the user
    // still logged out records it again, and a finished action is not repeated by a later
    // LoginEvent.
    String method = methodInvoking;
    methodInvoking = "";
    // An empty pending action matches neither case, so the login changes nothing here.
    switch (method) {
      case ADD_SHOPPING_CART:
        addShoppingCart();
        break;
      case BUY_NOW:
        buy();
        break;
    }
  }

  public void onEventMainThread(MarketEvent event) {
    getDisplay().finish();
  }

  public void onEventMainThread(PaySuccessEvent event) {
    // Only payments whose payType is "PayVipMember" show the popup.
    if (getDisplay().isAlive() && TextUtils.equals(event.payType ,"PayVipMember")) {
      // The popup is created on first use and reused after that.
      if (popupWindow == null){
        popupWindow = new VIPSuccessPopupWindow(getDisplay().getRootView());
      }
      // The vip type string decides between the open message and the renew message.
      if(TextUtils.equals(AppData.getUser().getCust().getVipType(), "10")){
        popupWindow.showOpenVipSuccess();
      } else {
        popupWindow.showRenewVipSuccess();
      }
    }
  }

	@Override
	public void reload() {
		super.reload();
		// A reload requests only the goods detail, not the cart count.
		getGoodsDetail();
	}

  public void onStop() {
    // mallModel is null until init runs, so onStop before init skips the cancel.
    if (mallModel!=null){
      mallModel.cancel(request);
    }
  }

	@Override
	public void destroy() {
		super.destroy();
    unregisterEventBus();
		mallModel.loadGoodsDetail(null ,null);
	}
}
