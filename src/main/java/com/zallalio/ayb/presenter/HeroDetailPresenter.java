/*
 * Hero detail screen. init reads the BaojieDock and the next mode from the intent, then requests
 * the detail through HeroModel, which calls back through the HeroDetailListener methods. Comments
 * load in pages of 10 from the adapter's current count, and commentloading guards against
 * overlapping requests. submit acts according to the next mode, and four bus events close the
 * screen. destroy unregisters the bus and clears the model listener.
 */
package com.zallalio.ayb.presenter;

import android.content.Intent;

import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.HeroModel;
import com.zallalio.ayb.model.ModelCallbacks;
import com.zallalio.ayb.model.bean.dock.BaojieDock;
import com.zallalio.ayb.model.bean.dto.HeroDto;
import com.zallalio.ayb.model.bean.event.BalancePageEvent;
import com.zallalio.ayb.model.bean.event.HeroEvent;
import com.zallalio.ayb.model.bean.event.OrderListEvent;
import com.zallalio.ayb.model.bean.event.OrderSubmitEvent;
import com.zallalio.ayb.model.bean.shell.HeroDetailShell;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.presenter.adapter.HeroCommentAdapter;
import com.zallalio.ayb.request.GetHeroCommentRequest;
import com.zallalio.ayb.util.EventTracker;
import com.zallalio.ayb.util.HeroUtil;
import com.zallalio.ayb.view.HeroDetailView;

public class HeroDetailPresenter extends BasePresenter implements HeroModel.HeroDetailListener {

	private HeroDetailView heroDetailView;
	private BaojieDock baojieDock;
	private HeroModel heroModel;
	/**
	 * Values for next; init defaults to SHOW_BACK when the intent has no "next" extra.
	 */
	public static final int SHOW_TIME = 1;
	public static final int SHOW_BACK = 2;
	private int next;
    private HeroCommentAdapter adapter;

	public HeroDetailPresenter(PresenterDisplay presenterDisplay, HeroDetailView heroDetailView) {
		super(presenterDisplay);
		this.heroDetailView = heroDetailView;
		this.heroModel = new HeroModel();
	}

	@Override
	public void init(Intent intent) {
    registerEventBus();
		// The listener is set before the detail request so its callbacks reach this presenter.
		heroModel.setListener(this);
		baojieDock = (BaojieDock) intent.getSerializableExtra("baojieDock");
		next = intent.getIntExtra("next", SHOW_BACK);
		// Without a dock or hero, the screen reports the problem and calls getDisplay().finish(). No
		// adapter or detail request is set up on this path.
		if (baojieDock == null || baojieDock.hero == null) {
			display.showToast("阿姨信息异常");
			getDisplay().finish();
			return;
		} else {
			adapter = new HeroCommentAdapter(getDisplay());
			heroDetailView.setCommentAdapter(adapter);
			getDisplay().showLoading();
			// A dock without a house sends an empty house id.
			String houseId = baojieDock.house == null ? "" : baojieDock.house.getId();
			heroModel.requestHeroDetail(baojieDock.hero.getId(), houseId);
		}
	}

	@Override
	public void destroy() {
        unregisterEventBus();
		heroModel.setListener((HeroModel.HeroDetailListener) null);
	}

	private void updateUi(HeroDetailShell shell) {
		// A null shell leaves the view and the dock unchanged.
		if (shell != null) {
			HeroDto heroDto = shell.hero;
			// Replaces the dock's hero with the freshly loaded one, so submit and comment loading
			// use the updated hero.
			baojieDock.hero = heroDto;
			heroDetailView.showHeroDetail(heroDto.getImg(),
					heroDto.getName(),
					heroDto.getStar(),
					HeroUtil.getOriginAndAgeText(heroDto),
					String.format("已服务%s次", heroDto.getOrderCnts()),
					shell.resources);
		}
	}

	@Override
	public void onGetHeroDetailSucceed(HeroDetailShell data) {
		getDisplay().hideLoading();
		updateUi(data);
	}

	@Override
	public void onGetHeroDetailFailed(String message) {
		display.showToast(message);
		getDisplay().hideLoading();
	}

  /**
   * Blocks a second comment request of this screen while one is in flight.
   */
  private boolean commentloading = false;
  private void getHeroCommit(){
    commentloading = true;
    // The offset is the number of comments already shown, e.g. 20 loaded gives the parameter
    // "20,10".
    String offset = adapter.getCount() + "";
    String param = String.format("%s,10", offset);
    heroModel.loadHeroComments(baojieDock.hero, param, new ModelCallbacks.ResultCallback() {

      @Override
      public void onSucceed(Object model) {
        onCommentsLoaded((GetHeroCommentRequest.Response) model);
      }

      @Override
      public void onFailed(NetworkManager.ErrorInfo info) {
        // Delegates to the other overload, so both failure kinds reset the flag and hide the
        // loading indicator.
        onFailed(info.code, info.message);
      }

      @Override
      public void onFailed(int code, String message) {
        commentloading = false;
        getDisplay().hideLoading();
        getDisplay().showToast(message);
        // Lets the load-more footer leave its loading state, so the next page can be asked for.
        if (getDisplay().isAlive()) {
          // The first argument is true only when no comment has been loaded yet.
          heroDetailView.showLoadResult(adapter.getCount() == 0, true);
        }
      }

      public void onCommentsLoaded(GetHeroCommentRequest.Response resp) {
        commentloading = false;
        // While the display is not alive, the flag is still reset but the view is left alone.
        if (getDisplay().isAlive()) {
          getDisplay().hideLoading();
          // A null remarks list leaves the adapter and footer unchanged.
          if (resp.getRemarks() != null) {
            adapter.addData(resp.getRemarks());
            // More pages remain while the count is below the total, e.g. 20 of 25 gives true and
            // 25 of 25 gives false.
            heroDetailView.showLoadResult(adapter.getCount() == 0 ,adapter.getCount() < resp.getRemarksTotal());
            commentloading = false;
            heroDetailView.dispatchRouteIntents();
          }
        }
      }
    });
  }

  public void loadComment(){
    if (!commentloading){
      // The loading indicator shown here is hidden by the request's callbacks.
      getDisplay().showLoading();
      getHeroCommit();
    }
  }

  public void loadMoreData() {
    // Same guard as loadComment, so a scroll-triggered load during a request is dropped.
    if (!commentloading){
      loadComment();
    }

  }

	public void submit() {
		// SHOW_TIME passes the dock on to getDisplay().b. SHOW_BACK calls EventTracker.send with the
		// hero. Any other value does nothing.
		switch (next) {
		// baojieDock is non-null here, because init finishes the screen when it is missing.
		case SHOW_TIME:
			getDisplay().showTimeActivity(baojieDock);
			break;
		case SHOW_BACK:
			EventTracker.send(baojieDock.hero);
			break;
		}
	}

	/**
	 * Each of these four events ends with getDisplay().finish().
	 */
	public void onEventMainThread(HeroEvent event) {
		getDisplay().finish();
	}

	public void onEventMainThread(OrderSubmitEvent event) {
		getDisplay().finish();
	}

	public void onEventMainThread(OrderListEvent event) {
		getDisplay().finish();
	}

	public void onEventMainThread(BalancePageEvent event) {
		getDisplay().finish();
	}
}
