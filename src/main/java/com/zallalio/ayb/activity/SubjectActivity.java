/*
 * Hosts the app's main screen, with four tabs switched through TabManager. It also routes app-wide
 * events. initView builds the tabs and handles the launch intent. It then starts the update check,
 * registers the two broadcast receivers and push, requests the icon and event dialog data, and
 * starts location. The five listener lists let other components subscribe to update, visibility,
 * user-status, coupon and location events, which the notify methods deliver in list order.
 * Child-activity results are routed by result code in onActivityResult. onDestroy undoes the
 * receiver and location registrations made in initView, so the two must stay paired.
 */
package com.zallalio.ayb.activity;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.zallalio.ayb.App;
import com.zallalio.ayb.PrefsHelper;
import com.zallalio.ayb.R;
import com.zallalio.ayb.activity.listener.LocationCallback;
import com.zallalio.ayb.activity.listener.UpdateCallback;
import com.zallalio.ayb.activity.listener.UserStatusListener;
import com.zallalio.ayb.activity.listener.VisibilityListener;
import com.zallalio.ayb.bean.EventAd;
import com.zallalio.ayb.bean.Push;
import com.zallalio.ayb.bean.UserStatus;
import com.zallalio.ayb.callback.CouponListener;
import com.zallalio.ayb.codec.Encoder;
import com.zallalio.ayb.http.HttpClient;
import com.zallalio.ayb.receiver.BaseReceiver;
import com.zallalio.ayb.ui.FindFragment;
import com.zallalio.ayb.ui.HomeFragment;
import com.zallalio.ayb.ui.MyFragment;
import com.zallalio.ayb.ui.MyOrderFragment;
import com.zallalio.ayb.util.ActionUtil;
import com.zallalio.ayb.util.ActivityUtils;
import com.zallalio.ayb.util.Logger2;
import com.zallalio.ayb.view.EventAdDialog;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UpdateResponse;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.ArrayList;
import java.util.List;

import roboguice.inject.InjectView;

/**
 * 主页面，包含首页、我的订单、我的、发现几个标签页，通过TabManager切换
 */
public class SubjectActivity extends BaseActivity
{

	final String tag = SubjectActivity.class.getSimpleName();

	public static boolean firstLaunchDone = false;

	@InjectView(R.id.tab_group)
	private TabGroutButton tabGroup;

	@InjectView(R.id.home)
	private TabRadioButton homeTab;

	@InjectView(R.id.find)
	private TabRadioButton findTab;

	@InjectView(R.id.my_order)
	private TabRadioButton myOrderTab;

