/*
 * Drives the time-selection screen of a booking: the user picks a duration, a count or hero
 * depending on baojieDock.from, a date and a time slot. Each change is written into the shared
 * BaojieDock and triggers a request to BaojieTimeModel; date lists come back in onGetTimeSucceed
 * and slots for one date in onGetResourcesTimesSuccess, while dates whose code is not 100 go to
 * the VIP dialogs instead. checkButton enables submit only for a non-zero slot id. Submit asks the
 * model for a price calculation, then navigates to confirmation, or shows a recharge dialog first
 * when the balance is short. init must run first, since it builds the adapters and popup the other
 * methods use.
 */
package com.zallalio.ayb.presenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.ResourceUtils;
import com.zallalio.ayb.util.AppCache;
import com.zallalio.ayb.model.BaojieTimeModel;
import com.zallalio.ayb.model.TimeServiceContract;
import com.zallalio.ayb.model.bean.dock.BaojieDock;
import com.zallalio.ayb.model.bean.dto.TimeDto;
import com.zallalio.ayb.model.bean.event.BalancePageEvent;
import com.zallalio.ayb.model.bean.event.OrderListEvent;
import com.zallalio.ayb.model.bean.event.OrderSubmitEvent;
import com.zallalio.ayb.model.bean.event.PaySuccessEvent;
import com.zallalio.ayb.model.bean.shell.CalcuShell;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.presenter.adapter.HeroListAdapter;
import com.zallalio.ayb.presenter.adapter.ServiceDateAdapter;
import com.zallalio.ayb.presenter.adapter.ServiceHourAdapter;
import com.zallalio.ayb.presenter.adapter.ServiceTimeAdapter;
import com.zallalio.ayb.view.BaojieTimeView;
import com.zallalio.ayb.widget.TimeConfirmDialog;
import com.zallalio.ayb.widget.hero.HeroCountPopup;

import java.util.List;
import java.util.Locale;

/**
 * The presenter is itself the listener for the model, the date and time adapters and the count
 * popup, so every UI and network callback lands on this one object.
 */
