/*
 * Shows one worker's profile: name, age, hometown, rating, ID-card status and a seven-day
 * schedule. The action button either calls the worker or returns them as the preferred worker for
 * a reservation. The basic fields come from the Employee passed in the extras and are bound first.
 * loadAunty then requests "/employees/<id>" with the reservation address, time and city. On
 * success, it fills the schedule and the fuller details and may show a hint that the worker is
 * busy. The aunty field, filled by that response, is what the call action needs. Result 9930
 * carries the chosen worker back to the caller, and result 1101 from a child screen is passed up.
 */
package com.zallalio.ayb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zallalio.ayb.App;
import com.zallalio.ayb.R;
import com.zallalio.ayb.bean.Aunty;
import com.zallalio.ayb.bean.Employee;
import com.zallalio.ayb.http.HttpClient;
import com.zallalio.ayb.util.ActionUtil;
import com.zallalio.ayb.util.DateUtils;
import com.zallalio.ayb.util.JsonParser;
import com.zallalio.ayb.util.StatUtils;
import com.zallalio.ayb.util.ToastUtils;
import com.zallalio.ayb.view.ServiceTime;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

public class EmployeeDetailActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Values of the "type" extra. TYPE_CALL (the default) dials the worker, TYPE_PRIORITY returns
	 * them as the preferred worker, and any other value hides the action button.
	 */
	public static int TYPE_CALL = 1;
	public static int TYPE_PRIORITY = 2;
	public static int TYPE_OTHER = 3;
	private TextView rightButtonText, goodRateView;
	private TextView nameView, ageView, distanceView, serviceCountView,
			hometownView, idCardView;
	private RatingBar starBar;
	private Button callButton;
	private ServiceTime todayTime, tomorrowTime, threeDayTime, fourDayTime,
			fiveDayTime, sixDayTime, sevenDayTime;
	private Employee employee;
	Aunty aunty;
	private ImageView avatarView;
	private TextView hintText;
	private String reserveAddress;
	/**
	 * Read from the "reserve_time" extra. It is 0 when absent and is sent as order_time.
	 */
	private long reserveTime;
	private int type = TYPE_CALL;
	private static final String SERVICE_COUNT_FORMAT = "服务：%s次";
	private static final String DISTANCE_FORMAT = "距离：%skm";
	private static final String BUSY_HINT_FORMAT = "阿姨%s已有其它订单, 可能无法为您服务";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_employee_detail);
		init();
	}

	@Override
	protected void init() {
		setTitleText("阿姨详情");
		initTitleBar();
		employee = (Employee) getIntent().getExtras().getSerializable("employee");
		if(getIntent() != null && getIntent().getExtras() !=null){
			reserveTime = getIntent().getExtras().getLong("reserve_time");
			reserveAddress = getIntent().getStringExtra("reserve_address");
		}
		type = getIntent().getExtras().getInt("type",TYPE_CALL);
		nameView = (TextView) findViewById(R.id.name);
		ageView = (TextView) findViewById(R.id.age);
		distanceView = (TextView) findViewById(R.id.distance);
		serviceCountView = (TextView) findViewById(R.id.service_count);
		hometownView = (TextView) findViewById(R.id.hometown);
		idCardView = (TextView) findViewById(R.id.idcard);
		avatarView = (ImageView) findViewById(R.id.avatar);
		goodRateView = (TextView) findViewById(R.id.haoping);
		todayTime = (ServiceTime) findViewById(R.id.worker_detail_service_time_v2_today);
		tomorrowTime = (ServiceTime) findViewById(R.id.worker_detail_service_time_v2_tomorrow);
		threeDayTime = (ServiceTime) findViewById(R.id.worker_detail_service_time_v2_three_days);
		fourDayTime = (ServiceTime) findViewById(R.id.worker_detail_service_time_v2_four_days);
		fiveDayTime = (ServiceTime) findViewById(R.id.worker_detail_service_time_v2_five_days);
		sixDayTime = (ServiceTime) findViewById(R.id.worker_detail_service_time_v2_six_days);
		sevenDayTime = (ServiceTime) findViewById(R.id.worker_detail_service_time_v2_seven_days);
		callButton = (Button) findViewById(R.id.call);
		rightButtonText = (TextView) findViewById(R.id.right_button_text);
		starBar = (RatingBar) findViewById(R.id.star);
		hintText = (TextView) findViewById(R.id.text_hint);
		ImageLoader.getInstance().displayImage(employee.headthumbnail, avatarView, App.imageOptions, new App.ImageLoadingCallback());
		avatarView.setOnClickListener(this);
		callButton.setOnClickListener(this);
		findViewById(R.id.evaluate).setOnClickListener(this);
		// The right text button is hidden in every branch. Only the label and meaning of
		// callButton change with type.
		if (type == TYPE_PRIORITY) {
			rightButtonText.setVisibility(View.GONE);
			callButton.setText("优先安排此阿姨");
		} else if (type == TYPE_CALL) {
			rightButtonText.setVisibility(View.GONE);
			callButton.setText("呼叫阿姨");
		} else {
			callButton.setVisibility(View.GONE);
			rightButtonText.setVisibility(View.GONE);
		}
		// The intent's Employee fills the view first. loadAunty later refreshes the service count
		// and adds the schedule.
		bindEmployee();
		loadAunty();
	}

	@Override
	protected void onRightButtonClick() {
		super.onRightButtonClick();
		Intent intent = new Intent(this, ComplaintsActivity.class);
		intent.putExtra("workerid", String.valueOf(employee.employeeId));
		startActivity(intent);
	}

	private void bindAunty(Aunty aunty) {
		// A null aunty leaves the view as bindEmployee set it.
		if (aunty != null) {
			todayTime.setValue(aunty.getSchedulesToday());
			tomorrowTime.setValue(aunty.getSchedulesTomorrow());
			threeDayTime.setValue(aunty.getSchedulesThreeDay());
			fourDayTime.setValue(aunty.getSchedulesFourDay());
			fiveDayTime.setValue(aunty.getSchedulesFiveDay());
			sixDayTime.setValue(aunty.getSchedulesSixDay());
			sevenDayTime.setValue(aunty.getSchedulesSevenDay());
			todayTime.setLeftLable("今天");
			tomorrowTime.setLeftLable("明天");
			// Day labels three to seven drop one leading "0" and treat null as empty. Today and
			// tomorrow use fixed labels instead.
			String temp = aunty.getDateThreeDay();
			temp = temp == null ? "" : temp;
			temp = temp.startsWith("0") ? temp.substring(1) : temp;
			threeDayTime.setLeftLable(temp);
			temp = aunty.getDateFourDay();
			temp = temp == null ? "" : temp;
			temp = temp.startsWith("0") ? temp.substring(1) : temp;
			fourDayTime.setLeftLable(temp);
			temp = aunty.getDateFiveDay();
			temp = temp == null ? "" : temp;
			temp = temp.startsWith("0") ? temp.substring(1) : temp;
			fiveDayTime.setLeftLable(temp);
			temp = aunty.getDateSixDay();
			temp = temp == null ? "" : temp;
			temp = temp.startsWith("0") ? temp.substring(1) : temp;
			sixDayTime.setLeftLable(temp);
			temp = aunty.getDateSevenDay();
			temp = temp == null ? "" : temp;
			temp = temp.startsWith("0") ? temp.substring(1) : temp;
			sevenDayTime.setLeftLable(temp);
			// A non-empty card number is shown with a check icon. Otherwise the row is hidden.
			if (!TextUtils.isEmpty(aunty.getCard())) {
				idCardView.setText("身份证：" + aunty.getCard() + " ");
				idCardView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.id_card_check, 0);
			} else {
				idCardView.setVisibility(View.GONE);
			}
			if (employee != null) {
				distanceView.setText(String.format(DISTANCE_FORMAT, employee.distance));
			}
			if(aunty.isInsurance()){
				nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_bao, 0);
			}
			// Overwrites the service count that bindEmployee set from the intent data.
			serviceCountView.setText("服务：" + aunty.getServices() + "次");
			goodRateView.setText("好评率" + aunty.getCommentCountRate() + "%");
			// The star value goes through its string form to a float, so a value that is not
			// numeric as text throws here.
			if(aunty.getStar() != null){
			starBar.setRating(Float.valueOf(aunty.getStar() + ""));
			}
		}
	}

	private void bindEmployee() {
		if (employee != null) {
			nameView.setText(employee.name + " ");
			ageView.setText(employee.age + "岁");
			serviceCountView.setText("服务：" + employee.services + "次");
			hometownView.setText(employee.hometown + " ");
		}
	}

	private void loadAunty() {
		// No request is made without an employee, and the address is sent only when non-empty.
		if (employee != null) {
			RequestParams params = new RequestParams();
			if(!TextUtils.isEmpty(reserveAddress)){
			params.put("address", reserveAddress);
			}
			params.put("order_time", String.valueOf(reserveTime));
			params.put("city", App.currentCity);
			HttpClient.get(this, String.format("/employees/%s", employee.employeeId), null, params, new ResponseHandler(this) {

				@Override
				public boolean onSuccess(String res) {
					// A response that arrives after the screen starts finishing is dropped without
					// touching views.
					if(!isFinishing()) {
					int status = parseInt("status", res);
					if (status == Code.OK) {
						aunty = JsonParser.parseAunty(res);
						// The busy hint is bound before the schedule, and both need a parsed
						// aunty.
						if(aunty != null) {
							bindBusyHint(aunty);
							bindAunty(aunty);
						}
					} else if (status == Code.Alg_Face_Match_Failed) {
						showErrorLayout(res, "无权限访问");
					} else {
						showErrorLayout(res, "网络异常，检测到您当前的网络出现问题哦");
					}
				}
				return true;
			}
		});
	}
}

	private void bindBusyHint(Aunty aunty) {
		// The hint shows only when the busy time parses as a long. A non-numeric value throws
		// before the hint is made visible, so it stays hidden. The name prefix is the first
		// character of a name with two or more characters, and "" otherwise. For example, a
		// two-character name gives its first character followed by the formatted message.
		if(aunty != null && !TextUtils.isEmpty(aunty.getBusy_order_time())) {
			try {
				long time = Long.valueOf(aunty.getBusy_order_time());
				String name = "";
				hintText.setVisibility(View.VISIBLE);
				if(!TextUtils.isEmpty(aunty.getName()) && aunty.getName().length() > 1) {
					name = aunty.getName().substring(0, 1);
				}
				String nameTxt = String.format(BUSY_HINT_FORMAT, DateUtils.formatTime(time));
				hintText.setText(name + nameTxt);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.call:
			onCall();
			break;
		case R.id.evaluate:
			onEvaluate();
			break;
		case R.id.right_button_text:
			Intent intent = new Intent(this, ComplaintsActivity.class);
			intent.putExtra("workerid", String.valueOf(employee.employeeId));
			startActivity(intent);
			break;
		}
	}
	public Employee getEmployee() {
		return employee;
	}

	private void onCall() {
		// The stat event is logged on every tap, before the type is checked.
		StatUtils.onEvent(this, "daitelAuntReserve");
		if (type == TYPE_PRIORITY) {
			// Priority mode goes ahead even if aunty has not loaded yet. In that case reserveAunty
			// returns without a "worker" entry.
			reserveAunty(aunty);
		} else if (type == TYPE_CALL) {
			if (aunty == null) {
				ToastUtils.show(this, "未加载阿姨信息！");
				return;
			}
			ActionUtil.callPhone(this, aunty.getPhone());
		}
	}

	private void reserveAunty(Aunty aunty) {
		// Sends the original extras back with "worker" added when both exist, under result 9930,
		// and closes.
		Intent intent = new Intent();
		Bundle bundle = getIntent().getExtras();
		if(bundle != null && aunty != null) {
			bundle.putSerializable("worker", employee.getWorker());
		}
		intent.putExtras(bundle);
		setResult(9930, intent);
		finish();
	}

	private void onEvaluate() {
		// Opens the review list for this worker, sending the id as a string under "employeeId".
		Intent intent = new Intent(this, EvaluteListActivity.class);
		intent.putExtra("employeeId", String.valueOf(employee.employeeId));
		startActivity(intent);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 1101 from a child screen is passed up and this screen closes.
		switch (resultCode) {
		case 1101: 
			setResult(1101);
			finish();
			break;
		}
	}
}