	@InjectView(R.id.my)
	TabRadioButton myTab;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
	}

	private TabManager tabHost;

	@Override
	public void initView()
	{

		// Tabs are keyed by the strings given to addTab. The select*Tab methods switch tabs by
		// clicking the radio buttons, not through tabHost.
		tabHost = new TabManager(this, tabGroup, R.id.content);

		tabHost.addTab("home", HomeFragment.class, null);
		tabHost.addTab("my_order", MyOrderFragment.class, null);
		tabHost.addTab("my", MyFragment.class, null);
		tabHost.addTab("find", FindFragment.class, null);

		tabHost.setCurrentTab(homeTab);

		// The launch intent passes newIntent=false, so push actions 1, 3 and 4 do not refresh user
		// status on a cold start. onNewIntent passes true.
		handlePushIntent(getIntent(), false);
		handleSubjectTab(getIntent());

		checkUpdate();

		registerLoginReceiver();
		registerOrderChangeReceiver();

		registerPush();

		loadAppIcon();

		logDeviceId();

		loadEventDialog();

		startLocation();
	}

	private void loadEventDialog()
	{
		HttpClient.request(this, "/events/dialog", null, null, new EventDialogCallback(this, this));

	}

	/**
	 * handleEventAction reads this field; showEventAd does not assign it itself.
	 */
	EventAd eventAd;

	void showEventAd(EventAd eventAd)
	{
		// new Handler() binds to the calling thread's looper, so the runnable runs later on that
		// thread, after the current message finishes.
		new Handler().post(new EventAdRunnable(this, eventAd));
	}

	/**
	 * Returns true only when a dialog existed, was showing, and has just been dismissed.
	 */
	public boolean dismissDialog()
	{
		if (dialog != null && dialog.isShowing())
		{
			dialog.dismiss();
			return true;
		}

		return false;
	}

	EventAdDialog dialog;

	private void handleEventAction()
	{

		// dismissDialog runs first, so the dialog is always closed. Only action 104 (open coupons)
		// does anything, and only when a dialog was actually showing.
		if (dismissDialog() && eventAd != null)
		{

			switch (eventAd.getAction())
			{
				case 104:
					ActivityUtils.openCoupons(this);
					break;

				default:
					break;
			}

		}

	}

	private void logDeviceId()
	{
		try
		{
			// Any exception, including one from a null deviceId, is caught and only printed.
			Log.d("", "QeTuIp" + Encoder.encode(HttpClient.deviceId.getBytes()));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void registerPush()
	{
		// Push registration happens only in the process whose name equals the package name. The
		// logger is set up in every process.
		if (isMainProcess())
		{
			MiPushClient.registerPush(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
		}
		setupMiPushLogger();
	}

	private boolean isMainProcess()
	{

		ActivityManager am = ((ActivityManager) getSystemService(android.content.Context.ACTIVITY_SERVICE));
		List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();

		String mainProcessName = getPackageName();

		int myPid = android.os.Process.myPid();

		for (ActivityManager.RunningAppProcessInfo info : processInfos)
		{
			// Matches this process by pid, then checks that its name equals the package name.
			if (info.pid == myPid && mainProcessName.equals(info.processName)) { return true; }
		}
		return false;
	}

	private void setupMiPushLogger()
	{
		Logger.setLogger(this, new MiPushLogger(this));
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		handlePushIntent(intent, true);
		handleSubjectTab(intent);
	}

	private void handleSubjectTab(Intent intent)
	{
		// A null intent gives "" and a missing extra gives null. Both fail the "message" check
		// without throwing.
		final String tab = intent != null ? intent.getStringExtra("subject_tab")
				: "";

		if ("message".equals(tab))
		{
			selectOrderTab();
		}

	}

	private void handlePushIntent(final Intent intent, boolean newIntent)
	{

		if (intent != null && intent.getExtras() != null)
		{

			final Push push = (Push) intent.getSerializableExtra("push");

			// Reset for every intent with extras, so an intent without a "push" extra matches no
			// case below.
			pushAct = 0;

			if (push != null)
			{
				Logger2.d(tag, push.title);

				pushAct = push.act;

			}

			// Any non-zero pushAct came from a non-null push, so the cases can read push fields.
			// Case 6 never refreshes user status.
			switch (pushAct)
			{
				case 1:
					if (newIntent)
					{
						refreshUserStatus();
					}
					// An orderId of -1 means there is no order to open.
					if (push.orderId != -1)
					{
						handleOrderId(push.orderId);
					}
					break;
				case 3:
					if (newIntent)
					{
						refreshUserStatus();
					}
					if (App.checkLogin(this, 1))
					{
						ActivityUtils.openCoupons(this);
					}
					break;

				case 4:
					if (newIntent)
					{
						refreshUserStatus();
					}

					ActivityUtils.openLink(this);

					break;

				case 6:

					ActivityUtils.runJsAction(this, push.getJsAction());

					break;
			}

		}

	}

	private int pushAct = 0;

	private void checkUpdate()
	{
		setupUmengUpdate();
	}

	/**
	 * performClick runs the button's click listeners just as a real tap would.
	 */
	public void selectHomeTab()
	{
		homeTab.performClick();
	}

	public void selectFindTab()
	{
		findTab.performClick();
	}

	public void selectOrderTab()
	{
		myOrderTab.performClick();
	}

	public void selectMyTab()
	{
		myTab.performClick();
	}

	private LocationClient locationClient;

	public LocationReceiver locationListener = new LocationReceiver();

	/**
	 * Uses the application context and shares the client through App. onDestroy unregisters the
	 * listener and stops it.
	 */
	public void startLocation()
	{
		locationClient = new LocationClient(getApplicationContext());
		locationClient.registerLocationListener(locationListener);
		App.setLocationClient(locationClient);
		locationClient.start();
	}

	public class LocationReceiver implements BDLocationListener
	{

		@Override
		public void onReceiveLocation(BDLocation location)
		{
			Logger2.d(tag, "location onReceiveLocation");

			// A fix counts only with a non-null address string. Only then are App.location and
			// App.currentCity updated. Otherwise listeners get failure, possibly with a null location.
			if (location != null && location.getAddrStr() != null)
			{
				App.location = location;
				App.currentCity = location.getCity();

				notifyLocation(location, true);

			}
			else
			{
				notifyLocation(location, false);
			}
		}

		@Override
		public void onReceivePoi(BDLocation arg0)
		{
		}

	};

	public void refreshUserStatus()
	{
		fetchUserStatus(false);
	}

	/**
	 * Sends nothing when no user is logged in. Otherwise it asks for "order,coupon" status for the
	 * user's employer id, so id 42 is sent as "42".
	 */
	public void fetchUserStatus(boolean v_data)
	{

		if (App.getUser() != null)
		{
			Logger2.d(tag, "--initUserStatus--");

			com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();

			params.put("type", "order,coupon");
			params.put("employer_id", App.getUser().getEmployerId() + "");
			params.put("v_data", "1");

			HttpClient.request(this, "/setup", null, params, new UserStatusCallback(this, this));
		}
	}

	protected void showPreferentialCoupon(UserStatus userStatus)
	{

		// The badge is hidden first, so it stays hidden unless the checks below pass.
		myTab.hidePromit();

		long localCouponNumber = PrefsHelper.getLong(this, "user_status_preferential_count");

		// Example: with a stored count of 3, a couponTotalAll of 3 or less returns here. A value
		// of 5 continues, and then needs getCouponTotal() > 0 to show the badge and notify coupon
		// listeners.
		if (userStatus == null || userStatus.getCouponTotalAll() <= localCouponNumber)
		{
			return;

		}

		if (userStatus.getCouponTotal() > 0 && userStatus.getCouponTotal() > 0)
		{
			myTab.showPromit();

			notifyCoupon(userStatus);
		}

	}

	/**
	 * Two days, which is 172,800,000 ms.
	 */
	private long checkVersionInterval = DateUtils.DAY_IN_MILLIS * 2;

	private void setupUmengUpdate()
	{
		Logger2.d(tag, "--check version--");
		// Checks only on Wi-Fi and without the SDK's own popup. The listener set after update()
		// receives the check result.
		UmengUpdateAgent.setUpdateOnlyWifi(true);
		UmengUpdateAgent.setUpdateAutoPopup(false);
		UmengUpdateAgent.update(this);
		UmengUpdateAgent.setUpdateListener(new UmengUpdateListener(this));
	}

	/**
	 * Example: the stored "app_version" equals the offered version and the dialog was last shown 3
	 * days ago, so 3 days > 2 and it shows again with a new timestamp; after 1 day it stays
	 * silent. A different version is stored and shown at once.
	 */
	public void handleVersionCheck(boolean hasChange, UpdateResponse data)
	{
		Logger2.d(tag, "--check version the change:" + hasChange);

		if (hasChange)
		{

			String version = data.version;
			String lversion = PrefsHelper.getString(this, "app_version");

			// 同一版本只在间隔时间过后再次提示
			if (lversion.equals(version))
			{

				long lastShow = PrefsHelper.getLong(this, "check_version_show");
				long now = System.currentTimeMillis();

				if (now - lastShow > checkVersionInterval)
				{
					PrefsHelper.putLong(this, "check_version_show", System.currentTimeMillis());
					UmengUpdateAgent.showUpdateDialog(this, data);
				}
			}
			else
			{
				PrefsHelper.putString(this, "app_version", version);
				PrefsHelper.putLong(this, "check_version_show", System.currentTimeMillis());
				UmengUpdateAgent.showUpdateDialog(this, data);
			}

		}
	}

	List<UpdateCallback> updateListeners = new ArrayList<UpdateCallback>();

	public void addUpdateListener(UpdateCallback listener)
	{
		updateListeners.add(listener);
	}

	public void removeUpdateListener(UpdateCallback listener)
	{
		updateListeners.remove(listener);
	}

	void notifyUpdate(UpdateResponse data)
	{
		// The size is re-read on each pass, so a listener added during delivery is also called.
		// Duplicates are allowed: a listener added twice is called twice, and remove drops one
		// occurrence.
		for (int i = 0; i < updateListeners.size(); i++)
		{
			updateListeners.get(i).onUpdate(data);
		}
	}

	public void addVisibilityListener(VisibilityListener listener)
	{
		visibilityListeners.add(listener);
	}

	public void removeVisibilityListener(VisibilityListener listener)
	{
		visibilityListeners.remove(listener);
	}

	List<VisibilityListener> visibilityListeners = new ArrayList<VisibilityListener>();

	public void notifyVisibilityChanged(boolean isShow)
	{
		for (int i = 0; i < visibilityListeners.size(); i++)
		{
			visibilityListeners.get(i).onVisibilityChanged(isShow);
		}
	}

	private BroadcastReceiver loginReceiver = new LoginReceiver(this);

	private void registerLoginReceiver()
	{
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.zallalio.ayb.login.message");

		registerReceiver(loginReceiver, filter);
	}

	private BaseReceiver orderChangeReceiver = new OrderChangeReceiver(this);

	private void registerOrderChangeReceiver()
	{
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.zallalio.ayb.orderchange");

		registerReceiver(orderChangeReceiver, filter);
	}

	private void loadAppIcon()
	{
		HttpClient.request(this, "/setup/icon", null, null, new AppIconCallback(this, this));
	}

	/**
	 * Starting at 0 makes the first Back press always show the toast.
	 */
	private long lastBackPressTime = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// 两秒内连按两次返回键退出
		if ((keyCode == KeyEvent.KEYCODE_BACK))
		{
			if (event.getAction() == KeyEvent.ACTION_DOWN)
			{

				// Example: a press at t shows the toast; another press at t+1500 exits, while one
				// at t+2500 shows the toast again and resets the time.
				if (System.currentTimeMillis() - lastBackPressTime > 2000)
				{
					Toast.makeText(getApplicationContext(), "再按一次退出家政通", Toast.LENGTH_SHORT).show();
					lastBackPressTime = System.currentTimeMillis();
				}
				else
				{
					finish();
					// After finish(), System.exit(0) ends the whole process, not just this
					// activity.
					System.exit(0);
				}
			}
			// Both key-down and key-up of Back are consumed, so the base class never handles Back.
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPush(Context context, Push push)
	{
		// Act 1 only refreshes user status here. Every other act goes to the base class.
		if (1 == push.act)
		{
			refreshUserStatus();
		}
		else
		{
			super.onPush(context, push);
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();

		// Both receivers were registered in initView; unregisterReceiver expects that registration
		// to have happened.
		unregisterReceiver(loginReceiver);
		unregisterReceiver(orderChangeReceiver);

		if (locationClient != null)
		{
			locationClient.unRegisterLocationListener(locationListener);
			locationClient.stop();
		}

		// Releases the shared ActionUtil instance together with this screen.
		if (ActionUtil.instance != null)
		{
			ActionUtil.instance.release();
		}
	}

	List<UserStatusListener> userStatusListeners = new ArrayList<UserStatusListener>();

	public void addUserStatusListener(UserStatusListener listener)
	{
		userStatusListeners.add(listener);
	}

	public void removeUserStatusListener(UserStatusListener listener)
	{
		userStatusListeners.remove(listener);
	}

	public void notifyUserStatus(UserStatus userStatus)
	{
		for (int i = 0; i < userStatusListeners.size(); i++)
		{
			userStatusListeners.get(i).onUserStatus(userStatus);
		}

	}

	List<CouponListener> couponListeners = new ArrayList<CouponListener>();

	public void addCouponListener(CouponListener listener)
	{
		couponListeners.add(listener);
	}

	public void removeCouponListener(CouponListener listener)
	{
		couponListeners.remove(listener);
	}

	public void notifyCoupon(UserStatus userStatus)
	{
		for (int i = 0; i < couponListeners.size(); i++)
		{
			couponListeners.get(i).onCoupon(userStatus);
		}
	}

	List<LocationCallback> locationListeners = new ArrayList<LocationCallback>();

	public void addLocationListener(LocationCallback listener)
	{
		locationListeners.add(listener);
	}

	public void removeLocationListener(LocationCallback listener)
	{
		locationListeners.remove(listener);
	}

	public void notifyLocation(BDLocation location, boolean isSuccess)
	{
		for (int i = 0; i < locationListeners.size(); i++)
		{
			locationListeners.get(i).onLocation(location, isSuccess);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Only resultCode is examined, and requestCode is ignored. 1101 is the same code the
		// address screen returns on a background tap or Back.
		switch (resultCode)
		{
			case 9970:
				handleEventAction();
				break;
			case 8001:
				refreshUserStatus();
				selectOrderTab();
				openHistoryOrder();
				break;
			case 1101:
				refreshUserStatus();
				selectOrderTab();
				break;
			case 9941:
				refreshUserStatus();
				selectOrderTab();

				ActivityUtils.openOrder(SubjectActivity.this);
				break;
		}
	}

	private void openHistoryOrder()
	{
		// The history screen opens only if checkLogin passes.
		if (App.checkLogin(this, 0))
		{
			startActivityForResult(new Intent(this, MyHistoryOrderActivity.class), 0);
		}
	}

}