public class BaojieTimePresenter extends BasePresenter implements TimeServiceContract.TimeChangeListener,
		TimeServiceContract.TimeDataListener, BaojieTimeModel.PriceCalcuListener,
		ServiceDateAdapter.DateSelectListener, ServiceTimeAdapter.TimeSelectListener,
		HeroCountPopup.HeroCountListener {

	/** 默认时长 */
	private static final int DEFAULT_HOUR = 2;
	/** View */
	private BaojieTimeView baojieTimeView;

	/** 对话框对象 */
	private TimeConfirmDialog dialog;

	/** 对话框按钮回调 */
	private TimeConfirmDialog.DialogButtonListener btnOnClickListener = new TimeConfirmDialog.DialogButtonListener() {

		// The dialog's confirm button still continues to the confirmation page with the current
		// dock; its cancel button calls display.cancel.
		@Override
		public void onConfirm() {
			showBaojieConfirmActivity();
		}

		@Override
		public void onCancel() {
			display.cancel();
		}
	};
	/** Adapter */
	private ServiceHourAdapter serviceHourAdapter;
	private ServiceDateAdapter serviceDateAdapter;
	private ServiceTimeAdapter serviceTimeAdapter;
	private HeroCountPopup heroCountPopup;
	private BaojieTimeModel baojieModel;

	/** 报价参数 */
	private BaojieDock baojieDock;

	public BaojieTimePresenter(PresenterDisplay display, BaojieTimeView baojieTimeView) {
		super(display);
		this.baojieTimeView = baojieTimeView;
		// Only the model is created here; its listeners are attached in init and detached in
		// destroy.
		this.baojieModel = new BaojieTimeModel();
	}

	@Override
	public void init(Intent intent) {
		//注册eventbus
		registerEventBus();
		baojieModel.setDataListener(this);
		baojieModel.setTimeChangeListener(this);
		//获取交互参数
		baojieDock = (BaojieDock) intent.getSerializableExtra("baojieDock");

		// Exits before any adapter or the popup is created when config, dock or house is missing,
		// since the rest of init reads all three.
		if (AppCache.getConfigInfo() == null || AppCache.getConfigInfo().getConf() == null || baojieDock == null
				|| baojieDock.house == null) {
			display.showToast("配置信息异常");
			display.finish();
			return;
		}

		//重置时长
		baojieDock.hour = null;
		//按hero预约时隐藏头部
		if (baojieDock.from == 2
				|| baojieDock.from == 3) {
			// Modes 2 and 3 are the hero-based modes in getTime, so the count chooser is hidden
			// for them.
			baojieTimeView.setChooseCountVisibility(View.GONE);
		}

		serviceHourAdapter = new ServiceHourAdapter();
		baojieTimeView.setHourAdapter(serviceHourAdapter);
		serviceDateAdapter = new ServiceDateAdapter(this);
		baojieTimeView.setDateAdapter(serviceDateAdapter);

		serviceTimeAdapter = new ServiceTimeAdapter(this);
		baojieTimeView.setTimeAdapter(serviceTimeAdapter);
		String title = "选择需要服务的时长";
		// A suggestion above 0 replaces the default title, e.g. 3 gives "历史平均大约需要打扫3小时"; Locale.US
		// keeps the digit formatting fixed.
		int duration = baojieDock.house.getDurationSuggest();
		if (duration > 0) {
			title = String.format(Locale.US, "历史平均大约需要打扫%d小时", duration);
		}
		baojieTimeView.showHourTips(title);
		serviceHourAdapter.setDuration(AppCache.getConfigInfo().getConf().getService_duration());
		// Selecting the default position also sets baojieDock.hour and calls getTime, which
		// requests only if the mode's other prerequisite is already in the dock.
		onHourChanged(DEFAULT_HOUR);

		heroCountPopup = new HeroCountPopup(display.getHostInfo());
		heroCountPopup.setAdapter(new HeroListAdapter(display.getManager(), AppCache.getUser()));
		heroCountPopup.setCountListener(this);
		// Forces count to 1 in every mode and calls getTime once more.
		onCountChanged(1);
		checkButton();
	}

	@Override
	public void destroy() {
		unregisterEventBus();
		// Clears the callbacks set in init and the button listener set in showRechargeDialog.
		baojieModel.setDataListener(null);
		baojieModel.setTimeChangeListener(null);
		if (dialog != null) {
			dialog.setButtonListener(null);
		}
	}

	private void getTime() {
		// from picks the request mode: 1 by count, 2 and 3 by hero; any other value sends no
		// request.
		switch (baojieDock.from) {
			case 1:
				getTimeByCount();
				break;
			case 2:
			case 3:
				getTimeByHero();
				break;
			default:
				break;
		}
	}

	private void getTimeByHero() {
		// Hero mode needs both a duration and a hero; otherwise nothing is requested and no
		// progress is shown.
		if (baojieDock.hour == null || baojieDock.hero == null) {
			return;
		}
		display.showProgress();
		baojieModel.requestTimes(baojieDock);
	}

	private void getTimeByCount() {
		// Count mode needs a positive count and a duration.
		if (baojieDock.count <= 0 || baojieDock.hour == null) {
			return;
		}
		display.showProgress();
		baojieModel.requestTimes(baojieDock);
	}

	/**
	 * 切换阿姨数时触发
	 */
	@Override
	public void onCountChanged(int position) {
		// The popup position is stored directly as the count, so position 1 gives the subtitle "1
		// 位".
		baojieDock.count = position;
		baojieTimeView.setChooseCountSubtitle(baojieDock.count + " 位");

		getTime();
	}

	/**
	 * 切换时长时触发
	 */
	public void onHourChanged(int position) {
		serviceHourAdapter.setSelectedPosition(position);
		// The request uses the hour at this position in the duration list set in init.
		baojieDock.hour = serviceHourAdapter.getHourAt(position);

		getTime();
	}

	/**
	 * 切换日期时触发
	 */
	@Override
	public void onDateChanged(int position) {
		serviceDateAdapter.setSelectedPosition(position);
		TimeDto dto = serviceDateAdapter.getSelected();
		// Only code 100 fetches slots for the chosen date; any other code goes to
		// showVipPrivilegeDialog.
		if (dto.getCode() != 100) {
			showVipPrivilegeDialog(dto);
		} else {
			display.showProgress();
			baojieModel.requestTimesOn(baojieDock, serviceDateAdapter.getDateAt(position).getDate());
		}
		checkButton();
	}

	private void showVipPrivilegeDialog(TimeDto dto) {
		// Codes other than 101 and 102 show no dialog and leave the slot list as it was.
		if (dto.getCode() == 101) {
			showOpenVipDialog(dto);
		} else if (dto.getCode() == 102) {
			showRenewDialog(dto);
		}
	}

	private void showRenewDialog(TimeDto dto) {
		display.showConfirmDialog(ResourceUtils.getString(R.string.vip_text_reminder), dto.getTips(),
				ResourceUtils.getString(R.string.vip_text_renew),
				ResourceUtils.getString(R.string.vip_text_no_renew), true, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						display.openRecharge();
						dialog.dismiss();
					}
				}, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		// Empties the slot list so slots of the previously selected date no longer show.
		serviceTimeAdapter.setTimes(null);
	}

	private void showOpenVipDialog(TimeDto dto) {
		display.showConfirmDialog(ResourceUtils.getString(R.string.vip_text_reminder), dto.getTips(),
				ResourceUtils.getString(R.string.vip_text_go_look),
				ResourceUtils.getString(R.string.vip_text_no_interest), true, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						display.openRecharge();
						dialog.dismiss();
					}
				}, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		// Same slot clearing as the renew dialog.
		serviceTimeAdapter.setTimes(null);
	}

	/**
	 * 切换具体时间时触发
	 */
	@Override
	public void onTimeChanged(int position) {
		checkButton();
	}

	/**
	 * 查询阿姨数和日期返回结果时触发
	 */
	@Override
	public void onGetTimeSucceed(List<TimeDto> list) {
		//更新日期界面
		serviceDateAdapter.setDates(list);
		//更新时间界面
		if (serviceDateAdapter.getSelected().getData().size() > 0) {
			// Slots already in the response for the selected date are shown without a second
			// request.
			serviceTimeAdapter.setTimes(serviceDateAdapter.getSelected(), serviceDateAdapter.getSelectedPosition());
		} else {
			// With no slots in the response, code 100 fetches them for that date and other codes
			// show a VIP dialog, matching onDateChanged.
			if (serviceDateAdapter.getSelected().getCode() != 100) {
				showVipPrivilegeDialog(serviceDateAdapter.getSelected());
			} else {
				baojieModel.requestTimesOn(baojieDock, serviceDateAdapter.getSelected().getDate());
			}
		}
		//结束刷新控件
		baojieTimeView.setDateLayoutVisible(false);
		display.hideProgress();
		checkButton();
	}

	@Override
	public void onGetTimeFailed(String resString) {
		//提示错误
		display.hideProgress();
		display.showToast(resString);
		// Failure reverses the success path: the date layout flag goes to true and the cached
		// dates are dropped.
		baojieTimeView.setDateLayoutVisible(true);
		//清除缓存
		serviceDateAdapter.setDates(null);
		checkButton();
	}

	/**
	 * 查询具体时间返回结果时触发
	 */
	@Override
	public void onGetResourcesTimesSuccess(TimeDto dto) {
		display.hideProgress();
		// Passes the selected date position along with the slots, as onGetTimeSucceed does.
		serviceTimeAdapter.setTimes(dto, serviceDateAdapter.getSelectedPosition());
		checkButton();
	}

	/**
	 * 查询具体时间返回结果时触发
	 */
	@Override
	public void onGetResourcesTimesFailed(String resString) {
		display.hideProgress();
		display.showToast(resString);
		// Clears the slots on failure before the submit button is rechecked.
		serviceTimeAdapter.setTimes(null);
		checkButton();
	}

	private void checkButton() {
		// Submit is enabled exactly when the time adapter reports a non-zero slot id; 0 counts as
		// no selection.
		baojieTimeView.setSubmitClickable(serviceTimeAdapter.getSelectedTimeId() != 0);
	}

	/**********************************************************************************
	 ********************************* 事件处理 *********************************
	 **********************************************************************************/

	/**
	 * 阿姨数点击
	 */
	public void chooseCount() {
		if (!heroCountPopup.isShowing()) {
			heroCountPopup.show();
		}
	}

	public void onBackPressed() {
		// Back first closes an open count popup; only a later back closes the screen.
		if (heroCountPopup.isShowing()) {
			heroCountPopup.dismiss();
		} else {
			display.finish();
		}
	}

	/**
	 * 点击确定按钮触发
	 */
	public void submit() {
		// Taps are ignored while display.isBusy() is true.
		if (display.isBusy()) {
			return;
		}
		showNextActivity();
	}

	/**********************************************************************************
	 ********************************* 逻辑区域 *********************************
	 **********************************************************************************/

	/**
	 * 跳转到下一页
	 */
	private void showNextActivity() {
		// The price request and the confirmation page both read the dock, so the chosen slot id
		// and, when an entity is selected, its goods are copied in first.
		baojieDock.time = serviceTimeAdapter.getSelectedTimeId();
		TimeDto.DataEntity entity = serviceTimeAdapter.getSelectedEntity();
		if (entity != null) {
			baojieDock.goods = entity.getGoods();
		}
		getDiffWithBalance();
	}

	/**
	 * 当前用户真实的金额和报价的金额差异
	 */
	private void getDiffWithBalance() {
		BaojieDock dock = baojieDock;
		display.showLoading();
		// showLoading here is paired with hideLoading in both price callbacks.
		baojieModel.calculatePrice(dock, this);
	}

	/**
	 * 获取差异金额服务器返回时触发
	 */
	@Override
	public void onPriceCalcuSucceed(CalcuShell calcuShell) {
		display.hideLoading();
		// A response arriving once the screen is inactive is dropped after the loader is hidden.
		if (!display.isActive()) {
			return;
		}

		// A missing shell, an empty payMessage list or a null discountYuan all go straight to
		// confirmation; only the first PayMessage is read.
		if (calcuShell != null && calcuShell.payMessage != null && calcuShell.payMessage.size() > 0) {
			CalcuShell.PayMessage payMessage = calcuShell.payMessage.get(0);
			if (payMessage != null && payMessage.discountYuan != null) {
				double diff = 0;//差异金额
				try {
					// An unparsable discountYuan leaves diff at 0, which also goes straight to
					// confirmation.
					diff = Double.parseDouble(payMessage.discountYuan);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}

				if (diff == 0) {//无差异，不需要充值
					showBaojieConfirmActivity();
				} else {//需要补差价
					double balance = Double.parseDouble(calcuShell.balance.balance);//当前余额
					// Recharge is needed when needPayMoney minus the difference exceeds the
					// balance, e.g. needPayMoney 100, diff 20, balance 70: 80 > 70 opens the
					// dialog, while balance 90 goes to confirmation.
					if (payMessage.needPayMoney - diff > balance) {//余额不足，去充值
						showRechargeDialog(payMessage);
					} else {//余额足够，直接下单
						showBaojieConfirmActivity();
					}
				}
			} else {
				showBaojieConfirmActivity();
			}
		} else {
			showBaojieConfirmActivity();
		}
	}

	@Override
	public void onPriceCalcuFailed(String resString) {
		// Price failure only shows a toast; the user stays here and can submit again.
		display.hideLoading();
		display.showToast(resString);
	}

	/**********************************************************************************
	 ********************************* dialog *********************************
	 **********************************************************************************/

	private void showRechargeDialog(CalcuShell.PayMessage payMessage) {
		// A new dialog is created each time and replaces the field, which destroy later uses to
		// clear the listener.
		dialog = TimeConfirmDialog.create(display.getHostInfo(), display.getManager());
		// The dialog message is the raw discountYuan string.
		dialog.setMessage(payMessage.discountYuan);
		dialog.setButtonListener(btnOnClickListener);
		dialog.show();
	}

	/**********************************************************************************
	 ********************************* 页面跳转 *********************************
	 **********************************************************************************/

	private void showBaojieConfirmActivity() {
		// The whole dock is passed on, with hour, count, hero, time and goods as set on this
		// screen.
		display.navigateToConfirm(baojieDock);
	}

	/**********************************************************************************
	 ********************************* eventbus *********************************
	 **********************************************************************************/

	//下单/储值成功，关闭本页
	public void onEventMainThread(OrderSubmitEvent event) {
		display.finish();
	}

	/**
	 * Order-list and balance-page events close this screen just like an order submit.
	 */
	public void onEventMainThread(OrderListEvent event) {
		display.finish();
	}

	public void onEventMainThread(BalancePageEvent event) {
		display.finish();
	}

	//充值成功，刷新时间
	public void onEventMainThread(PaySuccessEvent event) {
		// Re-sends the current mode's request with the dock's duration and count or hero, so dates
		// and codes reflect the new state.
		getTime();
	}
}
