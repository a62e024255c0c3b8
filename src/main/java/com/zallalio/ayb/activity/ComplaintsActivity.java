/*
 * Lets the user file a complaint about one worker, whose id arrives as the "workerid" extra. Both
 * the commit button and the keyboard's Enter or Done action lead to submit. submit checks the
 * length of the trimmed text, then posts it to "/utility/suggest" together with the user's
 * contact, the device info and the worker id. The commit button is disabled while the request runs
 * and enabled again on every response branch and on failure. Only a status of Code.OK closes the
 * screen.
 */
package com.zallalio.ayb.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zallalio.ayb.App;
import com.zallalio.ayb.R;
import com.zallalio.ayb.http.HttpClient;
import com.zallalio.ayb.util.ToastUtils;

public class ComplaintsActivity extends BaseActivity implements View.OnClickListener {
	
	private EditText contentEdit;	
	final String TAG = ComplaintsActivity.class.getSimpleName();
	private String content ="";
	Button commitButton;
	private String workerId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.complaints);
	}

	@Override
	protected void init() {
		// Read before anything else, so this screen needs extras carrying the worker id.
		workerId = getIntent().getExtras().getString("workerid");
		setTitleText("投诉阿姨");
		initTitleBar();
		contentEdit = (EditText) findViewById(R.id.content);
		commitButton = (Button) findViewById(R.id.commit);
		commitButton.setOnClickListener(this);
		contentEdit.setOnClickListener(this);
		contentEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
						@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
							 // Enter or Done submits only while the button is enabled, so no
							 // second request goes out while one is pending. Those keys are
							 // consumed even when nothing is sent.
							 if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
			                            || actionId == EditorInfo.IME_ACTION_DONE) {
							  if (commitButton.isEnabled()) {
								  submit();
							  }
							  return true;
			                }
							 return false;
			}
		});
	}	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.commit:
			submit();
			break;
		default:
			break;
		}
	}
	final void submit() {
		// Length rules on the trimmed text: empty is rejected, 1 to 5 characters are too short,
		// and more than 100 are too long. For example, "abc " trims to 3 characters and gets the
		// "at least 6" toast.
		content = contentEdit.getText().toString().trim();
		if (content.length() <= 0) {
			ToastUtils.show(this, "请输入投诉内容！");
			return;
		}
		if (content.length() < 6) {
			ToastUtils.show(this, "投诉内容至少要6个字哦！");
			return;
		}
		if (content.length() > 100) {
			ToastUtils.show(this, "投诉内容过长！");
			return;
		}
		// Disabled until a response or failure arrives. The editor action handler checks this same
		// flag.
		commitButton.setEnabled(false);
		String info = ToastUtils.getDeviceInfo(this);
		RequestParams params = new RequestParams();
		params.put("content", content);
		params.put("contact", App.getUser().getContact());
		params.put("info", info);
		params.put("employee_id", workerId);
		HttpClient.post(this, "/utility/suggest", null, params, new ResponseHandler(this) {

			@Override
			public boolean onSuccess(String res) {
				// Each status code gets its own toast, and every branch turns the button back on.
				int code = parseInt("status", res);
				if (code == Code.OK) {
					ToastUtils.show(ComplaintsActivity.this, "我们已经收到了您的投诉，感谢您的反馈！");
					commitButton.setEnabled(true);
					ComplaintsActivity.this.finish();
				} else if (code == Code.Invalid_Parameter) {
					ToastUtils.show(ComplaintsActivity.this, "服务器应该是出故障了,亲再试一次吧！");
					commitButton.setEnabled(true);
				} else if (code == Code.Internal_Server_Error) {
					ToastUtils.show(ComplaintsActivity.this, "没有找到那个阿姨接下来的订单，难道已经到我手里了？");
					commitButton.setEnabled(true);
				} else if (code == Code.Suggest_Failed) {
					ToastUtils.show(ComplaintsActivity.this, "网络异常，快点看看是哪里出故障了！");
					commitButton.setEnabled(true);
				} else {
					ToastUtils.show(ComplaintsActivity.this, "出错了，请你再发起投诉");
					commitButton.setEnabled(true);
				}
				// Returns true for every status, including errors.
				return true;
			}

			@Override
			public void onFailure(String res) {
				// The base failure handling runs first, then the button is enabled so the user can
				// retry.
				super.onFailure(res);
				commitButton.setEnabled(true);
			}
		});
	}	
}
